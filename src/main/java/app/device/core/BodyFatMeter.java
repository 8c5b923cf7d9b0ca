/*
 * Runs the HTBodyResultTwoLegs native routines through one lazily created shared instance.
 * measure() replaces the params and result on each call and returns the native error code. The
 * text getters read what the latest call left, or return an empty string before any call.
 */
package app.device.core;

import app.bodyfat.model.BodyFatParams;
import app.helpers.AppHelper;
import com.holtek.libHTBodyfat.HTBodyResultTwoLegs;

public class BodyFatMeter {

    public static BodyFatMeter instance;

    public BodyFatParams p;
    public HTBodyResultTwoLegs result;

    /**
     * The second check under the lock keeps two first callers that both saw null from each
     * creating an instance.
     */
    public static BodyFatMeter getInstance() {
        if (instance == null) {
            synchronized (BodyFatMeter.class) {
                if (instance == null) {
                    instance = new BodyFatMeter();
                }
            }
        }
        return instance;
    }

    public int measure(int user_id, int sex, int age, double hasFat, int height) {
        // BodyFatParams takes age before sex, the reverse of this method's parameter order.
        p = new BodyFatParams(user_id, age, hasFat, sex, height);
        result = new HTBodyResultTwoLegs();

        result.native_checkbody(p.userId, p.age, p.hasFat, p.sex);
        int err = result.native_getbodyfat(p.height, true);

        // Only err 0 fills in the extra values; otherwise a and b are zeroed, and native_z_twolegs
        // runs either way.
        if (err == 0) {
            result.native_bmi();
            result.a = result.native_vfal();
            result.b = result.native_body_age();
            int[] rating = result.native_vfal_ratinglist();
            result.c.put("标准-警惕", rating[0] + "");
            result.c.put("警惕-危险", rating[1] + "");
        } else {
            result.a = 0;
            result.b = 0;
        }
        result.native_z_twolegs();

        return err;
    }

    public String getBodyAgeText() {
        if (result == null) {
            return "";
        }
        return AppHelper.appendTwo(new StringBuilder(), String.valueOf(result.b), "");
    }

    public String getVisceralFatText() {
        if (result == null) {
            return "";
        }
        return AppHelper.appendTwo(new StringBuilder(), String.valueOf(result.a), "");
    }

}
