/*
 * Runs the blood glucose meter screen: it takes the meter's MAC, type and flags from the intent,
 * builds a BG1 view model, and shows either a connecting fragment or the main measuring fragment.
 * Meter states arrive as BgDataState values on a LiveData that Bg1Listener observes; it dispatches
 * on the action string to handlers that swap fragments, open or dismiss dialogs and report
 * analytics events. Those handlers and the lifecycle methods share the connected, selectErrorShown
 * and loadingDialog fields. viewModel and mainFragment are created in initView and later used by
 * onStart, the handlers and finish, which detaches the observer and clears the meter's MAC.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.connect.Bg1ConnectFragment;
import com.ellelor.business.device.bg.viewmodel.Bg1BaseViewModel;
import com.ellelor.business.device.bg.viewmodel.BgBaseViewModel;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.BgDataState;
import com.ellelor.device.bg1.Bg1Devices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.bg.DisconnectErrorCallback;
import app.device.bg.MeasureTimeoutCallback;
import app.device.bg.SelectErrorCallback;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.router.AppRouter;
import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/th/Bg1Main")
public class Bg1MainActivity extends BaseActivity {

    public static final String TAG = Bg1MainActivity.class.getSimpleName();


    /**
     * 当前设备的mac地址
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;

    /**
     * 当前设备的型号
     */
    @Autowired(name = "DeviceType")
    public String deviceType;

    /**
     * 当前血糖仪是否已经连接上
     */
    @Autowired(name = "connect")
    public boolean connected;

    /**
     * 是否从设备引导页面进入
     */
    @Autowired(name = "device_from_guide")
    public boolean fromGuide;

    /**
     * 血糖仪连接成功后展示的fragment
     */
    public BgMainFragment mainFragment;
    /**
     * Shown while the meter is not connected: Bg1ConnectFragment for type "BG1", a plain
     * ConnectStateFragment otherwise. initView sets its presenter to open the device history.
     */
    public BaseConnectFragment connectFragment;


    /**
     * 血糖仪的viewModel，负责控制血糖仪
     */
    public BgBaseViewModel viewModel;


    /**
     * 血糖仪是否正处于测量中
     */
    public boolean stripInMeasuring;

    /**
     * 测量时的loadDialog
     */
    public Dialog loadingDialog = null;


    /**
     * 是否出现了选型错误
     */
    public boolean selectErrorShown = false;


    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_main;
    }


    @Override
    public void initView() {
        // This entry animation pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
        Logger.t(TAG).d("[BgMainActivity]--initView--deviceType:" + deviceType);
        setTitleName(getString(R.string.input_bg_bloodGlucose));
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);
        // Hides the details icon while deviceMac is empty. setMac calls this again once the meter
        // reports a MAC.
        updateRightIconVisibility();

        switch (deviceType) {
            case "BG1":
                // The factory is called directly, so each initView call builds a new view model
                // bound to deviceMac.
                final Bg1BaseViewModel.Factory factory = new Bg1BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = factory.create(Bg1BaseViewModel.class);
                break;
                
            // Any other type also gets the BG1 view model, since this screen drives the meter
            // through Bg1Devices.
            default:
                viewModel = new Bg1BaseViewModel.Factory(getApplication(), deviceMac).create(Bg1BaseViewModel.class);
                break;
        }
        
        mainFragment = BgMainFragment.getInstance(deviceType, deviceMac);
        switch (deviceType) {
            case "BG1":
                connectFragment = Bg1ConnectFragment.getInstance();
                break;
            
            default:

                connectFragment = new ConnectStateFragment();
                break;
        }
        // Called when the connect fragment asks for history; the argument 6 is passed as is to
        // AppRouter.
        connectFragment.presenter = () -> AppRouter.openDeviceHistory(this, 6);
        Log.d(TAG, "--init--start deviceType:" + deviceType);
        // observeForever is not tied to the lifecycle, so states keep arriving while the screen is
        // stopped until finish removes the observer. It is registered before initMac, so
        // selectErrorShown is what keeps later states out after a failed selection.
        viewModel.getStateLiveData().observeForever(dataObserver);

        // A false result means the MAC could not be selected. The error dialog's left button backs
        // out of the screen. The early return skips the connection check, so no fragment is
        // placed.
        boolean siton = Bg1Devices.initMac(deviceMac);
        if (!siton) {
            //选型失败
            hideLoading();
            DialogHelper.getInstance().showCurrentResMessageDialog(this, R.string.deviceError_bg1_selectError, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    super.onLeft();
                    Bg1MainActivity.this.onBackPressed();
                }
            });
            selectErrorShown = true;
            return;
        }
        // The current link state picks the first fragment. If the meter connects later,
        // onConnectSuccess switches to mainFragment through the listener.
        connected = viewModel.isConnected(deviceMac);
        if (connected) {
            //已经连接
            switchFragment(R.id.bp_main_rl, mainFragment, "BgMainFragment", false);
            analysisReport("event_connect_device_success",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", deviceMac));
        } else {
            //还未连接，连接之后再进到MainFragment
            switchFragment(R.id.bp_main_rl, connectFragment, "BgConnectStateFragment", false);
            analysisReport("event_connect_device_connecting",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", deviceMac));
        }
    }

    /**
     * Registered in initView and removed in finish.
     */
    public Bg1Listener dataObserver = new Bg1Listener();

    /** The screen's listener to the meter's states; the prompts' callbacks reach the screen through it. */
    public class Bg1Listener implements Observer<BgDataState> {
        public final Bg1MainActivity outer = Bg1MainActivity.this;

        @Override
        public void onChanged(BgDataState data) {
            if (null == data || isFinishing()) {
                Logger.t(TAG).e("--init--data is null");
                return;
            }
            if (selectErrorShown) {
                return;
            }
            switch (data.getAction()) {
                case "bg_action_connect":
                    onConnectSuccess();
                    break;
                case "bg_action_connecting":
                    onConnectting();
                    break;
                case "bg_action_connect_failed":
                    // Both the loading indicator and the measure dialog are closed before the
                    // fragment switch, and then the connect-failed prompt opens over the connect
                    // fragment.
                    hideLoading();
                    DialogHelper.dismissDialog(loadingDialog);
                    onConnectFailed();
                    DialogHelper.getInstance().showCurrentResMessageDialog(getActivity(),
                            R.string.deviceError_bg1_connectFailed_Android, new PromptDialog.DialogCallback());
                    break;
                case "bg_action_strip_in":
                    onStripIn();
                    break;
                case "bg_action_strip_out":
                    onStripOut();
                    break;
                case "bg_action_start_measure":
                    onMeasureStart();
                    break;
                case "bg_action_get_blood":
                    onGetBlood();
                    break;
                case "bg_action_result":
                    onShowResult(data);
                    break;
                case "bg_action_error":
                    onMeasureError(data);
                    break;
                case "bg_mac":
                    setMac(data);
                    break;
                case "bg_mac_error":
                    onMacError();
                    break;
                default:
            }
        }

        /**
         * Matches the select error in initView but routes the dialog through SelectErrorCallback,
         * which receives this listener. Setting selectErrorShown stops all later states from
         * reaching the handlers.
         */
        private void onMacError() {
            hideLoading();
            DialogHelper.getInstance().showCurrentResMessageDialog(Bg1MainActivity.this, R.string.deviceError_bg1_selectError,
                    new SelectErrorCallback(this));
            selectErrorShown = true;

        }

        /**
         * Every error first restores the insert-strip view. The code then picks the reaction: 4
         * sends code 0x01 to the meter with no dialog; -1 only drops the connection; 1006 shows
         * the 0x20 message with a disconnect callback and drops the connection; 0x20 shows its
         * message with a timeout callback and keeps the link. Any other code shows its message.
         * Codes 1, 3, 12 and 13 keep the connection, and the rest drop it. For example, 12 leaves
         * the screen connected, while 5 calls onConnectFailed.
         */
        private void onMeasureError(BgDataState data) {
            hideLoading();
            DialogHelper.dismissDialog(loadingDialog);

            //恢复显示插入血糖仪状态
            mainFragment.showInsertStripState();
            if (data.getErrNum() == 4) {
                Bg1Devices.getInstance().sendCode(0x01);
            } else if (data.getErrNum() == -1) {
                //当血糖的连接状态失败的时候不需要弹框提示测量失败
                onConnectFailed();
            } else if (data.getErrNum() == 1006) {
                DialogHelper.getInstance().showCurrentMessageDialog(Bg1MainActivity.this,
                        Bg1Devices.handleBG1MeasureError(0x20), new DisconnectErrorCallback(this));
                onConnectFailed();
            } else if (data.getErrNum() == 0x20) {
                DialogHelper.getInstance().showCurrentMessageDialog(Bg1MainActivity.this,
                        Bg1Devices.handleBG1MeasureError(data.getErrNum()), new MeasureTimeoutCallback(this));

                analysisReport("event_bg1_timeout",
                        new EventParam("device_mac", deviceMac));
            } else {
                DialogHelper.getInstance().showMessageDialog(Bg1MainActivity.this,
                        Bg1Devices.handleBG1MeasureError(data.getErrNum()), new PromptDialog.DialogCallback());

                if (data.getErrNum() != 1
                        && data.getErrNum() != 3
                        && data.getErrNum() != 12
                        && data.getErrNum() != 13) {
                    onConnectFailed();
                }
            }
        }

    }

    /**
     * The state's message carries the meter's MAC; updating the icon lets the details button
     * appear once a MAC is known.
     */
    private void setMac(BgDataState data) {
        deviceMac = data.getMessage();
        updateRightIconVisibility();

    }

    /**
     * 连接成功时回调
     */
    private void onConnectSuccess() {

        Logger.d("--onConnectSuccess-- mac:" + deviceMac);
        hideLoading();
        viewModel.pendingFlag = false;
        connected = true;
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_connected", deviceMac));
        switchFragment(R.id.bp_main_rl, mainFragment, "BgMainFragment", false);
        analysisReport("event_connect_device_success",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac));

        if (Bg1Devices.STRIP_IN) {
            mainFragment.showBloodingState();
        } else {
            mainFragment.showInsertStripState();
        }
    }

    /**
     * 正在连接时回调 让用户等待连接
     */
    private void onConnectting() {
        showLoading();
        DialogHelper.dismissDialog(loadingDialog);
        DialogHelper.getInstance().dismissCurrentDialog();
    }

    /**
     * 连接失败时回调
     */
    public void onConnectFailed() {
        hideLoading();
        Logger.d("--onConnectFailed-- onConnectFailed:");
        connected = false;
        viewModel.release();
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_disconnect", deviceMac));
        switchFragment(R.id.bp_main_rl, connectFragment, "BgConnectStateFragment", false);
        analysisReport("event_connect_device_failed",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac),
                new EventParam("exception", "onConnectFailed"));
    }


    /**
     * 测量开始时回调
     */
    private void onMeasureStart() {
        hideLoading();
        // Set on the start of each measurement.
        stripInMeasuring = true;

        if (Bg1Devices.STRIP_IN) {
            mainFragment.showBloodingState();
        } else {
            mainFragment.showInsertStripState();
        }
    }

    /**
     * 测量进行中，用户已经滴血，等待测量结果
     */
    private void onGetBlood() {
        DialogHelper.getInstance().dismissCurrentDialog();
        DialogHelper.dismissDialog(loadingDialog);
        loadingDialog = DialogHelper.createMeasureDialog(this);
        analysisReport("event_bg_online_measure",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac));
    }

    /**
     * 试纸插入时回调
     */
    private void onStripIn() {
        mainFragment.showBloodingState();
    }

    /**
     * 试纸拔出时回调
     */
    private void onStripOut() {
        DialogHelper.getInstance().dismissCurrentDialog();
        DialogHelper.dismissDialog(loadingDialog);
        mainFragment.showInsertStripState();
    }

    /**
     * 测量完成，跳转到血糖结果页
     */
    private void onShowResult(BgDataState data) {
        // Only the measure dialog is closed; this screen stays open under the result page, which
        // is opened by the state's data id.
        DialogHelper.dismissDialog(loadingDialog);
        AppRouter.openBgResult(this, data.getDataId());
    }

    /**
     * 是否显示actionbar右上角的详细信息按钮
     */
    public final void updateRightIconVisibility() {
        if (TextUtils.isEmpty(deviceMac)) {
            getIvRight().setVisibility(View.GONE);
        } else {
            getIvRight().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击右上角按钮，打开设备详情页
     */
    public void startDetails() {
        if (!AppUtils2.isFastClick()) {
            AppRouter.openDeviceDetails(getBaseContext(), deviceMac, connected, viewModel.getBattery(), deviceType);
        }
    }

    /**
     * Does nothing after a selection error. Otherwise it consumes the static Bg1Devices.isOnStart
     * flag once by starting a measurement and clearing it, then re-reads the link state. After
     * arriving from the guide, the first connected start only clears pendingFlag and fromGuide.
     * Later starts refresh the strip view, so with fromGuide true the strip view is first
     * refreshed on the second onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (selectErrorShown) {
            return;
        }
        boolean isOnStart = Bg1Devices.isOnStart;

        if (isOnStart) {
            viewModel.startMeasure();
            Bg1Devices.isOnStart = false;
        }
        connected = viewModel.isConnected(deviceMac);
        if (!connected) {
            onConnectFailed();
        } else {
            if (fromGuide) {
                viewModel.pendingFlag = false;
                fromGuide = false;
            } else {
                if (Bg1Devices.STRIP_IN) {
                    mainFragment.showBloodingState();
                } else {
                    mainFragment.showInsertStripState();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // The caller receives RESULT_OK however the screen closes.
        setResult(Activity.RESULT_OK);
        // The observer is removed before super.finish(), so no state reaches the activity after
        // this point; the view model stops listening to the meter, and resetMac clears the MAC
        // given to initMac.
        viewModel.getStateLiveData().removeObserver(dataObserver);
        ((Bg1BaseViewModel) viewModel).stopListening();
        Bg1Devices.getInstance().resetMac();
        super.finish();
        // Mirrors the bottom-in entry animation from initView.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);

    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        // Received on the main thread and only logged.
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
    }


}
