/*
 * Builds spreadsheet exports of stored readings, one method per device type. Each generate method
 * resolves an iHealth folder and creates it if absent. It names the file after the current user
 * with a .xls suffix, passes that path and a header array to ShareJXLUtil.initExcel, and then
 * calls the matching ShareJXLUtil write method with the same path. Five generators use the
 * app-private files directory, and the activity export uses ImageDownloader.getExternalFilesPath.
 * Within one base folder, every export for a user targets the same file name.
 */
package com.ellelor.util.share;

import android.content.Context;

import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.core.business.common.history.share.AmShareRow;
import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.ImageDownloader;

import java.io.File;
import java.util.List;

/**
 * 导出各种设备的excel文件
 *
 */
public class XLSUtils {
    /**
     * 血压导出到excel
     */
    public static File generateBPXlsFile(List<BPOnlineEntity> bp_list, Context context) {
        // Concatenating a File with a String uses its path text, giving <filesDir>/iHealth/ with a
        // trailing slash so the user name can be appended directly.
        String getFile = context.getFilesDir() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories, so the folder is in place before
            // a path inside it is handed on.
            file.mkdirs();
        }
        // The name depends only on the current user, so for a user name u the path is
        // <filesDir>/iHealth/u.xls whatever data is exported.
        File file_path = new File(getFile + CommonUtils.getCurrentUserName() + ".xls");
        String[] title = initBPString();
        // The header titles go to initExcel before any rows are written; the two calls are linked
        // only by this shared path string.
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        ShareJXLUtil.writeBPDatasToExcel(bp_list, file_name);
        return file_path;
    }

    /**
     * 血压数据的excle表格各个属性初始化
     *
     * @return string[]
     */
    public static String[] initBPString() {
        String[] title;
        // Six labels in column order: date, time, systolic, diastolic, pulse and note, each read
        // from a string resource whenever the method runs.
        title = new String[]{AppUtils2.getString2(R.string.app_date),
                AppUtils2.getString2(R.string.app_time),
                AppUtils2.getString2(R.string.app_bp_sys),
                AppUtils2.getString2(R.string.app_bp_dia),
                AppUtils2.getString2(R.string.app_pulse),
                AppUtils2.getString2(R.string.app_note)};
        return title;
    }

    /**
     * 体重数据导出到excel
     */
    public static File generateHSXlsFile(List<HSOnlineEntity> hs_list, Context context) {

        String getFile = context.getFilesDir() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file_path = new File(getFile + CommonUtils.getCurrentUserName() + ".xls");
        String[] title = initHSString();
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        // Same steps as the blood-pressure export; only the header array and the writer for these
        // entities differ.
        ShareJXLUtil.writeHSDatasToExcel(hs_list, file_name);
        return file_path;
    }

    /**
     * 体重数据的excle表格各个属性初始化
     *
     * @return string[]
     */
    public static String[] initHSString() {
        String[] title;
        // Eleven labels: date, time, then app_hs, BMI, body water, bone mass, body fat, app_dci,
        // muscle mass and app_hs_vfr, with note as the last column.
        title = new String[]{AppUtils2
                .getString2(R.string.app_date),
                AppUtils2.getString2(R.string.app_time),
                AppUtils2
                        .getString2(R.string.app_hs),
                AppUtils2
                        .getString2(R.string.app_hs_bmi),
                AppUtils2
                        .getString2(R.string.app_hs_body_water),
                AppUtils2
                        .getString2(R.string.app_hs_bone_mass),
                AppUtils2
                        .getString2(R.string.app_hs_bodyFat),
                AppUtils2.getString2(R.string.app_dci),
                AppUtils2
                        .getString2(R.string.app_hs_muscle_mass),
                AppUtils2.getString2(R.string.app_hs_vfr),
                AppUtils2.getString2(R.string.app_note)};

        return title;
    }

    /**
     * 血氧数据导出到excel
     */
    public static File generatePOXlsFile(List<POOnlineEntity> po_list, Context context) {
        String getFile = context.getFilesDir() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file_path = new File(getFile + CommonUtils.getCurrentUserName() + ".xls");
        String[] title = initPOString();
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        // Same folder and file name as the other app-private exports; the header has six columns.
        ShareJXLUtil.writePODatasToExcel(po_list, file_name);
        return file_path;
    }

    /**
     * 血氧数据的excle表格各个属性初始化
     *
     * @return string[]
     */
    public static String[] initPOString() {
        String[] title;
        // Six labels: date, time, SpO2, pulse, app_po_pi and note.
        title = new String[]{AppUtils2
                .getString2(R.string.app_date),
                AppUtils2.getString2(R.string.app_time),
                AppUtils2
                        .getString2(R.string.app_spo2),
                AppUtils2
                        .getString2(R.string.app_pulse),
                AppUtils2
                        .getString2(R.string.app_po_pi),
                AppUtils2.getString2(R.string.app_note)};

        return title;
    }

    /**
     * Thermometer data导出到excel
     */
    public static File generateTSXlsFile(List<THOnlineEntity> ts_list, Context context) {
        String getFile = context.getFilesDir() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file_path = new File(getFile + CommonUtils.getCurrentUserName() + ".xls");
        String[] title = initTSString();
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        // The header built for this export has just three columns and no note column, unlike the
        // other device types.
        ShareJXLUtil.writeThermDatasToExcel(ts_list, file_name);
        return file_path;
    }

    /**
     * Thermometer EXCEL 表格各个属性初始化
     *
     * @return String[]
     */
    public static String[] initTSString() {
        String[] title;
        // Three labels only: date, time and temperature.
        title = new String[]{AppUtils2
                .getString2(R.string.app_date),
                AppUtils2.getString2(R.string.app_time),
                AppUtils2
                        .getString2(R.string.app_temperature)};

        return title;
    }

    /**
     * 血糖数据导出到excel
     */
    public static File generateBGExcel(List<BGOnlineEntity> bg_list, Context context) {
        String getFile = context.getFilesDir() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file_path = new File(getFile + CommonUtils.getCurrentUserName() + ".xls");
        String[] title = initBGString();
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        // The glucose rows go to writeBGListToExcel, which receives the same path that initExcel
        // got with the five-slot header.
        ShareJXLUtil.writeBGListToExcel(bg_list, file_name);
        return file_path;
    }

    /**
     * 血糖数据的excle表格各个属性初始化
     *
     * @return string[]
     */
    public static String[] initBGString() {
        // five slots, only the first four are filled; the last one stays null
        String[] title = new String[5];
        // Unlike the AppUtils2.getString2 lookups, these labels come from the application context
        // taken from MyApplication.getInstance(), so that instance must be available when this
        // runs.
        Context context = MyApplication.getInstance().getApplicationContext();
        title[0] = context.getResources().getString(
                R.string.app_date);
        title[1] = context.getResources().getString(R.string.app_time);
        title[2] = context.getResources().getString(R.string.input_bg_bloodGlucose);
        title[3] = context.getResources().getString(R.string.app_note);

        return title;
    }

    /**
     * 运动数据导出到excel
     */
    public static File generateAMExcel(List<AmShareRow> list) {
        // The activity export takes no Context and bases its folder on
        // ImageDownloader.getExternalFilesPath instead of the app-private files directory.
        String getFile = ImageDownloader.getExternalFilesPath() + "/iHealth/";
        File file = new File(getFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Produces the same <base>/iHealth/<user>.xls shape as the other exports, built with
        // AppHelper.newBuilder instead of plain concatenation.
        File file_path = new File(AppHelper.newBuilder(getFile).append(CommonUtils.getCurrentUserName()).append(".xls").toString());
        String[] title = initAMString();
        ShareJXLUtil.initExcel(file_path.toString(), title);
        String file_name = file_path.toString();
        ShareJXLUtil.writeAMListToExcel(list, file_name);
        return file_path;
    }

    /**
     * 运动数据的excle表格各个属性初始化
     *
     * @return string[]
     */
    public static String[] initAMString() {
        String[] title;
        Context context = MyApplication.getInstance().getApplicationContext();
        // Ten labels: date, time, steps, distance, sleep, total calories, current BMR, step
        // calories, swim calories and note; seven resolve through the context's resources and
        // three through AppUtils2.getString2.
        title = new String[]{context
                .getResources()
                .getString(R.string.app_date),
                context
                        .getResources()
                        .getString(
                                R.string.app_time),
                context
                        .getResources()
                        .getString(
                                R.string.app_am_Steps),
                context
                        .getResources()
                        .getString(
                                R.string.share_am_distance),
                context
                        .getResources()
                        .getString(
                                R.string.app_am_sleep),
                context
                        .getResources()
                        .getString(
                                R.string.share_totalCalories),
                AppUtils2
                        .getString2(R.string.share_am_current_bmr),
                AppUtils2
                        .getString2(R.string.share_am_step_calories),
                AppUtils2
                        .getString2(R.string.share_am_swim_calories),
                context
                        .getResources()
                        .getString(
                                R.string.app_note)};

        return title;
    }
}
