/*
 * Builds the parameter maps for blood-glucose sync requests and hands them to the glucose request
 * interface from NetWorkManager, returning its result unchanged. Every map starts with an "sv"
 * value chosen per operation. Signed-in calls add "Un" and "VerifyToken"; anonymous calls identify
 * the data by the meter's device ID instead. Downloads are paged with "PageSize" and a "TS" time
 * stamp. Uploads turn an entity list into a single JSON array string under "UploadData", nesting
 * each reading's medication list; the signed-in upload also sends the flag from isMedication. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;
import app.util.HealthUtils;

import f.a.l_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖相关网络请求
 */

public class BgModel {
    /**
     * Paged download of the account's readings. The numbers are sent as decimal strings: count 50
     * and time 12345 become "PageSize" "50" and "TS" "12345".
     */
    public static l_2<Response<CommonDownloadBack<BGOnlineEntity>>> bgDownload(String userName, String verifyToken, int count, long time) {
        // Keys and values are passed alternately, so this map starts with "sv" and "Un" before the
        // token and paging entries are added.
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "7f3894e6ab614c778d47c61bd1f605e6", "Un", userName);
        map.put("VerifyToken", verifyToken);
        map.put("PageSize", count + "");
        map.put("TS", time + "");
        return NetWorkManager.getBgRequest().bgDownload(map);
    }

    /**
     * Anonymous download sends no user name or token. It sends the meter's device ID under
     * "MechineDeviceID" together with the same paging values as bgDownload.
     */
    public static l_2<Response<CommonDownloadBack<BGOfflineEntity>>> bgAnonymousDownload(String deviceMac, int count, long time) {
        // The following puts add to the map this returns, so it must be a mutable HashMap.
        HashMap<String, String> map = AppHelper.singletonMap("sv", "d7552cab65714e28a080b9a8caa42a65");
        map.put("PageSize", count + "");
        map.put("TS", "" + time);
        map.put("MechineDeviceID", deviceMac);
        return NetWorkManager.getBgRequest().anonymousBgDownload(map);
    }

    /**
     * Each BGOnlineEntity becomes one JSON object. The entity's data ID goes out as "PhoneDataID",
     * and its device name and MAC go out as "MechineType" and "MechineDeviceID".
     */
    public static l_2<Response<Object>> bgUpload(String userName, String verifyToken, List<BGOnlineEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "163fc4265de64d518e287d7696d3b71f", "Un", userName);
        map.put("VerifyToken", verifyToken);
        JSONArray array = new JSONArray();
        try {
            for (BGOnlineEntity entity : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ChangeType", entity.getChangeType());
                jsonObject.put("LastChangeTime", entity.getLastChangeTime());
                jsonObject.put("PhoneDataID", entity.getDataID());
                jsonObject.put("PhoneCreateTime", entity.getPhoneCreateTime());
                jsonObject.put("TimeZone", entity.getTimeZone());
                jsonObject.put("BGValue", entity.getValue());
                jsonObject.put("Lat", entity.getLat());
                jsonObject.put("Lon", entity.getLon());
                jsonObject.put("MTimeType", entity.getMTimeType());
                jsonObject.put("MeasureType", entity.getMeasureType());
                jsonObject.put("MeasureTime", entity.getMeasureTime());
                jsonObject.put("Note", entity.getNote());
                jsonObject.put("MechineType", entity.getDeviceName());
                jsonObject.put("MechineDeviceID", entity.getDeviceMac());
                jsonObject.put("SportNote", entity.getSportNote());
                jsonObject.put("MealNote", entity.getMealNote());
                // The flag is computed over the whole medication list, including entries that the
                // loop below leaves out. An entry with type 1, quantity 2 and change type 1 sets
                // it to 1.
                jsonObject.put("Medication", isMedication(entity.getTakeMedicineList()));
                JSONArray medicineArray = new JSONArray();
                // A null medication list still produces a "TakeMedicineList" key, holding an empty
                // array.
                if (entity.getTakeMedicineList() != null) {
                    for (TakeMedicineEntity medicineInfo : entity.getTakeMedicineList()) {
                        JSONObject json = new JSONObject();
                        // Doses of zero or less are not sent, so quantities [0, 2] give a
                        // one-element array. The object created before the check is simply
                        // dropped.
                        if (medicineInfo.getQuantity() <= 0) {
                            continue;
                        }
                        json.put("ChangeType", medicineInfo.getChangeType());
                        json.put("DataID", medicineInfo.getDataID());
                        json.put("AppCreateTime", medicineInfo.getAppCreateTime());
                        json.put("MondifyTime", medicineInfo.getMondifyTime());
                        json.put("Quantity", medicineInfo.getQuantity());
                        json.put("QuantityUnit", medicineInfo.getQuantityUnit());
                        json.put("Name", medicineInfo.getName());
                        json.put("MedicationType", medicineInfo.getMedicationType());
                        json.put("Note", medicineInfo.getNote());
                        medicineArray.put(json);
                    }
                }
                jsonObject.put("TakeMedicineList", medicineArray);
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole batch travels as one string parameter, so an empty list sends "[]".
        map.put("UploadData", array.toString());
        return NetWorkManager.getBgRequest().bgUpload(map);
    }

    /**
     * Builds the same per-reading object as bgUpload, except that it has no "MechineDeviceID" and
     * no "Medication" key. The device ID is sent once for the whole batch.
     */
    public static l_2<Response<Object>> bgAnonymousUpload(List<BGOfflineEntity> list) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "d00bb36fc4d549b4a3c32973cd578ada");
        JSONArray array = new JSONArray();
        try {
            for (BGOfflineEntity entity : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ChangeType", entity.getChangeType());
                jsonObject.put("LastChangeTime", entity.getLastChangeTime());
                jsonObject.put("PhoneDataID", entity.getDataID());
                jsonObject.put("PhoneCreateTime", entity.getPhoneCreateTime());
                jsonObject.put("TimeZone", entity.getTimeZone());
                jsonObject.put("BGValue", entity.getValue());
                jsonObject.put("Lat", entity.getLat());
                jsonObject.put("Lon", entity.getLon());
                jsonObject.put("MTimeType", entity.getMTimeType());
                jsonObject.put("MeasureType", entity.getMeasureType());
                jsonObject.put("MeasureTime", entity.getMeasureTime());
                jsonObject.put("Note", entity.getNote());
                jsonObject.put("MechineType", entity.getDeviceName());
                jsonObject.put("SportNote", entity.getSportNote());
                jsonObject.put("MealNote", entity.getMealNote());
                JSONArray medicineArray = new JSONArray();
                if (entity.getTakeMedicineList() != null) {
                    for (TakeMedicineEntity medicineInfo : entity.getTakeMedicineList()) {
                        JSONObject json = new JSONObject();
                        if (medicineInfo.getQuantity() <= 0) {
                            continue;
                        }
                        json.put("ChangeType", medicineInfo.getChangeType());
                        json.put("DataID", medicineInfo.getDataID());
                        json.put("AppCreateTime", medicineInfo.getAppCreateTime());
                        json.put("MondifyTime", medicineInfo.getMondifyTime());
                        json.put("Quantity", medicineInfo.getQuantity());
                        json.put("QuantityUnit", medicineInfo.getQuantityUnit());
                        json.put("Name", medicineInfo.getName());
                        json.put("MedicationType", medicineInfo.getMedicationType());
                        json.put("Note", medicineInfo.getNote());
                        medicineArray.put(json);
                    }
                }
                jsonObject.put("TakeMedicineList", medicineArray);
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        // The device ID is read from the first entry only, so the list must not be empty.
        // Concatenating with "" turns a null MAC into the text "null".
        map.put("MechineDeviceID",list.get(0).getDeviceMac() + "");
        return NetWorkManager.getBgRequest().anonymousBgUpload(map);
    }
    /**
     * 服药表示 0 没服药 1 服药
     */
    public static int isMedication(List<TakeMedicineEntity> list) {
        // If HealthUtils.isNotEmpty rejects the list, the flag is 0 and the loop never runs.
        if (!HealthUtils.isNotEmpty(list)) {
            return 0;
        }
        for (TakeMedicineEntity medicineInfo : list) {
            // All three conditions must hold for the same entry. For entries (type 1, quantity 0,
            // change 1) and (type 1, quantity 1, change 1), the first fails and the second returns
            // 1. A list whose entries all have change type 2 returns 0.
            if (medicineInfo.getMedicationType() == 1 && medicineInfo.getQuantity() > 0 && medicineInfo.getChangeType() == 1) {
               return 1;
            }
        }
        return 0;
    }

    /**
     * Has the same paged request shape as bgDownload, but uses its own "sv" value and endpoint and
     * returns pages of BGMedicineEntity.
     */
    public static l_2<Response<CommonDownloadBack<BGMedicineEntity>>> customMedicineBgDownload(String un, String verifyToken, int pageSize, long timeStamp) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "49e8e57939694526bbfa0da8c7a80622", "Un", un);
        map.put("VerifyToken", verifyToken);
        map.put("PageSize", pageSize + "");
        map.put("TS", timeStamp + "");
        return NetWorkManager.getBgRequest().customMedicineBgDownload(map);
    }
}
