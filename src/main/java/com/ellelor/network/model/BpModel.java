/*
 * Builds request parameters for blood-pressure sync and for a group of calls on networked
 * monitors: reading and writing device settings, status, user lookup, and bind or unbind. Most
 * calls go through getBpRequest with an "sv" value, and the signed-in calls add "Un" and
 * "VerifyToken". getBpm1DeviceStatus is the exception: it passes its arguments straight to
 * getBpm1Request. Reading uploads convert lists into one JSON array string under "UploadData",
 * while configuration and bind payloads are converted with Gson. Each call builds a new map and
 * nothing is cached.
 */
package com.ellelor.network.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.bpm1.BindWithUpLoadModel;
import com.ellelor.network.httpbean.bpm1.DeviceWithUserModel;
import com.ellelor.network.httpbean.bpm1.GetDeviceConfigModel;
import com.ellelor.network.httpbean.bpm1.NetDeviceInfoModel;
import com.ellelor.network.httpbean.bpm1.SystemSetModel;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.response.Bpm1Response;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;
import com.orhanobut.logger.Logger;

import f.a.l_2;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血压相关网络请求
 */

public class BpModel {
    public static final String TAG = "BpModel";

    
    /**
     * Paged download of the account's readings. Count and time are sent as decimal strings under
     * "PageSize" and "TS".
     */
    public static l_2<Response<CommonDownloadBack<BPOnlineEntity>>> bpDownload(String un, String verifyToken, int count, long time) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "a72ea89a88444112a931f71234bd61f4", "Un", un);
        map.put("VerifyToken", verifyToken);
        map.put("PageSize", count + "");
        map.put("TS", time + "");
        return NetWorkManager.getBpRequest().bpDownload(map);
    }

    /**
     * Reading fields are renamed for the server: level becomes "BPL", systolic "HP", diastolic
     * "LP", heart rate "HR" and arrhythmia "IsArr". Device name and MAC go out as "MechineType"
     * and "MechineDeviceID".
     */
    public static l_2<Response<Object>> bpUpload(String un, String verifyToken, List<BPOnlineEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "c629584d4e8141a6b18b2fab90d28b1e", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {  
            // Every entry is written at its own index, so the array keeps list order and has no
            // gaps.
            for ( int i =0;i<list.size();i++) {
                JSONObject jsobj= new JSONObject();
                jsobj.put("ChangeType", list.get(i).getChangeType());
                jsobj.put("LastChangeTime", list.get(i).getLastChangeTime());
                jsobj.put("PhoneDataID", list.get(i).getDataID());
                jsobj.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                jsobj.put("TimeZone", list.get(i).getTimeZone());
                jsobj.put("BPL", list.get(i).getLevel());
                jsobj.put("HP", list.get(i).getSys());
                jsobj.put("HR", list.get(i).getHeart());
                jsobj.put("IsArr", list.get(i).getArrhythmia());
                jsobj.put("LP", list.get(i).getDia());
                jsobj.put("MeasureType", list.get(i).getMeasureType());
                jsobj.put("MeasureTime", list.get(i).getMeasureTime());
                jsobj.put("Note", list.get(i).getNote());
                jsobj.put("NoteTS", list.get(i).getNoteTS());
                jsobj.put("MechineType", list.get(i).getDeviceName());
                jsobj.put("MechineDeviceID", list.get(i).getDeviceMac());
                jsobj.put("Lat", list.get(i).getLat());
                jsobj.put("Lon", list.get(i).getLon());
                json.put(i,jsobj);// 把json存入JSONArray中.
            }
        } catch (JSONException e) {
            // A JSONException ends the loop. Whatever was added before it is still serialized and
            // sent.
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        // Logs only a marker under a one-off tag, not the payload.
        Logger.t("fish").d("--bpUpload--");
        return NetWorkManager.getBpRequest().bpUpload(map);
    }

    public static l_2<Response<CommonDownloadBack<BPOfflineEntity>>> bpAnonymousDownload(String deviceMac, int count, long time) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "bb20763bdcd544ebba960fe8233252dd");
        map.put("PageSize", count + "");
        map.put("TS", "" + time);
        map.put("MechineDeviceID", deviceMac);
        return NetWorkManager.getBpRequest().anonymousBpDownload(map);
    }

    /**
     * Same per-reading fields as bpUpload except "MechineDeviceID", which is sent once for the
     * batch after the loop.
     */
    public static l_2<Response<Object>> bpAnonymousUpload(List<BPOfflineEntity> list) {
        HashMap<String, String> map = AppHelper.singletonMap("sv", "3ae4618f19f64aa89446719af52db000");
        JSONArray json = new JSONArray();
        try {  
            for ( int i =0;i<list.size();i++) {
                JSONObject jsobj= new JSONObject();
                jsobj.put("ChangeType", list.get(i).getChangeType());
                jsobj.put("LastChangeTime", list.get(i).getLastChangeTime());
                jsobj.put("PhoneDataID", list.get(i).getDataID());
                jsobj.put("PhoneCreateTime", list.get(i).getPhoneCreateTime());
                jsobj.put("TimeZone", list.get(i).getTimeZone());
                jsobj.put("BPL", list.get(i).getLevel());
                jsobj.put("HP", list.get(i).getSys());
                jsobj.put("HR", list.get(i).getHeart());
                jsobj.put("IsArr", list.get(i).getArrhythmia());
                jsobj.put("LP", list.get(i).getDia());
                jsobj.put("MeasureType", list.get(i).getMeasureType());
                jsobj.put("MeasureTime", list.get(i).getMeasureTime());
                jsobj.put("Note", list.get(i).getNote());
                jsobj.put("NoteTS", list.get(i).getNoteTS());
                jsobj.put("MechineType", list.get(i).getDeviceName());
                jsobj.put("Lat", list.get(i).getLat());
                jsobj.put("Lon", list.get(i).getLon());
                json.put(i,jsobj);// 把json存入JSONArray中.

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        // Taken from the first reading, so the list must not be empty. A null MAC becomes the text
        // "null".
        map.put("MechineDeviceID",list.get(0).getDeviceMac() + "");
        return NetWorkManager.getBpRequest().anonymousBpUpload(map);
    }

    
    
    
    
    
    /*
     * 
     * 以下为BPM1相关网络请求
     *
     */
    public static l_2<Response<GetDeviceConfigModel>> getDeviceConfig(String un,String vt,String mDeviceId,String deviceType) {
        // getDeviceConfig and setDeviceConfig send the same identifying keys. They differ in their
        // "sv" value and in "OperateFlag", which is "getSystem" here and "SetSystem" in the
        // setter, with the case as written.
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "388072b443041d4b93b6570576318a8e", "Un", un);
        map.put("VerifyToken", vt);
        map.put("mDeviceId", mDeviceId);
        map.put("DeviceType", deviceType);
        map.put("OperateFlag", "getSystem");
        return NetWorkManager.getBpRequest().getDeviceConfig(map);
    }
    
    /**
     * The settings model is converted by Gson and then parsed again, so it nests as a JSON object
     * rather than an escaped string: "UploadData" is {"SystemSet":{...}}.
     */
    public static l_2<Response<Object>> setDeviceConfig(String un,String vt,String mDeviceId,String deviceType,SystemSetModel systemSetModel) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "399027b443041d4b93b6570576318a8e", "Un", un);
        map.put("VerifyToken", vt);
        map.put("mDeviceId", mDeviceId);
        map.put("DeviceType", deviceType);
        map.put("OperateFlag", "SetSystem");
        Gson jsonConverter = new Gson();
        JSONObject jo = new JSONObject();
        
        // For a non-generic class this type is the same as SystemSetModel.class.
        Type type = new TypeToken<SystemSetModel>(){}.getType();  
        StringWriter sw = new StringWriter();
        jsonConverter.toJson(systemSetModel, type, sw);
        String systemSetString = sw.toString();

        
        try {
            // A null model is written by Gson as "null", which JSONObject rejects. The catch then
            // leaves jo empty, so "{}" is sent.
            JSONObject ji = new JSONObject(systemSetString);
            jo.put("SystemSet", ji);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", jo.toString());
        return NetWorkManager.getBpRequest().setDeviceConfig(map);
    }
    
    /**
     * Sends no map and no "sv". The three strings go as separate arguments to a different request
     * interface, and the result is a Bpm1Response rather than a Response.
     */
    public static l_2<Bpm1Response> getBpm1DeviceStatus(String mDeviceId,String deviceType,String presusreUnit) {
        return NetWorkManager.getBpm1Request().getDeviceStatus(mDeviceId,deviceType,presusreUnit);
    }
    
    
    /**
     * Sends no account credentials; the lookup is keyed only by device ID and model.
     */
    public static l_2<Response<List<DeviceWithUserModel>>> getDeviceWithUser(String mDeviceId,String model) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "39907b25cccx1d9h93b6075576381a0e", "mDeviceId", mDeviceId);
        map.put("model", model);
        return NetWorkManager.getBpRequest().getDeviceWithUser(map);
    }
    

    /**
     * Binds a single device. Its fields go as separate bracketed keys such as "UploadData[MAC]"
     * instead of one JSON string, with TS and Position turned into text by concatenation.
     */
    public static l_2<Response<NetDeviceInfoModel>> netDeviceBind(String un,String vt,NetDeviceEntity entity) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "388072b543041d9h93b6075576381a0e", "Un", un);
        map.put("VerifyToken", vt);
        map.put("UploadData[MAC]", entity.getMac());
        map.put("UploadData[Model]", entity.getModel());
        map.put("UploadData[TS]", entity.getTS() + "");
        map.put("UploadData[Position]", entity.getPosition() + "");
        return NetWorkManager.getBpRequest().netDeviceBind(map);
    }

    /**
     * Uses the same bracketed keys as netDeviceBind, with its own "sv" value and endpoint.
     */
    public static l_2<Response<NetDeviceInfoModel>> netDeviceUnBind(String un,String vt,NetDeviceEntity entity) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "882072b543041d9h93b6075576183a0e", "Un", un);
        map.put("VerifyToken", vt);
        map.put("UploadData[MAC]", entity.getMac());
        map.put("UploadData[Model]", entity.getModel());
        map.put("UploadData[TS]", entity.getTS() + "");
        map.put("UploadData[Position]", entity.getPosition() + "");
        return NetWorkManager.getBpRequest().netDeviceUnBind(map);
    }

    
    
    /**
     * Unlike setDeviceConfig, the Gson string of the whole model is sent directly as "UploadData"
     * without a wrapper object. A null model sends "null".
     */
    public static l_2<Response<NetDeviceInfoModel>> netDeviceBindWithUpload(String un , String vt , BindWithUpLoadModel model){
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "8537445253041d9h93b6075576381a011", "Un", un);
        map.put("VerifyToken", vt);
        Gson jsonConverter = new Gson();
        String s = jsonConverter.toJson(model);
        map.put("UploadData",s);
        return NetWorkManager.getBpRequest().netDeviceBindWithUpload(map);
    } 
    
    
    
    
    
    
}
