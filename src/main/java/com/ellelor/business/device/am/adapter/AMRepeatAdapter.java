/*
 * Shows each AmStringFlag as a text row with a checkbox, and writes every checkbox change back
 * into that item's flag in the adapter's data.
 */
package com.ellelor.business.device.am.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.am.model.AmStringFlag;

import java.util.List;

public class AMRepeatAdapter extends BaseQuickAdapter<AmStringFlag, BaseViewHolder> {

    public AMRepeatAdapter(int layoutResId, List<AmStringFlag> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AmStringFlag item) {
        helper.setText(R.id.am_repeat_item_text, item.text);
        AppCompatCheckBox checkBox = helper.findView(R.id.cb_am_repeat_item);
        // The previous listener is removed first so that setChecked on a recycled view does not
        // write into the item that view showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.flag);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> getData().get(getItemPosition(item)).flag = isChecked);
    }
}
