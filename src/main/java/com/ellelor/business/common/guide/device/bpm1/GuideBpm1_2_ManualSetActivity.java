package com.ellelor.business.common.guide.device.bpm1;

import android.app.Activity;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;

import guide.bpm1.Bpm1WifiSettingsCallback;

/**
 * Second step of the BPM1 Wi-Fi set-up, for a monitor the phone could not reach: the phone joins
 * the monitor's own Wi-Fi in the system settings, and on return the guide goes on to choose the
 * network the monitor is to use.
 */
@Route(path = "/guide/bpm1/manualSet")
public class GuideBpm1_2_ManualSetActivity extends BaseActivity {

    /**
     * Filled from the route's extras by the inject call in getContentViewID.
     */
    @Autowired(name = "isResetWifi")
    public boolean resetWifi;

    @Autowired(name = "isAutoConnect")
    public boolean autoConnect;

    @Autowired(name = "currentWifiName")
    public String currentWifiName;

    @Autowired(name = "isCurrentWifi5G")
    public boolean currentWifi5G;

    @Autowired(name = "networkId")
    public int networkId;

    @Autowired(name = "latitude")
    public double latitude;

    @Autowired(name = "longitude")
    public double longitude;

    /** Set when the Wi-Fi settings were opened, so the return from them goes on. */
    public boolean wifiSettingsOpened = false;

    @Override
    public int getContentViewID() {
        // Injection must come before any of the fields above is read, as onRestart does.
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_bpm1_2_manual_set;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.app_setWifi);
    }

    /**
     * onRestart goes on only while wifiSettingsOpened is true, and nothing in this class sets it,
     * so whatever opens the settings from this dialog has to.
     */
    @OnClick(R.id.btn_next)
    public void onClickNext() {
        DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_join_monitor_wifi),
                new Bpm1WifiSettingsCallback(this));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Cleared before opening the next screen, so a later restart, such as coming back from
        // choose-Wi-Fi, does not open it a second time.
        if (wifiSettingsOpened) {
            wifiSettingsOpened = false;
            // Wi-Fi and location values pass on unchanged from the route that opened this screen.
            AppRouter.openChooseWifi(this, resetWifi, latitude, longitude, currentWifiName, currentWifi5G, networkId);
        }
    }
}
