/*
 * Hosts the connection screen for an AM-series device identified by the injected MAC and type.
 * initView picks a view model and a connect fragment from the type, observes the view model's live
 * data, and shows either the connected fragment or the connect fragment depending on the connect
 * flag. onStart starts a BLE connection when needed and, if the device is already linked, replays
 * onConnectSuccess. onConnectSuccess and onConnectFailed swap the fragments, broadcast the state
 * and report analytics. The connect and recoverBinding fields carry state between these callbacks.
 */
package com.ellelor.business.device.am;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.business.device.am.connect.AM3SConnectFragment;
import com.ellelor.business.device.am.connect.AM4ConnectFragment;
import com.ellelor.business.device.am.connect.AM5ConnectFragment;
import com.ellelor.business.device.am.viewmodel.AM3SViewModel;
import com.ellelor.business.device.am.viewmodel.AM4ViewModel;
import com.ellelor.business.device.am.viewmodel.AM5ViewModel;
import com.ellelor.business.device.am.viewmodel.BaseAMViewModel;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.db.EventParam;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.ScanConnectDevice;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.am.AmExitCallback;
import app.device.am.AmUnbindCallback;
import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.logging.Logger;

import java.util.Locale;

@Route(path = "/device/am/connect")
public class AMConnectActivity extends BleBaseActivity {
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    /**
     * True when the screen is opened for an already connected device; onConnectFailed sets it
     * false, each onConnectSuccess sets it true, and the details button reads it at click time.
     */
    @Autowired(name = "connect")
    public boolean connect;

    public ConnectSuccessFragment connectSuccessFragment;
    public BaseConnectFragment connectFragment;
    /**
     * Chosen from deviceType in initView; AM5, AM4 and AM3S each get their own view model class,
     * scoped to this activity by ViewModelProvider.
     */
    public BaseAMViewModel amViewModel;

    //是否正在回复绑定状态
    public boolean recoverBinding = false;

