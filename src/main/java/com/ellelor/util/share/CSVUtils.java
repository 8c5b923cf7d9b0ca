/*
 * Turns lists of measurement records into CSV files for sharing: blood glucose, blood pressure,
 * activity rows, body scale, pulse oximeter and temperature. Each generator writes a localized
 * header row, then one line per record, made of the date and time from TimeUtils, values with unit
 * labels and, where the record has one, a note passed through csvField. Every generator writes to
 * the same path, the files directory's subfolder plus the current user name with .csv, overwriting
 * the previous export. Each returns that File even when the write failed and was only logged.
 * Glucose, pressure, oximeter and temperature files are GBK under a zh locale and UTF-8 otherwise;
 * the activity file is UTF-8, and the scale file is UTF-8 starting with the BOM string.
 */
package com.ellelor.util.share;

import android.content.Context;

import app.helpers.AppHelper;
import app.core.business.common.history.share.AmShareRow;
import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

public class CSVUtils {

    /**
     * Builds the glucose CSV; the context comes from the application instance rather than a
     * parameter, and records whose value is 0 produce no line.
     */
    public static File generateBGCSV(List<BGOnlineEntity> list){
        MyApplication instance = MyApplication.getInstance();
        Context applicationContext = instance.getApplicationContext();
        String dateString = AppUtils2.getString2(R.string.app_date);
        dateString = dateString + ", ";
        String time = AppUtils2.getString2(R.string.app_time);
        String bloodGlucoseString = AppUtils2.getString2(R.string.input_bg_bloodGlucose);
        String noteString = AppUtils2.getString2(R.string.app_note);
        time = time + ", ";
        bloodGlucoseString = bloodGlucoseString + ", ";
        // Header row built from string resources, so the column titles follow the app language.
        String s = dateString + time + bloodGlucoseString + noteString + "\n";

        // Records are written in list order; nothing here sorts them.
        for(int i = 0;i<list.size();i++){
            BGOnlineEntity bgBean = list.get(i);
            long measureTime = bgBean.getMeasureTime();
            String date = TimeUtils.formatMediumDate(measureTime);
            String do_time = TimeUtils.formatLocalTime(measureTime);
            String note = csvField(bgBean.getNote());
            String meaName = "";
            if(HealthUtils.isNotEmpty(bgBean.getTakeMedicineList())){
                for(TakeMedicineEntity takeMedicineBean:bgBean.getTakeMedicineList()){
                    if(takeMedicineBean.getChangeType()==1){
                        if(takeMedicineBean.getMedicationType()==1){
                            meaName =  AppHelper.newBuilder(meaName).append(takeMedicineBean.getName())
                                    .append("( ").append(takeMedicineBean.getQuantity()).append(applicationContext.getResources().getString(R.string.app_bg_unit_mg))
                                    .append(" ) ").toString();
                        }else{
                            meaName =  AppHelper.newBuilder(meaName).append(takeMedicineBean.getName())
                                    .append("( ").append(takeMedicineBean.getQuantity()).append(applicationContext.getResources().getString(R.string.app_bg_unit_unit))
                                    .append(" ) ").toString();
                        }
                    }
                }
            }

            // A value of 0 is treated as no reading, and no line is written for this record.
            if (bgBean.getValue() != 0) {
                // The stored value is treated as mg/dL: it is written unchanged with the mg/dL
                // label, or converted by mgdlToMmol for the mmol/L label.
                float dbValue = bgBean.getValue();
                // The unit is read from the current user once per record, so all rows use the unit
                // in effect at export time.
                int unit = UserRepo.getInstance().getCurrentUserUnit().getBGUnit();
                // 1: mmol/L, otherwise mg/dL
                if (unit == 1) {
                    String mmol =MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.app_mmol);
                    double bg = HealthUtils.mgdlToMmol(dbValue);
                    // Row shape is date,time,value unit,note; the double is appended without
                    // rounding, so its digits are whatever mgdlToMmol returns.
                    s = AppHelper.newBuilder(s).append(date).append(",").append(do_time).append(",")
                            .append(bg).append(" ").append(mmol).append(",").append(note).append("\n").toString();
                } else {
                    String mgdl = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.app_mg_dl);
                    s = AppHelper.appendTwo(AppHelper.newBuilder(s).append(date).append(",").append(do_time).append(",")
                            .append(dbValue).append(" ").append(mgdl).append(","), note, "\n");
                }
            }
        }
        // All generators share this folder and file name, so a new export of any kind replaces the
        // previous one for the same user.
        String dataDir = applicationContext.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
        // and the error is only logged below.
        if(!file.exists()){
            file.mkdirs();
        }
        // The file name is the current user name followed by .csv.
        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            // Chinese locales write GBK; all others use UTF-8.
            if (Locale.getDefault().getLanguage().equals("zh")) {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("gbk")));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), "UTF-8"));
            }
            bw.write(s);
            // Closing flushes the buffered text into the file; an IOException before this point is
            // only logged, and csv is still returned, possibly empty or partial.
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Builds the blood pressure CSV. Each row holds date, time, systolic and diastolic formatted
     * by formatBp with the current BP unit name, pulse with the beats-per-minute label, then the
     * quoted-if-needed note.
     */
    public static File generateBPCsvFile(List<BPOnlineEntity> list,Context context){

        String dateString = AppUtils2.getString2(R.string.app_date);
        String time = AppUtils2.getString2(R.string.app_time);
        String bpSys = AppUtils2.getString2(R.string.app_bp_sys);
        String bpDia = AppUtils2.getString2(R.string.app_bp_dia);
        String pulse = AppUtils2.getString2(R.string.app_pulse);
        String noteString = AppUtils2.getString2(R.string.app_note);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dateString +", "+time +", "+bpSys +","+
                        bpDia +","+pulse +","+noteString +"\n");

        for(int i = 0;i<list.size();i++){
            // The unit labels are looked up for every record, so every row carries the unit in
            // effect at export time.
            String bpUnitName = TrendBeanFactory.getBpUnit();
            String pulseUnit = AppUtils2.getString2(R.string.app_beats_min);
            BPOnlineEntity bpBean = list.get(i);
            long measureTime = bpBean.getMeasureTime();
            String mDate = TimeUtils.formatMediumDate(measureTime);
            String mTime = TimeUtils.formatLocalTime(measureTime);
            int heart = bpBean.getHeart();
            String note = csvField(bpBean.getNote());

            stringBuilder.append(mDate).append(",").append(mTime).append(",");
            // Systolic and diastolic use the same unit label; formatBp decides how each number is
            // shown.
            stringBuilder.append(TrendBeanFactory.formatBp(bpBean.getSys())).append(" ").append(bpUnitName).append(',');
            stringBuilder.append(TrendBeanFactory.formatBp(bpBean.getDia())).append(" ").append(bpUnitName).append(',');
            stringBuilder.append(heart).append(" ").append(pulseUnit).append(',');
            stringBuilder.append(note).append("\n");

        }

        // context only supplies the files directory; the path matches the other exports.
        String dataDir = context.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        if(!file.exists()){
            file.mkdirs();
        }

        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("gbk")));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), "UTF-8"));
            }
            bw.write(stringBuilder.toString());
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Builds the activity CSV from AmShareRow values; swimSpo2 adds a swim-calorie cell to the
     * header and to every row, so the columns stay aligned either way.
     */
    public static File generateCsvFile(Context context,List<AmShareRow> list,boolean swimSpo2) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppUtils2.getString2(R.string.app_date)).append(", ")
                .append(AppUtils2.getString2(R.string.app_time)).append(", ")
                .append(AppUtils2.getString2(R.string.app_am_Steps)).append(", ")
                .append(AppUtils2.getString2(R.string.share_am_distance)).append(", ")
                .append(AppUtils2.getString2(R.string.app_am_sleep)).append(", ")
                .append(AppUtils2.getString2(R.string.share_totalCalories)).append(", ")
                .append(AppUtils2.getString2(R.string.share_am_current_bmr)).append(", ")
                .append(AppUtils2.getString2(R.string.share_am_step_calories)).append(", ");
        // Must match the condition on the rows below, or the note would fall under the wrong
        // header.
        if (swimSpo2)
            stringBuilder.append(AppUtils2.getString2(R.string.share_am_swim_calories)).append(", ");

        // The header and every row end with ", " before the newline, so each line has a trailing
        // empty cell.
        stringBuilder.append(AppUtils2.getString2(R.string.app_note))
                .append(", \n");

        for (AmShareRow data : list) {
            String date = TimeUtils.formatMediumDate(data.date);
            String time = TimeUtils.formatLocalTime(data.date);
            int steps = data.steps;
            String distance = data.distance + "";
            String sleep = data.sleep + "";
            // The calorie strings end with a space, so each row shows the value, a space, then the
            // kcal label.
            String totalCalorie = data.allCalories + " ";
            String bmrCalorie = data.sport + " ";
            String walkCalorie = data.walkCal  + " ";
            String swimCalorie = "";
            if (swimSpo2)
                swimCalorie = data.swim  + " ";

            String note = csvField(data.note);
            // Row order matches the header: date, time, steps with label, distance and sleep
            // without units, total, BMR and step calories with kcal, then the optional swim
            // calories.
            stringBuilder.append(date).append(",").append(time).append(",").append(steps).append(" ")
                    .append(AppUtils2.getString2(R.string.app_am_steps)).append(",").append(distance).append(",").append(sleep).append(",").append(totalCalorie)
                    .append(AppUtils2.getString2(R.string.app_am_kcal)).append(",").append(bmrCalorie)
                    .append(AppUtils2.getString2(R.string.app_am_kcal)).append(",").append(walkCalorie)
                    .append(AppUtils2.getString2(R.string.app_am_kcal)).append(",");
            if (swimSpo2)
                stringBuilder.append(swimCalorie).append(AppUtils2.getString2(R.string.app_am_kcal)).append(", ");

            stringBuilder.append(note).append(", \n");
        }

        String dataDir = context.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            // Both branches open the file as UTF-8, so the language check does not change the
            // bytes written.
            if (!Locale.getDefault().getLanguage().equals("fa") && !Locale.getDefault().getLanguage().equals("ar")) {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("UTF-8")));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), "UTF-8"));
            }
            bw.write(stringBuilder.toString());
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Builds the body scale CSV with weight, BMI, water, bone, fat, DCI, muscle and visceral
     * columns plus the note. Records from devices named HS3, HS4 or HS4S keep only weight and BMI;
     * the other six value cells are filled with "0".
     */
    public static File generateHSCsvFile(List<HSOnlineEntity> hsOnlineEntities,Context context){
        String dateString = AppUtils2.getString2(R.string.app_date);
        String time = AppUtils2.getString2(R.string.app_time);
        String weight = AppUtils2.getString2(R.string.app_hs);
        String bmi = AppUtils2.getString2(R.string.app_hs_bmi);
        String water = AppUtils2.getString2(R.string.app_hs_body_water);
        String bone = AppUtils2.getString2(R.string.app_hs_bone_mass);
        String bodyFat = AppUtils2.getString2(R.string.app_hs_bodyFat);
        String dci = AppUtils2.getString2(R.string.app_dci);
        String muscle = AppUtils2.getString2(R.string.app_hs_muscle_mass);
        String visceralFat = AppUtils2.getString2(R.string.app_hs_vfr);
        String noteString = AppUtils2.getString2(R.string.app_note);

        StringBuilder stringBuilder = new StringBuilder(dateString +", "+time +", "+weight +", "+bmi +", "+
                water +", "+bone +", "+bodyFat +", "+dci +", "+muscle +", "+visceralFat +", "+noteString +", \n");

        for(int i = 0;i<hsOnlineEntities.size();i++){
            String mDate = TimeUtils.formatMediumDate(hsOnlineEntities.get(i).getMeasureTime());
            String s = TimeUtils.formatLocalTime(hsOnlineEntities.get(i).getMeasureTime());
            float dbBMI = hsOnlineEntities.get(i).getBMI();
            float dbWeight = hsOnlineEntities.get(i).getWeight();
            float dbWater = hsOnlineEntities.get(i).getWater();
            // Bone, muscle and weight go through convertWeight with the record's measure type and
            // are labelled with getWeightUnit; BMI, water, fat and visceral level are written as
            // stored.
            float dbBone = TrendBeanFactory.convertWeight(hsOnlineEntities.get(i).getBone(), hsOnlineEntities.get(i).getMeasureType());
            float dbFat = hsOnlineEntities.get(i).getFat();
            // The (int) cast drops any fraction toward zero, so a DCI of 1834.9 is written as
            // 1834.
            int rdci = (int) hsOnlineEntities.get(i).getDci();
            float dbMuscle = TrendBeanFactory.convertWeight(hsOnlineEntities.get(i).getMuscle(), hsOnlineEntities.get(i).getMeasureType());
            float dbVisceral = hsOnlineEntities.get(i).getVisceraFatLevel();
            String note = csvField(hsOnlineEntities.get(i).getNote());

            float weightValue = TrendBeanFactory.convertWeight(dbWeight, hsOnlineEntities.get(i).getMeasureType());
            float bmiValue = dbBMI;
            float waterValue = dbWater;
            float boneValue = dbBone;
            float fatValue = dbFat;
            int rdciValue = rdci;
            float muscleValue = dbMuscle;
            float visceralValue = dbVisceral;
            String weightUnit = TrendBeanFactory.getWeightUnit();
            String percentageUnit = AppUtils2.getString2(R.string.app_percentage_unit);
            String calorieUnit = AppUtils2.getString2(R.string.app_am_kcal);

            // getDeviceName must not return null here, since equals is called on it; names are
            // compared exactly, so "hs3" takes the full branch.
            if (!hsOnlineEntities.get(i).getDeviceName().equals("HS3") && !hsOnlineEntities.get(i).getDeviceName().equals("HS4") && !hsOnlineEntities.get(i).getDeviceName().equals("HS4S")) {
                AppHelper.appendFour(stringBuilder, mDate, ",", s, ",");
                stringBuilder.append(weightValue).append(" ").append(weightUnit).append(",");
                stringBuilder.append(bmiValue).append(",");
                stringBuilder.append(waterValue).append(percentageUnit).append(",");
                stringBuilder.append(boneValue).append(" ").append(weightUnit).append(",");
                stringBuilder.append(fatValue).append(percentageUnit).append(",");
                stringBuilder.append(rdciValue).append(" ").append(calorieUnit).append(",");
                stringBuilder.append(muscleValue).append(" ").append(weightUnit).append(",");
                stringBuilder.append(visceralValue).append(",");

                stringBuilder.append(note).append("\n");

            } else {
                // Water, bone, fat, DCI, muscle and visceral cells use the literal "0" with their
                // unit labels instead of the record values.
                AppHelper.appendFour(stringBuilder, mDate, ",", s, ",");
                stringBuilder.append(weightValue).append(" ").append(weightUnit).append(",");
                stringBuilder.append(bmiValue).append(",");
                stringBuilder.append("0").append(percentageUnit);
                AppHelper.appendFour(stringBuilder, ",", "0", " ", weightUnit);
                AppHelper.appendFour(stringBuilder, " ,", "0", percentageUnit, ",");
                AppHelper.appendFour(stringBuilder, "0", " ", calorieUnit, ",");
                AppHelper.appendFour(stringBuilder, "0", " ", weightUnit, ",");
                AppHelper.appendFour(stringBuilder, "0", ",", note, "\n");

            }
        }
        String dataDir = context.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        if(!file.exists()){
            file.mkdirs();
        }

        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            // Unlike most of the other exports, this file is UTF-8 whatever the locale.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("UTF-8")));
            // new String(byte[]) decodes these bytes with the platform default charset, and the
            // UTF-8 writer then re-encodes the result before the rows.
            String BOM = new String(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
            bw.write(BOM);
            bw.write(stringBuilder.toString());
            bw.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Builds the pulse oximeter CSV: SpO2 with the percentage label, pulse with the
     * beats-per-minute label, pi as the raw float without a unit, then the note.
     */
    public static File generatePOCsvFile(List<POOnlineEntity> list,Context context){
        String date = AppUtils2.getString2(R.string.app_date);
        String time = AppUtils2.getString2(R.string.app_time);
        String spO2 = AppUtils2.getString2(R.string.app_spo2);
        String prString = AppUtils2.getString2(R.string.app_pulse);
        String piString = AppUtils2.getString2(R.string.app_po_pi);
        String note_string = AppUtils2.getString2(R.string.app_note);

        StringBuilder stringBuilder = new StringBuilder(date+", "+time+", "+spO2+","+prString+","+piString+","+note_string+"\n");

        for(int i = 0;i<list.size();i++){
            // Looked up for every record; the value does not depend on the record.
            String prUint = AppUtils2.getString2(R.string.app_beats_min);
            POOnlineEntity poBean = list.get(i);
            long measureTime = poBean.getMeasureTime();
            String mDate = TimeUtils.formatMediumDate(measureTime);
            String mTime = TimeUtils.formatLocalTime(measureTime);
            int po = poBean.getPo();
            int heart = poBean.getHeart();
            float pi = poBean.getPi();
            String note = csvField(poBean.getNote());

            stringBuilder.append(mDate).append(",").append(mTime).append(",");
            // No space separates the SpO2 value from the percentage label, unlike the pulse cell.
            stringBuilder.append(po).append(AppUtils2.getString2(R.string.app_percentage_unit)).append(",");
            stringBuilder.append(heart).append(" ").append(prUint).append(',');
            stringBuilder.append(pi).append(",");
            stringBuilder.append(note).append("\n");
        }
        String dataDir = context.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        if(!file.exists()){
            file.mkdirs();
        }

        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("gbk")));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), "UTF-8"));
            }
            bw.write(stringBuilder.toString());
            bw.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Builds the temperature CSV with date, time and one temperature per row; there is no note
     * column, so no value passes through csvField.
     */
    public static File generateTHCsvFile(List<THOnlineEntity> list,Context context){
        String date = AppUtils2.getString2(R.string.app_date);
        String time = AppUtils2.getString2(R.string.app_time);
        String th = AppUtils2.getString2(R.string.app_temperature);

        StringBuilder stringBuilder = new StringBuilder(date+", "+time+", "+th+"\n");

        for(int i = 0;i<list.size();i++){
            String mDate = TimeUtils.formatMediumDate(list.get(i).getMeasureTime());
            String mTime = TimeUtils.formatLocalTime(list.get(i).getMeasureTime());
            // formatTemperature formats the number and getTemperatureUnit supplies the label,
            // joined by one space into a single cell.
            String unit = TrendBeanFactory.formatTemperature(list.get(i).getTh()) + " " + TrendBeanFactory.getTemperatureUnit();
            stringBuilder.append(mDate);
            AppHelper.appendFour(stringBuilder, ",", mTime, ",", unit);
            stringBuilder.append("\n");
        }
        String dataDir = context.getFilesDir() + "/iHealth/";
        File file = new File(dataDir);
        if(!file.exists()){
            file.mkdirs();
        }

        File csv = new File(AppHelper.newBuilder(dataDir).append(CommonUtils.getCurrentUserName()).append(".csv").toString());
        BufferedWriter bw = null;
        try {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), Charset.forName("gbk")));
            } else {
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csv, false), "UTF-8"));
            }
            bw.write(stringBuilder.toString());
            bw.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return csv;
    }

    /**
     * Quotes a cell only when it holds a comma, double quote, CR or LF. Plain text and null come
     * back unchanged, and StringBuilder.append writes a null String as the four letters null.
     */
    private static String csvField(String value) {
        if (value == null || (value.indexOf(',') < 0 && value.indexOf('"') < 0
                && value.indexOf('\n') < 0 && value.indexOf('\r') < 0)) {
            return value;
        }
        // Inner quotes are doubled inside the wrapping quotes: he said "hi", ok becomes "he said
        // ""hi"", ok".
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }
}
