/*
 * Static helpers with no state of their own, which other code calls to shorten common steps:
 * building strings, small arithmetic, one-item lists and maps, Gson parsing, preference writes,
 * intents, view models, router cards and log calls. Many methods append to a StringBuilder the
 * caller passes in, so that builder is changed and keeps the text afterwards. getAccountTimeValue
 * and storeAccountValue build the same key, the current account followed by a suffix, so a value
 * stored by one can be read back by the other. Other calls go straight to the framework or library
 * named in their bodies.
 */
package app.helpers;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.RemoteException;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;

import com.google.android.gms.common.internal.Preconditions;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.asm.MethodWriter;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.JSONScanner;
import com.contrary.view.WheelView;
import com.flurry.sdk.ads.bx;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.zza;
import com.google.android.material.textfield.TextInputEditText;
import com.ellelor.base.MyApplication;
import com.ellelor.business.common.trends.orientation.DateOrientationTrendActivity;
import com.ellelor.business.device.bg.BgMainActivity;
import com.ellelor.business.device.bg.ctl.BgCtlMainActivity;
import com.ellelor.business.device.details.Bpm1SelectLanguageActivity;
import com.ellelor.business.device.details.DeviceDetailsActivity;
import com.ellelor.business.device.details.fragment.Bpm1DetailsFragment;
import com.ellelor.business.device.update.UpdateActivity;
import com.ellelor.communication.control.Bg1Control;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.PoModel;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.dialog.PromptDialog;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;

import app.callback.CallbackError;
import app.callback.ErrorListener;
import app.device.sdk.cloud.report.ReportPayload;
import app.event2.EventMessage;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.logging.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import app.services.codec.WireSizes;
import com.google.android.gms.dynamic.IObjectWrapper;
import app.logging.Logger.LogPrinter;
import app.util.DialogHelper;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.health.common.view.edit.callback.CustomActionModeCallback;

import com.ellelor.network.response.Response;

import f.a.l_2;

