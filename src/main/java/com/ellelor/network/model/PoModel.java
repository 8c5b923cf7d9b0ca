/*
 * Builds request maps for the PO endpoints in the same shape as the HS requests: an sv constant
 * per method, then either a device ID for anonymous calls or Un and VerifyToken for account calls.
 * Uploads serialize each entity to a JSONObject, gather them in a JSONArray indexed by list
 * position and send the array's string under UploadData. Each method returns the call made on
 * getPoRequest.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;

import f.a.l_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoModel {

    public static final String TAG = "PoModel";

    /**
     * Pages offline records by device ID. pageSize and ts are sent as decimal strings, so 50
     * becomes "50".
     */
    public static l_2<Response<CommonDownloadBack<POOfflineEntity>>> poAnonymousDownload(String mac,
            int pageSize, long ts) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "759ab656ca4d439ca7a290a9d00ac36a");
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        map.put("MechineDeviceID", mac);
        return NetWorkManager.getPoRequest().anonymousPoDownload(map);
    }

    /**
     * Field names differ from the getters: the heart value goes out as PR, the po value as Result
     * and the measure type as ResultSource. The device ID is read from list.get(0), so the list
     * must not be empty.
     */
    public static l_2<Response<Object>> poAnonymousUpload(List<POOfflineEntity> list) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "f0d8b10f2b8f48ec9939cf4efbfe366e");
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ChangeType", list.get(i).getChangeType());
                object.put("LastChangeTime", list.get(i).getLastChangeTime());
                object.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                object.put("PhoneDataID", list.get(i).getDataID());
                object.put("TimeZone", list.get(i).getTimeZone());
                object.put("PR", list.get(i).getHeart());
                object.put("Result", list.get(i).getPo());
                object.put("FlowRate", list.get(i).getFlowRate());
                object.put("ResultSource", list.get(i).getMeasureType());
                object.put("MeasureTime", list.get(i).getMeasureTime());
                object.put("MechineType", list.get(i).getDeviceName());
                object.put("Note", list.get(i).getNote());
                object.put("NoteTS", list.get(i).getNoteTS());
                object.put("PI", list.get(i).getPi());
                // Index i matches the list position, so records keep their order.
                array.put(i, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        // A null MAC becomes the text "null" through the string concatenation.
        map.put("MechineDeviceID", "" + list.get(0).getDeviceMac());
        return NetWorkManager.getPoRequest().anonymousPoUpload(map);
    }

    /**
     * Account-based paging, with Un and VerifyToken in place of a device ID.
     */
    public static l_2<Response<CommonDownloadBack<POOnlineEntity>>> poDownload(String un, String vt, int pageSize,
            long ts) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "27df995faeb34ca7ae5ab72a9dc2face",
                "Un", un);
        map.put("VerifyToken", vt);
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        return NetWorkManager.getPoRequest().poDownload(map);
    }

    /**
     * Uses the same record layout as poAnonymousUpload, but each record holds its own
     * MechineDeviceID. Nothing is read at a fixed index, so an empty list sends "[]".
     */
    public static l_2<Response<Object>> poUpload(String un, String vt, List<POOnlineEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "46d171ad45fa41d88ee4af3257d67066",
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
                object.put("PR", list.get(i).getHeart());
                object.put("Result", list.get(i).getPo());
                object.put("FlowRate", list.get(i).getFlowRate());
                object.put("ResultSource", list.get(i).getMeasureType());
                object.put("MeasureTime", list.get(i).getMeasureTime());
                object.put("MechineType", list.get(i).getDeviceName());
                object.put("MechineDeviceID", list.get(i).getDeviceMac());
                object.put("Note", list.get(i).getNote());
                object.put("NoteTS", list.get(i).getNoteTS());
                object.put("PI", list.get(i).getPi());
                array.put(i, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        return NetWorkManager.getPoRequest().poUpload(map);
    }
}
