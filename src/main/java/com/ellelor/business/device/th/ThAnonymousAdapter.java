/*
 * Renders a history list with two row kinds: date headers (type 111) that show only the date, and
 * readings (type 5) that show time, temperature, unit and a badge coloured by temperature level.
 * Each item is cast to ThAnonymousData, and the holder's view type chooses the branch that fills
 * it; any other type is left unbound. The stored context is used only to resolve the level colour
 * resource.
 */
package com.ellelor.business.device.th;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.base.BaseHeaderAdapter;
import com.ellelor.business.device.bean.ThAnonymousData;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.util.HealthUtils;

import java.util.List;

public class ThAnonymousAdapter extends BaseHeaderAdapter {

    public Context context;

    public ThAnonymousAdapter(Context context, List<ThAnonymousData> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void addItemTypes() {
        // These ids must match the dataType values the items report; 111 is also the header type
        // the activity pins and skips when it collects selections.
        addItemType(111, R.layout.item_history_date_header);
        addItemType(5, R.layout.fragment_history_th_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        ThAnonymousData model = (ThAnonymousData) item;

        switch (holder.getItemViewType()) {
            case 111:
                holder.setText(R.id.tv_history_date, model.getDate());
                break;
            case 5:
                THOfflineEntity data = model.getThOfflineEntity();
                // getTempLevelColor gives a colour resource id, which getColor resolves two lines
                // below.
                int color = HealthUtils.getTempLevelColor(data.getTh());
                // mutate() gives this row its own drawable state, so setting the level colour does
                // not recolour other rows that share the same background.
                GradientDrawable shape = (GradientDrawable) holder.getView(R.id.tv_history_item_tm_level).getBackground().mutate();
                shape.setColor(context.getResources().getColor(color, null));

                holder.setText(R.id.tv_history_item_th_time, TimeUtils.formatLocalTime(data.getMeasureTime()));
                holder.setText(R.id.tv_history_item_th_unit, TrendBeanFactory.getTempUnit());
                holder.setText(R.id.tv_history_item_th, TrendBeanFactory.formatTemp(data.getTh()));
                // Only the selection marker stays visible; the note, measure-type and user views
                // are hidden on every reading row.
                holder.setGone(R.id.iv_history_item_select, false);
                holder.setGone(R.id.iv_note, true);
                holder.setGone(R.id.iv_measure_type, true);
                holder.setGone(R.id.tv_history_item_th_user, true);
                // The marker's selected state mirrors the item's select flag, which the activity
                // toggles on tap and on select-all.
                holder.getView(R.id.iv_history_item_select).setSelected(model.isSelect());
                break;
            default:
                break;
        }
    }

}
