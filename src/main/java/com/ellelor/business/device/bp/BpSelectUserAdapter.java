/*
 * Renders one row per user title. The row's check image is selected when the shared
 * SparseBooleanArray holds true for that row's adapter position. The owning activity changes that
 * array and calls notifyDataSetChanged to refresh.
 */
package com.ellelor.business.device.bp;

import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class BpSelectUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SparseBooleanArray selectedStates;

    public BpSelectUserAdapter(List<String> data, SparseBooleanArray selectedStates) {
        super(R.layout.item_select_user_layout, data);
        this.selectedStates = selectedStates;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_user_title, item);
        ImageView ivUserSelect = holder.getView(R.id.iv_user_select);
        // SparseBooleanArray.get returns false for a position never put, so rows outside the
        // tracked range show as unselected.
        boolean isSelected = selectedStates.get(holder.getAdapterPosition());
        ivUserSelect.setSelected(isSelected);
    }
}
