/*
 * Stores statistics through the DataSupport persistence layer: one StatisticalModel row holding
 * the app id and linked PhoneInfo, plus UploadData measurement rows linked to it. Queries filter
 * on statisticalmodel_id "1" and updates target id 1, so the code relies on the single model row
 * having id 1. isUpdateInfo creates that row on first run or refreshes it afterwards.
 * insertUploadData skips duplicate measure times, queryFiftyUploadData returns at most 50 records,
 * and deleteUploadData removes records after upload. The app id is the manager's current package
 * when set, else the context's package.
 */
package com.ellelor.communication.base.statistical.dao;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ellelor.communication.base.statistical.StatisticalManager;
import com.ellelor.communication.base.statistical.litepal.crud.DataSupport;
import com.ellelor.communication.base.statistical.model.PhoneInfo;
import com.ellelor.communication.base.statistical.model.StatisticalModel;
import com.ellelor.communication.base.statistical.model.UploadData;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticalDao {
    public static final String TAG = "StatisticalDao";

    /**
     * 插入手机信息
     */
    public static void insertPhoneInfo(Context context) {
        PhoneInfo mPhoneInfo = new PhoneInfo();
        mPhoneInfo.setPhoneId(iHealthDevicesManager.getInstance().getSDKInfo().getUuid());
        mPhoneInfo.setLan(Locale.getDefault().getLanguage());
        mPhoneInfo.setRegion(Locale.getDefault().getCountry());
        mPhoneInfo.setModel(Build.MODEL);
        mPhoneInfo.setOs_ver(Build.VERSION.RELEASE);
        // The phone info is saved first so it is persisted before the model row is linked to it
        // and saved.
        mPhoneInfo.save();

        StatisticalModel model = new StatisticalModel();
        String packageName = StatisticalManager.getInstance().getCurrentPackage() == null?context.getPackageName():StatisticalManager.getInstance().getCurrentPackage();
        model.setAppId(packageName);
        model.setPhoneInfo(mPhoneInfo);
        model.save();
    }

    /**
     * 插入添加需要统计数据
     *
     * @param mesureType  测量类型
     * @param measureTime 测量时间
     * @param model       设备型号
     * @param mac         设备MAC
     */
    public static void insertUploadData(int mesureType, long measureTime, String model, String mac) {
        // Deduplicates on measureTime alone, per stored model: if any record has the same
        // millisecond value, the new one is dropped even when its type, model or MAC differ. Only
        // emptiness of the result is checked, so the limit does not change the outcome.
        List<UploadData> list = DataSupport.where("statisticalmodel_id = ? and measureTime = ?", "1", String.valueOf(measureTime)).limit(50).find(UploadData.class);
        if (list == null || list.size() == 0) {
            UploadData mUploadData = new UploadData();
            mUploadData.setMeasureType(mesureType);
            mUploadData.setMeasureTime(measureTime);
            mUploadData.setModel(model);
            mUploadData.setMac(mac);
            StatisticalModel mStatisticalModel = DataSupport.findFirst(StatisticalModel.class);
            mUploadData.setStatisticalModel(mStatisticalModel);
            mUploadData.save();
            Log.i(TAG, "统计： insertUploadData  " + mUploadData.toString());
        }
    }

    /**
     * 查询最多 50 个需要统计的数据
     *
     * @return 需要统计的数据 max 50
     */
    public static List<UploadData> queryFiftyUploadData() {
        try {
            StatisticalModel mStatisticalModel = DataSupport.findFirst(StatisticalModel.class);
            // With no model row yet, for example before isUpdateInfo has run, this returns an
            // empty list, and any exception also yields an empty list, so callers see a size of 0
            // rather than an error.
            if (mStatisticalModel == null) {
                return new ArrayList<>();
            } else {
                return DataSupport.where("statisticalmodel_id = ?", "1").limit(50).find(UploadData.class);
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns true when the rows were created on this call, otherwise whether UpdatePhoneInfo
     * found any difference.
     */
    public static boolean isUpdateInfo(Context context) {
        StatisticalModel mStatisticalModel = DataSupport.findFirst(StatisticalModel.class);
        if (mStatisticalModel == null) {
            insertPhoneInfo(context);
            return true;
        } else {
            return UpdatePhoneInfo(context, mStatisticalModel);
        }
    }

    /**
     * 比较并更新手机信息，有变化时返回 true
     */
    public static boolean UpdatePhoneInfo(Context context, StatisticalModel model) {
        // Fresh objects receive only the fields that differ from what is stored; they are then
        // written onto row id 1, leaving unchanged fields unset on them.
        StatisticalModel mStatisticalModel = new StatisticalModel();
        boolean app = TextUtils.equals(model.getAppId(), StatisticalManager.getInstance().getCurrentPackage() == null?context.getPackageName():StatisticalManager.getInstance().getCurrentPackage());
        boolean dataChangeFlag = false;
        if (!app) {
            mStatisticalModel.setAppId(StatisticalManager.getInstance().getCurrentPackage() == null?context.getPackageName():StatisticalManager.getInstance().getCurrentPackage());
            dataChangeFlag = true;
        }
        PhoneInfo mPhoneInfo = new PhoneInfo();
        // Reads the first phone row linked to model 1; each field below is compared against the
        // current locale, build values or SDK uuid.
        PhoneInfo phoneInfo = DataSupport.where("statisticalmodel_id = ?", "1").find(PhoneInfo.class).get(0);
        if (!TextUtils.equals(phoneInfo.getPhoneId(), iHealthDevicesManager.getInstance().getSDKInfo().getUuid())) {
            mPhoneInfo.setPhoneId(iHealthDevicesManager.getInstance().getSDKInfo().getUuid());
            dataChangeFlag = true;
        }
        if (!TextUtils.equals(phoneInfo.getLan(), Locale.getDefault().getLanguage())) {
            mPhoneInfo.setLan(Locale.getDefault().getLanguage());
            dataChangeFlag = true;
        }
        if (!TextUtils.equals(phoneInfo.getRegion(), Locale.getDefault().getCountry())) {
            mPhoneInfo.setRegion(Locale.getDefault().getCountry());
            dataChangeFlag = true;
        }
        if (!TextUtils.equals(phoneInfo.getModel(), Build.MODEL)) {
            mPhoneInfo.setModel(Build.MODEL);
            dataChangeFlag = true;
        }
        if (!TextUtils.equals(phoneInfo.getOs_ver(), Build.VERSION.RELEASE)) {
            mPhoneInfo.setOs_ver(Build.VERSION.RELEASE);
            dataChangeFlag = true;
        }
        // The update calls run even when nothing differs; the returned flag is what tells the
        // caller whether a change was found.
        mPhoneInfo.update(1L);
        mStatisticalModel.setPhoneInfo(mPhoneInfo);
        mStatisticalModel.update(1L);
        return dataChangeFlag;
    }

    public static void deleteUploadData(List<UploadData> mUploadData) {
        for (int i = 0; i < mUploadData.size(); i++) {
            DataSupport mData = mUploadData.get(i);
            // Only entries already persisted are deleted; unsaved ones in the list are skipped.
            if (mData.isSaved()) {
                mData.delete();
            }
        }
    }

    public static StatisticalModel queryStatisticalModel() {
        try {
            StatisticalModel model = DataSupport.findFirst(StatisticalModel.class);
            // With no stored model this returns an empty model without phone info; an exception
            // anywhere in the lookup returns null.
            if (model == null) {
                return new StatisticalModel();
            } else {
                // The phone row is attached explicitly so the model serialized for upload carries
                // the phone info.
                PhoneInfo phoneInfo = DataSupport.where("statisticalmodel_id = ?", "1").find(PhoneInfo.class).get(0);
                model.setPhoneInfo(phoneInfo);
                return model;
            }
        } catch (Exception e) {
            return null;
        }
    }


}
