/*
 * Builds parameter maps for syncing an account's device records through the device request
 * interface from NetWorkManager. It covers a paged download of networked devices, batch bind and
 * unbind by full device entity or by MAC alone, a download of the MAC-bound list, and a full
 * device sync. Every call sends "sv", "Un" and "VerifyToken". Lists are turned into one JSON array
 * string under "UploadData". The methods are independent and can be called in any order.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.device.AmBindBack;
import com.ellelor.network.httpbean.device.AmBindListDownloadBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;

import f.a.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备相关网络请求
 */
public class DeviceModel {
    public static final String TAG = "DeviceModel";

    /**
     * Paged download. Page size and time are sent as decimal strings under "PageSize" and "TS".
     */
    public static l_2<Response<CommonDownloadBack<NetDeviceEntity>>> netDeviceListDownload(String un, String verifyToken, int pageSize, long time) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "202570447f88469ba83051ea3a16d81e", "Un", un);
        map.put("VerifyToken", verifyToken);
        map.put("PageSize", pageSize + "");
        map.put("TS", time + "");
        return NetWorkManager.getDeviceRequest().netDeviceListDownload(map);
    }
    
    /**
     * Each DeviceEntity becomes {"MAC", "Model", "TS"}, with "Model" taken from the device type.
     * Unbind builds the identical payload; only the "sv" value and the endpoint differ.
     */
    public static l_2<Response<List<NetDeviceEntity>>> netDeviceBind(String un, String verifyToken, ArrayList<DeviceEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "af7593f2e0744df2ab05f053d08f4dbf", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsobj = new JSONObject();
                jsobj.put("MAC", list.get(i).getDeviceMac());
                jsobj.put("Model", list.get(i).getDeviceType());
                jsobj.put("TS", list.get(i).getDeviceTS());
                // No entry is skipped here, so writing by index gives the same array as appending.
                json.put(i, jsobj);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and the devices added before it are still sent.
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        return NetWorkManager.getDeviceRequest().netDeviceBind(map);
    }

    public static l_2<Response<List<NetDeviceEntity>>> netDeviceUnBind(String un, String verifyToken, List<DeviceEntity> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "dd603c07bff9428280e0c7452b48a79e", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsobj = new JSONObject();
                jsobj.put("MAC", list.get(i).getDeviceMac());
                jsobj.put("Model", list.get(i).getDeviceType());
                jsobj.put("TS", list.get(i).getDeviceTS());
                json.put(i, jsobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        return NetWorkManager.getDeviceRequest().netDeviceUnBind(map);
    }

    /**
     * Each raw MAC string becomes an object with a lowercase "mac" key. For example, ["AA", "BB"]
     * is sent as [{"mac":"AA"},{"mac":"BB"}].
     */
    public static l_2<Response<AmBindBack>> amDeviceBind(String un, String verifyToken, ArrayList<String> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "6089f6b908684656a84fd5ce449042bf", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsobj = new JSONObject();
                jsobj.put("mac", list.get(i));
                json.put(i, jsobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        return NetWorkManager.getDeviceRequest().amDeviceBind(map);
    }

    /**
     * Builds the same payload as amDeviceBind, with its own "sv" value and endpoint.
     */
    public static l_2<Response<AmBindBack>> amDeviceUnBind(String un, String verifyToken, List<String> list) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "444f63ec37a843e497566855a0d45fec", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsobj = new JSONObject();
                jsobj.put("mac", list.get(i));
                json.put(i, jsobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("UploadData", json.toString());
        return NetWorkManager.getDeviceRequest().amDeviceUnBind(map);
    }

    /**
     * Not paged; only the credentials are sent.
     */
    public static l_2<Response<AmBindListDownloadBack>> amDeviceListDownload(String un, String verifyToken) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "d33f5ba526e44b58ab84c6f29d00b716", "Un", un);
        map.put("VerifyToken", verifyToken);
        return NetWorkManager.getDeviceRequest().amDeviceBindListDownload(map);
    }
    
    /**
     * Sends every device record except type "TS28B". The MAC goes out as "mDeviceId", and the
     * device type is sent twice, as "DeviceType" and as "DeviceName".
     */
    public static l_2<Response<List<DeviceEntity>>> syncUserDevices(String un, String verifyToken,List<DeviceEntity> deviceEntities) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "ca15f57b71444381a5a75272a8c32e9d", "Un", un);
        map.put("VerifyToken", verifyToken);
        JSONArray json = new JSONArray();
        try {
            for (int i = 0; i < deviceEntities.size(); i++) {
                // TS28B 不上报
                if("TS28B".equals(deviceEntities.get(i).getDeviceType())){
                    continue;
                }
                // For device types [X, TS28B, Y], the array ends up with two objects: X at index 0
                // and Y at index 1.
                JSONObject jsobj = new JSONObject();
                jsobj.put("mDeviceId", deviceEntities.get(i).getDeviceMac());
                jsobj.put("DeviceType", deviceEntities.get(i).getDeviceType());
                jsobj.put("FwVer", deviceEntities.get(i).getFirmwareVersion());
                jsobj.put("HwVer", deviceEntities.get(i).getHardwareVersion());
                jsobj.put("Manufacture", deviceEntities.get(i).getManufacture());
                jsobj.put("ModeNumber", deviceEntities.get(i).getModeNumber());
                jsobj.put("DeviceName", deviceEntities.get(i).getDeviceType());
                jsobj.put("ProtocolString", deviceEntities.get(i).getProtocol());
                jsobj.put("ChangeType", deviceEntities.get(i).getChangeType());
                jsobj.put("TS", deviceEntities.get(i).getDeviceTS());
                // 追加而非按下标写入, 以免跳过的设备留下 null 项
                json.put(jsobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If every device is "TS28B", or the list is empty, "[]" is sent.
        map.put("UploadData", json.toString());
        return NetWorkManager.getDeviceRequest().syncUserDevices(map);
    }
    
}