import okhttp3.FormBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class AppHelper {

    /**
     * Plain int arithmetic that wraps silently on overflow, e.g. (2, 3, 4, 5) gives 2*3*4+5 = 29.
     */
    public static int productPlusInt(int a, int b, int c, int p) {
        return a * b * c + p;
    }

    /**
     * The preference key is whatever the builder already holds, then the current account, then the
     * suffix, so pass an empty builder. The builder keeps the key afterwards, and def comes back
     * when nothing is stored under it.
     */
    public static long getAccountTimeValue(StringBuilder builder, String suffix, long def) {
        builder.append(UserRepo.getInstance().getCurrentAccount());
        builder.append(suffix);
        return MealTimeUtils.getLong(builder.toString(), def);
    }

    /**
     * Shifts, scales, then offsets, e.g. fv=10, subtract=2, multiply=0.5, add=1 gives (10-2)*0.5+1
     * = 5.
     */
    public static float scaleValue(float fv, float subtract, float multiply, float add) {
        return (fv - subtract) * multiply + add;
    }

    /**
     * Mirror of scaleValue, counting down from subtractResult, e.g. fv=10, subtract=2,
     * multiply=0.5, subtractResult=20 gives 20-4 = 16.
     */
    public static float inverseScale(float fv, float subtract, float multiply, float subtractResult) {
        return subtractResult - (fv - subtract) * multiply;
    }

    /**
     * Reads a Calendar field constant for the current moment in the default time zone and locale,
     * e.g. Calendar.MONTH is zero-based, so add=1 yields 1..12.
     */
    public static int calendarFieldOffset(int field, int add) {
        return Calendar.getInstance().get(field) + add;
    }

    /**
     * Returns a mutable raw ArrayList, so callers can add more items later, unlike
     * Collections.singletonList.
     */
    public static ArrayList singletonList(String element) {
        ArrayList list = new ArrayList<>();
        list.add(element);
        return list;
    }

    /**
     * Row-major style index, e.g. (3, 10, 4, 1) gives 3*10+4+1 = 35.
     */
    public static int linearIndex(int sum1, int mul, int sum2, int sum3) {
        return sum1 * mul + sum2 + sum3;
    }

    /**
     * Primitives.wrap turns a primitive token such as int.class into Integer.class, so the cast
     * succeeds for boxed results. A null parse result passes the cast unchanged.
     */
    public static <T> T parseJsonTo(String json, Class<T> clazz) {
        Object obj = new Gson().fromJson(json, (Type) clazz);
        return Primitives.wrap(clazz).cast(obj);
    }

    /**
     * offset must be negative: -1 gives the last element. Zero or any positive value throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEndList(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * Same rule as getFromEndList but accepts any List: offset -1 is the last element.
     */
    public static Object getFromEndOfList(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * offset counts back from the end as a positive number: 1 is the last element, and 0 throws.
     */
    public static Object getFromEndMinusList(List list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Unlike parseJsonTo, there is no cast, so callers get an Object and cast it themselves.
     */
    public static Object parseJson(String json, Class clazz) {
        return new Gson().fromJson(json, (Type) clazz);
    }

    /**
     * ArrayList form of getFromEndMinusList: offset 2 gives the second-to-last element.
     */
    public static Object getFromEndMinus(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Resolves against the application's resources, so the result follows the app's configuration
     * rather than any single activity's.
     */
    public static String getStringResource(int resId) {
        return MyApplication.getInstance().getResources().getString(resId);
    }

    /**
     * capacity only presizes the builder, e.g. (16, "v", 3) gives "v3".
     */
    public static String buildIntStringInt(int capacity, String mid, int suffixInt) {
        return new StringBuilder(capacity).append(mid).append(suffixInt).toString();
    }

    /**
     * Joins three strings despite the name, and capacity only presizes.
     */
    public static String buildFourPart(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Returns the builder's full contents, including whatever it held before the value was
     * appended.
     */
    public static String appendIntToBuilder(int value, StringBuilder builder) {
        builder.append(String.valueOf(value));
        return builder.toString();
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Appends the RecyclerView's toString text and returns the builder's whole contents.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView);
        return builder.toString();
    }

    /**
     * Java string concatenation: a null mid becomes "null", e.g. (null, 7) gives "null7".
     */
    public static String concatInt(String mid, int suffixInt) {
        return mid + suffixInt;
    }

    public static String getTrimmedInputText(TextInputEditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A null prefix yields "null" followed by the char.
     */
    public static String concatChar(String prefix, char suffixChar) {
        return prefix + suffixChar;
    }

    /**
     * e.g. ("id=", 5, ";") gives "id=5;".
     */
    public static String concatIntSandwich(String prefix, int mid, String suffix) {
        return prefix + mid + suffix;
    }

    public static String concatLong(String prefix, long suffix) {
        return prefix + suffix;
    }

    /**
     * Embeds the Fragment's toString output between the two strings.
     */
    public static String concatFragment(String prefix, Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    /**
     * Embeds both TableInfo objects through their toString output.
     */
    public static String concatTableInfos(String a, TableInfo b, String c, TableInfo d) {
        return a + b + c + d;
    }

    /**
     * Drops prefixInt characters from the start and suffixInt from the end, e.g. ("abcdef", 2, 1)
     * gives "bcd". Throws if prefixInt exceeds length minus suffixInt.
     */
    public static String substringFromEnd(String s, int suffixInt, int prefixInt) {
        return s.substring(prefixInt, s.length() - suffixInt);
    }

    /**
     * The EventMessage appears through its toString output, or as "null".
     */
    public static String concatWithRecord(String prefix, EventMessage obj) {
        return prefix + obj;
    }

    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder and returns all of its contents, e.g. an empty builder with
     * (12, ':') gives "12:".
     */
    public static String appendIntChar(StringBuilder builder, int intVal, char charVal) {
        builder.append(intVal);
        builder.append(charVal);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int intVal, String str) {
        builder.append(intVal);
        builder.append(str);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long longVal, String str) {
        builder.append(longVal);
        builder.append(str);
        return builder.toString();
    }

    /**
     * Both chars are appended in order after the string, e.g. ("a", '(', ')') gives "a()".
     */
    public static String appendStringCharChar(StringBuilder builder, String str, char c1, char c2) {
        builder.append(str);
        builder.append(c1);
        builder.append(c2);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Forwards the instruction to the writer first, then returns a new empty builder that is
     * unrelated to the writer.
     */
    public static StringBuilder emitMethodInsn(MethodWriter methodWriter, int opcode, String owner, String name, String descriptor) {
        methodWriter.visitMethodInsn(opcode, owner, name, descriptor);
        return new StringBuilder();
    }

    /**
     * e.g. ("t=", 1000L, "ms") builds "t=1000ms", with the builder returned for more appends.
     */
    public static StringBuilder buildStringWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Adds value+s to the given list, e.g. (3, "x") adds "3x". The return value is a new empty
     * list, not the list passed in.
     */
    public static ArrayList addPrefixedToList(int value, String s, ArrayList list) {
        list.add(value + s);
        return new ArrayList();
    }

    public static ArrayList singletonEntityList(POOnlineEntity entity) {
        ArrayList list = new ArrayList<>();
        list.add(entity);
        return list;
    }

    /**
     * Stores the column under key, replacing any previous entry, and returns a new empty set
     * presized to capacity.
     */
    public static HashSet putColumnAndCreateSet(HashMap map, String key, TableInfo.Column column, int capacity) {
        map.put(key, column);
        return new HashSet(capacity);
    }

    /**
     * The lexer index is the sum of the three ints, e.g. base 2, offset 3, parserPos 1 reads the
     * char at 6.
     */
    public static char charAtLexer(int base, int offset, int parserPos, JSONLexerBase lexer) {
        return lexer.charAt(base + offset + parserPos);
    }

    /**
     * Builds a new adapter from the two range bounds and installs it, replacing any adapter the
     * wheel had.
     */
    public static void setWheelAdapter(int rangeStart, int rangeEnd, WheelView wheelView) {
        wheelView.setAdapter(new d.c.a.f.b_2(rangeStart, rangeEnd));
    }

    /**
     * Same index sum as charAtLexer, applied to a JSONScanner.
     */
    public static char charAtScanner(int base, int offset, int parserPos, JSONScanner scanner) {
        return scanner.charAt(base + offset + parserPos);
    }

    /**
     * Adds offset to the value from WireSizes.computeSize for the threshold and the boxed value.
     */
    public static int compareIntOffset(Integer value, int threshold, int offset) {
        return WireSizes.computeSize(threshold, value) + offset;
    }

    /**
     * Long counterpart of compareIntOffset with the same offset addition.
     */
    public static int compareLongOffset(Long value, int threshold, int offset) {
        return WireSizes.computeSize(threshold, value) + offset;
    }

    /**
     * String.valueOf turns null into "null", so a null s counts as 4 characters instead of
     * throwing.
     */
    public static int stringLengthOffset(String s, int offset) {
        return String.valueOf(s).length() + offset;
    }

    /**
     * Unlike stringLengthOffset, a null s throws. e.g. ("abc", 2, 1) gives 3*2+1 = 7.
     */
    public static int scaledLengthOffset(String s, int multiplier, int offset) {
        return s.length() * multiplier + offset;
    }

    /**
     * Wraps the int as a PdfNumber and stores it under name, replacing any existing entry.
     */
    public static void putPdfNumber(int value, PdfDictionary dict, PdfName name) {
        dict.put(name, new PdfNumber(value));
    }

    /**
     * The function receives the builder's full text after prefix and name are appended, and its
     * int is returned.
     */
    public static int appendVarIndex(StringBuilder builder, String prefix, String name, java.util.function.ToIntFunction<String> context) {
        builder.append(prefix);
        builder.append(name);
        return context.applyAsInt(builder.toString());
    }

    /**
     * Adds time1 to the value from MealTimeUtils.getBedtime and subtracts time2, e.g. bedtime
     * 1000, time1 50, time2 20 gives 1030.
     */
    public static long timeDiffMillis(long time1, long time2) {
        return MealTimeUtils.getBedtime() + time1 - time2;
    }

    /**
     * The date and time strings are joined with no separator before parsing.
     */
    public static long parseTimestamp(String date, String time) {
        return TimeUtils.parseTimestamp(date + time);
    }

    /**
     * Epoch milliseconds divided with integer truncation, e.g. divisor 1000 gives whole seconds. A
     * divisor of 0 throws ArithmeticException.
     */
    public static long calendarTimeDivided(Calendar cal, long divisor) {
        return cal.getTime().getTime() / divisor;
    }

    /**
     * Returns the unbuilt FormBody.Builder with both fields in order, so callers can add more
     * before build().
     */
    public static FormBody.Builder buildPair(String k1, String v1, String k2, String v2) {
        FormBody.Builder pair = new FormBody.Builder();
        pair.add(k1, v1);
        pair.add(k2, v2);
        return pair;
    }

    public static void appendIntAndString(int value, StringBuilder builder, String str) {
        builder.append(String.valueOf(value));
        builder.append(str);
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the disk write ends. Its
     * boolean result is ignored.
     */
    public static void saveIntPref(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void saveStringPref(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Appends the activity's localized string, then str, then intVal, to the caller's builder.
     */
    public static void appendActivityString(Bpm1SelectLanguageActivity activity, int resId, StringBuilder builder, String str, int intVal) {
        builder.append(activity.getString(resId));
        builder.append(str);
        builder.append(intVal);
    }

    /**
     * ParcelUuid.fromString throws IllegalArgumentException for a malformed UUID string.
     */
    public static ScanFilter buildServiceFilter(String uuidStr, ScanFilter.Builder builder) {
        return builder.setServiceUuid(ParcelUuid.fromString(uuidStr)).build();
    }

    public static void appendFragmentString(Bpm1DetailsFragment fragment, int resId, StringBuilder builder, String str, int intVal) {
        builder.append(fragment.getString(resId));
        builder.append(str);
        builder.append(intVal);
    }

    /**
     * Only these three fields change, and other entity fields keep their values.
     */
    public static void applyEntityFields(POOnlineEntity entity, float timeZone, long noteTS, String deviceName) {
        entity.setTimeZone(timeZone);
        entity.setNoteTS(noteTS);
        entity.setDeviceName(deviceName);
    }

    public static Intent buildIntentWithExtra(String action, String extraKey, int extraValue) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }

    /**
     * Logs at error level before building the same intent as buildIntentWithExtra.
     */
    public static Intent logAndBuildIntent(String tag, String message, String action, String extraKey, int extraValue) {
        Log.e(tag, message);
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, extraValue);
        return intent;
    }

    /**
     * The source index is values.size()+index-total, e.g. 10 values, index 2, total 5 read src[7]
     * and insert it at destIdx, shifting later dest items right.
     */
    public static void copyTrendValue(TrendBean bean, int index, int total, List src, List dest, int destIdx) {
        dest.add(destIdx, src.get(bean.getValues().size() + index - total));
    }

    public static void addNewItem(ReportPayload.DeviceInfo.DeviceInfoData data, ArrayList list) {
        list.add(new ReportPayload.DeviceInfo(data));
    }

    /**
     * Logs the throwable, then returns, without throwing, a new RemoteException with no message or
     * cause.
     */
    public static RemoteException logAndCreateRemoteException(String tag, Throwable t) {
        Logger.logError(tag, t);
        return new RemoteException();
    }

    /**
     * The preferences file name is the builder's existing text plus prefix and suffix, so pass an
     * empty builder.
     */
    public static SharedPreferences openPrefs(StringBuilder builder, String prefix, String suffix, Context ctx, int mode) {
        builder.append(prefix);
        builder.append(suffix);
        return ctx.getSharedPreferences(builder.toString(), mode);
    }

    /**
     * ViewModelProvider is scoped to the activity, so repeated calls with the same class return
     * the same instance while the activity's store lives.
     */
    public static ViewModel getTrendViewModel(DateOrientationTrendActivity activity, Class vmClass) {
        return new ViewModelProvider(activity).get(vmClass);
    }

    public static ViewModel getDeviceDetailsViewModel(DeviceDetailsActivity activity, Class vmClass) {
        return new ViewModelProvider(activity).get(vmClass);
    }

    public static ViewModel getUpdateViewModel(UpdateActivity activity, Class vmClass) {
        return new ViewModelProvider(activity).get(vmClass);
    }

    public static StringBuilder buildStringBuilder3(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFromThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Only builds the router card with two string extras. The caller must call navigation() on it.
     */
    public static Postcard routeWithParams(String path, String key1, String val1, String key2, String val2) {
        return ARouter.getInstance().build(path).withString(key1, val1).withString(key2, val2);
    }

    public static ArrayList newListWithCapacity(int capacity, String firstElement) {
        ArrayList list = new ArrayList(capacity);
        list.add(firstElement);
        return list;
    }

    /**
     * Installs a new callback for the text insertion handle's action mode, replacing any earlier
     * one.
     */
    public static void setCustomActionCallback(EditText editText) {
        editText.setCustomInsertionActionModeCallback(new CustomActionModeCallback());
    }

    /**
     * The log message is the builder's full contents after the int is appended.
     */
    public static void appendIntAndReport(StringBuilder builder, int intVal, String tag) {
        builder.append(intVal);
        Logger.log(tag, builder.toString());
    }

    /**
     * Each check throws IllegalArgumentException carrying its message when the flag is false, and
     * both run before the DataSource is constructed.
     */
    public static DataSource createDataSource(boolean flag1, String s1, boolean flag2, String s2, DataType dataType, int type, Device device, zza stream, String name) {
        Preconditions.checkArgument(flag1, s1);
        Preconditions.checkArgument(flag2, s2);
        return new DataSource(dataType, type, device, stream, name);
    }

    /**
     * The parcel is recycled after reading, so the caller must not touch it again.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The current account token from UserRepo is passed with s and the list.
     */
    public static l_2<Response<Object>> uploadPoData(String s, ArrayList list) {
        return PoModel.poUpload(s, UserRepo.getInstance().getCurrentToken(), list);
    }

    /**
     * A new default DialogCallback is passed on each call.
     */
    public static void showBgPrompt(DialogHelper helper, BgMainActivity activity, int resId) {
        helper.showCurrentResMessageDialog(activity, resId, new PromptDialog.DialogCallback());
    }

    public static void showBgCtlPrompt(DialogHelper helper, BgCtlMainActivity activity, int resId) {
        helper.showCurrentResMessageDialog(activity, resId, new PromptDialog.DialogCallback());
    }

    /**
     * Appends the length remainder, e.g. ("hello", 3) appends 2. A mod of 0 throws
     * ArithmeticException.
     */
    public static void appendModLength(String s, int mod, StringBuilder builder) {
        builder.append(s.length() % mod);
    }

    public static void navigateToRoute(String path, Context ctx) {
        ARouter.getInstance().build(path).navigation(ctx);
    }

    /**
     * Wraps on overflow, e.g. (2, 3, 4, 5) gives 120.
     */
    public static int productOfFour(int a, int b, int c, int d) {
        return a * b * c * d;
    }

    public static StringBuilder newBuilder(String s, long value, String suffix) {
        return buildStringWithLong(s, value, suffix);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * StringBuffer is synchronized, unlike the StringBuilder helpers nearby.
     */
    public static StringBuffer newStringBuffer(String s) {
        return new StringBuffer().append(s);
    }

    /**
     * Sets the intent's package to this app's package as a side effect. The result depends only on
     * the control's isReady().
     */
    public static boolean isIntentForControl(Context context, Intent intent, Bg1Control bg1Control) {
        intent.setPackage(context.getPackageName());
        return bg1Control.isReady();
    }

    /**
     * Substring test on the default locale's language code, e.g. "zh" matches "zh", and an empty
     * lang matches any language.
     */
    public static boolean isLanguageMatch(String lang) {
        return Locale.getDefault().getLanguage().contains(lang);
    }

    /**
     * Serializes the whole map with fastjson and logs it before testing for the key.
     */
    public static boolean dispatchMapContains(Map map, StringBuilder builder, LogPrinter logger, String key) {
        builder.append(JSON.toJSONString(map));
        logger.log(builder.toString());
        return map.containsKey(key);
    }

    public static void notifyError(String msg, ErrorListener listener) {
        listener.onError(new CallbackError(msg));
    }

    /**
     * s1 is followed by s, where a null s becomes "null" and a null s1 throws.
     */
    public static void reportEvent(String s, String s1, int n, String s2) {
        bx.a(n, s2, s1.concat(String.valueOf(s)));
    }

    /**
     * The map key is name and the stored value is a PdfName built from s.
     */
    public static void putPdfName(String s, HashMap map, String name) {
        map.put(name, new PdfName(s));
    }

    public static void appendIntAndDispatch(StringBuilder builder, int intVal, LogPrinter api) {
        builder.append(intVal);
        api.log(builder.toString());
    }

    public static void appendFiveParts(StringBuilder builder, int intVal, String s, int end, String s2) {
        builder.append(intVal);
        builder.append(s);
        builder.append(end);
        builder.append(s2);
    }

    public static void appendStrCharStr(StringBuilder builder, String str, char end, String s3) {
        builder.append(str);
        builder.append(end);
        builder.append(s3);
    }

    /**
     * The text passed on is the builder's full contents after str is appended.
     */
    public static void reportEventWithBuilder(StringBuilder builder, String str, int n, String s2) {
        builder.append(str);
        bx.a(n, s2, builder.toString());
    }

    /**
     * If k1 equals k2, the second value replaces the first.
     */
    public static HashMap buildMapFromPairs(String k1, String v1, String k2, String v2) { // 2-pair
        HashMap map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Writes under the same account-plus-key string that getAccountTimeValue reads, so pass an
     * empty builder.
     */
    public static void storeAccountValue(StringBuilder builder, String key, long value) {
        builder.append(UserRepo.getInstance().getCurrentAccount());
        builder.append(key);
        MealTimeUtils.putLong(builder.toString(), value);
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static void appendBoolAndDispatch(StringBuilder builder, boolean value, LogPrinter api) {
        builder.append(value);
        api.log(builder.toString());
    }

    public static void appendBoolFields(StringBuilder builder, boolean flag1, String s1, boolean flag2, String s2) {
        builder.append(flag1);
        builder.append(s1);
        builder.append(flag2);
        builder.append(s2);
    }

    /**
     * The locale controls digits and separators in the formatted text, e.g. "%.1f" with 1.5 gives
     * "1,5" under a German locale.
     */
    public static void appendFormatted(Locale locale, String format, Object[] args, StringBuilder builder, String suffix) {
        builder.append(String.format(locale, format, args));
        builder.append(suffix);
    }

    /**
     * Logs the bytes as hex at verbose level, with flag passed through to the hex converter.
     */
    public static void logHexBytes(byte[] bytes, int flag, StringBuilder builder, String tag) {
        builder.append(ByteBufferUtil.Bytes2HexString(bytes, flag));
        Log.v(tag, builder.toString());
    }

    /**
     * The three parts are joined without separators and run as one statement, with no result
     * returned.
     */
    public static void execSqlConcat(String a, String b, String c, Database db) {
        db.execSQL(a + b + c);
    }
}
