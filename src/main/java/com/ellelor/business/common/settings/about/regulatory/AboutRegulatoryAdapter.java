/*
 * Binds each Integer in the list, treated as a drawable resource id, to the single image view of
 * one row.
 */
package com.ellelor.business.common.settings.about.regulatory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class AboutRegulatoryAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public AboutRegulatoryAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        // The item is passed straight through as the image resource, so the list must hold
        // drawable ids in display order.
        helper.setImageResource(R.id.regulatory_image_view, item);
    }
}
