/*
 * Draws the rows built by the view model. It registers one layout per item type and fills each
 * view holder from its AnonymousDataItem in convert. The list header shows a count text and an
 * upload button, date rows show their title, and measurement rows show a formatted reading plus a
 * selection mark that mirrors item.upload. The adapter keeps the same list it hands to its base
 * class, so the upload button's enabled state follows that list's current size.
 */
package com.ellelor.business.device.anonymous;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.base.BaseHeaderAdapter;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.anonymous.model.AnonymousDataItem;
import app.util.AppUtils2;
import app.util.ColorUtils;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class AnonymousRecyclerAdapter extends BaseHeaderAdapter {
    /**
     * Shows fat and PI values with one decimal place, for example 12.36 as "12.3" or "12.4"
     * depending on rounding; since 12.36 is closer to 12.4, it is shown as "12.4".
     */
    public NumberFormat decimalFormat = new DecimalFormat("0.0");
    public View.OnClickListener uploadClickListener;
    public List<AnonymousDataItem> items;

    public AnonymousRecyclerAdapter(List<AnonymousDataItem> dataList, OnItemClickListener itemClickListener, View.OnClickListener uploadListener) {
        super(dataList);
        setOnItemClickListener(itemClickListener);
        this.uploadClickListener = uploadListener;
        this.items = dataList;
    }

    @Override
    public void addItemTypes() {
        // These types must match the item types the view model assigns; a row whose type has no
        // layout here cannot be drawn.
        addItemType(111, R.layout.item_history_date_header);
        addItemType(112, R.layout.item_anonymous_header);
        addItemType(2, R.layout.item_anonymous_bp);
        addItemType(3, R.layout.item_anonymous_hs);
        addItemType(4, R.layout.item_anonymous_po);
        addItemType(6, R.layout.item_anonymous_bg);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void convert(BaseViewHolder helper, Object object) {
        AnonymousDataItem item = (AnonymousDataItem) object;

        switch (helper.getItemViewType()) {
            case 111: {
                helper.setText(R.id.tv_history_date, item.title);
                break;
            }
            case 112: {
                // The count text is filled from a format string with the header row's position
                // field.
                helper.setText(R.id.ay_data_count, String.format(getContext().getResources().getString(R.string.deviceOffline_upload), item.position));
                TextView upload = helper.findView(R.id.ay_updata);
                // The listener is attached again on every bind, so a recycled header view still
                // gets it.
                if (upload != null) {
                    if (uploadClickListener != null) {
                        upload.setOnClickListener(uploadClickListener);
                    }

                    // A size of 1 means the list holds only the header, so uploading is allowed
                    // only when at least one more row exists.
                    if (items != null && items.size() > 1) {
                        upload.setEnabled(true);
                    } else {
                        upload.setEnabled(false);
                    }
                }
                break;
            }
            case 2: {
                BPOfflineEntity bpEntity = item.bpEntity;
                // The value from ColorUtils is used directly as a color, while the pulse oximeter
                // and glucose paths resolve their values as color resources first.
                int levelColor = ColorUtils.getLevelColor(bpEntity.getLevel(), bpEntity.getSys(), bpEntity.getDia());
                View realLevel = helper.findView(R.id.view_anonymous_item_bp_level);
                if (realLevel != null) {
                    GradientDrawable realDraw = (GradientDrawable) realLevel.getBackground();
                    realDraw.setColor(levelColor);
                }

                helper.setText(R.id.view_anonymous_item_bp_time, TimeUtils.formatLocalTime(bpEntity.getMeasureTime()));
                helper.setText(R.id.tv_anonymous_item_bp_sys, TrendBeanFactory.formatPressure(bpEntity.getSys()));
                helper.setText(R.id.tv_anonymous_item_bp_sys_label, TrendBeanFactory.getPressureUnit());
                helper.setText(R.id.tv_anonymous_item_bp_dia_label, TrendBeanFactory.getPressureUnit());
                helper.setText(R.id.tv_anonymous_item_bp_dia, TrendBeanFactory.formatPressure(bpEntity.getDia()));
                helper.setText(R.id.tv_anonymous_item_bp_pulse, String.valueOf(bpEntity.getHeart()));
                // The selected state is set on every bind, so a recycled view does not keep the
                // previous row's check mark.
                helper.getView(R.id.iv_select).setSelected(item.upload);
                break;
            }
            case 3: {
                HSOfflineEntity hsEntity = item.hsEntity;
                helper.setText(R.id.tv_anonymous_item_time, TimeUtils.formatLocalTime(hsEntity.getMeasureTime()));
                // The stored weight is converted according to the record's measure type before it
                // is shown.
                helper.setText(R.id.tv_anonymous_item_hs, String.valueOf(TrendBeanFactory.convertWeight(hsEntity.getWeight(), hsEntity.getMeasureType())));

                // A fat value of zero or below shows the default placeholder text instead of a
                // number; the PI value below is handled the same way.
                if (hsEntity.getFat() <= 0) {
                    helper.setText(R.id.tv_anonymous_item_hs_fat, AppUtils2.getString2(R.string.app_ed_default));
                } else {
                    helper.setText(R.id.tv_anonymous_item_hs_fat, decimalFormat.format(hsEntity.getFat()));
                }

                helper.setText(R.id.tv_anonymous_item_hs_unit, TrendBeanFactory.getWeightUnit());
                helper.getView(R.id.iv_select).setSelected(item.upload);
                break;
            }
            case 4: {
                POOfflineEntity poEntity = item.poEntity;
                int levelColor = HealthUtils.getPoLevelColor(poEntity.getPo());
                TextView levelTv = helper.findView(R.id.tv_anonymous_item_po_level);
                if (levelTv != null) {
                    GradientDrawable drawable = (GradientDrawable) levelTv.getBackground();
                    // getPoLevelColor returns a color resource id, which is resolved through the
                    // context before it is applied.
                    drawable.setColor(getContext().getResources().getColor(levelColor, null));
                }

                helper.setText(R.id.tv_anonymous_item_po_time, TimeUtils.formatLocalTime(poEntity.getMeasureTime()));
                helper.setText(R.id.tv_anonymous_item_po, String.valueOf(poEntity.getPo()));
                helper.setText(R.id.tv_anonymous_item_po_pulse, String.valueOf(poEntity.getHeart()));
                if (poEntity.getPi() <= 0) {
                    helper.setText(R.id.tv_anonymous_item_po_pi, AppUtils2.getString2(R.string.app_ed_default));
                } else {
                    helper.setText(R.id.tv_anonymous_item_po_pi, decimalFormat.format(poEntity.getPi()));
                }

                helper.getView(R.id.iv_select).setSelected(item.upload);
                break;
            }
            case 6: {
                BGOfflineEntity bgEntity = item.bgEntity;
                // getView is used here with no null check, so the glucose layout has to contain
                // this view.
                View bgLevel = helper.getView(R.id.tv_anonymous_item_bg_level);
                GradientDrawable drawable = (GradientDrawable)
                        bgLevel.getBackground();

                // measure time types 2, 4, 6 and 8 are rated with the second range
                int bgLevelColor = HealthUtils.getBgLevelColor(bgEntity.getValue(), ((bgEntity.getMTimeType() == 2) || (bgEntity.getMTimeType() == 4) || (bgEntity.getMTimeType() == 6) || (bgEntity.getMTimeType() == 8)) ? 1 : 0);
                // Example: measure time type 4 passes 1 and type 3 passes 0. The returned color
                // resource is resolved and then applied to the level badge.
                drawable.setColor(getContext().getResources().getColor(bgLevelColor, null));

                helper.setText(R.id.tv_anonymous_item_bg_time, TimeUtils.formatLocalTime(bgEntity.getMeasureTime()));
                helper.setText(R.id.bg_result, TrendBeanFactory.formatBgValue(bgEntity.getValue()));
                helper.setText(R.id.bg_unit, TrendBeanFactory.getBgUnit());
                // The glucose layout uses its own selection view id, unlike the other measurement
                // layouts.
                helper.getView(R.id.iv_anonymous_item_select).setSelected(item.upload);
                break;
            }
        }
    }
}
