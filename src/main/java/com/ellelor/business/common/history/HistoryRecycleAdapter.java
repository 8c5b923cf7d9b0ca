/*
 * Binds a mixed list of history records to row layouts in a RecyclerView. addItemTypes maps each
 * view type number to a layout, and convert switches on the holder's view type to decide which
 * measurement inside the HistoryData to draw. Date header rows show only a date. The activity row
 * shows steps, efficiency and sleep. The blood pressure, weight, oxygen, temperature and glucose
 * rows show a level colour, the local measure time, unit-formatted values, a note icon and a
 * measure-type icon. The public fields selectMode and thUserMap are read on every bind, so callers
 * set them before the rows that use them are drawn.
 */
package com.ellelor.business.common.history;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.base.BaseHeaderAdapter;
import com.ellelor.business.common.history.healthdata.AmResultBean;
import com.ellelor.business.common.history.healthdata.HistoryData;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.ColorUtils;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HistoryRecycleAdapter extends BaseHeaderAdapter {

    /**
     * Used in convert to resolve colour resources and strings; set once by the constructor.
     */
    public Context context;
    /**
     * When false, the selection icon is hidden on blood pressure, weight, oxygen, temperature and
     * glucose rows; header and activity rows never touch that icon.
     */
    public boolean selectMode;
    /**
     * Keyed by the temperature record's user id. Nothing in this class assigns it, and convert
     * calls get on it for every temperature row, so it must be non-null before any such row binds
     * or a NullPointerException follows.
     */
    public Map<String, THUserEntity> thUserMap;

    /**
     * Hands the list to the base adapter; selectMode starts false and thUserMap starts null until
     * the caller sets them.
     */
    public HistoryRecycleAdapter(Context context, List<HistoryData> data) {
        super(data);
        this.context = context;
    }

    /**
     * Each number registered here must match the view type the base adapter reports for a row, and
     * the same numbers appear as the cases in convert, so adding a row kind means changing both
     * places.
     */
    @Override
    public void addItemTypes() {
        addItemType(111, R.layout.item_history_date_header);
        addItemType(1, R.layout.fragment_history_am_item);
        addItemType(2, R.layout.fragment_history_bp_item);
        addItemType(3, R.layout.fragment_history_hs_item);
        addItemType(4, R.layout.fragment_history_po_item);
        addItemType(5, R.layout.fragment_history_th_item);
        addItemType(6, R.layout.fragment_history_bg_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // The cast assumes every element of the list is a HistoryData; any other element throws
        // ClassCastException here.
        HistoryData item = (HistoryData) object;
        // Each case reads only the getter for its own kind of record, so a row's view type and the
        // entity it carries must agree, or the matching getter's result is dereferenced unchecked.
        switch (helper.getItemViewType()) {
            case 111:
                helper.setText(R.id.tv_history_date, item.getDate());
                break;
            case 1:
                AmResultBean amResultBean = item.getAmDetailBean();
                helper.setText(R.id.tv_history_item_am_step, String.valueOf(amResultBean.getSteps()));
                helper.setText(R.id.tv_history_item_am_eff, String.valueOf(amResultBean.getEfficiency()));
                // Sleep hours appear only when the string is non-empty and not the literal "0".
                // The value and its label are hidden or shown together, so "0" hides both and "7"
                // shows both.
                if (!TextUtils.isEmpty(amResultBean.getSleepHours()) && !"0".equals(amResultBean.getSleepHours())) {
                    helper.setGone(R.id.tv_history_item_am_h, false);
                    helper.setGone(R.id.tv_history_item_am_h_label, false);
                    helper.setText(R.id.tv_history_item_am_h, amResultBean.getSleepHours());
                } else {
                    helper.setGone(R.id.tv_history_item_am_h, true);
                    helper.setGone(R.id.tv_history_item_am_h_label, true);
                }
                TextView step_label = helper.getView(R.id.tv_history_item_am_step_label_title);
                TextView sleep_label = helper.getView(R.id.tv_history_item_am_sleep_title);
                // Italian and Portuguese get 8sp labels and every other language 10sp. Both
                // branches set the size because holders are reused across rows.
                if (AppHelper.isLanguageMatch("it") || AppHelper.isLanguageMatch("pt")) {
                    step_label.setTextSize(8);
                    sleep_label.setTextSize(8);
                } else {
                    step_label.setTextSize(10);
                    sleep_label.setTextSize(10);
                }
                // Sleep minutes are written even when the hours view is hidden.
                helper.setText(R.id.tv_history_item_am_min, amResultBean.getSleepMin());
                // setGone(true) hides a view, so each flag is negated and the icon shows only when
                // the flag is true.
                helper.setGone(R.id.iv_note, !amResultBean.isNote());
                helper.setGone(R.id.iv_measure_heart, !amResultBean.isHeart());
                helper.setGone(R.id.iv_measure_swim, !amResultBean.isSwim());
                break;
            case 2:
                BPOnlineEntity bp = item.getBpOnlineEntity();
                // The level view's background must be a GradientDrawable (a shape drawable) or
                // this cast throws.
                GradientDrawable bg_bp = (GradientDrawable) helper.getView(R.id.view_history_item_bp_level).getBackground();
                // ColorUtils returns a colour int directly from level, systolic and diastolic. The
                // other rows instead look up a colour resource id through getColor(id, null).
                int color = ColorUtils.getLevelColor(bp.getLevel(), bp.getSys(), bp.getDia());
                bg_bp.setColor(color);
                helper.setText(R.id.view_history_item_bp_time, TimeUtils.formatLocalTime(bp.getMeasureTime()));
                // Both diastolic and systolic labels show the same unit text from
                // TrendBeanFactory, which also formats the two values.
                helper.setText(R.id.tv_history_item_bp_dia_label, TrendBeanFactory.getBpUnit());
                helper.setText(R.id.tv_history_item_bp_sys_label, TrendBeanFactory.getBpUnit());
                helper.setText(R.id.tv_history_item_bp_sys, TrendBeanFactory.formatBpValue(bp.getSys()));
                helper.setText(R.id.tv_history_item_bp_dia, TrendBeanFactory.formatBpValue(bp.getDia()));
                helper.setText(R.id.tv_history_item_bp_pulse, String.valueOf(bp.getHeart()));
                // The note icon shows only when the note text is non-empty.
                helper.setGone(R.id.iv_note, TextUtils.isEmpty(bp.getNote()));

                TextView pulse_title = helper.getView(R.id.tv_history_item_bp_pulse_label);
                if (AppHelper.isLanguageMatch("it") || AppHelper.isLanguageMatch("pt")) {
                    pulse_title.setTextSize(8);
                } else {
                    pulse_title.setTextSize(10);
                }

                // Measure type 0 hides the icon, 1 shows the manual-input icon and 2 shows the
                // offline icon; other values change nothing.
                switch (bp.getMeasureType()) {
                    case 0:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_input);
                        break;
                    case 2:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_offline);
                        break;
                    default:
                }
                // Visibility follows selectMode and the selected state mirrors item.isSelect().
                // Both are set on every bind so a reused holder does not keep another row's
                // selection.
                helper.setGone(R.id.iv_history_item_select, !selectMode);
                helper.getView(R.id.iv_history_item_select).setSelected(item.isSelect());
                break;
            case 3:
                HSOnlineEntity hs = item.getHSOnline();
                GradientDrawable bg_hs = (GradientDrawable) helper.getView(R.id.view_history_item_hs_level).getBackground();
                // The level colour is chosen from the BMI value, not from the weight.
                bg_hs.setColor(context.getResources().getColor(HealthUtils.getBmiLevelColor(hs.getBMI()), null));
                helper.setText(R.id.view_history_item_hs_time, TimeUtils.formatLocalTime(hs.getMeasureTime()));
                helper.setText(R.id.tv_history_item_hs_label, TrendBeanFactory.getWeightUnit());
                // The weight is converted to the display unit through TrendBeanFactory, which also
                // receives the measure type.
                helper.setText(R.id.tv_history_item_hs, String.valueOf(TrendBeanFactory.convertWeight(hs.getWeight(), hs.getMeasureType())));
                helper.setText(R.id.tv_history_item_hs_bmi, String.valueOf(TimeUtils.roundOneDecimal((hs.getBMI()))));
                // Body fat above zero shows rounded to one decimal; zero or below shows the
                // app_ed_default string.
                helper.setText(R.id.tv_history_item_hs_fat, hs.getFat() > 0 ? String.valueOf(TimeUtils.roundOneDecimal(hs.getFat())) : AppUtils2.getString2(R.string.app_ed_default));
                helper.setGone(R.id.iv_note, TextUtils.isEmpty(hs.getNote()));

                TextView weight_label = helper.getView(R.id.tv_history_item_hs_title);
                if (AppHelper.isLanguageMatch("it") || AppHelper.isLanguageMatch("pt")) {
                    weight_label.setTextSize(8);
                } else {
                    weight_label.setTextSize(10);
                }

                switch (hs.getMeasureType()) {
                    case 0:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_input);
                        break;
                    case 2:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_offline);
                        break;
                    default:
                }

                helper.setGone(R.id.iv_history_item_select, !selectMode);
                helper.getView(R.id.iv_history_item_select).setSelected(item.isSelect());
                break;
            case 4:
                POOnlineEntity po = item.getPoOnlineEntity();
                GradientDrawable bg_po = (GradientDrawable) helper.getView(R.id.tv_history_item_po_level).getBackground();
                // The colour resource is chosen from the oxygen saturation value alone.
                bg_po.setColor(context.getResources().getColor(HealthUtils.getPoLevelColor(po.getPo()), null));
                helper.setText(R.id.tv_history_item_po_time, TimeUtils.formatLocalTime(po.getMeasureTime()));
                helper.setText(R.id.tv_history_item_po, String.valueOf(po.getPo()));
                // The perfusion index follows the same rule as body fat: above zero shows one
                // decimal, otherwise the default string.
                helper.setText(R.id.tv_history_item_po_pi, po.getPi() > 0 ? String.valueOf(TimeUtils.roundOneDecimal(po.getPi())) : AppUtils2.getString2(R.string.app_ed_default));
                helper.setText(R.id.tv_history_item_po_pulse, String.valueOf(po.getHeart()));
                helper.setGone(R.id.iv_note, TextUtils.isEmpty(po.getNote()));
                // The SpO2 title is set from resources on every bind instead of being left to the
                // layout.
                helper.setText(R.id.tv_spo2, context.getString(R.string.app_spo2));

                TextView pulse_title_po = helper.getView(R.id.tv_history_item_po_pulse_label);
                if (AppHelper.isLanguageMatch("it") || AppHelper.isLanguageMatch("pt")) {
                    pulse_title_po.setTextSize(8);
                } else {
                    pulse_title_po.setTextSize(10);
                }

                switch (po.getMeasureType()) {
                    case 0:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_input);
                        break;
                    case 2:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_offline);
                        break;
                    default:
                }

                helper.setGone(R.id.iv_history_item_select, !selectMode);
                helper.getView(R.id.iv_history_item_select).setSelected(item.isSelect());
                break;
            case 5:
                THOnlineEntity th = item.getThOnlineEntity();
                // mutate() gives this view's drawable its own state, so setColor does not spread
                // to other views that share the same background resource.
                GradientDrawable bg_th = (GradientDrawable) helper.getView(R.id.tv_history_item_tm_level).getBackground().mutate();
                bg_th.setColor(context.getResources().getColor(HealthUtils.getTempLevelColor(th.getTh()), null));
                helper.setText(R.id.tv_history_item_th_time, TimeUtils.formatLocalTime(th.getMeasureTime()));
                helper.setText(R.id.tv_history_item_th_unit, TrendBeanFactory.getTemperatureUnit());
                helper.setText(R.id.tv_history_item_th, TrendBeanFactory.formatTemperature(th.getTh()));
                helper.setGone(R.id.iv_note, TextUtils.isEmpty(th.getNote()));
                // Unlike the other rows, measure type 2 hides the icon here rather than showing
                // the offline icon.
                switch (th.getMeasureType()) {
                    case 0:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_input);
                        break;
                    case 2:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    default:
                }
                // The map lookup runs before the emptiness check, so thUserMap must exist even
                // when the record has no user id. The name shows only when the id is non-empty and
                // the map holds an entry for it.
                THUserEntity thUserEntity = thUserMap.get(th.getThUserId());
                if (!TextUtils.isEmpty(th.getThUserId()) && thUserEntity != null) {
                    helper.setGone(R.id.tv_history_item_th_user, false);
                    helper.setText(R.id.tv_history_item_th_user, thUserEntity.getThUserName());
                } else {
                    helper.setGone(R.id.tv_history_item_th_user, true);
                }
                helper.setGone(R.id.iv_history_item_select, !selectMode);
                helper.getView(R.id.iv_history_item_select).setSelected(item.isSelect());

                break;
            case 6:
                BGOnlineEntity bg = item.getBgOnlineEntity();
                GradientDrawable bg_bg = (GradientDrawable) helper.getView(R.id.tv_history_item_bg_level).getBackground();
                // The glucose colour depends on the value and on a flag that
                // TimeUtils.isEvenSingleDigit derives from the meal time type.
                bg_bg.setColor(context.getResources().getColor(HealthUtils.getBgLevelColor(bg.getValue(), TimeUtils.isEvenSingleDigit(bg.getMTimeType())), null));
                helper.setText(R.id.tv_history_item_bg_time, TimeUtils.formatLocalTime(bg.getMeasureTime()));
                // A negative time type writes an empty string rather than a period name, so a
                // reused holder does not show the previous row's period.
                if (bg.getMTimeType() >= 0) {
                    String mTimeName = TimeUtils.getTimePeriodName(bg.getMTimeType());
                    helper.setText(R.id.select_time, mTimeName);
                } else {
                    helper.setText(R.id.select_time, "");
                }

                helper.setText(R.id.bg_unit, TrendBeanFactory.getBgUnit());
                helper.setText(R.id.bg_result, TrendBeanFactory.formatBgValue(bg.getValue()));
                helper.setGone(R.id.iv_note, TextUtils.isEmpty(bg.getNote()));

                // These act as flags: they become 1 if at least one qualifying entry of that
                // medication type exists and never count beyond that.
                int quantity_med = 0;
                int quantity_ins = 0;

                List<TakeMedicineEntity> medicineList = bg.getTakeMedicineList();
                // getTakeMedicineList is iterated directly, so it must return a list, possibly
                // empty, which leaves both flags at 0.
                Iterator<TakeMedicineEntity> iterator = medicineList.iterator();
                while (iterator.hasNext()) {
                    TakeMedicineEntity takeMedicineEntity = iterator.next();
                    // Medication type 1 drives the medicine icon and type 2 the insulin icon. An
                    // entry qualifies only with a quantity above zero and a change type other than
                    // 2. For example, an insulin entry with quantity 2 and change type 2 leaves
                    // the insulin icon unselected.
                    if (takeMedicineEntity.getMedicationType() == 1) {
                        if (takeMedicineEntity.getQuantity() > 0 && takeMedicineEntity.getChangeType() != 2) {
                            quantity_med = 1;
                        }
                    }

                    if (takeMedicineEntity.getMedicationType() == 2) {
                        if (takeMedicineEntity.getQuantity() > 0 && takeMedicineEntity.getChangeType() != 2) {
                            quantity_ins = 1;
                        }
                    }
                }
                if (quantity_med == 0) {
                    helper.setImageResource(R.id.bg_history_item_medicine, R.mipmap.bg_history_item_medicine_unselect);
                } else {
                    helper.setImageResource(R.id.bg_history_item_medicine, R.mipmap.bg_history_item_medicine_select);
                }

                if (quantity_ins == 0) {
                    helper.setImageResource(R.id.bg_history_item_insulin, R.mipmap.bg_history_item_insulin_unselect);
                } else {
                    helper.setImageResource(R.id.bg_history_item_insulin, R.mipmap.bg_history_item_insulin_select);
                }

                // The exercise icon is selected only when the sport note is non-empty and
                // HealthUtils parses more than zero minutes from the record.
                if (!TextUtils.isEmpty(bg.getSportNote()) && HealthUtils.parseSportNoteMinutes(bg) > 0) {
                    helper.setImageResource(R.id.bg_history_item_exercised, R.mipmap.bg_history_item_exercised_select);
                } else {
                    helper.setImageResource(R.id.bg_history_item_exercised, R.mipmap.bg_history_item_exercised_unselect);
                }

                // An empty meal note or the literal "0" means no meal is recorded and leaves the
                // food icon unselected; any other text selects it.
                if (TextUtils.isEmpty(bg.getMealNote()) || bg.getMealNote().equals("0")) {
                    helper.setImageResource(R.id.bg_history_item_food, R.mipmap.bg_history_item_food_unselect);
                } else {
                    helper.setImageResource(R.id.bg_history_item_food, R.mipmap.bg_history_item_food_select);
                }

                switch (bg.getMeasureType()) {
                    case 0:
                        helper.setGone(R.id.iv_measure_type, true);
                        break;
                    case 1:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_input);
                        break;
                    case 2:
                        helper.setGone(R.id.iv_measure_type, false);
                        helper.setImageResource(R.id.iv_measure_type, R.drawable.ic_measure_type_offline);
                        break;
                    default:
                }

                helper.setGone(R.id.iv_history_item_select, !selectMode);
                helper.getView(R.id.iv_history_item_select).setSelected(item.isSelect());
                break;
            // View types without a case bind nothing, so rows from an unregistered type keep
            // whatever their layout shows.
            default:
        }
    }

}
