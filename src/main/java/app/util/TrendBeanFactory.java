/*
 * Each create method starts an empty bean with newBean, appends one point per reading with add,
 * and closes it with finish, which derives the axis bounds and summary texts from those points.
 * Conversions read the current user's unit table on every call, so a changed setting applies to
 * the next bean built. Many public methods only forward to another under a different name, with
 * the same arguments and result.
 */
package app.util;

import com.ellelor.base.MyApplication;
import com.ellelor.business.common.trends.orientation.OrientationTrendType;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ihealthlabs.MyVitalsPro.R;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored readings into the beans the trend charts draw, and converts and formats values in
 * the user's display units. Stored units: blood pressure mmHg, glucose mg/dL, weight kg,
 * temperature Fahrenheit, height cm, distance from step length (cm) times steps. Display unit
 * codes (UnitTableEntity): BP 0 mmHg / 1 kPa, BG 0 mg/dL / 1 mmol/L, weight 0 kg / 1 lb,
 * temperature 0 Celsius / 1 Fahrenheit, height 0 cm / 1 feet and inches, length 0 km / 1 mile.
 * Lists keep the order they come in (newest first); period is the trend period code
 * (0 recent, 1 week, 2 month, 3 year, 4 all).
 */
public class TrendBeanFactory {

    /**
     * Looked up anew on every call, with nothing cached here, so every conversion uses the unit
     * table current at that moment.
     */
    private static UnitTableEntity unit() {
        return UserRepo.getInstance().getCurrentUserUnit();
    }

