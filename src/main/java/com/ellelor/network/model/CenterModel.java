/*
 * Fetches the server host list for the phone's region through the API request interface, sending
 * only "sv" and "PhoneRegion". No account credentials are needed.
 */
package com.ellelor.network.model;

import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.center.HostListJavaBean;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;

import f.a.l_2;

import java.util.HashMap;

/**
 * 公共服务网络请求
 */

public class CenterModel {
    public static final String TAG = "CenterModel";

    /**
     * 获取配置域名用的服务器地址(需要通过网络加载)
     */
    public static l_2<Response<HostListJavaBean>> getHostList(String mPhoneRegion) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "b497716bec0b4850a0cc1d2026412d9a", "PhoneRegion", mPhoneRegion);
        return NetWorkManager.getApiRequest().getServiceHostListByCountry(map);
    }
}
