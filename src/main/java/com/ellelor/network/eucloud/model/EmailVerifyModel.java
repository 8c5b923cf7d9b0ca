/*
 * Builds form parameters for email verification and registration, then passes them to the service
 * from EuCloudNet.getEmailVerifyRequest(). Each map starts with an sv value and the email or
 * account under the key Un, and each method adds its own fields.
 */
package com.ellelor.network.eucloud.model;

import android.text.TextUtils;

import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.network.eucloud.EuCloudNet;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;
import app.util.AppInfo;
import app.util.HealthUtils;

import f.a.l_2;

import java.util.HashMap;

public class EmailVerifyModel {

    public static l_2<Response<String>> getVerifyCode(String email, String doManin){
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv","EMAIL_VERIFY_SV_PLACEHOLDER",
                                                                      "Un",email);
        // A null or empty doManin falls back to "en". Language is filled separately from
        // AppInfo.getCountry2() and does not depend on doManin.
        map.put("Nation", TextUtils.isEmpty(doManin)?"en":doManin);
        map.put("Language", AppInfo.getCountry2());
        return EuCloudNet.getEmailVerifyRequest().getVerifyCode(map);
    }

    public static l_2<Response<Object>> confirmVerifyCode(String email, String verifyCode){
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv","EMAIL_VERIFY_SV_PLACEHOLDER",
                                                                       "Un",email);
        map.put("Captcha", verifyCode);
        return EuCloudNet.getEmailVerifyRequest().confirmVerifyCode(map);
    }

    public static l_2<Response<UserRegisterBack>> register(UserTableEntity userTable){

        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv","REGISTER_SV_PLACEHOLDER",
                "Un",userTable.getAccount());
        // The password goes out as the HealthUtils.md5 result, not as entered. PhoneRegion carries
        // the user's nation field.
        map.put("Pw",  HealthUtils.md5(userTable.getPassWord()));
        map.put("PhoneRegion",userTable.getUserNation());
        return EuCloudNet.getEmailVerifyRequest().register(map);
    }
}
