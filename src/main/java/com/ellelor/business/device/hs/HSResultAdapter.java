/*
 * Binds a list of HSResultsData to item_hs_result_body_fat rows, with one row per item.
 * HSResultActivity shows the rows in a three-column grid.
 */
package com.ellelor.business.device.hs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.business.device.bean.HSResultsData;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class HSResultAdapter extends BaseQuickAdapter<HSResultsData, BaseViewHolder> {

    public HSResultAdapter(List<HSResultsData> data){
        super(R.layout.item_hs_result_body_fat,data);
    }

    @Override
    public void convert(BaseViewHolder helper, HSResultsData item) {

        // Each row shows the item's title and value text.
        helper.setText(R.id.item_hs_title,item.getTitle());
        helper.setText(R.id.item_hs_value,item.getValue());

    }
}