    private static String string(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    /**
     * new BigDecimal(double) takes the exact binary value, so a half that binary cannot hold
     * exactly may round either way; 2.25 is exact and gives 2.3.
     */
    private static float round(double value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Whole values lose their ".0": 120.0 becomes "120", while 5.3 stays "5.3".
     */
    private static String trim(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    // ---- blood pressure ----

    public static String getBpUnit() {
        // Unit code 1 picks kPa; any other code falls back to mmHg.
        return string(unit().getBPUnit() == 1 ? R.string.app_kpa : R.string.app_mmHg);
    }

    public static String getPressureUnit() {
        return getBpUnit();
    }

    /** mmHg to the display unit: whole mmHg, or kPa with one decimal. */
    public static float convertBp(float mmHg) {
        // The mmHg path returns Math.round widened to float, so 120.4 is shown as 120.
        return unit().getBPUnit() == 1 ? HealthUtils.mmHgToKpa(mmHg) : Math.round(mmHg);
    }

    public static String formatBpValue(float mmHg) {
        return trim(convertBp(mmHg));
    }

    /** A value typed in the display unit back to whole mmHg. */
    public static int toStoredBp(float value) {
        // The inverse of convertBp, so a typed value can be stored in the same unit as the
        // readings.
        return unit().getBPUnit() == 1 ? HealthUtils.kpaToMmHg(value) : Math.round(value);
    }

    public static String formatBp(float mmHg) {
        return formatBpValue(mmHg);
    }

    public static String formatPressure(float mmHg) {
        return formatBpValue(mmHg);
    }

    // ---- blood glucose ----

    public static String getBgUnit() {
        return string(unit().getBGUnit() == 1 ? R.string.app_mmol : R.string.app_mg_dl);
    }

    public static String getBgUnitText() {
        return getBgUnit();
    }

    /** A value typed in the display unit to mg/dL, the unit the level bounds are kept in. */
    public static float convertBgValue(float value) {
        // Same result as toStoredBg; kept so both names convert typed glucose values the same way.
        return toStoredBg(value);
    }

    /** A value typed in the display unit back to mg/dL. */
    public static float toStoredBg(float value) {
        // Example: 5.5 mmol/L times 18 gives 99 mg/dL; the product is not rounded.
        return unit().getBGUnit() == 1 ? value * 18f : value;
    }

    /** mg/dL to the display unit: whole mg/dL, or mmol/L with one decimal. */
    public static float convertValue(float mgdl) {
        // The mg/dL path rounds to whole numbers, so 99.6 shows as 100.
        return unit().getBGUnit() == 1 ? HealthUtils.mgdlToMmol(mgdl) : Math.round(mgdl);
    }

    public static String formatBgValue(float mgdl) {
        return trim(convertValue(mgdl));
    }

    public static String formatValue(float mgdl) {
        return formatBgValue(mgdl);
    }

    /** Readings without a value are left out. */
    public static List<BGOnlineEntity> convertBgResults(List<BGOnlineEntity> results) {
        List<BGOnlineEntity> list = new ArrayList<>();
        if (results != null) {
            for (BGOnlineEntity entity : results) {
                // Null entries and readings with zero or negative values are dropped into a new
                // list; the input list is left as it was.
                if (entity != null && entity.getValue() > 0) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    // ---- weight ----

    public static String getWeightUnit() {
        return string(unit().getWeightUnit() == 1 ? R.string.app_lbs : R.string.app_kg);
    }

    public static String getWeightUnitName() {
        return getWeightUnit();
    }

    public static String getWeightUnitText() {
        return getWeightUnit();
    }

    public static String getUnitName() {
        return getWeightUnit();
    }

    public static String getUnitLabel() {
        return getWeightUnit();
    }

    /** kg to the display unit with one decimal; measureType picks the pound rounding (see HealthUtils). */
    public static float convertWeight(float kg, int measureType) {
        // Example in kg: 70.36 rounds to 70.4. The pound path hands measureType on so each reading
        // keeps its own rounding.
        return unit().getWeightUnit() == 1 ? HealthUtils.convertWeight(kg, measureType) : round(kg, 1);
    }

    public static float formatWeight(float kg, int measureType) {
        return convertWeight(kg, measureType);
    }

    public static float formatWeightWithType(float kg, int measureType) {
        return convertWeight(kg, measureType);
    }

    /**
     * Overloads by arity: formatValue with one float formats glucose, with a float and a measure
     * type it converts weight.
     */
    public static float formatValue(float kg, int measureType) {
        return convertWeight(kg, measureType);
    }

    /** A value typed in the display unit back to kg. */
    public static float toStoredWeight(float value) {
        return unit().getWeightUnit() == 1 ? toKilograms(value) : value;
    }

    public static float toKilograms(float pounds) {
        // Example: 150 lb / 2.20462 = 68.039, rounded to 68.0 kg.
        return round(pounds / 2.20462, 1);
    }

    // ---- temperature ----

    public static String getTemperatureUnit() {
        return string(unit().getTHUnit() == 1 ? R.string.app_th_unit_F : R.string.app_th_unit_C);
    }

    public static String getTempUnit() {
        return getTemperatureUnit();
    }

    public static String getThUnit() {
        return getTemperatureUnit();
    }

    public static String getThermUnit() {
        return getTemperatureUnit();
    }

    /** Fahrenheit to the display unit with one decimal. */
    public static float convertTemperature(float fahrenheit) {
        // Example: 98.6 °F gives (98.6 - 32) / 1.8 = 37.0 °C; the Fahrenheit path only rounds to
        // one decimal.
        return unit().getTHUnit() == 1 ? round(fahrenheit, 1) : round((fahrenheit - 32) / 1.8, 1);
    }

    public static float convertTh(float fahrenheit) {
        return convertTemperature(fahrenheit);
    }

    public static float toValue(float fahrenheit) {
        return convertTemperature(fahrenheit);
    }

    public static String formatTemperature(float fahrenheit) {
        // String.valueOf keeps the decimal, so 37.0 is shown as "37.0", not trimmed the way trim
        // would.
        return String.valueOf(convertTemperature(fahrenheit));
    }

    public static String formatTemp(float fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    public static String formatThValue(float fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    public static String formatThermValue(float fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    public static String formatThInfo(float fahrenheit) {
        return formatTemperature(fahrenheit);
    }

    // ---- height and distance ----

    public static String getHeightUnit() {
        return string(unit().getHeightUnit() == 1 ? R.string.app_feet : R.string.app_cm);
    }

    public static String getHeightUnitName() {
        return getHeightUnit();
    }

    /** cm as shown: whole cm, or feet and inches such as 5'11". */
    public static String formatHeight(float cm) {
        // The feet path hands the cm value to HealthUtils as a string; the cm path rounds 175.6 to
        // "176".
        return unit().getHeightUnit() == 1 ? HealthUtils.cmToFeetInches(String.valueOf(cm)) : String.valueOf(Math.round(cm));
    }

    /** A default height in cm as a number in the display unit: cm, or whole inches. */
    public static float formatDefaultHeight(float cm) {
        // Example: 180 cm / 2.54 = 70.87, rounded to 71 inches; in cm, 175.6 becomes 176.
        return unit().getHeightUnit() == 1 ? Math.round(cm / 2.54f) : Math.round(cm);
    }

    public static String getDistanceUnit() {
        return string(unit().getLengthUnit() == 1 ? R.string.app_miles : R.string.app_km);
    }

    public static String formatDistance(float km) {
        // In km the value is rounded to two decimals, so 3.456 shows as "3.46".
        return String.valueOf(convertDistance(km));
    }

    private static float convertDistance(float km) {
        return unit().getLengthUnit() == 1 ? HealthUtils.kmToMiles(km) : round(km, 2);
    }

    /** The distance unit as the activity monitors take it: 1 km, 2 miles. */
    public static int getUnit() {
        // Shifts the length code by one: code 0 gives 1 (km), code 1 gives 2 (miles).
        return unit().getLengthUnit() + 1;
    }

    public static int getDefaultConfig() {
        return getUnit();
    }

    /**
     * Returns the same distance unit code as getUnit; no bean is built.
     */
    public static int createAmSpeedTrendBean() {
        return getUnit();
    }

    // ---- trend beans ----

    private static TrendBean newBean(int type, int period, String title, String unitStr) {
        // Fresh, empty lists for every bean, so add can append without null checks and no two
        // beans share a list.
        TrendBean bean = new TrendBean();
        bean.type = type;
        bean.trendType = period;
        bean.title = title;
        bean.unitStr = unitStr;
        bean.values = new ArrayList<>();
        bean.valuesDisplay = new ArrayList<>();
        bean.times = new ArrayList<>();
        bean.levels = new ArrayList<>();
        return bean;
    }

    /**
     * The four lists grow in step, so index i in times, levels, values and valuesDisplay always
     * refers to the same reading.
     */
    private static void add(TrendBean bean, long time, int level, float... values) {
        bean.times.add(time);
        bean.levels.add(level);
        bean.values.add(values);
        StringBuilder display = new StringBuilder();
        for (float value : values) {
            // Series are joined with "/": systolic 120 and diastolic 80 show as "120/80".
            display.append(display.length() == 0 ? "" : "/").append(trim(value));
        }
        bean.valuesDisplay.add(display.toString());
    }

    /**
     * Fills the axis bounds (top, bottom), the range text of the first and second series and the
     * average of the first series from the values added.
     */
    private static TrendBean finish(TrendBean bean) {
        // Example with points {120, 80} and {130, 85}: max 130, min 80, pad = 50 * 0.2 = 10, so
        // the axis runs from 70 to 140; the ranges read "120-130" and "80-85", and the average of
        // the first series is "125".
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float[] seriesMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] seriesMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float sum = 0;
        for (float[] values : bean.values) {
            for (int i = 0; i < values.length; i++) {
                max = Math.max(max, values[i]);
                min = Math.min(min, values[i]);
                // Only the first two series get range texts; any further series still widen the
                // overall bounds.
                if (i < 2) {
                    seriesMax[i] = Math.max(seriesMax[i], values[i]);
                    seriesMin[i] = Math.min(seriesMin[i], values[i]);
                }
            }
            // The average uses only the first series of each point; every add call in this class
            // passes at least one value.
            sum += values[0];
        }
        // With no points the axis defaults to 0-100, which the padding turns into 0-120; both
        // range texts and the average stay empty.
        if (bean.values.isEmpty()) {
            max = 100;
            min = 0;
        }
        // The pad is at least 1, so a single value of 98 still gets an axis of 97 to 99.
        float pad = Math.max((max - min) * 0.2f, 1);
        float top = (float) Math.ceil(max + pad);
        // The bottom is clamped at 0, so padding never pushes the axis below zero.
        float bottom = (float) Math.max(0, Math.floor(min - pad));
        bean.maxMinValue = new float[]{top, bottom};
        bean.maxMinValueStr = new String[]{trim(top), trim(bottom)};
        bean.maxRangeValue = range(seriesMin[0], seriesMax[0]);
        // Beans with one series never touch the second slot, so its min stays above its max and
        // the text is empty.
        bean.minRangeValue = range(seriesMin[1], seriesMax[1]);
        bean.lastOrAvgValue = bean.values.isEmpty() ? "" : trim(round(sum / bean.values.size(), 1));
        return bean;
    }

    private static String range(float min, float max) {
        // An empty text marks a series that received no values, since its min is still above its
        // max.
        return min > max ? "" : trim(min) + "-" + trim(max);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // A null list becomes an empty one, so the loops run zero times and the bean is still
        // finished with default bounds.
        return list == null ? new ArrayList<>() : list;
    }

    /** Systolic and diastolic in the display unit, coloured by the stored level. */
    public static TrendBean createBpBean(List<BPOnlineEntity> results, int period) {
        // Only this bean carries each reading's stored level; the other beans pass 0.
        TrendBean bean = newBean(OrientationTrendType.BP, period, string(R.string.app_bp_blood_pressure), getBpUnit());
        bean.isBP = true;
        for (BPOnlineEntity entity : orEmpty(results)) {
            add(bean, entity.getMeasureTime(), entity.getLevel(), convertBp(entity.getSys()), convertBp(entity.getDia()));
        }
        return finish(bean);
    }

    /** The pulse taken with the blood pressure. */
    public static TrendBean createDisBpBean(List<BPOnlineEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.BP_PULSE, period, string(R.string.app_pulse), string(R.string.app_beats_min));
        for (BPOnlineEntity entity : orEmpty(results)) {
            // The pulse is added unconverted, in beats per minute.
            add(bean, entity.getMeasureTime(), 0, entity.getHeart());
        }
        return finish(bean);
    }

    public static TrendBean buildBpTrendBean(List<BPOnlineEntity> results, int period) {
        return createDisBpBean(results, period);
    }

    /**
     * With a blood-pressure list this builds the pulse bean, not the pressure bean; the
     * three-argument overload builds glucose.
     */
    public static TrendBean createTrendBean(List<BPOnlineEntity> results, int period) {
        return createDisBpBean(results, period);
    }

    public static TrendBean createPoBean(List<POOnlineEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.PO, period, string(R.string.app_spo2), string(R.string.app_percentage_unit));
        for (POOnlineEntity entity : orEmpty(results)) {
            // Oxygen saturation is added as stored, in percent.
            add(bean, entity.getMeasureTime(), 0, entity.getPo());
        }
        return finish(bean);
    }

    /** The pulse taken with the oxygen saturation. */
    public static TrendBean createDisPoBean(List<POOnlineEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.PO_PULSE, period, string(R.string.app_pulse), string(R.string.app_beats_min));
        for (POOnlineEntity entity : orEmpty(results)) {
            add(bean, entity.getMeasureTime(), 0, entity.getHeart());
        }
        return finish(bean);
    }

    public static TrendBean createPulseBean(List<POOnlineEntity> results, int period) {
        return createDisPoBean(results, period);
    }

    public static TrendBean createThBean(List<THOnlineEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.TH, period, string(R.string.app_temperature), getTemperatureUnit());
        for (THOnlineEntity entity : orEmpty(results)) {
            // Each reading goes through convertTemperature, so the points are in the display unit
            // with one decimal.
            add(bean, entity.getMeasureTime(), 0, convertTemperature(entity.getTh()));
        }
        return finish(bean);
    }

    /** Weight (index 0) and BMI (index 1). */
    public static ArrayList<TrendBean> createHsBeans(List<HSOnlineEntity> results, int period) {
        TrendBean weight = newBean(OrientationTrendType.WEIGHT, period, string(R.string.app_hs), getWeightUnit());
        // BMI has no unit text; its values are only rounded to one decimal.
        TrendBean bmi = newBean(OrientationTrendType.BMI, period, string(R.string.app_hs_bmi), "");
        for (HSOnlineEntity entity : orEmpty(results)) {
            // Every reading adds one point to both beans, so their indices line up.
            add(weight, entity.getMeasureTime(), 0, convertWeight(entity.getWeight(), entity.getMeasureType()));
            add(bmi, entity.getMeasureTime(), 0, round(entity.getBMI(), 1));
        }
        ArrayList<TrendBean> beans = new ArrayList<>();
        beans.add(finish(weight));
        beans.add(finish(bmi));
        return beans;
    }

    public static ArrayList<TrendBean> createBeanListOther(List<HSOnlineEntity> results, int period) {
        return createHsBeans(results, period);
    }

    public static ArrayList<TrendBean> buildBmiTrendBeans(List<HSOnlineEntity> results, int period) {
        return createHsBeans(results, period);
    }

    /** Body fat (0), body water (1), muscle mass (2) and bone mass (3). */
    public static ArrayList<TrendBean> createFatBeans(List<HSOnlineEntity> results, int period) {
        String percent = string(R.string.app_percentage_unit);
        TrendBean fat = newBean(OrientationTrendType.BF, period, string(R.string.app_hs_bodyFat), percent);
        TrendBean water = newBean(OrientationTrendType.BW, period, string(R.string.app_hs_body_water), percent);
        TrendBean muscle = newBean(OrientationTrendType.MM, period, string(R.string.app_hs_muscle_mass), getWeightUnit());
        // Muscle and bone masses are converted like weight, with each reading's own measure type;
        // fat and water stay in percent.
        TrendBean bone = newBean(OrientationTrendType.BM, period, string(R.string.app_hs_bone_mass), getWeightUnit());
        for (HSOnlineEntity entity : orEmpty(results)) {
            long time = entity.getMeasureTime();
            add(fat, time, 0, round(entity.getFat(), 1));
            add(water, time, 0, round(entity.getWater(), 1));
            add(muscle, time, 0, convertWeight(entity.getMuscle(), entity.getMeasureType()));
            add(bone, time, 0, convertWeight(entity.getBone(), entity.getMeasureType()));
        }
        ArrayList<TrendBean> beans = new ArrayList<>();
        beans.add(finish(fat));
        beans.add(finish(water));
        beans.add(finish(muscle));
        beans.add(finish(bone));
        return beans;
    }

    public static ArrayList<TrendBean> createBeanList(List<HSOnlineEntity> results, int period) {
        return createFatBeans(results, period);
    }

    public static ArrayList<TrendBean> createFatTrendList(List<HSOnlineEntity> results, int period) {
        return createFatBeans(results, period);
    }

    public static ArrayList<TrendBean> buildBodyCompositionTrendBeans(List<HSOnlineEntity> results, int period) {
        return createFatBeans(results, period);
    }

    /** Room temperature measured by the Wi-Fi scale. */
    public static TrendBean createHsThBean(List<TemperatureHumidityEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.HS_TH, period, string(R.string.app_temperature), getTemperatureUnit());
        for (TemperatureHumidityEntity entity : orEmpty(results)) {
            // Uses the entity's time, not a measure time, as the point's time.
            add(bean, entity.getTime(), 0, convertTemperature(entity.getTemperature()));
        }
        return finish(bean);
    }

    public static TrendBean createBean(List<TemperatureHumidityEntity> results, int period) {
        return createHsThBean(results, period);
    }

    /** Room humidity measured by the Wi-Fi scale. */
    public static TrendBean createHsTmBean(List<TemperatureHumidityEntity> results, int period) {
        TrendBean bean = newBean(OrientationTrendType.HS_HM, period, string(R.string.trend_humidity), string(R.string.app_percentage_unit));
        for (TemperatureHumidityEntity entity : orEmpty(results)) {
            // Humidity is added as stored, in percent.
            add(bean, entity.getTime(), 0, entity.getHumidity());
        }
        return finish(bean);
    }

    public static TrendBean createHsBean(List<TemperatureHumidityEntity> results, int period) {
        return createHsTmBean(results, period);
    }

    /**
     * Glucose before or after meals: values in the display unit, bgValues in stored mg/dL (the
     * charts convert those as they draw). Readings are grouped by the meal of their time period:
     * breakfast (periods 1-2), lunch (3-4), dinner (5-6), bedtime and others.
     */
    public static TrendBean createBgBean(List<BGOnlineEntity> results, int period, boolean isAfter) {
        TrendBean bean = newBean(isAfter ? OrientationTrendType.BG_AFTER_MEAL : OrientationTrendType.BG_BEFORE_MEAL, period,
                string(isAfter ? R.string.trend_device_afterMealTrends : R.string.trend_device_beforeMealTrends), getBgUnit());
        bean.isBG = true;
        bean.isAfter = isAfter;
        bean.bgValues = new ArrayList<>();
        // Four fixed slots: 0 breakfast, 1 lunch, 2 dinner, 3 bedtime and others.
        for (int i = 0; i < 4; i++) {
            bean.bgValues.add(new ArrayList<>());
        }
        for (BGOnlineEntity entity : orEmpty(results)) {
            int timeType = entity.getMTimeType();
            // Example: time type 1 or 2 gives slot 0, 3 or 4 gives 1, 5 or 6 gives 2; 0, 7 or any
            // other value gives 3.
            int slot = timeType >= 1 && timeType <= 6 ? (timeType - 1) / 2 : 3;
            TrendBean.TrendBgValue value = new TrendBean.TrendBgValue();
            // bgValues keeps the stored mg/dL, while the point added below carries the
            // display-unit value.
            value.value = entity.getValue();
            value.valueTime = entity.getMeasureTime();
            bean.bgValues.get(slot).add(value);
            add(bean, entity.getMeasureTime(), 0, convertValue(entity.getValue()));
        }
        return finish(bean);
    }

    public static TrendBean createTrendBean(List<BGOnlineEntity> results, int period, boolean isAfter) {
        return createBgBean(results, period, isAfter);
    }

    /** Steps (0, goal line from the step plan), distance (1) and calories (2). */
    public static ArrayList<TrendBean> createSportBeans(List<AMOfflineSportReportEntity> reports, int period) {
        TrendBean steps = newBean(OrientationTrendType.AM_STEPS, period, string(R.string.app_am_steps), string(R.string.result_am_unit_step));
        TrendBean distance = newBean(OrientationTrendType.AM_DISTANCE, period, string(R.string.share_am_distance), getDistanceUnit());
        TrendBean kcal = newBean(OrientationTrendType.AM_KCAL, period, string(R.string.app_am_kcal), string(R.string.app_am_kcal));
        for (AMOfflineSportReportEntity report : orEmpty(reports)) {
            long time = report.getMeasureTime();
            add(steps, time, 0, report.getSteps());
            // Step length in cm times steps, over 100000, gives km: 70 cm * 10000 steps = 7 km
            // before unit conversion.
            add(distance, time, 0, convertDistance(report.getStepLength() * report.getSteps() / 100000f));
            add(kcal, time, 0, Math.round(report.getCalories()));
            // The goal comes from the first report in list order that has a positive plan; later
            // plans are ignored.
            if (steps.goals == null && report.getPlanSteps() > 0) {
                steps.goals = String.valueOf(report.getPlanSteps());
            }
        }
        ArrayList<TrendBean> beans = new ArrayList<>();
        beans.add(finish(steps));
        beans.add(finish(distance));
        beans.add(finish(kcal));
        return beans;
    }

    public static ArrayList<TrendBean> createAmBean(List<AMOfflineSportReportEntity> reports, int period) {
        return createSportBeans(reports, period);
    }

    public static ArrayList<TrendBean> buildSportTrendBeans(List<AMOfflineSportReportEntity> reports, int period) {
        return createSportBeans(reports, period);
    }

    public static ArrayList<TrendBean> createTrendList(List<AMOfflineSportReportEntity> reports, int period) {
        return createSportBeans(reports, period);
    }

    /** Sleep time in hours with one decimal. */
    public static TrendBean createSleepBean(List<AMOfflineSleepReportEntity> reports, int period) {
        TrendBean bean = newBean(OrientationTrendType.AM_SLEEP, period, string(R.string.app_am_sleep), string(R.string.app_time_h));
        for (AMOfflineSleepReportEntity report : orEmpty(reports)) {
            // Sleep minutes over 60: 450 minutes gives 7.5 hours.
            add(bean, report.getMeasureTime(), 0, round(report.getSleep() / 60f, 1));
        }
        return finish(bean);
    }

    public static TrendBean buildSleepTrendBean(List<AMOfflineSleepReportEntity> reports, int period) {
        return createSleepBean(reports, period);
    }
}
