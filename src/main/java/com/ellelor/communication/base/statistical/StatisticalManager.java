/*
 * Collects measurement records in local storage and posts them as JSON in batches of at most 50.
 * The manager is a process-wide singleton, and init must run first: it sets the context and Wi-Fi
 * helper used by checkUploadTime and integrationData, and refreshes the stored app and phone info.
 * Records are kept only while the switch set by setStatus is on. A batch is sent at init when
 * records exist and a day has passed since the last accepted upload, or once 50 records are
 * stored. The send runs on its own thread, and an accepted reply deletes the sent records and
 * stamps the upload time in shared preferences.
 */
package com.ellelor.communication.base.statistical;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellelor.communication.base.statistical.dao.StatisticalDao;
import com.ellelor.communication.base.statistical.model.ResponseModel;
import com.ellelor.communication.base.statistical.model.StatisticalModel;
import com.ellelor.communication.base.statistical.model.UploadData;
import com.ellelor.communication.utils.Log;
import com.ellelor.communication.utils.OkHttpClientManager;
import com.ellelor.communication.utils.WifiAdmin;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StatisticalManager {
    public static final String TAG = "StatisticalManager";
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, which still fits in int arithmetic
     * before widening to long.
     */
    public static final long UPLOAD_TIME = 24 * 60 * 60 * 1000;
    public static StatisticalManager mInstance;
    public Context mContext;
    public boolean isNeeded = false;
    public boolean isUploading = false;
    public WifiAdmin mWifiAdmin;
    public String mCurrentPackage;

    /**
     * Created lazily; the lock with a second null check keeps two threads racing on the first call
     * from each creating an instance.
     */
    public static StatisticalManager getInstance() {
        if (mInstance == null) {
            synchronized (StatisticalManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticalManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 初始化，并在需要时上传数据
     */
    public void init(Context context) {
        mContext = context;
        mWifiAdmin = new WifiAdmin(context);
        StatisticalDao.isUpdateInfo(context);
        // checkDataSize is bounded by the 50-row query, so it ranges from 0 to 50; uploadData
        // itself still does nothing unless setStatus(true) ran before init.
        if (checkDataSize() > 0 && checkUploadTime()) {
            integrationData();
        }
    }

    public int checkDataSize() {
        List<UploadData> list = StatisticalDao.queryFiftyUploadData();
        return list.size();
    }

    public boolean checkUploadTime() {
        SharedPreferences sp = mContext.getSharedPreferences("statistical_data", Context.MODE_PRIVATE);
        // A missing key reads as 0, so before any accepted upload newTime - 0 is far above
        // 86,400,000 and the time check passes.
        long uploadTime = sp.getLong("upload_time", 0);
        long newTime = System.currentTimeMillis();
        long uploadBaseTime = newTime - uploadTime;
        return uploadBaseTime >= UPLOAD_TIME;
    }

    /**
     * 数据整合
     */
    public void integrationData() {
        // Sends only when no upload is in flight and Wi-Fi is connected; otherwise the records
        // stay stored until the next trigger.
        if (!isUploading & mWifiAdmin.isWifiConnected()) {
            List<UploadData> mUploadData = StatisticalDao.queryFiftyUploadData();
            uploadData(mUploadData);
        }
    }

    public void setCurrentPackage(String packageName) {
        mCurrentPackage = packageName;
        Log.i(TAG, "StatisticalManager setPackage() " + mCurrentPackage);
    }

    public String getCurrentPackage() {
        return mCurrentPackage;
    }

    /**
     * 数据统计总开关
     */
    public void setStatus(boolean needStatistical) {
        isNeeded = needStatistical;
        Log.i(TAG, "StatisticalManager  setStatus() " + isNeeded);
    }


    /**
     * 添加需要统计数据
     *
     * @param mesureType 测量类型
     * @param measureTime 测量时间
     * @param model 设备型号
     * @param mac 设备MAC
     */
    public synchronized void statisticalPoint(int mesureType, String measureTime, String model, String mac) {
        if (isNeeded) {
            try {
                long time = System.currentTimeMillis();
                // A null or empty measureTime keeps the current time; otherwise the text is parsed
                // as yyyy-MM-dd HH:mm:ss in the default time zone.
                if (!TextUtils.isEmpty(measureTime)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(measureTime));
                    time = calendar.getTimeInMillis();
                }
                StatisticalDao.insertUploadData(mesureType, time, model, mac);
                // The count query is capped at 50, so this fires exactly when the stored batch
                // reaches 50, for example on the insert of the 50th record.
                if (checkDataSize() >= 50) {
                    integrationData();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 上传数据
     *
     * @param mList 需要上传的数据
     */
    private void uploadData(List<UploadData> mList) {
        if (isNeeded) {
            // Set before the thread starts so that calls to integrationData arriving meanwhile
            // skip sending.
            isUploading = true;
            StatisticalModel model = StatisticalDao.queryStatisticalModel();
            // The stored model with its phone info carries this batch and is serialized here on
            // the calling thread; the worker thread only sees the finished string.
            model.setUploadData(mList);
            Gson gson = new Gson();
            final String info = gson.toJson(model);
            Thread mThread = new Thread() {
                @Override
                public void run() {
                    OkHttpClientManager.getInstance().postJson("https://api.example/api/sdkusage/create",
                            info, new OkHttpClientManager.HttpCallback() {
                                @Override
                                public void onSuccess(String str) {
                                    try {
                                        // The reply is accepted only when code is 100 and message
                                        // is exactly "success"; only then are the sent records
                                        // deleted and the upload time stamped.
                                        Object mModel = gson.fromJson(str, (Type) ResponseModel.class);
                                        ResponseModel object = Primitives.wrap(ResponseModel.class).cast(mModel);
                                        if (object.getCode() == 100 && TextUtils.equals(object.getMessage(), "success")) {
                                            Log.i(TAG, "-----StatisticalManager  上传成功 删除数据-------");
                                            StatisticalDao.deleteUploadData(mList);
                                            SharedPreferences sp = mContext.getSharedPreferences("statistical_data", Context.MODE_PRIVATE);
                                            sp.edit().putLong("upload_time", System.currentTimeMillis()).apply();
                                        }
                                        // Cleared after any reply that parses, accepted or not, so
                                        // a later trigger can send again; a rejected batch remains
                                        // stored and is resent.
                                        isUploading = false;
                                    } catch (Exception e) {
                                    }
                                }
                            });
                }
            };
            mThread.start();
        }
    }
}
