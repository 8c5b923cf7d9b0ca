/*
 * Turns failures from network calls into ApiException values that carry a numeric code and either
 * a string resource or a text message. One overload sorts a thrown Throwable by type: HTTP status,
 * parsing, connection or timeout. The other maps an error-code string from the server to a message
 * and parses extra login data for code 208. Inputs that are not recognized fall back to the
 * generic network-error text.
 */
package com.ellelor.network.exception;

import android.net.ParseException;

import com.google.gson.stream.MalformedJsonException;
import com.ellelor.network.httpbean.user.UserLoginExtraBack;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import com.google.gson.internal.Primitives;
import com.google.gson.JsonParseException;

import f.a.a0.c_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class CustomException {

    // 断网
    public static final int NETWORK_ERROR = 12;
    //JSON解析错误
    public static final int PARSE_ERROR = 1001;
    public static final int HTTP_ERROR = 1003;
    /**
     * Code used for errors with no specific mapping: unlisted exceptions, unhandled HTTP statuses,
     * and server codes that are not integers.
     */
    public static final int UNKNOWN = 1000;

    /**
     * Checks run in a fixed order and the first matching type wins. The stack trace is printed for
     * every input, so a null argument fails there with a NullPointerException.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        e.printStackTrace();

        // An ApiException is returned as the same object, so an error that was already converted
        // keeps its code and message.
        if (e instanceof ApiException) {
            ex = (ApiException) e;
            return ex;
        } else if (e instanceof HttpException) {
            // Only 404, 500 and 503 keep the HTTP status as the code, each with the server-error
            // text. Any other status, such as 401 or 502, becomes UNKNOWN with the network-error
            // text.
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (code == 404) {
                ex = new ApiException(code, R.string.cloudError_server_error);
            } else if (code == 500) {
                ex = new ApiException(code, R.string.cloudError_server_error);
            } else if (code == 503) {
                ex = new ApiException(code, R.string.cloudError_server_error);
            } else {
                // 均视为网络错误
                ex = new ApiException(UNKNOWN, R.string.cloudError_network_error);
            }
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            // Parse failures from Gson, org.json and android.net all map to PARSE_ERROR (1001).
            ex = new ApiException(PARSE_ERROR, R.string.cloudError_signIn_1001);
            return ex;
        } else if (e instanceof UnknownHostException
                || e instanceof c_2
                || e instanceof ConnectException) {
            // Host-lookup failures, refused connections and c_2 share code 101 with the
            // cloudError_signIn_902 text.
            ex = new ApiException(101, R.string.cloudError_signIn_902);
            return ex;
        } else if (e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException) {
            // Socket and connect timeouts share code 102 with the cloudError_signIn_901 text.
            ex = new ApiException(102, R.string.cloudError_signIn_901);
            return ex;
        } else if (e instanceof IllegalStateException) {
            // IllegalStateException is reported as PARSE_ERROR, not as a network failure.
            ex = new ApiException(PARSE_ERROR, R.string.cloudError_signIn_1001);
            return ex;
        } else {
            // 均视为网络错误 未知错误
            ex = new ApiException(UNKNOWN, R.string.cloudError_network_error);
            return ex;
        }
    }

    /**
     * 将服务器返回的错误code转化为ApiException
     *
     * @param code
     */
    public static ApiException handleException(String code, String result) {
        // Parses code as a decimal int and switches on it. Most cases keep the parsed number and
        // attach a matching string resource; result is read only for code 208.
        int iCode;
        try {
            // Non-numeric text, null, and values beyond the int range (for example "99999999999")
            // all throw NumberFormatException here.
            iCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            // With no int to keep, the raw code text goes into the message and the exception's
            // code is UNKNOWN.
            return new ApiException(UNKNOWN, AppHelper.concatThree("NumberFormatException(", code, ")"));
        }
        ApiException e;
        switch (iCode) {
            case 1:
                e = new ApiException(1, R.string.cloudError_signIn_1);
                break;
            case 2:
                e = new ApiException(2, R.string.cloudError_signIn_2);
                break;
            case 3:
                e = new ApiException(3, R.string.cloudError_signIn_3);
                break;
            case 4:
                e = new ApiException(4, R.string.cloudError_signIn_4);
                break;
            case 5:
                e = new ApiException(5, R.string.cloudError_signIn_5);
                break;
            case 200:// 邮箱发送验证码错误
                e = new ApiException(200, R.string.cloudError_send_code_error);
                break;
            case 201://Email exists
                e = new ApiException(201, R.string.cloudError_iHealth_id_exists);
                break;
            case 202:
                e = new ApiException(202, R.string.cloudError_validationEmail_202);
                break;
            case 203:

                e = new ApiException(203, R.string.cloudError_signIn_203);
                break;
            case 204:
                e = new ApiException(204, R.string.cloudError_signIn_204);
                break;
            case 205:
                e = new ApiException(205, R.string.cloudError_signIn_205);
                break;
            case 206:
                e = new ApiException(206, R.string.cloudError_signIn_206);
                break;
            case 207:
                e = new ApiException(207, R.string.cloudError_signIn_207);
                break;
            case 211:
                e = new ApiException(211, R.string.cloudError_signIn_211);
                break;
            case 400:
                e = new ApiException(400, R.string.cloudError_server_error);
                break;
            case 208:
            {
                // The raw result is parsed into UserLoginExtraBack and attached with the literal
                // message "208". Primitives.wrap returns a non-primitive class unchanged, so this
                // is a plain cast that throws ClassCastException if parseJson returns another
                // type.
                Object parsed = AppHelper.parseJson(result, UserLoginExtraBack.class);
                UserLoginExtraBack userLoginEmailExtraBack = Primitives.wrap(UserLoginExtraBack.class).cast(parsed);
                e = new ApiException(208, "208", userLoginEmailExtraBack);
            }
                break;
            case 209://UserName could not be found or is not active
                e = new ApiException(209, R.string.app_error_userNotExist);
                break;
            // Both 212 and 221 produce code 221, so callers see 221 even when the server sent 212.
            case 212:
            case 221:
                e = new ApiException(221, R.string.cloudError_tokenVerifyFail);//"Failed to verify token.
                break;
            case 229:
                e = new ApiException(229, R.string.cloudError_verifyCode_error);
                break;
            case 404:
                e = new ApiException(404, R.string.cloudError_signIn_404);// 未找到
                break;
            case 500:
                e = new ApiException(500, R.string.cloudError_server_error);
                break;
            case 503: // 服务不可用
                e = new ApiException(503, R.string.cloudError_server_error);
                break;
            case 999:
                e = new ApiException(999, R.string.cloudError_network_error);
                break;
            // Server code 1000 is reported as 209 with the user-not-found text, so it matches
            // checks for 209.
            case 1000:
                e = new ApiException(209, R.string.app_error_userNotExist);
                break;
            // These grouped cases pass iCode through, so 1002 and 1007 stay distinct despite
            // sharing one message. The same holds for 1009 and 1010.
            case 1002:
            case 1007:
                e = new ApiException(iCode, R.string.app_enter_email_hint);//E-mail error
                break;
            case 1009:
            case 1010:
                e = new ApiException(iCode, R.string.app_checkPassword);//Password Security check failed
                break;
            // Codes 20003 to 20012 map to device resource strings. 20004, 20005 and 20007 are not
            // listed and fall to the default case.
            case 20003:
                e = new ApiException(20003, R.string.deviceMain_hs2s_userWeight3);
                break;
            case 20006:
                e = new ApiException(20006, R.string.deviceMain_hs2s_user_weight6);
                break;
            case 20008:
                e = new ApiException(20008, R.string.deviceMain_hs2s_user_max);
                break;
            case 20009:
                e = new ApiException(20009, R.string.deviceError_resetFailed);
                break;
            case 20010:
                e = new ApiException(20010, R.string.deviceError_hs2s_height);
                break;
            case 20011:
                e = new ApiException(20011, R.string.deviceError_hs2s_weight);
                break;
            case 20012:
                e = new ApiException(20012, R.string.deviceError_hs2s_ageRange);
                break;
            case 232://重新绑定设备时，原来使用过的设备返回此错误   重新绑定时弹框
                e = new ApiException(232, R.string.deviceError_am_rebind_hint);
                break;
            case 233:
                e = new ApiException(233, R.string.cloudError_network_error_233);
                break;
            // Any other number, for example 42, keeps its value as the code and gets the generic
            // network-error text.
            default:
                // 未知错误
                e = new ApiException(iCode, R.string.cloudError_network_error);
                break;
        }
        return e;
    }

}
