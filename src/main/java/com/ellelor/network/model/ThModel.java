/*
 * Builds request maps for the TH endpoints: paged record download and upload, plus download and
 * upload of the TH user list. Every map holds an sv constant, Un and VerifyToken, and the uploads
 * send a JSONArray string under UploadData. Both upload methods return CommonUploadBack responses
 * from getThRequest.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;

import f.a.l_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThModel {

    public static final String TAG = "TsModel";

    /**
     * Pages records for the account. PageSize and TS travel as decimal strings, so 100 and 0
     * become "100" and "0".
     */
    public static l_2<Response<CommonDownloadBack<THOnlineEntity>>> thDownload(String un, String vt,
            int pageSize, long ts) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "269b771d557543c98f107fd6df2ca96a",
                "Un", un);
        map.put("VerifyToken", vt);
        map.put("PageSize", pageSize + "");
        map.put("TS", ts + "");
        return NetWorkManager.getThRequest().thDownload(map);
    }

    /**
     * Each record gets its own MechineDeviceID, so the list may be empty, which gives UploadData
     * "[]". The readings go out as Result, Battery, BlackBody, Distance, InNTC and OutNTC, and
     * ThUserId uses the same key as in thUserUpload.
     */
    public static l_2<Response<CommonUploadBack>> thUpload(String un, String vt, List<THOnlineEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "662e062c4b264c1abc107f6e626f5012",
                "Un", un);
        map.put("VerifyToken", vt);
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ResultSource", list.get(i).getMeasureType());
                object.put("Note", list.get(i).getNote());
                object.put("MeasureTime", list.get(i).getMeasureTime());
                object.put("MechineType", list.get(i).getDeviceName());
                object.put("MechineDeviceID", list.get(i).getDeviceMac());
                object.put("ChangeType", list.get(i).getChangeType());
                object.put("LastChangeTime", list.get(i).getLastChangeTime());
                object.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                object.put("PhoneDataID", list.get(i).getDataID());
                object.put("TimeZone", list.get(i).getTimeZone());
                object.put("Result", list.get(i).getTh());
                object.put("Battery", list.get(i).getThBattery());
                object.put("BlackBody", list.get(i).getBlackBody());
                object.put("Distance", list.get(i).getThDistance());
                object.put("InNTC", list.get(i).getThInNTC());
                object.put("OutNTC", list.get(i).getThOutNTC());
                object.put("Battery", list.get(i).getThBattery());
                object.put("ThUserId", list.get(i).getThUserId());
                // Index i matches the list position, which keeps record order.
                array.put(i, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        return NetWorkManager.getThRequest().thUpload(map);
    }

    /**
     * No paging fields are sent here, only sv, Un and VerifyToken.
     */
    public static l_2<Response<CommonDownloadBack<THUserEntity>>> thUserDownload(String un, String vt) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "8c14e817f97811eaa89902a205162323",
                "Un", un);
        map.put("VerifyToken", vt);
        return NetWorkManager.getThRequest().thUserDownload(map);
    }

    /**
     * Each TH user is sent as ThUserId, Account, ThIndex, ThUserName and LastChangeTime; no other
     * entity fields are uploaded.
     */
    public static l_2<Response<CommonUploadBack>> thUserUpload(String un, String vt, List<THUserEntity> lists) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "192c31f3f8b111eaa89902a205162323",
                "Un", un);
        map.put("VerifyToken", vt);
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < lists.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ThUserId", lists.get(i).getThUserId());
                object.put("Account", lists.get(i).getAccount());
                object.put("ThIndex", lists.get(i).getThIndex());
                object.put("ThUserName", lists.get(i).getThUserName());
                object.put("LastChangeTime", lists.get(i).getLastChangeTime());
                array.put(i, object);
            }
        } catch (JSONException e) {
            // A failed put stops the loop, and the users already added are still sent.
            e.printStackTrace();
        }
        map.put("UploadData", array.toString());
        return NetWorkManager.getThRequest().thUserUpload(map);
    }
}
