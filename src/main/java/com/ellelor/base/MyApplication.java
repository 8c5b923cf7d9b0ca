/*
 * Application entry point that stores itself in a static instance and holds app-wide state: the
 * bgStripStatus map, the Bpm1 error flag, the last latitude and longitude, and the HS result-save
 * flag. onCreate sets up, in order, the database, networking, contexts for utility classes, the
 * toast machinery, ARouter routing, the device manager, logging, fonts, crash reporting, analytics
 * and a global RxJava error handler. getInstance() returns null until onCreate has run.
 */
package com.ellelor.base;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.utils.Consts;
import com.flurry.android.FlurryAgent;
import com.ellelor.base.ui.iHealthToastStyle;
import com.ellelor.db.AppDatabase;
import com.ellelor.device.DeviceManager;
import com.ellelor.network.NetWorkManager;
import com.ellelor.network.exception.ApiException;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;

import d.h.a.h_2;
import d.h.a.i_2;
import app.util.AppUtils2;
import app.util.MealTimeUtils;
import app.util.FontHolder;

import f.a.b0.c_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Application 类
 */
public class MyApplication extends Application {

    public static final String MY_TAG = "MyVitalsPro";
    public static int appFlag = -1;

    public static MyApplication instance;
    public Map<String, Boolean> bgStripStatus = new HashMap<>();
    public boolean isBpm1ErrorShow = false;
    /**
     * Both coordinates stay at 0 until set, so 0,0 can also mean no location was ever stored.
     */
    public double lat = 0;
    public double lon = 0;

    /**
     * The getter returns the live map, so callers that change it change the shared state. The
     * setter replaces the map with the one given.
     */
    public Map<String, Boolean> getBgStripStatus() {
        return bgStripStatus;
    }

    public void setBgStripStatus(HashMap<String, Boolean> bgStripStatus) {
        this.bgStripStatus = bgStripStatus;
    }

    public boolean isBpm1ErrorShow() {
        return isBpm1ErrorShow;
    }

    public void setBpm1ErrorShow(boolean showBpm1Error) {
        isBpm1ErrorShow = showBpm1Error;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }


    public static MyApplication getInstance() {
        return instance;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before any init step, because initTextFonts calls getInstance().
        instance = this;
        AppDatabase.init(this);
        NetWorkManager.getInstance().init();

        MealTimeUtils.appContext = this;
        initToaster();
        AppUtils2.appContext = getApplicationContext();

        /* aRouter */
        if (!d.a.a.a.d.a_2.b_4) {
            (d.a.a.a.d.a_2.c = d.a.a.a.d.d_2.a).info("ARouter::", "ARouter init start.");
            // This block runs only while the static flag is false, and it sets the flag to true,
            // so it runs once per process. The route table names are written to the cache before
            // the init call, so that call can read them from the cache.
            listRouteTables();
            d.a.a.a.d.d_2.a(this);
            d.a.a.a.d.a_2.b_4 = true;
            if (d.a.a.a.d.a_2.b_4) {
                d.a.a.a.d.d_2.h = (InterceptorService) d.a.a.a.d.a_2.a().a("/arouter/service/interceptor").navigation();
            }
            d.a.a.a.d.d_2.a.info("ARouter::", "ARouter init over.");
        }

        DeviceManager.init(this);

        //init Logger
        initLogger();
        initTextFonts();
        initBugly();
        initFlurry();


        // RxJava hands errors that no subscriber can receive to this global handler. Here they are
        // printed and logged under the tag RxJavaPlugins instead of being rethrown, so they don't
        // end the process.
        RxJavaPlugins.setErrorHandler(new c_2<Throwable>() {
            @Override
            public void accept(Throwable t) {
                t.printStackTrace();
                Log.e("RxJavaPlugins", t.toString());

            }
        });

    }



