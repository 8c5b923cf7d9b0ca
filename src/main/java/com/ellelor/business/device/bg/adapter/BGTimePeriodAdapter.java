/*
 * Shows a list of time-period names, one per row, by putting each string into the row's item_time
 * text.
 */
package com.ellelor.business.device.bg.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class BGTimePeriodAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BGTimePeriodAdapter(@Nullable List<String> data) {
        super(R.layout.item_bg_time_period, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_time, item);
    }
}
