/*
 * Routes one device response (a UTF-8 JSON payload with a command code and a status) to the
 * handler for that code. run() first hands the raw triple to a common callback, then walks an
 * ordered if/else chain of code tests, and the first matching test wins, so each code reaches at
 * most one branch. Handlers decode the payload into model objects and persist health and GPS sync
 * data through the data managers. They then post result tasks to the callback manager or the GPS
 * event dispatcher, or forward the payload to ResponseDispatcher, SyncV3Handler or a static
 * callback. The instance holds only its three final fields, set once in the constructor and read
 * by every private handler.
 */
package app.ble.response;

import android.text.TextUtils;

import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.QueryStatusCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.protocol.handler.SyncHandler$HealthBloodPressedWrapper;
import com.vallelia.ble.protocol.handler.SyncHandler$HealthHeartRateWrapper;
import com.vallelia.ble.protocol.handler.SyncHandler$HealthSleepWrapper;
import com.vallelia.ble.protocol.handler.SyncHandler$HealthSportWrapper;
import com.vallelia.ble.protocol.handler.SyncV3Handler;

import com.veryfit.multi.nativeprotocol.ProtocolStatus;

import d.j.a.callback.CallBackManager;
import app.health.data.db.entity.ActivityData;
import app.health.data.db.entity.BloodPressureItem;
import app.health.data.db.entity.HeartRateItem;
import app.health.data.db.entity.SleepItem;
import app.health.data.db.entity.SportItem;
import app.logging.Logger;
import d.j.a.r.model.ActivityDataCount;
import d.j.a.r.model.AppExchangeData3;
import d.j.a.r.model.AppExchangeData6;
import d.j.a.r.model.AppExchangeData7;
import d.j.a.r.model.AppExchangeData8;
import d.j.a.r.model.AppExchangeIngReply;
import d.j.a.r.model.AppExchangePauseReply;
import d.j.a.r.model.AppExchangeResumeReply;
import d.j.a.r.model.AppExchangeStartReply;
import d.j.a.r.model.BindAuthInfo;
import d.j.a.r.model.BindInfoResult;
import d.j.a.r.model.BloodAdjustData;
import d.j.a.r.model.BloodAdjustResult;
import d.j.a.r.model.BloodPressureData;
import d.j.a.r.model.ExchangeIngPara;
import d.j.a.r.model.ExchangePausePara;
import d.j.a.r.model.ExchangeResumePara;
import d.j.a.r.model.ExchangeStartPara;
import d.j.a.r.model.ExchangeStopPara;
import d.j.a.r.model.PlaceholderData;
import d.j.a.protocol.ProtocolCodeChecker;
import app.ble.sync.TimeUtil;
import d.j.a.util.AppUtil;
import d.j.a.util.ByteStringUtil;
import d.j.a.util.GsonUtil;
import app.command.ConnParamReply;
import app.command.ControlGpsReply;
import app.command.GpsHotStartParam;
import app.command.GpsInfo;
import app.command.GpsStatus;
import app.command.HealthGpsReply;
import app.common.date.DayCheck;
import app.data.GpsRecord;
import app.data.HealthGpsPoint;
import app.data.db.GpsItemManager;
import app.data.db.GpsRecordManager;
import app.device.connect.ConnectHelper;
import app.event.GpsEventDispatcher;
import app.event.NotifyBusyChangedTask;
import app.event.NotifyConnParamReplyTask;
import app.event.NotifyControlReplyTask;
import app.event.NotifyEnabledChangedTask;
import app.event.NotifyGpsInfoTask;
import app.event.NotifyGpsStatusTask;
import app.event.NotifyHotStartParamTask;
import app.event.NotifySyncResultTask;
import app.health.store.HealthDataManager;
import app.health.store.PrefsStore;
import app.helpers.AppHelper;
import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatches a device response json payload by its command code.
 */
public final class ResponseDispatchTask implements Runnable {
    /**
     * Raw response bytes. Handlers that parse here turn them into a string with the UTF-8 helper
     * first, while the ResponseDispatcher and SyncV3Handler delegations receive the array itself.
     */
    public final byte[] payload;
    /**
     * Command code that selects the branch in run(). It is compared against single values and
     * against inclusive ranges; for example, 0x19a..0x19e covers the five codes 410 to 414.
     */
    public final int code;
    /**
     * Status reported with the response. Only some branches read it: 0x9b and 0x9e turn 0 into
     * true, and 0x13b converts it through ProtocolStatus. The ResponseDispatcher and SyncV3Handler
     * delegations receive it unchanged.
     */
    public final int status;

