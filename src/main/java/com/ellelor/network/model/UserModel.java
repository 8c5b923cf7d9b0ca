/*
 * Builds request parameters for the account endpoints: login, token refresh, registration, unit
 * sync, existence check, and profile download and upload. Each map starts with an sv constant and
 * Un, and passwords pass through HealthUtils.md5 before they enter a map. Most calls go through
 * getUserRequest and are wrapped with l_2.from, while userExist uses getHs6Request and returns its
 * result as is. getTimeZone supplies the hour offset that profile uploads include.
 */
package com.ellelor.network.model;

import android.graphics.Bitmap;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.center.UserRegisterBack;
import com.ellelor.network.httpbean.user.UserInfoUploadBack;
import com.ellelor.network.httpbean.user.UserLogInBack;
import com.ellelor.network.httpbean.user.UserRefreshTokenBack;
import com.ellelor.network.request.UserRequest;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.CommonUtils;

import f.a.l_2;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel {

    public static final String TAG = "UserModel";

    /**
     * The caller picks sv, and the two-argument overload passes a fixed value.
     */
    public static l_2<Response<UserLogInBack>> logIn(String un, String pw, String sv) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", sv, "Un", un);
        // Only the MD5 hash of pw is stored in the map, never the plain password.
        map.put("Pw", HealthUtils.md5(pw));

        return l_2.from(NetWorkManager.getUserRequest().login(map));
    }

    public static l_2<Response<UserLogInBack>> logIn(String un, String pw) {
        return logIn(un, pw, "800700ec199843e1988677893a838a87");
    }

    /**
     * Uses the same fields and sv as logIn, but CommonUtils.toJsonBody converts the map and the
     * call goes to loginEU.
     */
    public static l_2<Response<UserLogInBack>> logInEU(String un, String pw) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "800700ec199843e1988677893a838a87",
                "Un", un);
        map.put("Pw", HealthUtils.md5(pw));
        return l_2.from(NetWorkManager.getUserRequest().loginEU(CommonUtils.toJsonBody(map)));
    }

    public static l_2<Response<UserRefreshTokenBack>> refreshToken(String un, String refreshToken) {
        UserRequest userRequest = NetWorkManager.getUserRequest();
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "9e4a5f26773e4d8a87ce2b83fa2641b3",
                "Un", un);
        // Only the refresh token and account name are sent, with no verify token or password.
        map.put("TokenRefresh", refreshToken);

        return l_2.from(userRequest.refreshToken(map));
    }

    /**
     * The account, hashed password and region all come from entity, which must be non-null because
     * its getters are called at once.
     */
    public static l_2<Response<UserRegisterBack>> register(UserTableEntity entity) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "399027b443004d4b93b6570567318a8e",
                "Un", entity.getAccount());
        map.put("Pw", HealthUtils.md5(entity.getPassWord()));
        map.put("PhoneRegion", entity.getUserNation());
        return l_2.from(NetWorkManager.getUserRequest().register(map));
    }

    /**
     * Each unit and its timestamp are turned into strings with + "", so a unit of 1 is sent as "1"
     * rather than as a number.
     */
    public static l_2<Response<UnitTableEntity>> syncUserUnit(String un, String vt, UnitTableEntity entity) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "f62995e6922547e294d11f7218a91383",
                "Un", un);
        map.put("VerifyToken", vt);

        JSONObject object = new JSONObject();

        if (entity == null) {
            // With no entity, the upload data is the empty JSON object "{}".
            map.put("UploadData", object.toString());
        } else {
            try {
                object.put("BP", entity.getBPUnit() + "");
                object.put("BP_TS", entity.getBPUnitTS() + "");

                object.put("BG", entity.getBGUnit() + "");
                object.put("BG_TS", entity.getBGUnitTS() + "");

                object.put("Height", entity.getHeightUnit() + "");
                object.put("Height_TS", entity.getHeightUnitTS() + "");

                object.put("Weight", entity.getWeightUnit() + "");
                object.put("Weight_TS", entity.getWeightUnitTS() + "");

                object.put("Temperation", entity.getTHUnit() + "");
                object.put("Temperation_TS", entity.getTHUnitTS() + "");

                object.put("DistanceUnit", entity.getLengthUnit() + "");
                object.put("DistanceUnit_TS", entity.getLengthUnitTS() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Covers both branches; in the null branch the object is still empty.
        map.put("UploadData", object.toString());

        return l_2.from(NetWorkManager.getUserRequest().uploadUserUnit(map));
    }

    /**
     * Checks whether the account exists on the server.
     *
     * @param un the account name.
     */
    public static l_2<Response<String>> userExist(String un) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "789495e955fe4d59b007c365cfd61412",
                "Un", un);
        // Needs no verify token and is not wrapped with l_2.from, unlike the other calls here.
        return NetWorkManager.getHs6Request().userExist(map);
    }

    /**
     * Downloads the user's profile.
     *
     * @param un the account name.
     * @param vt the verify token.
     */
    public static l_2<Response<UserTableEntity>> userInfoDownload(String un, String vt) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "e6004ee3520a4e4f91fd621489c3fdeb",
                "Un", un);
        map.put("VerifyToken", vt);
        return l_2.from(NetWorkManager.getUserRequest().userInfoDownload(map));
    }

    /**
     * Uploads the user's profile without an avatar.
     *
     * @param un     the account name.
     * @param vt     the verify token.
     * @param entity the user's profile.
     */
    public static l_2<Response<UserInfoUploadBack>> userInfoUpload(String un, String vt, UserTableEntity entity) {
        // Passing a null bitmap makes the Logo carry empty Data and TS 0.
        return userInfoUpload(un, vt, entity, null);
    }

    /**
     * Uploads the user's profile.
     *
     * @param un     the account name.
     * @param vt     the verify token.
     * @param entity the user's profile.
     * @param bitmap the user's avatar, or null for none.
     */
    public static l_2<Response<UserInfoUploadBack>> userInfoUpload(String un, String vt, UserTableEntity entity,
            Bitmap bitmap) {
        HashMap<String, String> map = AppHelper.buildMapFromPairs("sv", "cec7c99b534049de90b211ac7f4e90c5",
                "Un", un);
        map.put("VerifyToken", vt);

        JSONObject object = new JSONObject();

        try {
            JSONObject imageObject = new JSONObject();
            // Add icon
            try {
                if (bitmap != null) {
                    imageObject.put("Data", HealthUtils.bitmapToBase64(bitmap));
                    // With a bitmap, the avatar TS comes from entity.getAvatarBean(), which must
                    // then be non-null.
                    imageObject.put("TS", entity.getAvatarBean().getAvatarTS());
                } else {
                    imageObject.put("Data", "");
                    imageObject.put("TS", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            object.put("Birthday", entity.getBirthday());
            object.put("Gender", entity.getGender());
            object.put("IsSporter", entity.getAthlete());
            object.put("Height", entity.getHeight());
            object.put("Weight", entity.getWeight());
            object.put("UserNation", entity.getUserNation());
            object.put("Language", entity.getLanguage());
            // The timestamp is in seconds, not milliseconds: 1700000000123 / 1000 gives 1700000000
            // by integer division.
            object.put("TS", System.currentTimeMillis() / 1000);
            // Logo is nested as a JSON object, not as a string.
            object.put("Logo", imageObject);
            object.put("ActivityLevel", entity.getActivityLevel());
            object.put("TimeZone", getTimeZone());
            object.put("Name", entity.getNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("UploadData", object.toString());
        return l_2.from(NetWorkManager.getUserRequest().userInfoUpload(map));
    }

    // Current offset from UTC in hours, including daylight saving time when it is in effect.
    private static float getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        // Converts milliseconds to hours as a float, so a +5:30 zone gives 19800000 / 3600000f =
        // 5.5, and zones west of UTC stay negative.
        float ret = timeZone.getRawOffset() / 3600000f;

        // Daylight saving is added only while it is in effect at this moment; for example, a raw
        // 1.0 plus 3600000 ms of savings gives 2.0.
        if (timeZone.inDaylightTime(new Date())) {
            ret += timeZone.getDSTSavings() / 3600000f;
        }

        return ret;
    }
}
