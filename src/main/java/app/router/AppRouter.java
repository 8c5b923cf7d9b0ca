/*
 * Turns navigation requests from elsewhere in the app into ARouter route launches. Each static
 * method builds a route path, attaches its arguments as named extras, and starts the target
 * screen. A plain Context starts the screen directly, while an Activity with a request code starts
 * it for a result. Some builders come straight from ARouter.getInstance().build, others from
 * AppHelper.routeWithParams or AppHelper.navigateToRoute, and the withX calls are chained onto
 * what those return. Apart from the static Bg1Devices.isOnStart flag that openBg1Main sets,
 * nothing here holds state, and each call is independent of the others.
 */
package app.router;

import android.app.Activity;
import android.content.Context;

import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.device.bg1.Bg1Devices;

import app.helpers.AppHelper;
import app.logging.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route strings and extra keys are matched by name at runtime, so a path or key changed here has
 * to change in the target screen too, or ARouter resolves nothing or the screen reads a missing
 * extra.
 */
public class AppRouter {

    public static void openMain(Context context, boolean mainLogin) {
        // mainLogin is forwarded unchanged under the key of the same name, and the screen is
        // started from the given Context without waiting for a result.
        ARouter.getInstance().build("/main/main").withBoolean("mainLogin", mainLogin).navigation(context);
    }

    public static void openCopyright(Context context, String content, String title) {
        AppHelper.routeWithParams("/settings/copyright", "copyright", content, "title", title)
                .navigation(context);
    }

    public static void openTrendsOrientation(Context context, int trendsType) {
        // This uses the same route as openTrendsOrientationForDevice but sends no DeviceMac, so
        // the screen receives only trendsType from this entry point.
        ARouter.getInstance().build("/trends/orientation")
                .withInt("trendsType", trendsType)
                .navigation(context);
    }

    public static void openPoMain(Activity activity, String mac, String deviceType, boolean isConnected) {
        // Request code 1001 is shared by every device main or connect screen in this class (PO, HS
        // measure, BP, TH, BG, BG1, AM), so a caller's onActivityResult cannot tell them apart by
        // the code alone.
        AppHelper.routeWithParams("/device/po/PoMain", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isConnected).navigation(activity, 1001);
    }

    public static void openHs6Connect(Context context, String mac) {
        ARouter.getInstance().build("/device/hs6/connect").withString("DeviceMac", mac).navigation(context);
    }

    public static void openPoResult(Context context, String resultId) {
        ARouter.getInstance().build("/device/po/POResult")
                .withString("PoResultId", resultId).navigation(context);
    }

    public static void openLogin(Context context) {
        // From this entry point isBack is always false.
        ARouter.getInstance().build("/common/login").withBoolean("isBack", false).navigation(context);
    }

    public static void openHsMeasure(Activity activity, String mac, String deviceType, boolean isMeasuring) {
        // The extras match openPoMain's but are built directly through ARouter in a different
        // order, which is harmless because each withX call writes its own key.
        ARouter.getInstance().build("/device/HsMeasure")
                .withString("DeviceMac", mac)
                .withBoolean("connect", isMeasuring)
                .withString("DeviceType", deviceType)
                .navigation(activity, 1001);
    }

    public static void openVerifyCode(Context context, UserTableEntity entity, boolean fromReg) {
        // The entity travels as a Serializable extra, so UserTableEntity has to stay serializable
        // for this call to work.
        ARouter.getInstance().build("/common/VerifyCode")
                .withSerializable("UserInfo", entity)
                .withBoolean("isRegister", fromReg)
                .navigation(context);

    }

    public static void openBpMain(Activity activity, String mac, String deviceType, boolean isMeasuring) {
        // The screen is started for result with 1001, unlike openBpMeasure, which starts a BP
        // screen from a Context without a result.
        AppHelper.routeWithParams("/device/bp/BPMain", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isMeasuring)
                .navigation(activity, 1001);
    }

    public static void openShareData(Context context, int selectUserId, long startTime, long endTime) {
        // The start and end times go under allDataStartTime and allDataEndTime as given, and
        // nothing here checks that the start comes before the end.
        ARouter.getInstance().build("/history/ShareData")
                .withInt("shareType", selectUserId)
                .withLong("allDataStartTime", startTime)
                .withLong("allDataEndTime", endTime)
                .navigation(context);
    }