    /**
     * Always reports RESULT_OK to the caller and plays the slide-down exit animation.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public int getContentViewID() {
        // Injects the route extras into deviceMac, deviceType and connect as a side effect of
        // supplying the layout ID.
        ARouter.getInstance().inject(this);

        return R.layout.activity_am4_connect;
    }

    @Override
    public void initView() {
        // Pairs with the animation in finish: this screen slides in from the bottom while the
        // previous one stays still.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);

        //连接成功
        connectSuccessFragment = ConnectSuccessFragment.newInstance(deviceMac, deviceType);
        //设置标题栏
        setTitleName(getString(R.string.app_am_title));
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);

        //Vm
        switch (deviceType) {
            case "AM5":
                amViewModel = new ViewModelProvider(this).get(AM5ViewModel.class);
                break;

            case "AM4":
                amViewModel = new ViewModelProvider(this).get(AM4ViewModel.class);
                break;

            case "AM3S":
                amViewModel = new ViewModelProvider(this).get(AM3SViewModel.class);
                break;

        }

        // Unlike the view model choice, any unlisted type falls back to the generic
        // ConnectStateFragment.
        switch (deviceType) {
            case "AM5":
                connectFragment = new AM5ConnectFragment();
                break;

            case "AM4":
                connectFragment = new AM4ConnectFragment();
                break;

            case "AM3S":
                connectFragment = new AM3SConnectFragment();
                break;

            default:
                connectFragment = new ConnectStateFragment();
                break;
        }
        // The connect fragment's History button opens the activity tracker's history (type 1).
        connectFragment.presenter = () -> AppRouter.openDeviceHistory(this, 1);
        //checkUser
        amViewModel.flagLiveData.observe(this, flag -> {
            // A false flag means the user check failed; the dialog appears over whichever activity
            // is currently on top.
            if (!flag) {
                DialogHelper.showMessageDialog(AppManager.getAppManager().currentActivity(), getString(R.string.deviceMain_am_checkUserError),
                        new AmUnbindCallback(this));
            }
        });
        //初始化错误
        amViewModel.errorLiveData.observe(this, error -> {
            // Any reported error first ends loading and drops the BLE link. A null error then
            // closes every activity except the main one, while a non-null error shows the
            // reset-failed dialog.
            hideLoading();
            //断开蓝牙连接
            amViewModel.disconnect2();

            if (error == null) {
                AppManager.getAppManager().finishAllActivityExceptMain();
            } else {
                DialogHelper.showMessageDialog(AppManager.getAppManager().currentActivity(), getString(R.string.deviceError_resetFailed),
                        new AmExitCallback(this));
            }
        });
        //setup 错误
        amViewModel.setupErrorLiveData.observe(this, error -> hideLoading());

        // With connect set, the device is treated as already linked: its state changes are
        // registered and the connected fragment is shown. Otherwise the connect fragment is shown
        // and onStart attempts the connection.
        if (connect) {
            //注册蓝牙状态监听
            registerDeviceStateChange(deviceMac, deviceType);
            switchFragment(R.id.am_rl, connectSuccessFragment, "AmFragment", false);
        } else {
            switchFragment(R.id.am_rl, connectFragment, "ConnectStateFragment", false);
        }

        // Stores the device time format from TimeUtils and the MAC on the view model for its later
        // device calls.
        amViewModel.hourMode = TimeUtils.getTimeFormatType(this);
        amViewModel.deviceMac = deviceMac;
        amViewModel.statusLiveData.observe(this, dataID -> {
            if (connectSuccessFragment != null) {
                connectSuccessFragment.hideLoading();
            }
            // The literal "disconnect" is a signal, not a data ID. It is routed to onConnectFailed
            // with no throwable, so no failure analytics are sent.
            if ("disconnect".equals(dataID)) {
                Logger.log("AMConnectActivity  onConnectFailed");
                onConnectFailed(null);
                return;
            }

            if (!TextUtils.isEmpty(dataID)) {
                Logger.log("AMConnectActivity  dataID  " + dataID);
                AppRouter.openAmResult(this, dataID);
            } else {
                // 无dataID时以用户ID加当天日期打开结果页
                String s = TimeUtils.formatTimestamp(TimeUtils.getNowSeconds());

                // Keeps only the text before the first space of the formatted timestamp, which is
                // the date part.
                String s2 = s.split(" ")[0];

                String language = Locale.getDefault().getLanguage();
                // For Arabic locales, HealthUtils.reformatDate rewrites the date text before it is
                // appended to the user ID.
                if (language.equals("ar")) {
                    s2 = HealthUtils.reformatDate(s2);
                }
                AppRouter.openAmResult(this, UserRepo.getInstance().getCurrentUserInfo().getUserID() + s2);

            }
        });
    }


    @Override
    public void onBackClicked(View view) {
        // Drops the BLE link before the base class handles the back click.
        amViewModel.disconnect2();
        super.onBackClicked(view);

    }

    @Override
    public void onBackPressed() {
        // The system back also reports RESULT_OK, matching finish.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Connects unless the screen was opened as connected and the view model confirms the link.
        // Nothing happens while Bluetooth is off.
        if (!(connect && amViewModel.isConnect2(deviceMac))) {
            if (isBleEnable()) {
                connectDevice(deviceMac, deviceType);
            }
        }

        //当前设备处于已连接状态时刷新界面
        if (amViewModel.isConnect2(deviceMac)) {
            // Marks this call as a replay of an existing link, so onConnectSuccess skips device
            // configuration.
            recoverBinding = true;
            onConnectSuccess(new ScanConnectDevice(deviceMac, deviceType));
        }
    }


    @Override
    public void onConnectFailed(Throwable throwable) {
        // Clearing connect makes the next successful connection configure the device again.
        this.connect = false;
        hideLoading();
        Logger.log("--AMConnectActivity-- onConnectFailed:");
        switchFragment(R.id.am_rl, connectFragment, "ConnectStateFragment", false);

        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_disconnect", deviceMac));
        // A null throwable, as passed for the "disconnect" status, skips the failure report.
        if (null == throwable) {
            return;
        }
        analysisReport("event_connect_device_failed",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac),
                new EventParam("exception", throwable.getMessage()));
    }

    @Override
    public void onConnectSuccess(ScanConnectDevice connectDevice) {
        Logger.printer.log("--onConnectSuccess-- connectDevice:" + connectDevice.toString());
        Logger.log("--AMConnectActivity-- onConnectSuccess:");

        switchFragment(R.id.am_rl, connectSuccessFragment, "AmFragment", false);

        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_connected", deviceMac));

        // There are three cases. A replay from onStart only clears recoverBinding. A screen opened
        // already connected does nothing more. A fresh connection shows loading and configures the
        // device.
        if (recoverBinding) {
            recoverBinding = false;
        } else if ((connect)) {

        } else {
            showLoading();
            amViewModel.configureDevice();
        }
        // Set after the check, so only the first success of a connection configures the device.
        connect = true;

        //连接成功上报
        analysisReport("event_connect_device_success",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", connectDevice.getMac()));
    }
}
