/*
 * Renders the BPM1 language list as one row per bean, showing the bean's name and a check mark on
 * the row whose adapter position equals selectedPosition. The activity sets selectedPosition and
 * then calls notifyDataSetChanged so that every row redraws with the new mark.
 */
package com.ellelor.business.device.details;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class Bpm1SelectLanguageAdapter extends BaseQuickAdapter<Bpm1LanguageBean, BaseViewHolder> {

    /**
     * -1, or any position outside the list, leaves every row unchecked.
     */
    public int selectedPosition;

    public Bpm1SelectLanguageAdapter(List<Bpm1LanguageBean> data) {
        super(R.layout.item_select_language_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Bpm1LanguageBean item) {
        helper.setText(R.id.tv_language_title, item.getSelectLanguageName());
        ImageView ivLanguageSelect = (ImageView) helper.getView(R.id.iv_language_select);
        if (selectedPosition == helper.getAdapterPosition()) {
            ivLanguageSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the mark
            // moves.
            ivLanguageSelect.setVisibility(View.INVISIBLE);
        }
    }
}
