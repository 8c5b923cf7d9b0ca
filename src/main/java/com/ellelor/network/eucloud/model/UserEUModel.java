/*
 * Wraps the EU account calls: login, session check, logout, certificate creation and OTP lookup.
 * Login, session check and certificate maps are sent as JSON bodies built by
 * CommonUtils.toJsonBody, while logout and OTP send form fields. Certificate and OTP calls use
 * services created through EuCloudNet.getInstance() instead of getUserEURequest().
 */
package com.ellelor.network.eucloud.model;

import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.network.httpbean.CertModel;
import com.ellelor.network.httpbean.LoginEUModel;
import com.ellelor.network.httpbean.OTPModel;

import app.helpers.AppHelper;
import app.util.CommonUtils;

import f.a.l_2;

import java.util.HashMap;

public class UserEUModel {
    public static l_2<LoginEUModel> loginEU(String username, String password){
        HashMap<String, String> map = AppHelper.buildMapFromPairs("authentifier", username,
                "password", password);
        return EuCloudNet.getUserEURequest().loginEU(CommonUtils.toJsonBody(map));
    }

    public static l_2<Object> loggedServiceEU(String sessions){
        HashMap<String, String> map = AppHelper.singletonMap("sessionids",sessions);;

        return EuCloudNet.getUserEURequest().loggedServiceEU(CommonUtils.toJsonBody(map));
    }

    public static l_2<CertModel> getCreate03(String otpSestionId){
        // identifier is fixed to "none" and type to "p12", so only the OTP value changes between
        // calls.
        HashMap<String, String> map = AppHelper.buildMapFromPairs( "identifier","none",
                "otp", otpSestionId);
        map.put("type","p12");
        return EuCloudNet.getInstance().initCreate03().getCreate03(CommonUtils.toJsonBody(map));

    }

    public static l_2<Object> logOut(String sessionId){
        HashMap<String, String> map = AppHelper.singletonMap("sessionids", sessionId);
        // The session id is sent twice: as a form field and as a Cookie header of the form
        // sessionids=<id>.
        return EuCloudNet.getUserEURequest().logOut(map, "sessionids="+sessionId);
    }

    public static l_2<OTPModel> getOTP(String getOTP){
        HashMap<String, String> map = AppHelper.singletonMap("UserName",getOTP);
        return EuCloudNet.getInstance().initGetOTP().getOTP(map);
    }
}
