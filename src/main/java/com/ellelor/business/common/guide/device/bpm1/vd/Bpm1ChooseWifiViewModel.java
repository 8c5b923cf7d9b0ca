/*
 * Drives the Wi-Fi choosing step of BPM1 setup by turning device replies and a cloud status check
 * into Bpm1DataState codes posted to stateLiveData, which the screen observes. Device replies
 * arrive as maps keyed by an action name, and parseResult turns them into 1002 with the identity,
 * 1003 with the router list, or the device's own state number. Device failures post 1006. The
 * cloud check posts 1004 when it answers status code 100 and 1005 otherwise or on error. Each call
 * keeps its subscription in one of three fields, which disposeAll disposes when the screen is
 * done.
 */
package com.ellelor.business.common.guide.device.bpm1.vd;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ellelor.device.bpm1.Bpm1DataState;
import com.ellelor.device.bpm1.Bpm1Devices;
import com.ellelor.device.bpm1.IDPSBean;
import com.ellelor.device.bpm1.RouterBean;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.response.Bpm1Response;

import com.orhanobut.logger.Logger;

import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.o;
import f.a.z.c_2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Bpm1ChooseWifiViewModel extends ViewModel {

    /**
     * postValue is used everywhere so results from any thread reach observers on the main thread;
     * if several values are posted before delivery, observers see only the latest.
     */
    public MutableLiveData<Bpm1DataState> stateLiveData = new MutableLiveData<>();
    /**
     * Handles for the cloud status check, the router scan and the join-or-send device call, in
     * that order; each stays null until its call runs.
     */
    public c_2 statusSubscription;
    public c_2 routersSubscription;
    public c_2 extraSubscription;


    /**
     * Keys are tested in the order identity, routers, state, so a map holding several actions is
     * handled only as the first match, and a map with none of them posts nothing.
     */
    public final void parseResult(Map<String, String> result) {
        Logger.t("Bpm1ChooseWifiViewModel").d("--parse--result:" + result);
        if (result.containsKey("action_idps_bpm1")) {
            String str = result.get("action_idps_bpm1");
            // A missing or empty identity string posts 1006 without attempting to parse.
            if (TextUtils.isEmpty(str)) {
                Bpm1DataState state = new Bpm1DataState(1006);
                stateLiveData.postValue(state);
            } else {
                try {
                    // org.json getString throws JSONException for any absent key, so a single
                    // missing field turns the whole reply into 1006.
                    JSONObject jsonObject = new JSONObject(str);
                    IDPSBean bean2 = new IDPSBean();
                    bean2.setAccessoryName(jsonObject.getString("accessory_name_bpm1"));
                    bean2.setMac(jsonObject.getString("mac_bpm1"));
                    bean2.setManufacturer(jsonObject.getString("manufacturer_bpm1"));
                    bean2.setModelNumber(jsonObject.getString("modelNumber_bpm1"));
                    bean2.setProtocolVersion(jsonObject.getString("protocol_version_bpm1"));
                    bean2.setSerialNumber(jsonObject.getString("serialNumber_bpm1"));
                    // Firmware and hardware arrive as bracketed lists; stripping the brackets and
                    // splitting on commas turns "[1,2,3]" into {"1","2","3"}, and any spaces after
                    // commas stay inside the parts.
                    String firmwareS = jsonObject.getString("firmware_bpm1")
                            .replace("[", "")
                            .replace("]", "");
                    String hardwareS = jsonObject.getString("hardware_bpm1")
                            .replace("[", "")
                            .replace("]", "");
                    String[] firmwarearray = firmwareS.split(",");
                    String[] hardwarearray = hardwareS.split(",");
                    bean2.setFirmware(firmwarearray);
                    bean2.setHardware(hardwarearray);
                    Bpm1DataState state = new Bpm1DataState(1002);
                    state.setIdpsBean(bean2);
                    stateLiveData.postValue(state);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Bpm1DataState state = new Bpm1DataState(1006);
                    stateLiveData.postValue(state);
                }
            }
        } else if (result.containsKey("action_routers_bpm1")) {// 解析Routers
            String str = result.get("action_routers_bpm1");
            // When parsing yields null the loop is skipped and 1003 is still posted, carrying an
            // empty list.
            JSONArray jsonArray = JSON.parseArray(str);

            ArrayList<RouterBean> routerBeanList = new ArrayList<>();
            if (jsonArray != null) {
                // fastjson getString returns null for an absent key, so a router entry missing a
                // field is still added, with that field null.
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject jobj = jsonArray.getJSONObject(i);
                    RouterBean bean = new RouterBean();
                    bean.setSSID(jobj.getString("router_ssid_bpm1"));
                    bean.setChannel(jobj.getString("router_channel_bpm1"));
                    bean.setSecurity(jobj.getString("router_security_bpm1"));
                    bean.setRSSI(jobj.getString("router_rssi_bpm1"));
                    routerBeanList.add(bean);
                }
            }
            Bpm1DataState state = new Bpm1DataState(1003);
            state.setRouterBeanList(routerBeanList);
            stateLiveData.postValue(state);
        } else if (result.containsKey("action_state_bpm1")) {// 解析设备状态
            String str = result.get("action_state_bpm1");
            com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(str);
            int state_num = jobj.getInteger("state_number_bpm1");

            // Unlike the other branches, which post fixed codes, this one posts the device's state
            // number directly as the code.
            Bpm1DataState state = new Bpm1DataState(state_num);
            stateLiveData.postValue(state);
        }
    }

    /**
     * Joins the BPM1's set-up link, then asks its identity; the answer is parsed like any other.
     */
    public void fetchIDPS() {
        Logger.d("--getIDPS-- start ");
        // The lambda ignores the map emitted by the join and returns the identity request, so that
        // request goes out only after the join answers; an error in either step reaches
        // onDeviceError and posts 1006.
        extraSubscription = Bpm1Devices.getInstance()
                .connectConfiguration("")
                .b(a_2.c)
                .a(a_2.c)
                .a((d_2<Map<String, String>, o<Map<String, String>>>) state -> Bpm1Devices.getInstance().getIDPS())
                .a(this::parseResult, this::onDeviceError);
    }

    /**
     * Sends the chosen network to the BPM1; it answers with its state.
     */
    public void sendRouter(RouterBean routerBean) {
        // Stores its handle in extraSubscription, the same field fetchIDPS uses; replies go
        // through parseResult and errors post 1006.
        extraSubscription = Bpm1Devices.getInstance()
                .sendRouter(routerBean)
                .b(a_2.c)
                .a(a_2.c)
                .a(this::parseResult, this::onDeviceError);
    }

    /**
     * Asks the cloud whether the BPM1 has reported in under this phone and account.
     */
    public void getDeviceState(String deviceId, String userName, String token) {
        // The completion log runs as a side step, and the response then maps to 1004 or 1005 in
        // onDeviceStatusResult, while any error maps to 1005.
        statusSubscription = BpModel.getBpm1DeviceStatus(deviceId, userName, token)
                .b(a_2.c)
                .a(a_2.c)
                .a(Bpm1ChooseWifiViewModel::logDeviceStatusComplete)
                .a(this::onDeviceStatusResult, this::onDeviceStatusError);
    }

    /**
     * Disposes each handle that exists and is still live, skipping the null ones left by calls
     * that never ran, so calling it twice does nothing more.
     */
    public void disposeAll() {
        for (c_2 subscription : new c_2[]{statusSubscription, routersSubscription, extraSubscription}) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * 获取路由
     */
    public void fetchRouters() {
        Logger.d("--getRouters-- start ");
        // Replies are expected under the routers key and give 1003 with the list; errors post
        // 1006.
        routersSubscription = Bpm1Devices.getInstance()
                .getRouters()
                .b(a_2.c)
                .a(a_2.c)
                .a(this::parseResult, this::onDeviceError);
    }


    // ------------------------------------------------------------------------------------------------

    public void onDeviceStatusResult(Bpm1Response bpm1Response) {
        Logger.t("Bpm1ChooseWifiViewModel").d("--getDeviceStatus-doOnNext-result:" + bpm1Response);
        // Only the exact string "100" counts as the device having reported; every other status
        // code posts 1005.
        if (bpm1Response.getStatuscode().equals("100")) {
            Bpm1DataState state = new Bpm1DataState(1004);
            stateLiveData.postValue(state);
        } else {
            Bpm1DataState state = new Bpm1DataState(1005);
            stateLiveData.postValue(state);
        }
    }

    /**
     * A failed cloud check posts the same 1005 as a non-100 answer, so the screen cannot tell the
     * two apart.
     */
    public void onDeviceStatusError(Throwable throwable) {
        Logger.t("Bpm1ChooseWifiViewModel").d("--getDeviceStatus-doOnError-throwable:" + throwable.toString());
        Bpm1DataState state = new Bpm1DataState(1005);
        stateLiveData.postValue(state);
    }

    /**
     * This is the shared error path for every device call; the throwable itself is only logged.
     */
    private void onDeviceError(Throwable throwable) {
        Logger.t("Bpm1ChooseWifiViewModel").d("--device-throwable:" + throwable);
        Bpm1DataState state = new Bpm1DataState(1006);
        stateLiveData.postValue(state);
    }

    public static void logDeviceStatusComplete() {
        Logger.t("Bpm1ChooseWifiViewModel").e("--getDeviceStatus--doOnComplete");
    }

}