    /**
     * A guide route is chosen by exact string match on the device type. Any type without a case
     * falls to default, so no screen opens and the call returns quietly.
     */
    public static void openDeviceGuide(Context context, String deviceType) {
        // every HS2S variant shares the same guide
        if (deviceType != null && deviceType.startsWith("HS2S")) {
            // Folding the type has to happen before the switch because case "HS2S" matches only
            // that exact string. For example, "HS2SX" becomes "HS2S" and opens /guide/Hs2s_1.
            // "HS2" does not start with "HS2S", so it keeps its own case and opens /guide/Hs2_1.
            deviceType = "HS2S";
        }

        switch (deviceType) {
            case "BG1":
                AppHelper.navigateToRoute("/guide/Bg1_1", context);
                break;
            case "BG5":
                AppHelper.navigateToRoute("/guide/Bg5_1", context);
                break;
            case "BG5S":
                AppHelper.navigateToRoute("/guide/Bg5s_1",context);
                break;
            case "BP5":
                AppHelper.navigateToRoute("/guide/Bp5_1",context);
                break;
            case "BP5S":
                AppHelper.navigateToRoute("/guide/Bp5s_1",context);
                break;
            case "BP7":
                AppHelper.navigateToRoute("/guide/Bp7_1",context);
                break;
            case "BP7S":
                AppHelper.navigateToRoute("/guide/Bp7s_1",context);
                break;
            case "BP3L":
                AppHelper.navigateToRoute("/guide/Bp3l_1",context);
                break;
            case "KD-723":
                AppHelper.navigateToRoute("/guide/Kd723_1",context);
                break;
            case "PO3":
                AppHelper.navigateToRoute("/guide/Po3_1",context);
                break;
            case "PO1":
                AppHelper.navigateToRoute("/guide/Po1_1",context);
                break;
            case "KD-926":
                AppHelper.navigateToRoute("/guide/Kd926_1",context);
                break;
            case "KN-550BT":
                AppHelper.navigateToRoute("/guide/Bt550_1",context);
                break;
            case "BG1S":
                AppHelper.navigateToRoute("/guide/Bg1s_1",context);
                break;
            // HS4 and HS4S fall through to the same guide route.
            case "HS4":
            case "HS4S":
                AppHelper.navigateToRoute("/guide/Hs4_1",context);
                break;
            case "AM3S":
                AppHelper.navigateToRoute("/guide/Am3S_1",context);
                break;
            case "AM4":
                AppHelper.navigateToRoute("/guide/Am4_1",context);
                break;
            case "AM5":
                AppHelper.navigateToRoute("/guide/Am5_1",context);
                break;
            case "HS2S":
                AppHelper.navigateToRoute("/guide/Hs2s_1",context);
                break;
            case "HS2":
                AppHelper.navigateToRoute("/guide/Hs2_1",context);
                break;
            case "PT3SBT":
                AppHelper.navigateToRoute("/guide/Pt3sbt_1",context);
                break;
            case "TS28B":
                AppHelper.navigateToRoute("/guide/Ts28b_1",context);
                break;
             // Unlisted types such as BP3M or an empty string open nothing and log nothing.
             default:
                 break;
        }
    }

    /**
     * openChooseWifi sends the same set of extras to /guide/bpm1/chooseWifi, and the two builders
     * are kept as separate copies, so a key added to one is not added to the other.
     */
    public static void openManualWifiSet(Context context, boolean isAutoConnect, double lat, double lng,
                                         String wifiSSID, boolean is5GWifi, int netId) {
        ARouter.getInstance().build("/guide/bpm1/manualSet")
                .withBoolean("isAutoConnect", true)
                .withBoolean("isResetWifi", isAutoConnect)
                .withDouble("latitude", lat)
                .withDouble("longitude", lng)
                .withString("currentWifiName", wifiSSID)
                .withBoolean("isCurrentWifi5G", is5GWifi)
                .withInt("networkId", netId)
                .navigation(context);
    }

    public static void openBpResults(Context context, String resultId) {
        // Only the result id is passed, so the screen has to look up the rest of the record itself
        // from that id.
        ARouter.getInstance().build("/device/bp/BPResults")
                .withString("BPResultsID", resultId)
                .navigation(context);
    }