    /**
     * Evaluates the tests strictly in order, so where two predicates could both match a code, the
     * earlier one decides. Moving a branch changes which handler a code reaches. Branches with an
     * empty body still consume their codes, so later tests never see them.
     */
    @Override public void run() {
        // Runs before any filtering, so the common JSON callback sees every response, including
        // 0x190 and 0x191, which are dropped on the next lines.
        DeviceResponseCommonCallBack.onCallBackJsonData(this.payload, this.code, this.status);
        boolean notSupportedCode = this.code == 0x190 || this.code == 0x191;
        if (notSupportedCode) {
            return;
        }
        // Extended ids are tested first. A code matching this predicate never reaches the
        // blood-adjust, bind, sync or GPS tests below.
        if (ResponseDispatcher.isExtendedCommandId(this.code)) {
            this.dispatchExtendedCommand();
        } else if (ResponseDispatcher.isSupportedCommandId(this.code)) {
            // Only 0x7e has an effect inside this handler. Any other supported id passes through
            // its switch without a result.
            this.dispatchForQueryBloodAdjust();
        } else if (this.code == 0xc8 || this.code == 0xca || this.code == 0xcb) {
            // The three bind codes share one handler, which switches on the code again to tell the
            // bind result, the auth reply and the reject apart.
            this.dispatchForBind();
        } else if (this.code == 0xc9) {
            // nothing to handle for this code
        } else if (this.code >= 0x19a && this.code <= 0x19e) {
            // nothing to handle for these codes
        } else if (this.code == 0x7f || this.code >= 0x1f4 && this.code <= 0x1fe) {
            // The range 0x1f4..0x1fe is matched only to absorb those codes. Only 0x7f carries a
            // measurement that is decoded and posted.
            if (this.code == 0x7f) {
                // parseJson returns Object, so the result is cast with Gson's Primitives.wrap,
                // which gives back the class itself for a non-primitive type. A null parse passes
                // through the cast as null and is posted inside the task unchanged.
                Object measureJson = AppHelper.parseJson(
                    ByteStringUtil.toUtf8String(this.payload),
                    BloodPressureData.class);
                BloodPressureData bloodPressureMeasureData =
                    Primitives.wrap(BloodPressureData.class).cast(measureJson);
                CallBackManager.getInstance()
                    .post(new BloodPressureMeasureCallBack.MeasureResultTask(bloodPressureMeasureData));
            }
        } else if (this.code >= 0x226 && this.code <= 0x233 || this.code >= 0x23a && this.code <= 0x240) {
            // nothing to handle for these codes
        } else if (TimeUtil.isSyncCommand(this.code)) {
            // TimeUtil decides which codes count as v1 sync. The handler then acts only on 0x1770
            // to 0x1773 and 0x28c and ignores the rest.
            this.dispatchForHealthSyncDataV1();
        } else if (this.code == 0x99) {
            // nothing to handle for this code
        } else if (this.code >= 0x258 && this.code <= 0x267 || this.code >= 0x26c && this.code <= 0x275) {
            // Only the listed cases have handlers. Codes inside the two ranges without a case,
            // such as 0x258 or 0x25a, fall to default and are dropped. The cases from 0x259 to
            // 0x266 post app-exchange replies, and those from 0x26c to 0x274 post device-exchange
            // parameters.
            switch (this.code) {
                case 0x259: {
                    // Every case repeats the same three steps: decode the UTF-8 payload into the
                    // case's model class, cast it to that class (a null decode stays null), and
                    // post a task that carries it to the callback manager.
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeStartReply.class);
                    final AppExchangeStartReply appExchangeStartReply =
                        Primitives.wrap(AppExchangeStartReply.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.StartReplyTask(appExchangeStartReply));
                    break;
                }

                case 0x25b: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeIngReply.class);
                    final AppExchangeIngReply appExchangeIngReply =
                        Primitives.wrap(AppExchangeIngReply.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.IngReplyTask(appExchangeIngReply));
                    break;
                }

