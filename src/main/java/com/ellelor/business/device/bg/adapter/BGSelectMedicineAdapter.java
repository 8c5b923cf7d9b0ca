/*
 * Lists medicines to choose from under section headers, with a row for adding a custom medicine.
 * It uses the same view types and layouts as the insulin list and differs only in the add row's
 * text. Type 111 shows a header label, type 1001 shows brand and generic names, and type 1002
 * shows the brand name alone. Type 1003 shows the add text and gets the click listener passed in,
 * if it is not null.
 */
package com.ellelor.business.device.bg.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.base.BaseHeaderAdapter;
import com.ihealthlabs.MyVitalsPro.R;

import app.bg.medicine.MedicineListItem;

import java.util.List;

public class BGSelectMedicineAdapter extends BaseHeaderAdapter {

    public View.OnClickListener addCustomClickListener;

    public BGSelectMedicineAdapter(List<MedicineListItem> data, View.OnClickListener clickListener) {
        super(data);
        addCustomClickListener = clickListener;
    }

    @Override
    public void addItemTypes() {
        addItemType(111, R.layout.item_history_date_header);
        addItemType(1001, R.layout.item_bg_select_medicine);
        addItemType(1002, R.layout.item_bg_select_custom);
        addItemType(1003, R.layout.item_bg_add_custom);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Header rows use only the item's label, while the two medicine types read its data, so
        // data must be set for types 1001 and 1002.
        MedicineListItem mItem = (MedicineListItem) item;
        switch (helper.getItemViewType()) {
            case 111:
                helper.setText(R.id.tv_history_date, mItem.label);
                break;
            case 1002:
                helper.setText(R.id.medicine_name, mItem.data.getBrandName());
                break;
            case 1001:
                helper.setText(R.id.medicine_name, mItem.data.getBrandName());
                helper.setText(R.id.medicine_name_brief, mItem.data.getGenericName());
                break;
            case 1003:
                helper.setText(R.id.add_custom, getContext().getResources().getString(R.string.input_bg_addCustomMedicine));
                if (addCustomClickListener != null) {
                    helper.getView(R.id.add_custom).setOnClickListener(addCustomClickListener);
                }
                break;
        }
    }
}