    public static void openThMain(Activity activity, String mac, String deviceType, boolean isMeasuring,
                                  boolean deviceFromGuide) {
        // This has the same shape as openBgMain and openBg1Main, and device_from_guide lets the
        // screen know it was reached from a guide flow.
        AppHelper.routeWithParams("/device/th/ThMain", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isMeasuring)
                .withBoolean("device_from_guide", deviceFromGuide)
                .navigation(activity, 1001);
    }

    public static void openBpOrientation(Context context) {
        // This route is opened with no extras at all.
        AppHelper.navigateToRoute("/trends/bpOrientation", context);
    }

    public static void openBgOrientation(Context context, int trendsType) {
        ARouter.getInstance().build("/trends/BGorientation")
                .withInt("trendsType", trendsType)
                .navigation(context);
    }

    public static void openTrendsOrientationForDevice(Context context, int trendsType, String device) {
        // This adds DeviceMac to the extras openTrendsOrientation sends on the same route.
        ARouter.getInstance().build("/trends/orientation")
                .withInt("trendsType", trendsType)
                .withString("DeviceMac", device)
                .navigation(context);
    }

    public static void openHs6Guide(Context context, String mac, boolean isDetails) {
        // isDetails is forwarded as given next to the MAC.
        ARouter.getInstance().build("/guide/hs6_2").withString("DeviceMac", mac)
                .withBoolean("isDetails", isDetails).navigation(context);
    }

    public static void openCtlGuide(Context context, String mac, String deviceType) {
        AppHelper.routeWithParams("/ctl/ctlGuide", "DeviceMac", mac, "DeviceType", deviceType)
                .navigation(context);
    }

    public static void openHsResult(Context context, String hsResultId, float weightValue) {
        // The weight goes along as a float extra next to the id, so the screen gets the value
        // without reading the record first.
        ARouter.getInstance().build("/device/hs2/HSResults")
                .withString("HSResultsID", hsResultId)
                .withFloat("HSResultsValue", weightValue)
                .navigation(context);
    }

    public static void openAnonymousList(Context context, int type, String deviceMac, String deviceType) {
        // The list type is an int, and the MAC and device type are strings under their own keys.
        ARouter.getInstance().build("/device/anonymous/AnonymousList")
                .withInt("AnonymousListType", type)
                .withString("AnonymousListMac", deviceMac)
                .withString("DeviceType", deviceType)
                .navigation(context);
    }

    public static void openDeviceDetails(Context context, String deviceMac, boolean isDfuSuccess, int battery, String deviceType) {
        // The battery level is passed as an int exactly as received, and nothing here checks its
        // range.
        ARouter.getInstance().build("/device/details/DeviceDetails")
                .withString("DeviceMac", deviceMac)
                .withBoolean("connect", isDfuSuccess)
                .withInt("DeviceBattery", battery)
                .withString("DeviceType", deviceType)
                .navigation(context);
    }

    public static void openThResult(Context context, String thResultId, float thGap) {
        // thGap goes under ThDiffValue as a float.
        ARouter.getInstance().build("/device/th/ThResult")
                .withString("ThResultId", thResultId)
                .withFloat("ThDiffValue", thGap)
                .navigation(context);
    }

    public static void openBpSelectUser(Activity context, int position, int from) {
        // Request code 101 is used here only, so the caller can tell this picker's result apart
        // from the device screens that use 1001.
        ARouter.getInstance().build("/device/bp/BPSelectUser")
                .withInt("selectUser", position)
                .withInt("from", from)
                .navigation(context, 101);
    }

    public static void openBpMeasure(Context context, String mac, String deviceType) {
        // Started from a Context with no request code, so no result comes back to the caller.
        AppHelper.routeWithParams("/device/bp/BPMeasure", "DeviceMac", mac, "DeviceType", deviceType)
                .navigation(context);
    }

    public static void openChooseWifi(Context context, boolean isAutoConnect, double lat, double lng,
                                      String wifiSSID, boolean is5GWifi, int netId) {
        // This sends the same extras as openManualWifiSet but on the chooseWifi route.
        ARouter.getInstance().build("/guide/bpm1/chooseWifi")
                .withBoolean("isAutoConnect", true)
                .withBoolean("isResetWifi", isAutoConnect)
                .withDouble("latitude", lat)
                .withDouble("longitude", lng)
                .withString("currentWifiName", wifiSSID)
                .withBoolean("isCurrentWifi5G", is5GWifi)
                .withInt("networkId", netId)
                .navigation(context);
    }