                case 0x25d: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeData3.class);
                    final AppExchangeData3 appExchangeData3 =
                        Primitives.wrap(AppExchangeData3.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.Data3Task(appExchangeData3));
                    break;
                }

                case 0x25f: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangePauseReply.class);
                    final AppExchangePauseReply appExchangePauseReply =
                        Primitives.wrap(AppExchangePauseReply.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.PauseReplyTask(appExchangePauseReply));
                    break;
                }

                case 0x261: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeResumeReply.class);
                    final AppExchangeResumeReply appExchangeResumeReply =
                        Primitives.wrap(AppExchangeResumeReply.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.ResumeReplyTask(appExchangeResumeReply));
                    break;
                }

                // Here code 0x262 decodes AppExchangeData7, 0x264 decodes AppExchangeData8 and
                // 0x266 decodes AppExchangeData6. The class-to-code pairing is not sequential and
                // has to be kept case by case when cases are added.
                case 0x262: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeData7.class);
                    AppExchangeData7 appExchangeData = Primitives.wrap(AppExchangeData7.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.Data7Task(appExchangeData));
                    break;
                }

                case 0x264: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeData8.class);
                    AppExchangeData8 appExchangeData8 = Primitives.wrap(AppExchangeData8.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.Data8Task(appExchangeData8));
                    break;
                }

                case 0x266: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        AppExchangeData6.class);
                    AppExchangeData6 appExchangeData6 = Primitives.wrap(AppExchangeData6.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new AppExchangeDataCallBack.Data6Task(appExchangeData6));
                    break;
                }

                // From this case on, payloads are device-exchange parameter objects delivered to
                // DeviceExchangeDataCallBack, not replies delivered to AppExchangeDataCallBack.
                case 0x26c: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        ExchangeStartPara.class);
                    final ExchangeStartPara exchangeStartPara =
                        Primitives.wrap(ExchangeStartPara.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new DeviceExchangeDataCallBack.ExchangeStartTask(exchangeStartPara));
                    break;
                }

                case 0x26e: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        ExchangeIngPara.class);
                    final ExchangeIngPara exchangeIngPara =
                        Primitives.wrap(ExchangeIngPara.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new DeviceExchangeDataCallBack.ExchangeIngTask(exchangeIngPara));
                    break;
                }

                case 0x270: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        ExchangeStopPara.class);
                    final ExchangeStopPara exchangeStopPara =
                        Primitives.wrap(ExchangeStopPara.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new DeviceExchangeDataCallBack.ExchangeStopTask(exchangeStopPara));
                    break;
                }

                case 0x272: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        ExchangePausePara.class);
                    final ExchangePausePara closeExchangePara =
                        Primitives.wrap(ExchangePausePara.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new DeviceExchangeDataCallBack.ExchangePauseTask(closeExchangePara));
                    break;
                }

                case 0x274: {
                    Object json = AppHelper.parseJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        ExchangeResumePara.class);
                    final ExchangeResumePara openExchangePara =
                        Primitives.wrap(ExchangeResumePara.class).cast(json);
                    CallBackManager.getInstance()
                        .post(new DeviceExchangeDataCallBack.ExchangeResumeTask(openExchangePara));
                    break;
                }

                default:
                    break;
            }
        } else if (this.code == 0x193) {
            // nothing to handle for this code
        } else if (ProtocolCodeChecker.isSupportedCode(this.code)) {
            // Code 0x1774 carries a GPS sync reply that is stored and then announced. Every other
            // supported code goes to the switch below, which posts GPS control and status replies
            // without storing anything.
            if (this.code == 0x1774) {
                final String syncDataResult = ByteStringUtil.toUtf8String(this.payload);
                Logger.info("IDO_GPS", "[handleReplyGpsData] json data =" + syncDataResult);
                // GsonUtil.fromJson is checked for null right after, so a payload that yields no
                // object is only logged, and nothing is stored or posted.
                final HealthGpsReply gpsDataReply = GsonUtil.fromJson(
                    syncDataResult,
                    HealthGpsReply.class);
                if (gpsDataReply == null) {
                    Logger.error("IDO_GPS", "[handleReplyGpsData] gpsDataReply is null");
                } else if (gpsDataReply.year == 0
                    || gpsDataReply.items == null || gpsDataReply.items.size() == 0) {
                    // A year of 0, or a null or empty item list, is rejected with the same log
                    // line. Nothing is stored and no sync result is posted for such a reply.
                    Logger.error("IDO_GPS", "[handleReplyGpsData] gpsDataReply.year = 0");
                } else {
                    final int year = gpsDataReply.year;
                    // Years below 2000 are shifted into the 2000s: a reply with year 24 is stored
                    // as 2024, while 2024 stays as it is. The shift happens before the date and
                    // the record are built, so both use the four-digit year.
                    if (year < 2000) {
                        gpsDataReply.year = year + 2000;
                    }
                    // The full timestamp is built from the normalised year. If buildDateTime
                    // yields null, the date field becomes 0 and processing continues.
                    Date date = PhoneMsgNoticeCallBack.buildDateTime(
                        gpsDataReply.year,
                        gpsDataReply.month,
                        gpsDataReply.day,
                        gpsDataReply.hour,
                        gpsDataReply.minute,
                        gpsDataReply.second);
                    gpsDataReply.date = date != null ? date.getTime() : 0L;

                    // save gps record, replacing the one of the same day
                    GpsRecord gpsRecord = new GpsRecord();
                    gpsRecord.year = gpsDataReply.year;
                    gpsRecord.month = gpsDataReply.month;
                    gpsRecord.day = gpsDataReply.day;
                    gpsRecord.hour = gpsDataReply.hour;
                    gpsRecord.minute = gpsDataReply.minute;
                    gpsRecord.second = gpsDataReply.second;
                    gpsRecord.dataInterval = gpsDataReply.dataInterval;
                    gpsRecord.date = gpsDataReply.date;
                    // At most one record per device and calendar day is kept. A stored row with
                    // the same device, year, month and day is overwritten; otherwise a new row is
                    // inserted.
                    GpsRecordManager recordManager = GpsRecordManager.getInstance();
                    long deviceId = TimeUtil.getDeviceId();
                    GpsRecord savedRecord = recordManager.findRecord(
                        deviceId,
                        gpsRecord.year.intValue(),
                        gpsRecord.month.intValue(),
                        gpsRecord.day.intValue());
                    if (savedRecord == null) {
                        gpsRecord.deviceId = deviceId;
                        recordManager.getDao().insert(gpsRecord);
                    } else {
                        // Copying the saved row's id onto the new record is what ties this update
                        // to the row already stored for that day.
                        gpsRecord.id = savedRecord.id;
                        gpsRecord.deviceId = deviceId;
                        recordManager.getDao().update(gpsRecord);
                    }
                    Logger.info("IDO_GPS", "[handleReplyGpsData] gpsDataReply is " + gpsDataReply.toString());

                    // parse gps location
                    ArrayList<HealthGpsPoint> gpsItems = new ArrayList<>();
                    // Each item is expected as two comma-separated fields. The first is parsed as
                    // longitude with the E marker, and the second as latitude with the N marker.
                    for (String s : gpsDataReply.items) {
                        // illegal
                        if (!s.contains(",")) {
                            // A string without a comma is skipped entirely and produces no point.
                            continue;
                        }
                        // String.split drops trailing empty fields, so an item like "113.5,"
                        // yields a one-element array. Reading index 1 then throws and is caught
                        // below, leaving latitude at 0.0 while longitude keeps its parsed value.
                        String[] latitudeAndLongitude = s.split(",");
                        double latitude = 0.0;
                        double longitude = 0.0;
                        // Longitude is parsed first, so if its parse throws, both coordinates stay
                        // at 0.0. After any caught failure the point is still added with the
                        // defaults.
                        try {
                            longitude = ConnectHelper.parseCoordinate(
                                latitudeAndLongitude[0],
                                "E");
                            latitude = ConnectHelper.parseCoordinate(
                                latitudeAndLongitude[1],
                                "N");
                        } catch (Exception e) {
                            Logger.error("IDO_GPS", "[handleGpsItemData]" + e.toString());
                        }

                        // Every point of one reply gets the reply's single timestamp, so points
                        // within a reply are not ordered by their own time.
                        HealthGpsPoint gpsItemDBEntity = new HealthGpsPoint();
                        gpsItemDBEntity.timestamp = gpsDataReply.date;
                        gpsItemDBEntity.longitude = longitude;
                        gpsItemDBEntity.latitude = latitude;
                        gpsItems.add(gpsItemDBEntity);
                    }
                    Logger.info("IDO_GPS", "[handleGpsItemData] size = " + gpsItems.size());

                    // save gps coordinate point
                    if (gpsItems.size() > 0) {
                        GpsItemManager itemManager = GpsItemManager.getInstance();
                        long itemDeviceId = TimeUtil.getDeviceId();
                        if (gpsItems.size() > 0) {
                            Iterator<HealthGpsPoint> iterator = gpsItems.iterator();
                            while (iterator.hasNext()) {
                                // The device id is stamped on every point before the batch insert,
                                // so each stored point belongs to the current device, just as the
                                // record does.
                                iterator.next().deviceId = itemDeviceId;
                            }
                            // insertInTx writes the whole list in a single transaction, not as one
                            // insert per point.
                            itemManager.getDao().insertInTx(gpsItems);
                        }
                    }

                    // The result is posted even when no coordinate string was usable; the list is
                    // then empty while the day record is still saved.
                    GpsEventDispatcher.getInstance()
                        .post(new NotifySyncResultTask(gpsRecord, gpsItems));
                }
            } else {
                switch (this.code) {
                    case 0x9b:
                        // The payload is not read for 0x9b. A status of 0 becomes true and any
                        // other status false; 0x9e follows the same rule.
                        boolean finet = this.status == 0;
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyEnabledChangedTask(finet));
                        break;

                    case 0x9c:
                        // There is no null check here, so a payload that decodes to null is still
                        // posted inside the task. The same holds for 0x9d, 0x138 and 0x139.
                        ControlGpsReply gpsControlReply = GsonUtil.fromJson(
                            ByteStringUtil.toUtf8String(this.payload),
                            ControlGpsReply.class);
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyControlReplyTask(gpsControlReply));
                        break;

                    case 0x9d:
                        ConnParamReply connParamReply = GsonUtil.fromJson(
                            ByteStringUtil.toUtf8String(this.payload),
                            ConnParamReply.class);
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyConnParamReplyTask(connParamReply));
                        break;

                    case 0x9e:
                        boolean fine = this.status == 0;
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyBusyChangedTask(fine));
                        break;

                    case 0x138:
                        GpsHotStartParam gpsHotStartParam = GsonUtil.fromJson(
                            ByteStringUtil.toUtf8String(this.payload),
                            GpsHotStartParam.class);
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyHotStartParamTask(gpsHotStartParam));
                        break;

                    case 0x139:
                        GpsInfo gpsInfo = GsonUtil.fromJson(
                            ByteStringUtil.toUtf8String(this.payload),
                            GpsInfo.class);
                        GpsEventDispatcher.getInstance()
                            .post(new NotifyGpsInfoTask(gpsInfo));
                        break;

                    case 0x13a:
                        GpsStatus gpsStatus = GsonUtil.fromJson(
                            ByteStringUtil.toUtf8String(this.payload),
                            GpsStatus.class);
                        // Only the GPS status case guards against a null decode. On null, no event
                        // is posted.
                        if (gpsStatus != null) {
                            GpsEventDispatcher.getInstance()
                                .post(new NotifyGpsStatusTask(gpsStatus));
                        }
                        break;

                    default:
                        break;
                }
            }
        } else if (this.code >= 0x9f && this.code <= 0xa4) {
            // nothing to handle for these codes
        } else if (SyncV3Handler.isSyncV3Type(this.code)) {
            // Sync v3 responses are passed through whole, with payload and status, to
            // SyncV3Handler.
            this.dispatchForSyncV3();
        } else if (this.code == 0x13c) {
            // The codes 0x13c and 0x241 are tested last, so they reach their handlers only if no
            // earlier predicate matched them.
            this.dispatchForDoNotDisturb();
        } else if (this.code == 0x241) {
            this.dispatchForDeviceParaChanged();
        }
    }

    /**
     * @param payload   response json payload.
     * @param id        command id.
     * @param errorCode error code.
     */
    public ResponseDispatchTask(byte[] payload, int id, int errorCode) {
        // Stores the array reference without copying it. Changes the caller makes to the array
        // before run() executes change what is dispatched.
        this.payload = payload;
        this.code = id;
        this.status = errorCode;
    }

    /**
     * Reached for every supported command id, but only 0x7e has a case.
     */
    private void dispatchForQueryBloodAdjust() {
        switch (this.code) {
            case 0x7e:
                Object resultJson = AppHelper.parseJson(
                    ByteStringUtil.toUtf8String(this.payload),
                    BloodAdjustResult.class);
                // Success is reported only when the decode produced an object. A null decode
                // reports nothing, so this path never raises a failure code.
                if (Primitives.wrap(BloodAdjustResult.class).cast(resultJson) != null) {
                    QueryStatusCallBack.onQueryBloodAdjustResult(BloodAdjustResult.BloodAdjustCode.SUCCESS);
                }
                break;
        }
    }

    /**
     * Each health case follows one sequence: reject an empty, undecodable or year-0 payload, build
     * the day's date, save the summary wrapper, stamp the items, save them, then post a
     * SyncCallBack task. Sport, heart rate and blood pressure share one save rule for items; sleep
     * always appends, and the activity record has no items.
     */
    private void dispatchForHealthSyncDataV1() {
        String jsonString;

        switch (this.code) {
            case 0x1770:
                // save sport data
                jsonString = ByteStringUtil.toUtf8String(this.payload);
                // TextUtils.isEmpty treats both null and "" as empty, so either one is logged and
                // skipped without a callback.
                if (TextUtils.isEmpty(jsonString)) {
                    Logger.error("IDO_CMD", "[SYNC_DATA] saveSportData, jsonString is null");
                } else {
                    SyncHandler$HealthSportWrapper healthSportWrapper = GsonUtil.fromJson(
                        jsonString,
                        SyncHandler$HealthSportWrapper.class);
                    if (healthSportWrapper == null) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveSportData, healthSportWrapper is null");
                    } else if (healthSportWrapper.getYear() == 0) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveSportData, year is 0");
                    } else {
                        Logger.info("IDO_CMD", "[SYNC_DATA] saveSportData, jsonData=" + jsonString);
                        // The date comes from year, month and day only. The same Date object is
                        // set on the wrapper and on every item, so all of them share one day
                        // value.
                        final Date sportDate = PhoneMsgNoticeCallBack.buildDate(
                            healthSportWrapper.getYear(),
                            healthSportWrapper.getMonth(),
                            healthSportWrapper.getDay());
                        healthSportWrapper.setDate(sportDate);
                        // The summary is saved before the items are examined, so a day with no
                        // items still has its wrapper stored.
                        HealthDataManager
                            .getInstance()
                            .saveSport(healthSportWrapper);

                        List<SportItem> sportItems = healthSportWrapper.items;
                        if (sportItems == null || sportItems.size() == 0) {
                            // A null or empty item list still posts a task, with null in place of
                            // the list, so listeners hear about every accepted day.
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.SportDataTask(healthSportWrapper, null));
                        } else {
                            // update timestamp
                            for (final SportItem item : healthSportWrapper.items) {
                                // Items take their year, month, day and date from the wrapper,
                                // overwriting what the payload carried, so every item of one reply
                                // falls on the same day.
                                item.year = healthSportWrapper.getYear();
                                item.month = healthSportWrapper.getMonth();
                                item.day = healthSportWrapper.getDay();
                                item.date = sportDate;
                            }

                            // Items are only added without deleting first when the status flag is
                            // on and the day is the current day. In every other case the stored
                            // items of that year, month and day are deleted and then saved again.
                            if (AppUtil.isStatusEnabled()
                                && DayCheck.isCurrentDay(healthSportWrapper.day)) {
                                HealthDataManager
                                    .getInstance()
                                    .saveSportItems(healthSportWrapper.items);
                                int day = healthSportWrapper.day;
                                int size = healthSportWrapper.items.size();
                                if (!DayCheck.isCurrentDay(day)) {
                                    int sportOffset = PrefsStore.getInstance().preferences.getInt(
                                        "offsetSportIndex",
                                        0) + size;
                                    AppHelper.saveIntPref(PrefsStore.getInstance().preferences, "offsetSportIndex", sportOffset);
                                }
                            } else {
                                // Delete-then-save keyed on year, month and day means that syncing
                                // the same past day twice leaves only the second set of items.
                                HealthDataManager
                                    .getInstance()
                                    .deleteSportItems(
                                        healthSportWrapper.getYear(),
                                        healthSportWrapper.getMonth(),
                                        healthSportWrapper.getDay());
                                HealthDataManager
                                    .getInstance()
                                    .saveSportItems(healthSportWrapper.items);
                            }

                            // callback for sport items
                            final List<SportItem> items = healthSportWrapper.items;
                            // The task carries the wrapper together with the stamped items, so
                            // listeners see the same date values that were stored.
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.SportDataTask(healthSportWrapper, items));
                        }
                    }
                }
                break;

            case 0x1771:
                // save sleep data
                jsonString = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonString)) {
                    Logger.error("IDO_CMD", "[SYNC_DATA] saveSleepData, jsonString is null");
                } else {
                    SyncHandler$HealthSleepWrapper healthSleepWrapper = GsonUtil.fromJson(
                        jsonString,
                        SyncHandler$HealthSleepWrapper.class);
                    if (healthSleepWrapper == null) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveSleepData, healthSleepWrapper is null");
                    } else if (healthSleepWrapper.getYear() == 0) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveSleepData, year is 0");
                    } else {
                        Logger.info("IDO_CMD", "[SYNC_DATA] saveSleepData, jsonData=" + jsonString);

                        // The same sequence as sport: the date is built from year, month and day
                        // and set on the wrapper before the summary is saved.
                        final Date sleepDate = PhoneMsgNoticeCallBack.buildDate(
                            healthSleepWrapper.getYear(),
                            healthSleepWrapper.getMonth(),
                            healthSleepWrapper.getDay());
                        healthSleepWrapper.setDate(sleepDate);
                        HealthDataManager
                            .getInstance()
                            .saveSleep(healthSleepWrapper);
                        List<SleepItem> sleepItems = healthSleepWrapper.items;
                        if (sleepItems == null || sleepItems.size() == 0) {
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.SleepDataTask(healthSleepWrapper, null));
                        } else {
                            // update timestamp
                            for (final SleepItem item : healthSleepWrapper.items) {
                                item.year = healthSleepWrapper.getYear();
                                item.month = healthSleepWrapper.getMonth();
                                item.day = healthSleepWrapper.getDay();
                                item.date = sleepDate;
                            }
                            // Sleep items are saved without first deleting the day's earlier
                            // items, unlike the sport, heart-rate and blood-pressure cases.
                            HealthDataManager
                                .getInstance()
                                .saveSleepItems(healthSleepWrapper.items);
                            // callback data
                            final List<SleepItem> items = healthSleepWrapper.items;
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.SleepDataTask(healthSleepWrapper, items));
                        }
                    }
                }
                break;

            case 0x1772:
                // save heartrate data
                SyncHandler$HealthHeartRateWrapper healthHeartRateWrapper;
                jsonString = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonString)) {
                    Logger.error("IDO_CMD", "[SYNC_DATA] saveHeartRateData, jsonString is null");
                } else {
                    healthHeartRateWrapper = GsonUtil.fromJson(
                        jsonString,
                        SyncHandler$HealthHeartRateWrapper.class);
                    if (healthHeartRateWrapper == null) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveHeartRateData, healthHeartRateWrapper is null");
                    } else if (healthHeartRateWrapper.getYear() == 0) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveHeartRateData, year is 0");
                    } else {
                        // record日志
                        Logger.info("IDO_CMD", "[SYNC_DATA] saveHeartRateData, jsonData=" + jsonString);

                        // The same sequence as sport: decode, build the date, save the summary,
                        // stamp the items, save the items, then post.
                        final Date heartRateDate = PhoneMsgNoticeCallBack.buildDate(
                            healthHeartRateWrapper.getYear(),
                            healthHeartRateWrapper.getMonth(),
                            healthHeartRateWrapper.getDay());
                        healthHeartRateWrapper.setDate(heartRateDate);
                        HealthDataManager
                            .getInstance()
                            .saveHeartRate(healthHeartRateWrapper);

                        List<HeartRateItem> heartRateItems = healthHeartRateWrapper.items;
                        if (heartRateItems == null || heartRateItems.size() == 0) {
                            // As with sport, a null or empty heart-rate list posts the task with a
                            // null list after the summary has been saved.
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.HeartRateDataTask(healthHeartRateWrapper, null));
                        } else {
                            // update timestamp
                            for (final HeartRateItem item : healthHeartRateWrapper.items) {
                                item.year = healthHeartRateWrapper.getYear();
                                item.month = healthHeartRateWrapper.getMonth();
                                item.day = healthHeartRateWrapper.getDay();
                                item.date = heartRateDate;
                            }

                            // The same rule as sport: items are added directly only for the
                            // current day with the status flag on; otherwise the day's stored
                            // items are replaced.
                            if (AppUtil.isStatusEnabled()
                                && DayCheck.isCurrentDay(healthHeartRateWrapper.day)) {
                                HealthDataManager
                                    .getInstance()
                                    .saveHeartRateItems(healthHeartRateWrapper.items);
                                int day = healthHeartRateWrapper.day;
                                int size = healthHeartRateWrapper.items.size();
                                if (!DayCheck.isCurrentDay(day)) {
                                    int heartRateOffset = PrefsStore.getInstance().preferences.getInt(
                                        "offsetHeartRateIndex",
                                        0) + size;
                                    AppHelper.saveIntPref(PrefsStore.getInstance().preferences, "offsetHeartRateIndex", heartRateOffset);
                                }
                            } else {
                                // Deletion is keyed on the wrapper's year, month and day, the same
                                // values just stamped on each item, so it removes exactly the day
                                // being re-saved.
                                HealthDataManager
                                    .getInstance()
                                    .deleteHeartRateItems(
                                        healthHeartRateWrapper.getYear(),
                                        healthHeartRateWrapper.getMonth(),
                                        healthHeartRateWrapper.getDay());
                                HealthDataManager
                                    .getInstance()
                                    .saveHeartRateItems(healthHeartRateWrapper.items);
                            }

                            final List<HeartRateItem> items = healthHeartRateWrapper.items;
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.HeartRateDataTask(healthHeartRateWrapper, items));
                        }
                    }
                }
                break;

            case 0x1773:
                // save blood pressure data
                SyncHandler$HealthBloodPressedWrapper healthBloodPressedWrapper;
                jsonString = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonString)) {
                    Logger.error("IDO_CMD", "[SYNC_DATA] saveBloodPressureData, jsonString is null");
                } else {
                    healthBloodPressedWrapper = GsonUtil.fromJson(
                        jsonString,
                        SyncHandler$HealthBloodPressedWrapper.class);
                    if (healthBloodPressedWrapper == null) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveBloodPressureData, healthBloodPressedWrapper is null");
                    } else if (healthBloodPressedWrapper.getYear() == 0) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveBloodPressureData, year is 0");
                    } else {
                        // record日志
                        Logger.info("IDO_CMD", "[SYNC_DATA] saveBloodPressureData, jsonData=" + jsonString);

                        // The same sequence as sport and heart rate, applied to blood-pressure
                        // summaries and items.
                        final Date bloodPressureDate = PhoneMsgNoticeCallBack.buildDate(
                            healthBloodPressedWrapper.getYear(),
                            healthBloodPressedWrapper.getMonth(),
                            healthBloodPressedWrapper.getDay());
                        healthBloodPressedWrapper.setDate(bloodPressureDate);
                        HealthDataManager
                            .getInstance()
                            .saveBloodPressure(healthBloodPressedWrapper);

                        List<BloodPressureItem> healthBloodPressureItems = healthBloodPressedWrapper.items;
                        if (healthBloodPressureItems == null || healthBloodPressureItems.size() == 0) {
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.BloodPressureDataTask(healthBloodPressedWrapper, null));
                        } else {
                            // update timestamp
                            for (final BloodPressureItem item : healthBloodPressedWrapper.items) {
                                item.year = healthBloodPressedWrapper.getYear();
                                item.month = healthBloodPressedWrapper.getMonth();
                                item.day = healthBloodPressedWrapper.getDay();
                                item.date = bloodPressureDate;
                            }
                            // The same rule as sport: items are added directly only for the
                            // current day with the status flag on; otherwise the day's stored
                            // items are replaced.
                            if (AppUtil.isStatusEnabled()
                                && DayCheck.isCurrentDay(healthBloodPressedWrapper.day)) {
                                HealthDataManager
                                    .getInstance()
                                    .saveBloodPressureItems(healthBloodPressedWrapper.items);
                                int day = healthBloodPressedWrapper.day;
                                int size = healthBloodPressedWrapper.items.size();
                                if (!DayCheck.isCurrentDay(day)) {
                                    int bloodPressureOffset = PrefsStore.getInstance().preferences.getInt(
                                        "offsetBloodPressuredIndex",
                                        0) + size;
                                    AppHelper.saveIntPref(PrefsStore.getInstance().preferences, "offsetBloodPressuredIndex", bloodPressureOffset);
                                }
                            } else {
                                HealthDataManager
                                    .getInstance()
                                    .deleteBloodPressureItems(
                                        healthBloodPressedWrapper.getYear(),
                                        healthBloodPressedWrapper.getMonth(),
                                        healthBloodPressedWrapper.getDay());
                                // Saved after the delete, so the stored blood-pressure items for
                                // that day equal this reply's items.
                                HealthDataManager
                                    .getInstance()
                                    .saveBloodPressureItems(healthBloodPressedWrapper.items);
                            }

                            final List<BloodPressureItem> items = healthBloodPressedWrapper.items;
                            CallBackManager.getInstance()
                                .post(new SyncCallBack.BloodPressureDataTask(healthBloodPressedWrapper, items));
                        }
                    }
                }
                break;

            case 0x28c:
                // 存储活动数据
                final String activityJson = ByteStringUtil.toUtf8String(this.payload);
                // An empty payload is logged and skipped, and no ActivityDataTask is posted.
                if (TextUtils.isEmpty(activityJson)) {
                    Logger.error(
                        "IDO_CMD",
                        "[SYNC_DATA] saveActivityData, jsonString is null");
                } else {
                    ActivityData activityData = GsonUtil.fromJson(
                        activityJson,
                        ActivityData.class);
                    if (activityData == null) {
                        Logger.error(
                            "IDO_CMD",
                            "[SYNC_DATA] saveActivityData, healthActivity is null");
                    } else if (activityData.year == 0) {
                        Logger.error("IDO_CMD", "[SYNC_DATA] saveActivityData, year is 0");
                    } else {
                        // a two-digit year is taken as 20xx
                        final String yearString = new StringBuilder()
                            .append(activityData.year)
                            .toString();
                        // Only the digit count decides: year 23 has two digits and becomes 2023,
                        // while year 5 has one digit and year 123 has three, and both are kept as
                        // they are.
                        if (yearString.length() == 2) {
                            activityData.year += 2000;
                        }
                        Logger.info("IDO_CMD", "[SYNC_DATA] saveActivityData, jsonData=" + activityJson);
                        // The unparsed payload is kept on the record alongside the parsed fields.
                        activityData.rawJson = activityJson;
                        // Activity records keep a full time of day. The date is built after the
                        // year fix, so it uses the four-digit year.
                        activityData.date = PhoneMsgNoticeCallBack.buildDateTime(
                            activityData.year,
                            activityData.month,
                            activityData.day,
                            activityData.hour,
                            activityData.minute,
                            activityData.second);
                        // Unlike the daily wrappers, there is no item list: the single record is
                        // saved and then posted.
                        HealthDataManager
                            .getInstance()
                            .saveActivity(activityData);
                        CallBackManager.getInstance()
                            .post(new SyncCallBack.ActivityDataTask(activityData));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The result and auth cases call the ResponseDispatcher bind success or error paths, or post
     * BindCallBack tasks; the reject case only posts a task.
     */
    private void dispatchForBind() {
        String jsonData;
        BindInfoResult bindInfoResult;
        BindAuthInfo bindAuthInfo;
        switch (this.code) {
            case 0xc8:
                jsonData = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonData)) {
                    // An empty payload counts as a failed bind and goes to the common bind error
                    // path with a fixed message.
                    ResponseDispatcher.onBindError("return bind jsonData is null ,bind failed!");
                } else {
                    bindInfoResult = GsonUtil.fromJson(
                        jsonData,
                        BindInfoResult.class);
                    // returnCode 0 means accepted. If needAuth is above 0, NeedAuthTask asks for
                    // an auth code; otherwise the bind is complete. Code 2 is the already-bound
                    // case. Any other value, such as 1, is reported as "bind return code = 1 ,bind
                    // failed!".
                    if (bindInfoResult.returnCode == 0) {
                        if (bindInfoResult.needAuth > 0) {
                            Logger.info("IDO_CMD", "[BIND_UNBIND] need bind auth code!");
                            CallBackManager.getInstance()
                                .post(new BindCallBack.NeedAuthTask());
                        } else {
                            ResponseDispatcher.onBindSuccess();
                        }
                    } else if (bindInfoResult.returnCode == 2) {
                        Logger.error("IDO_CMD", "[BIND_UNBIND] device already in bind state");
                        CallBackManager.getInstance()
                            .post(
                                new BindCallBack.FailedTask(
                                    BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE));
                    } else {
                        ResponseDispatcher.onBindError("bind return code = " + bindInfoResult.returnCode + " ,bind failed!");
                    }
                }
                break;

            case 0xca:
                jsonData = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonData)) {
                    ResponseDispatcher.onBindError("return bind auth jsonData is null ,bind failed!");
                } else {
                    bindAuthInfo = GsonUtil.fromJson(
                        jsonData,
                        BindAuthInfo.class);
                    // When ConnectHelper reports the device as already bound, the auth reply is
                    // only logged as success or failure. Neither bind success nor bind error is
                    // raised.
                    if (ConnectHelper.isBound()) {
                        if (bindAuthInfo.returnCode == 0) {
                            Logger.info("IDO_CMD", "[BIND_UNBIND] auto set bind auth success!");
                        } else {
                            Logger.error("IDO_CMD", "[BIND_UNBIND] auto set bind auth failed!");
                        }
                    } else if (bindAuthInfo.returnCode == 0) {
                        // When not yet bound, returnCode 0 finishes the bind that 0xc8 left
                        // waiting for auth. Any other code fails it with the code in the message.
                        ResponseDispatcher.onBindSuccess();
                    } else {
                        ResponseDispatcher.onBindError("auth return code = " + bindAuthInfo.returnCode + " ,bind failed!");
                    }
                }
                break;

            case 0xcb:
                // A reject carries no payload to read, and the task is posted whatever the status.
                Logger.info("IDO_CMD", "[BIND_UNBIND] bind reject!");
                CallBackManager.getInstance()
                    .post(new BindCallBack.RejectTask());
                break;
        }
    }

    private void dispatchForSyncV3() {
        // Payload and status go through unchanged; all v3 parsing is done by SyncV3Handler.
        SyncV3Handler.handleJsonResult(this.code, this.payload, this.status);
    }

    /**
     * Extended command id.
     */
    private void dispatchExtendedCommand() {
        // Most ids delegate to ResponseDispatcher with payload and status. Only 0x135 and 0x13b
        // are decoded here, and an id with no case does nothing.
        String jsonData;
        switch (this.code) {
            case 0x12c:
                ResponseDispatcher.onGetDeviceFeature(this.payload, this.status);
                break;

            case 0x12d:
                ResponseDispatcher.onGetDeviceConfig(this.payload, this.status);
                break;

            case 0x12f:
                ResponseDispatcher.onGetDeviceStatus(this.payload, this.status);
                break;

            case 0x130:
                ResponseDispatcher.onGetDeviceInfo(this.payload, this.status);
                break;

            case 0x135:
                // sync activity count
                jsonData = ByteStringUtil.toUtf8String(this.payload);
                Logger.info("IDO_CMD", "[GET_INFO] [handleActivityCount] " + jsonData);
                final ActivityDataCount activityCount;
                // An empty activity-count payload still answers the request, with null as the
                // count.
                if (TextUtils.isEmpty(jsonData)) {
                    CallBackManager.getInstance()
                        .post(new GetDeviceInfoCallBack.ActivityCountTask(null));
                } else {
                    // A non-empty payload is posted as whatever GsonUtil returns, including null,
                    // without a further check.
                    activityCount = GsonUtil.fromJson(
                        jsonData,
                        ActivityDataCount.class);
                    CallBackManager.getInstance()
                        .post(new GetDeviceInfoCallBack.ActivityCountTask(activityCount));
                }
                break;

            case 0x136:
                ResponseDispatcher.onGetMacAddress(this.payload, this.status);
                break;

            case 0x13b:
                // Any status that ProtocolStatus does not map to SUCCESS answers with null and
                // leaves the payload unread.
                if (ProtocolStatus.SUCCESS != ProtocolStatus.fromCode(this.status)) {
                    CallBackManager.getInstance()
                        .post(new GetDeviceInfoCallBack.SummarySoftVersionInfoTask(null));
                } else {
                    // Decoded with a new Gson instance rather than AppHelper.parseJson, and posted
                    // as the summary result. The cast keeps a null decode as null.
                    Object settingJson = new Gson().fromJson(
                        ByteStringUtil.toUtf8String(this.payload),
                        (Type) BloodAdjustData.class);
                    final BloodAdjustData settingState =
                        Primitives.wrap(BloodAdjustData.class).cast(settingJson);
                    CallBackManager.getInstance()
                        .post(new GetDeviceInfoCallBack.SummarySoftVersionInfoTask(settingState));
                }
                break;
        }
    }

    /**
     * Only 0x241 has a case. An empty payload is logged under its own tag, and the callback is not
     * invoked.
     */
    private void dispatchForDeviceParaChanged() {
        switch (this.code) {
            case 0x241:
                String jsonString = ByteStringUtil.toUtf8String(this.payload);
                if (TextUtils.isEmpty(jsonString)) {
                    Logger.error("DeviceParaChangedHandler", "jsonString is null");
                } else {
                    Object paraJson = AppHelper.parseJson(
                        jsonString,
                        PlaceholderData.class);
                    // The decoded object, which may be null, is passed directly to
                    // DeviceParaChangedCallBack.onChanged instead of going through
                    // CallBackManager.post.
                    DeviceParaChangedCallBack.onChanged(Primitives.wrap(PlaceholderData.class).cast(paraJson));
                }
                break;
        }
    }

    private void dispatchForDoNotDisturb() {
        switch (this.code) {
            case 0x13c:
                // Payload and status are forwarded to ResponseDispatcher, which does any parsing
                // for this code.
                ResponseDispatcher.onGetDoNotDisturb(this.payload, this.status);
                break;
        }
    }
}
