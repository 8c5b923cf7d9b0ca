package common.util.picker;

/**
 * The kind of value a picker of DateTimePickerHelper offers. The helper picks the digit ranges by
 * ordinal, so the order is fixed: the blood pressure values, the oximeter values, the body
 * composition values, the perfusion index and the temperatures. showMultiLevelPicker gives
 * whole-number ranges to 0 to 7 (systolic 60-260, diastolic 40-199, pulse 50-250, SpO2 1-100),
 * showCurrencyPicker one-decimal ranges to 0, 1, 5, 6, 8, 9 and 11 to 13 (systolic and diastolic
 * in kPa, body fat 5-65 %, body water 20-85 %, bone mass 1-5 kg or 2.2-11 lb, perfusion index,
 * 34-43 °C and 93.2-109.4 °F). RANGE_4, RANGE_7 and RANGE_10 hold the places of ranges that no
 * screen asks for.
 */
public enum ThermType {
    /**
     * The helper picks ranges by ordinal, so inserting, removing or reordering constants shifts
     * every range after that place.
     */
    SYS_TYPE, DIA_TYPE, PULSE_TYPE, SPO2_TYPE, RANGE_4, BODY_FAT, BODY_WATER, RANGE_7, BONE_MASS, BONE_MASS_LB,
    RANGE_10, PI, THERM, THERM_F
}
