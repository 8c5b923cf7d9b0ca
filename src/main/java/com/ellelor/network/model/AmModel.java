/*
 * Builds the request maps for syncing offline device records (heart rate, steps, sleep, swimming
 * and workouts) with a remote service. Each map goes to the matching method of
 * NetWorkManager.getAmRequest(), and that method's result is returned unchanged. Every method is
 * static and shares no state. Each one starts a map from its own sv constant and the user name,
 * then adds VerifyToken. Downloads then add the paging fields PageSize and TS; uploads add one
 * JSON array string under UploadData. Each upload turns every entity into one JSON object through
 * its getters, keeping list order. Nothing here retries, caches or reads the response.
 */
package com.ellelor.network.model;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.httpbean.common.CommonUploadBack;
import com.ellelor.network.response.Response;

import app.helpers.AppHelper;
import app.util.TimeUtils;

import f.a.l_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static holder of request builders. The caller passes the user name and token on every call, and
 * nothing is remembered between calls, so the methods can be called in any order.
 */
public class AmModel {

    public static final String TAG = "AmModel";

    /**
     * Uploads heart-rate records as one JSON object per entity: change metadata, HeartRate,
     * MeasureTime, and device name and address. An empty list sends the string "[]". A null list
     * throws NullPointerException at size(), before any request is built.
     */
    public static l_2<Response<CommonUploadBack>> amHeartRateUpload(String un, String verifyToken,
                                                                    List<AMOfflineHeartEntity> uploadData) {
        // Each method uses its own sv constant, so keep each constant paired with the
        // getAmRequest() method it is sent to when copying a method. Un carries the caller's user
        // name.
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "16ddf342816b4401a2eab2e57a2afcd2", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        try {
            // The loop reads the list by index on every pass, so the list must not change size
            // while the call runs.
            for (int i = 0; i < uploadData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("HeartRate", uploadData.get(i).getHeart());
                item.put("MeasureTime", uploadData.get(i).getMeasureTime());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                // put(i, item) with i equal to the array's current length appends to it. The array
                // therefore ends with the same count and order as uploadData; for example, three
                // entities fill indexes 0, 1 and 2.
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole array travels as one string value in the map, e.g.
        // [{"ChangeType":...,"HeartRate":...}]. It must be stored after the loop so that it holds
        // every item that was built.
        headers.put("UploadData", jsonArray.toString());
        // The request object is returned as is; no response handling or error mapping happens in
        // this class.
        return NetWorkManager.getAmRequest().amHeartRateUpload(headers);
    }

    /**
     * Fetches one page of sport detail records, with paging set by the caller through pageSize and
     * ts. Every download method in this class has this same shape and differs only in its sv
     * value, its response type and the getAmRequest() method it calls.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSportDetailEntity>>> amSportDetailsDownload(String userName,
                                                                                                       String VerifyToken,
                                                                                                       int pageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "12c878d58c4b48f6abd282fd74c990ee", "Un", userName);

        headers.put("VerifyToken", VerifyToken);
        // String concatenation turns both numbers into decimal text; pageSize 20 and ts 0 become
        // "20" and "0". There is no range check, so a negative value is sent with its minus sign.
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);

        // The response is typed to AMOfflineSportDetailEntity, the entity that
        // amSportDetailsUpload serializes.
        return NetWorkManager.getAmRequest().amSportDetailsDownload(headers);
    }

    /**
     * Uploads sport detail records. Beside the shared change, time-zone, time and device fields,
     * each item carries Calories, StepLength and Steps. The keys SunCalories and SunSteps take
     * their values from getSumCalories and getSumSteps.
     */
    public static l_2<Response<CommonUploadBack>> amSportDetailsUpload(String un, String verifyToken,
                                                                       List<AMOfflineSportDetailEntity> uploadData) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "f655fca476104655b4b7a89cfde03661", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        try {

            for (int i = 0; i < uploadData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("Calories", uploadData.get(i).getCalories());
                item.put("StepLength", uploadData.get(i).getStepLength());
                item.put("Steps", uploadData.get(i).getSteps());
                // The key spelling here differs from the getter names and is sent exactly as
                // written.
                item.put("SunCalories", uploadData.get(i).getSumCalories());
                item.put("SunSteps", uploadData.get(i).getSumSteps());

                item.put("MeasureTime", uploadData.get(i).getMeasureTime());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("UploadData", jsonArray.toString());
        return NetWorkManager.getAmRequest().amSportDetailsUpload(headers);

    }

    /**
     * Same paging request as the sport detail download, but typed to daily report entities and
     * sent with its own sv value.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSportReportEntity>>> amSportDailyDownload(String userName,
                                                                                                       String VerifyToken,
                                                                                                       int pageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "9745d67abfac436a9ca101d11ebd2ea1", "Un", userName);

        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);

        return NetWorkManager.getAmRequest().amSportDailyDownload(headers);
    }

    /**
     * Uploads daily sport reports. Each item also carries PlanSteps, currentBmr, stepCalories and
     * a nested Comment object. Each element of the UploadData array therefore holds an object
     * inside it, not only flat fields.
     */
    public static l_2<Response<CommonUploadBack>> amSportDailyUpload(String un, String verifyToken,
                                                                     List<AMOfflineSportReportEntity> uploadData) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "569f5746b8a840a490a4f7287ba822fa", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        try {

            for (int i = 0; i < uploadData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("Calories", uploadData.get(i).getCalories());
                item.put("StepLength", uploadData.get(i).getStepLength());
                item.put("Steps", uploadData.get(i).getSteps());
                item.put("PlanSteps", uploadData.get(i).getPlanSteps());
                // A new Comment object is made for every entity, so note values never carry over
                // from one item to the next.
                JSONObject commentJson = new JSONObject();
                try {
                    // With a stored comment, its Note and NoteTS are copied. Without one, Note is
                    // an empty string and NoteTS is the current value from
                    // TimeUtils.getNowSeconds(). Both keys are present either way.
                    if (uploadData.get(i).getComment() != null) {
                        commentJson.put("Note", uploadData.get(i).getComment().getNote());
                        commentJson.put("NoteTS", uploadData.get(i).getComment().getNoteTS());
                    } else {
                        commentJson.put("Note", "");
                        commentJson.put("NoteTS", TimeUtils.getNowSeconds());
                    }
                    // Pic is written as an empty string in both branches.
                    commentJson.put("Pic", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Putting a JSONObject nests it, so the later toString() writes Comment as an
                // embedded object, not as a quoted string.
                item.put("Comment", commentJson);
                item.put("MeasureTime", uploadData.get(i).getMeasureTime());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());

                // These two keys use lower camel case, unlike the capitalized keys above, and are
                // sent exactly as spelled.
                item.put("currentBmr", uploadData.get(i).getCurrentBmr());
                item.put("stepCalories", uploadData.get(i).getStepCalories());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("UploadData", jsonArray.toString());
        return NetWorkManager.getAmRequest().amSportDailyUpload(headers);
    }


    /**
     * Uploads sleep detail rows, each with SleepLevel and TimeSectionID. The identifier here comes
     * from getPhoneDataID(), not from getDataID() as in most other uploads, but it is still sent
     * under the PhoneDataID key.
     */
    public static l_2<Response<CommonUploadBack>> amSleepDetailsUpload(String un, String verifyToken,
                                                                       List<AMOfflineSleepDetailEntity> uploadData) {

        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "d63856e6867d45a2b5d4a598e49cc161", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        try {

            for (int i = 0; i < uploadData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getPhoneDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("SleepLevel", uploadData.get(i).getSleepLevel());
                item.put("TimeSectionID", uploadData.get(i).getTimeSectionID());
                item.put("MeasureTime", uploadData.get(i).getMeasureTime());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("UploadData", jsonArray.toString());
        return NetWorkManager.getAmRequest().amSleepDetailsUpload(headers);

    }

    /**
     * Pages sleep detail records with the same PageSize and TS pattern. The response is typed to
     * AMOfflineSleepDetailEntity, the entity that amSleepDetailsUpload serializes.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSleepDetailEntity>>> amSleepDetailsDownload(String userName,
                                                                                                       String VerifyToken,
                                                                                                       int pageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "4afa5254bd374475afc5fcf0155f06d7", "Un", userName);
        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);
        return NetWorkManager.getAmRequest().amSleepDetailsDownload(headers);
    }

    /**
     * Uploads sleep period summaries with their awake, deep-sleep, fall-asleep and sleep values,
     * awakening count, start and end times, TimeSectionID and Nap. The shared change, time-zone,
     * MeasureTime and device fields are added as in the other uploads.
     */
    public static l_2<Response<CommonUploadBack>> amSleepPeriodUpload(String un, String verifyToken,
                                                                      List<AMOfflineSleepReportEntity> uploadData) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "3574ce171f834a109a572d0a3431025b", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < uploadData.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("Awake", uploadData.get(i).getAwake());
                item.put("DeepSleep", uploadData.get(i).getDeepSleep());
                item.put("FallSleep", uploadData.get(i).getFallSleep());
                item.put("Sleep", uploadData.get(i).getSleep());
                item.put("AwakenTimes", uploadData.get(i).getAwakenTimes());
                item.put("SleepStartTime", uploadData.get(i).getSleepStartTime());
                item.put("SleepEndTime", uploadData.get(i).getSleepEndTime());
                item.put("TimeSectionID", uploadData.get(i).getTimeSectionID());
                item.put("Nap", uploadData.get(i).getNap());
                item.put("MeasureTime", uploadData.get(i).getMeasureTime());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("UploadData", jsonArray.toString());
        return NetWorkManager.getAmRequest().amSleepPeriodUpload(headers);

    }

    /**
     * Pages sleep period summaries, typed to AMOfflineSleepReportEntity, the entity that
     * amSleepPeriodUpload serializes.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSleepReportEntity>>> amSleepPeriodDownload(String userName,
                                                                                                         String VerifyToken,
                                                                                                         int pageSize, long ts) {

        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "6c6944aa58b14f119b338eb24e9a07f4", "Un", userName);

        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);
        return NetWorkManager.getAmRequest().amSleepPeriodDownload(headers);
    }

    /**
     * Pages heart-rate records, typed to AMOfflineHeartEntity, the entity that amHeartRateUpload
     * serializes.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineHeartEntity>>> amHeartRateDownload(String userName,
                                                                                              String VerifyToken,
                                                                                              int pageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "63220b76c65441c09151b753450e39ec", "Un", userName);

        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);
        return NetWorkManager.getAmRequest().amHeartRateDownload(headers);
    }

    /**
     * Pages swim report summaries, typed to AMOfflineSwimReportEntity, the entity that
     * amSwimReportUpload serializes.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSwimReportEntity>>> amSwimReportDownload(String userName,
                                                                                                       String VerifyToken,
                                                                                                       int pageSize, long ts) {

        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "8ef723f6792f77058aec4fcd11229cb0", "Un", userName);
        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);
        return NetWorkManager.getAmRequest().amSwimReportDownload(headers);
    }


    /**
     * Pages swim detail records, typed to AMOfflineSwimDetailEntity, the entity that
     * amSwimDetailsUpload serializes.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineSwimDetailEntity>>> amSwimDetailsDownload(String userName,
                                                                                                        String VerifyToken,
                                                                                                        int pageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "8ef723f6792f40778aec4f1dc1229cb0", "Un", userName);
        headers.put("VerifyToken", VerifyToken);
        headers.put("PageSize", "" + pageSize);
        headers.put("TS", "" + ts);
        return NetWorkManager.getAmRequest().amSwimDetailsDownload(headers);
    }


    /**
     * Pages workout records. The page-size parameter is capitalized here but is sent under the
     * same PageSize key as in the other downloads.
     */
    public static l_2<Response<CommonDownloadBack<AMOfflineWorkoutDetailEntity>>> amWorkOutDownload(String userName,
                                                                                                         String verifyToken,
                                                                                                         int PageSize, long ts) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "11e89cb2030745b0839adb744f410cd4", "Un", userName);
        headers.put("VerifyToken", verifyToken);
        headers.put("PageSize", "" + PageSize);
        headers.put("TS", "" + ts);

        return NetWorkManager.getAmRequest().amWorkOutDownload(headers);
    }


    /**
     * Uploads workout records with SpendMinutes, Steps, Distance and Calories. Unlike the other
     * uploads, no MeasureTime key is written; the only time-related keys are LastChangeTime,
     * PhoneCreateTime and TimeZone.
     */
    public static l_2<Response<CommonUploadBack>> amWorkOutUpload(String un, String verifyToken,
                                                                  List<AMOfflineWorkoutDetailEntity> uploadData) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "9a1932f91aba409baafa9c091728ec8d", "Un", un);
        headers.put("VerifyToken", verifyToken);
        JSONArray jsonArray = new JSONArray();
        // item is declared outside the loop but gets a new object on every pass, so each array
        // slot holds a separate object.
        JSONObject item;
        try {
            for (int i = 0; i < uploadData.size(); i++) {
                item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("SpendMinutes", uploadData.get(i).getSpendMinutes());
                item.put("Steps", uploadData.get(i).getSteps());
                item.put("Distance", uploadData.get(i).getDistance());
                item.put("Calories", uploadData.get(i).getCalories());

                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                jsonArray.put(i, item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in every upload, the array is stored only after the loop, so a JSONException part-way
        // through still sends the objects built before it.
        headers.put("UploadData", jsonArray.toString());

        return NetWorkManager.getAmRequest().amWorkOutUpload(headers);
    }


    /**
     * Uploads swim session summaries. Lower camel keys such as swimStartTime and swimSumTripCount
     * sit next to the shared capitalized keys. The return type is Response<Object>, so callers get
     * the body untyped instead of as CommonUploadBack.
     */
    public static l_2<Response<Object>> amSwimReportUpload(String un, String verifyToken,
                                                           List<AMOfflineSwimReportEntity> uploadData) {
        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "f845fc6716646a2aaf52e58b9aaf4881", "Un", un);
        headers.put("VerifyToken", verifyToken);

        JSONArray jsonArray = new JSONArray();
        JSONObject item;
        try {
            for (int i = 0; i < uploadData.size(); i++) {
                item = new JSONObject();
                // The shared keys are put in a different order here than in the other uploads. A
                // JSONObject is a map, so only the set of keys and values decides its content.
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("swimCostTime", uploadData.get(i).getSwimCostTime());
                item.put("swimEndTime", uploadData.get(i).getSwimEndTime());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("swimPoolLength", uploadData.get(i).getSwimPoolLength());
                item.put("swimSpendTimeBackStroke", uploadData.get(i).getSwimSpendTimeBackStroke());
                item.put("swimSpendTimeBreastStroke", uploadData.get(i).getSwimSpendTimeBreastStroke());
                item.put("swimSpendTimeFreeStroke", uploadData.get(i).getSwimSpendTimeFreeStroke());
                item.put("swimSpendTimeUnrecognized", uploadData.get(i).getSwimSpendTimeUnrecognized());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("swimStartTime", uploadData.get(i).getSwimStartTime());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("swimSumCalories", uploadData.get(i).getSwimSumCalories());
                item.put("swimSumThrashTimes", uploadData.get(i).getSwimSumThrashTimes());
                item.put("swimSumTripCount", uploadData.get(i).getSwimSumTripCount());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("UploadData", jsonArray.toString());

        // The returned request carries an untyped response. A caller that expects CommonUploadBack
        // must convert the body itself.
        return NetWorkManager.getAmRequest().amSwimReportUpload(headers);
    }


    /**
     * Uploads swim detail records with end timestamp, cost time, round times, pool length, style,
     * thrash count, calories, cut-in and cut-out time differences and a process flag, together
     * with the shared identifier, device and time fields.
     */
    public static l_2<Response<CommonUploadBack>> amSwimDetailsUpload(String un, String verifyToken,
                                                                      List<AMOfflineSwimDetailEntity> uploadData) {

        HashMap<String, String> headers = AppHelper.buildMapFromPairs("sv", "f845fc6716664a2aaf52e58b9aaf4881", "Un", un);
        headers.put("VerifyToken", verifyToken);

        JSONArray jsonArray = new JSONArray();
        JSONObject item;
        try {
            for (int i = 0; i < uploadData.size(); i++) {
                item = new JSONObject();
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("ChangeType", uploadData.get(i).getChangeType());
                item.put("swimEndTimeStamp", uploadData.get(i).getSwimEndTimeStamp());
                item.put("swimCostTime", uploadData.get(i).getSwimCostTime());
                item.put("swimRoundTimes", uploadData.get(i).getSwimRoundTimes());
                item.put("swimPoolLength", uploadData.get(i).getSwimPoolLength());
                item.put("swimStyle", uploadData.get(i).getSwimStyle());
                item.put("swimThrashTimes", uploadData.get(i).getSwimThrashTimes());
                item.put("swimCalories", uploadData.get(i).getSwimCalories());
                item.put("PhoneDataID", uploadData.get(i).getDataID());
                item.put("MechineDeviceID", uploadData.get(i).getDeviceMac());
                item.put("MechineType", uploadData.get(i).getDeviceName());
                item.put("LastChangeTime", uploadData.get(i).getLastChangeTime());
                item.put("TimeZone", uploadData.get(i).getTimeZone());
                item.put("swimCutInTimeDiff", uploadData.get(i).getSwimCutInTimeDiff());
                item.put("swimCutOutTimeDiff", uploadData.get(i).getSwimCutOutTimeDiff());
                item.put("swimProcessFlag", uploadData.get(i).getSwimProcessFlag());
                item.put("PhoneCreateTime", uploadData.get(i).getPhoneCreateTime());
                jsonArray.put(i, item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized array replaces any earlier UploadData value, since the map holds one
        // value per key.
        headers.put("UploadData", jsonArray.toString());

        // Returns the request from getAmRequest().amSwimDetailsUpload, typed to CommonUploadBack
        // like most of the uploads in this class.
        return NetWorkManager.getAmRequest().amSwimDetailsUpload(headers);
    }
}