    public static void openDeviceHistory(Context context, int type) {
        // The history type is forwarded as an int, and this method does not check which values are
        // valid.
        ARouter.getInstance().build("/device/history")
                .withInt("historyType", type)
                .navigation(context);
    }

    public static void openBgMain(Activity activity, String mac, String deviceType, boolean isMeasuring,
                                  boolean deviceFromGuide) {
        AppHelper.routeWithParams("/device/th/BgMain", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isMeasuring)
                .withBoolean("device_from_guide", deviceFromGuide)
                .navigation(activity, 1001);
    }

    public static void openBgResult(Context context, String bgResultId) {
        // Only the BG result id is sent.
        ARouter.getInstance().build("/device/bg/BgResult")
                .withString("BGResultId", bgResultId)
                .navigation(context);
    }

    public static void openSelectMedicine(Activity context) {
        // The pickers each have their own request code: 107 for medicine, 108 for insulin and 109
        // for custom medicine. One activity can therefore start any of them and route each result
        // by its code.
        ARouter.getInstance().build("/device/bg/SelectMedicine")
                .navigation(context, 107);
    }

    public static void openAmConnect(Activity context, String mac, String deviceType, boolean isMeasuring) {
        // This follows the same pattern as the other device entry screens: MAC and type through
        // routeWithParams, a connect flag, and code 1001.
        AppHelper.routeWithParams("/device/am/connect", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isMeasuring)
                .navigation(context, 1001);
    }

    public static void openAmResult(Context context, String amResultId) {
        // Only the AM result id is sent.
        ARouter.getInstance().build("/device/am/result")
                .withString("AMResultId", amResultId)
                .navigation(context);
    }

    public static void openAmAlarm(Activity activity, String mac, String deviceType, String userInfo,
                                   boolean isOpen) {
        // The userInfo string is stored under the key time, and the result comes back with request
        // code 104.
        AppHelper.routeWithParams("/device/am/Alarm", "DeviceMac", mac, "DeviceType", deviceType)
                .withString("time", userInfo)
                .withBoolean("Alarm", isOpen)
                .navigation(activity, 104);
    }

    public static void openSleepAlarm(Activity activity, String mac, String deviceType,
                                      AlarmClockDetailBean detailBean) {
        // The alarm bean goes as a Serializable under Alarm, with request code 106, so
        // AlarmClockDetailBean must stay serializable.
        AppHelper.routeWithParams("/device/am/SleepAlarm", "DeviceMac", mac, "DeviceType", deviceType)
                .withSerializable("Alarm", detailBean)
                .navigation(activity, 106);
    }

    public static void openBg1Main(Activity context, String mac, String deviceType, boolean isMeasuring,
                                   boolean deviceFromGuide) {
        // The static flag is set before the route starts, so it is already true when the BG1
        // screen is created, and this class never resets it.
        Bg1Devices.isOnStart = true;
        AppHelper.routeWithParams("/device/th/Bg1Main", "DeviceMac", mac, "DeviceType", deviceType)
                .withBoolean("connect", isMeasuring)
                .withBoolean("device_from_guide", deviceFromGuide)
                .navigation(context, 1001);
    }

    public static void openSelectInsulin(Activity context) {
        // Request code 108 separates the insulin picker's result from the other pickers'.
        ARouter.getInstance().build("/device/bg/SelectInsulin")
                .navigation(context, 108);
    }

    public static void openAddCustomMedicine(Activity context, int medicineType) {
        // medicineType is passed as an int, and the result returns with code 109.
        ARouter.getInstance().build("/device/bg/AddCustom")
                .withInt("MedicineType", medicineType)
                .navigation(context, 109);
    }

    /**
     * The ECG monitor has a device layer but no screen in this app, so there is nothing to open.
     */
    public static void openEcgMain(Activity activity, String mac, String deviceType, boolean isMeasuring,
                                   boolean deviceFromGuide) {
        // String concatenation writes "null" for a missing mac or type. No screen starts, so a
        // caller expecting a 1001 result receives none.
        Logger.tag("AppRouter").w("no ECG screen for " + deviceType + " " + mac);
    }
}