    /**
     * ARouter finds its route tables by scanning the app's dex files, or, while the app version is
     * unchanged, reads their names from its cache. The tables built into the app are listed in
     * that cache here, so the routes also load where there are no dex files to scan.
     */
    private void listRouteTables() {
        // Each of the three expected table classes is probed with Class.forName. A missing one is
        // only logged and left out, so the cache can hold fewer than three names, or none.
        Set<String> tables = new HashSet<>();
        for (String name : new String[]{"Root$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            String className = Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$" + name;
            try {
                Class.forName(className);
                tables.add(className);
            } catch (ClassNotFoundException e) {
                Log.w(MY_TAG, "no route table " + className);
            }
        }
        try {
            // The current version name and code are stored with the set so the cache matches this
            // version. If the package lookup fails, nothing is written.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(MY_TAG, "route tables not listed", e);
        }
    }

    private void initToaster() {
        // The style object supplies the colors, corner radius, text size, padding, elevation, line
        // limit, gravity and offsets used further down.
        d.h.a.k.a_2 style = new iHealthToastStyle(this);
        i_2.a(this);


        // These two are created only while still null, so a repeated call keeps the existing ones.
        // A newly created h_2 is given i_2.c when that already exists.
        if (i_2.a == null) {
            d.h.a.g_2 base = new d.h.a.g_2();
            i_2.a(base);
            i_2.a = base;
        }

        if (i_2.b == null) {
            h_2 handler = new h_2();
            i_2.a(handler);
            i_2.b = handler;

            if (i_2.c != null) handler.c = i_2.c;
        }


        boolean isAvailable;
        //Check if build is GT >= N notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            isAvailable = notificationManager != null && notificationManager.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = getApplicationInfo();
            String pkg = getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                isAvailable = ((int) checkOpNoThrowMethod.invoke(mAppOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                isAvailable = true;
            }

        }

        if (isAvailable) {
            // Exactly API 25 gets d_2 when notifications are allowed, and any other level gets
            // a_2. e_2 is used whenever notifications are blocked. Example: API 26 with
            // notifications off gives e_2.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                d.h.a.d_2 workAroundFor25 = new d.h.a.d_2(this);
                i_2.a(workAroundFor25);
            } else {
                i_2.a(new d.h.a.a_2(this));
            }
        } else {
            d.h.a.e_2 fallback = new d.h.a.e_2(this);
            i_2.a(fallback);
        }

        // The message view is built in code with a rounded GradientDrawable background, the id
        // android.R.id.message, a text size in raw pixels, wrap-content size, and a line limit
        // only when the style's maxLines is above 0.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(style.getBackgroundColor());
        shape.setCornerRadius(style.getCornerRadius());

        TextView nativeView = new TextView(this);
        nativeView.setId(android.R.id.message);
        nativeView.setTextColor(style.getTextColor());
        nativeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        nativeView.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingEnd(), style.getPaddingBottom());
        nativeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeView.setBackground(shape);
        nativeView.setZ(style.getZ());
        if (style.getMaxLines() > 0) nativeView.setMaxLines(style.getMaxLines());
        i_2.a();
        i_2.a(nativeView);




        View view = nativeView;
        Context context = view.getContext();
        // The view was created with this Application, so the check passes; a view made from an
        // activity context would throw here.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("The view must be initialized using the context of the application");
        }

        if (i_2.c != null) {
            /*
                Set again, context is not required for NG view,
                but use the new view instead the old one
            */
            i_2.c.cancel();
            i_2.c.setView(view);
        }


        int gravity = style.getGravity();
        int xOffset = style.getXOffset();


        int yOffset = style.getYOffset();

        // The gravity is applied to i_2.c even when it already existed. Relative values are first
        // resolved against the view's layout direction; for example, START becomes RIGHT in a
        // right-to-left layout, and CENTER is unchanged.
        i_2.a();

        //Set location even if the instance was already created
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, i_2.c.getView().getResources().getConfiguration().getLayoutDirection());
        i_2.c.setGravity(absoluteGravity, xOffset, yOffset);
    }



    public boolean isHSResultSave() {
        return isHSResultSave;
    }

    public void setHSResultSave(boolean HSResultSave) {
        isHSResultSave = HSResultSave;
    }

    /**
     * Defaults to true until setHSResultSave changes it.
     */
    public boolean isHSResultSave = true;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initTextFonts() {

        ResourcesCompat.getFont(getInstance(), R.font.supernova);
        // FontHolder's three slots are set here: regular gets roboto_regular, medium gets
        // roboto_light and bold gets bebas_neue_regular. Because this calls getInstance(), it must
        // run after instance is assigned in onCreate.
        FontHolder.fontRegular = ResourcesCompat.getFont(getInstance(), R.font.roboto_regular);

        FontHolder.fontMedium = ResourcesCompat.getFont(getInstance(), R.font.roboto_light);
        FontHolder.fontBold = ResourcesCompat.getFont(getInstance(), R.font.bebas_neue_regular);
        ResourcesCompat.getFont(getInstance(), R.font.bebas);
        ResourcesCompat.getFont(getInstance(), R.font.roboto_medium);

    }

    private void initLogger() {
        // Log lines would use the MyVitalsPro tag, one method of stack info with no offset and no
        // thread info, written to logcat.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .methodOffset(0)
                .tag(MyApplication.MY_TAG)
                .logStrategy(new LogcatLogStrategy())
                .build();

        AndroidLogAdapter adapter = new AndroidLogAdapter(formatStrategy) {
            // isLoggable always returns false, so this adapter drops every Logger call, including
            // those in BleBaseActivity.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        };


        Logger.addLogAdapter(adapter);


    }

    private void initBugly() {

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

    }

    private void initFlurry() {
        boolean appCrash = false;
        // Flurry's own logging is turned off, and it is not asked to capture uncaught exceptions.
        FlurryAgent.Builder flurryAgent = new FlurryAgent.Builder()
                .withLogEnabled(false)
                .withLogLevel(Log.VERBOSE)
                .withCaptureUncaughtExceptions(appCrash);

        flurryAgent.build(this, "YOUR_FLURRY_API_KEY");

    }

    private void showDialog(Activity activity, Throwable e) {

        // The throwable must be an ApiException, since it is cast without a check. Its display
        // message becomes the dialog text, and the left button dismisses the dialog after calling
        // super.onLeft().
        ApiException apiException = (ApiException) e;
        PromptDialog dialog = new PromptDialog();
        dialog.setTitle(R.string.app_error);
        dialog.setMessage(apiException.getDisplayMessage());
        dialog.setCallback(new PromptDialog.DialogCallback() {
            @Override
            public void onLeft() {
                super.onLeft();
                dialog.dismiss();
            }
        });

        dialog.show(activity);
    }
}
