/*
 * Builds the request parameter maps for the HS endpoints, hands each one to a request object from
 * NetWorkManager and returns that call's result unchanged. Every map starts with an sv entry whose
 * constant differs per method. Anonymous calls then add a device ID under MechineDeviceID, while
 * account calls add Un and VerifyToken. Upload methods turn each entity into a JSONObject, collect
 * them in a JSONArray and send the array's string form under UploadData. The methods are static
 * and share no state, so they can be called in any order.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.hs.HsWeightPlanSyncBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;

import f.a.l_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HsModel {
    public static final String TAG = "HsModel";

    /**
     * Pages humidity and temperature records for one device, identified only by mac, with no
     * account or token. pageSize and ts are sent as decimal strings, so 20 and 0 become "20" and
     * "0". Unlike the other methods here, it goes through getHs6Request.
     */
    public static l_2<Response<CommonDownloadBack<TemperatureHumidityEntity>>> downloadHumidityTemperature(
            String mac, int pageSize, long ts) {
        // singletonMap seeds the map with the sv entry, and the remaining keys are added to the
        // returned HashMap.
        HashMap<String, String> map = AppHelper.singletonMap("sv", "716cb07e07e34da181ce7c66af8d3b6e");
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        map.put("MechineDeviceID", mac);
        return NetWorkManager.getHs6Request().downloadHumidityTemperature(map);
    }

    /**
     * Sends the account name and verify token with an UploadData object whose values are fixed,
     * PlanWeight 123 and TS 0, whatever the arguments.
     */
    public static l_2<Response<HsWeightPlanSyncBack>> downloadUserWeightPlan(String un, String vt) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "8168e412dfef47bb865ac097b91e95cc",
                "Un", un);
        map.put("VerifyToken", vt);
        JSONObject object = new JSONObject();
        try {
            object.put("PlanWeight", 123);
            object.put("TS", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", object.toString());
        return NetWorkManager.getHsRequest().downloadUserWeightPlan(map);
    }

    /**
     * Looks up offline records by device ID instead of by account, with the same PageSize and TS
     * paging fields as hsDownload.
     */
    public static l_2<Response<CommonDownloadBack<HSOfflineEntity>>> hsAnonymousDownload(String mac,
            int pageSize, long ts) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "e3c149d65d2b4b97a0fcb520a83f923a");
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        map.put("MechineDeviceID", mac);
        return NetWorkManager.getHsRequest().anonymousHsDownload(map);
    }

    /**
     * Element i of list is written at index i of the array, so record order is kept. The device ID
     * is sent once at map level and taken from list.get(0), so the list must hold at least one
     * record.
     */
    public static l_2<Response<Object>> hsAnonymousUpload(List<HSOfflineEntity> list) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "9f80b0dafe394009a28756d17d077472");
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ChangeType", list.get(i).getChangeType());
                object.put("LastChangeTime", list.get(i).getLastChangeTime());
                object.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                object.put("PhoneDataID", list.get(i).getDataID());
                object.put("TimeZone", list.get(i).getTimeZone());
                object.put("BMI", list.get(i).getBMI());
                object.put("BoneValue", list.get(i).getBone());
                object.put("DCI", list.get(i).getDci());
                object.put("FatValue", list.get(i).getFat());
                object.put("MuscaleValue", list.get(i).getMuscle());
                object.put("MeasureType", list.get(i).getMeasureType());
                object.put("WaterValue", list.get(i).getWater());
                object.put("WeightValue", list.get(i).getWeight());
                object.put("MeasureTime", list.get(i).getMeasureTime());
                object.put("Note", list.get(i).getNote());
                object.put("VisceraFatLevel", list.get(i).getVisceraFatLevel());
                // Key strings such as MuscaleValue and MechineType are sent exactly as written.
                // MechineType carries the entity's device name.
                object.put("MechineType", list.get(i).getDeviceName());
                object.put("NoteTS", list.get(i).getNoteTS());
                array.put(i, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        // Concatenating with "" turns a null MAC into the text "null" instead of throwing.
        map.put("MechineDeviceID", "" + list.get(0).getDeviceMac());

        return NetWorkManager.getHsRequest().anonymousHsUpload(map);
    }

    /**
     * Account-based paging: Un and VerifyToken identify the user, and PageSize and TS are
     * stringified as in the anonymous download.
     */
    public static l_2<Response<CommonDownloadBack<HSOnlineEntity>>> hsDownload(String un, String vt, int pageSize,
            long ts) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "038e0b1af7794472a7e663d27aa59573",
                "Un", un);
        map.put("VerifyToken", vt);
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        return NetWorkManager.getHsRequest().hsDownload(map);
    }

    /**
     * Uses the same record layout as hsAnonymousUpload, except that each record carries its own
     * MechineDeviceID. Nothing is read from a fixed index, so an empty list sends UploadData as
     * "[]".
     */
    public static l_2<Response<Object>> hsUpload(String un, String vt, List<HSOnlineEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "6695adca89834f1794cc02ac1ff7c7fc",
                "Un", un);
        map.put("VerifyToken", vt);
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ChangeType", list.get(i).getChangeType());
                object.put("LastChangeTime", list.get(i).getLastChangeTime());
                object.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                object.put("PhoneDataID", list.get(i).getDataID());
                object.put("TimeZone", list.get(i).getTimeZone());
                object.put("BMI", list.get(i).getBMI());
                object.put("BoneValue", list.get(i).getBone());
                object.put("DCI", list.get(i).getDci());
                object.put("FatValue", list.get(i).getFat());
                object.put("MuscaleValue", list.get(i).getMuscle());
                object.put("MeasureType", list.get(i).getMeasureType());
                object.put("WaterValue", list.get(i).getWater());
                object.put("WeightValue", list.get(i).getWeight());
                object.put("MeasureTime", list.get(i).getMeasureTime());
                object.put("Note", list.get(i).getNote());
                object.put("VisceraFatLevel", list.get(i).getVisceraFatLevel());
                object.put("MechineType", list.get(i).getDeviceName());
                object.put("MechineDeviceID", list.get(i).getDeviceMac());
                object.put("NoteTS", list.get(i).getNoteTS());
                array.put(i, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        return NetWorkManager.getHsRequest().hsUpload(map);
    }
}
