/*
 * Walks the user through choosing a router for a bpm1 device and sending it to the device with a
 * password. initView asks the view model for the device's IDPS data, and the reply triggers a
 * router scan whose results fill a popup picker. One LiveData observer turns each numeric state
 * into UI work: filling the list, showing one error dialog per attempt, querying device status
 * after a disconnect, or finishing setup. Picking a router through selectRouter arms the Next
 * button, which sends the router with the typed password. Two Rx timers and the popup are released
 * in onDestroy.
 */
package com.ellelor.business.common.guide.device.bpm1;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.MyApplication;
import com.ellelor.business.common.guide.device.bpm1.adapter.Bpm1ChooseWifiAdapter;
import com.ellelor.business.common.guide.device.bpm1.vd.Bpm1ChooseWifiViewModel;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.bpm1.IDPSBean;
import com.ellelor.device.bpm1.RouterBean;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;

import app.util.AppInfo;
import app.util.DialogHelper;
import app.util.DisplayHelper;
import app.util.TipAnimator;

import guide.bpm1.Bpm1WifiBackCallback;
import guide.bpm1.Bpm1WifiCancelCallback;
import guide.bpm1.Bpm1WifiCloseCallback;
import guide.bpm1.Bpm1WifiDismissCallback;
import guide.bpm1.Bpm1WifiExitCallback;
import guide.bpm1.Bpm1WifiPopupDismissListener;
import guide.bpm1.Bpm1WifiReturnCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opened through this route path; the autowired fields below are the extras a caller may pass.
 */
@Route(path = "/guide/bpm1/chooseWifi")
public class GuideBpm1_3_ChooseWifiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When true, completeSetup skips user setup and only closes the guide screens.
     */
    @Autowired(name = "isResetWifi")
    public boolean resetWifi;

    @Autowired(name = "isAutoConnect")
    public boolean autoConnect;

    /**
     * SSID the phone is on; a scanned router with exactly this SSID is chosen automatically while
     * nothing is selected yet.
     */
    @Autowired(name = "currentWifiName")
    public String currentWifiName;

    @Autowired(name = "isCurrentWifi5G")
    public boolean currentWifi5G;

    @Autowired(name = "networkId")
    public int networkId;

    /**
     * Passed unchanged to the user-setup screen in completeSetup.
     */
    @Autowired(name = "latitude")
    public double latitude;

    @Autowired(name = "longitude")
    public double longitude;

    private static final String TAG = "GuideBpm1ChooseWifiActi";

    public Bpm1ChooseWifiViewModel viewModel;
    /**
     * Router last chosen by a tap or by the auto-match; selectRouter stamps it with pushUrl and
     * deviceId, and Next adds the password before sending it.
     */
    public RouterBean routerBean;
    /**
     * Set by the IDPS success state; Next refuses to send while it is null, and completeSetup
     * reads its MAC.
     */
    public IDPSBean idpsBean;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    public List<RouterBean> routerList;
    public Bpm1ChooseWifiAdapter adapter;
    public PopupWindow popupWindow;

    /**
     * Periodic rescan, created only on the first popup open.
     */
    public Disposable scanDisposable;
    /**
     * One-shot 60 s check for an empty scan, disposed on a communication failure or in onDestroy.
     */
    public Disposable timeoutDisposable;

    public String deviceId = "";
    public String pushUrl = "";
    /**
     * An empty string means nothing is chosen; this gates both auto-selection and the Next button.
     */
    public String selectedSsid = "";

    @BindView(R.id.iv_bpm1_select_wifi)
    public ImageView ivBpm1SelectWifi;
    @BindView(R.id.btn_next)
    public TextView btnNext;
    @BindView(R.id.et_bpm1_wifi_pwd)
    public EditText etBpm1WifiPwd;
    @BindView(R.id.password_visible)
    public AppCompatCheckBox passwordVisible;
    @BindView(R.id.device_guide_bpm1_line1)
    public View deviceGuideBpm1Line1;
    @BindView(R.id.device_guide_bpm1_line2)
    public View deviceGuideBpm1Line2;
    @BindView(R.id.tv_bpm1_wifi_name)
    public TextView tvBpm1WifiName;
    @BindView(R.id.ly_bpm1_wifi_pwd)
    public RelativeLayout lyBpm1WifiPwd;


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        // Injecting here fills the autowired fields from the intent by the time the layout id is
        // handed to the base class.
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_bpm1_2_choose_wifi;
    }

    @Override
    public void initView() {
        mTvTitleName.setText(R.string.app_setWifi);
        ivBpm1SelectWifi.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // The password box stays disabled until selectRouter picks a network.
        etBpm1WifiPwd.setEnabled(false);
        etBpm1WifiPwd.addTextChangedListener(passwordWatcher);
        passwordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //如果选中，显示密码
            if (isChecked) {
                etBpm1WifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etBpm1WifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                        InputType.TYPE_CLASS_TEXT);
            }
            // 切换后将EditText光标置于末尾
            etBpm1WifiPwd.setSelection(etBpm1WifiPwd.length());
        });

        // Captured by the state observer below and reused for the device-status query after a
        // disconnect.
        String userName = UserRepo.getInstance().getCurrentAccount();
        deviceId = AppInfo.getDeviceId();
        // Callback address given to the device: deviceId, account name and current token joined by
        // slashes; selectRouter copies it into every chosen router.
        pushUrl = new StringBuilder("https://push-service.example:5089/pushto/phone/")
                             .append(deviceId)
                             .append("/")
                             .append(userName)
                             .append("/")
                             .append(UserRepo.getInstance().getCurrentToken())
                            .toString();

        // 初始化popupWindow
        routerList = new ArrayList<>();
        adapter = new Bpm1ChooseWifiAdapter(routerList);
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_choose_wifi, null);
        RecyclerView rvWifiList = popupView.findViewById(R.id.rv_wifi_list);
        rvWifiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvWifiList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        DisplayHelper displayHelper = DisplayHelper.getInstance();

        int height;

        // A zero width means the cached screen size has not been measured yet, so it is measured
        // now. For example, a screen 1920 px tall gives a popup 960 px high.
        if (DisplayHelper.screenWidth == 0) {
            int[] screenSize = displayHelper.refreshScreenSize(this);
            height = screenSize[1];
        } else {
            height = DisplayHelper.screenHeight;
        }

        // The last argument makes the popup focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                height / 2,
                true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new Bpm1WifiPopupDismissListener(this));

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(Bpm1ChooseWifiViewModel.class);
        // Every view-model result arrives here on the main thread; the switch is on the numeric
        // state, and the log text in each case names that state.
        viewModel.stateLiveData.observe(this, bpm1DataState -> {
            int state = bpm1DataState.getState();
            switch (state) {
                // The IDPS reply is kept, and the first router scan is chained off it.
                case 1002:
                    idpsBean = bpm1DataState.getIdpsBean();
                    Logger.t(TAG).d(new StringBuilder("--BPM1_STATE_GET_IDPS_SUCCESS--mIDPSBean:")
                                                     .append(idpsBean)
                                                    .toString());
                    viewModel.fetchRouters();
                    break;
                case 1003:
                    Logger.t(TAG).d("--BPM1_STATE_GET_ROUTER_SUCCESS--");
                    hideLoading();
                    // The shared list is refilled in place and redrawn; this also hides the
                    // loading indicator started after fetchIDPS.
                    routerList.clear();
                    routerList.addAll(bpm1DataState.getRouterBeanList());
                    adapter.notifyDataSetChanged();

                    // Auto-selection runs only while nothing is selected, so later rescans leave
                    // the user's choice alone. If several entries share currentWifiName, each is
                    // selected in turn and the last one stays.
                    if (routerList.size() > 0 && "".equals(selectedSsid)) {
                        for (RouterBean routerBean : routerList) {
                            if (routerBean.getSSID().equals(currentWifiName)) {
                                selectRouter(routerBean);
                            }
                        }

                        // No match was found: the prompt is reset and Next and the password box
                        // stay disabled.
                        if (selectedSsid.equals("")) {
                            tvBpm1WifiName.setHint(R.string.guide_bpm1_chooseWifiHint);
                            etBpm1WifiPwd.setEnabled(false);
                            etBpm1WifiPwd.setHint(R.string.guide_bpm1_wifi_password_hint);
                            btnNext.setEnabled(false);
                        }
                    }
                    break;
                // The status query after a disconnect reports the device as set up, so setup
                // finishes just as on direct success.
                case 1004:
                    Logger.t(TAG).d("--BPM1_GET_DEVICE_STATUS_SUCCESS--");
                    completeSetup();
                    break;
                case 1005:
                    Logger.t(TAG).d("--BPM1_GET_DEVICE_STATUS_FAILED--");
                    hideLoading();

                    // An application-wide flag lets only the first error dialog of an attempt
                    // appear; Next resets it to false before each send.
                    if (!MyApplication.getInstance().isBpm1ErrorShow()) {
                        MyApplication.getInstance().setBpm1ErrorShow(true);
                        DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_setting_not_completed),
                                new Bpm1WifiReturnCallback( this));
                    }
                    break;
                case 1006:
                    // communication with the device failed
                    hideLoading();

                    // Cancelling the 60 s timeout here keeps a no-network dialog from stacking on
                    // this one.
                    if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                        timeoutDisposable.dispose();
                    }

                    // This dialog is not behind the error flag, so it appears on every
                    // communication failure.
                    DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.deviceError_communicationRetest), new Bpm1WifiBackCallback(this));

                    break;
                // Cases 8, 9 and 10 share the error-flag pattern and differ only in the message
                // and the callback run when the dialog closes.
                case 8:
                    Logger.t(TAG).i("--BPM1_CANNOT_FOUND_ROUTER--");
                    hideLoading();

                    if (!MyApplication.getInstance().isBpm1ErrorShow()) {
                        MyApplication.getInstance().setBpm1ErrorShow(true);
                        DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_setting_wifi_failed),
                                new Bpm1WifiExitCallback( this));
                    }
                    break;
                case 9:
                    Logger.t(TAG).i("--BPM1_PASSWORD_ERROR--");
                    hideLoading();

                    if (!MyApplication.getInstance().isBpm1ErrorShow()) {
                        MyApplication.getInstance().setBpm1ErrorShow(true);
                        DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_setting_wifi_error),
                                new Bpm1WifiCancelCallback( this));
                    }
                    break;
                case 10:
                    Logger.t(TAG).i("--BPM1_DHCP_ERROR--");
                    hideLoading();

                    if (!MyApplication.getInstance().isBpm1ErrorShow()) {
                        MyApplication.getInstance().setBpm1ErrorShow(true);
                        DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_setting_wifi_failed),
                                new Bpm1WifiDismissCallback(this));
                    }
                    break;
                case 11:
                    Logger.t(TAG).d("--BPM1_SETUP_SUCCESS--");

                    completeSetup();
                    break;
                // Losing the device link is not treated as failure: the label changes and the
                // device state is queried with the captured userName and current token, and the
                // answer comes back as one of the status cases above.
                case 5:
                    Logger.t(TAG).i("--BPM1_DISCONNECTED--");
                    updateLoadingLabel(getString(R.string.guide_bmp1_wifi_unSuccess));

                    viewModel.getDeviceState(deviceId, userName, UserRepo.getInstance().getCurrentToken());
                    break;
            }
        });

        // Starts the chain: IDPS first, then routers from its success case.
        viewModel.fetchIDPS();
        showLoading(false);

        // Fires once after 60 000 ms on the main thread. The no-network dialog appears only if the
        // list is still empty then; with three routers scanned, it just logs 3.
        timeoutDisposable = Observable.timer(60 * 1000L, TimeUnit.MILLISECONDS)
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .doOnNext(aLong -> {
                                     Logger.t(TAG).d(new StringBuilder("--60s timer up--routerList:")
                                                                          .append(routerList.size())
                                                                         .toString());
                                     if (routerList.size() == 0) {
                                         hideLoading();
                                         DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.guide_bpm1_no_available_wifi), new Bpm1WifiCloseCallback(this));
                                     }
                                 })
                                 .subscribe();
    }

    @Override
    public void onBackPressed() {
        // Also finishes the manual-setup screen, so going back from here leaves both guide steps.
        AppManager.getAppManager().finishActivity(GuideBpm1_2_ManualSetActivity.class);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bpm1_select_wifi:
                Logger.t(TAG).d("onClick iv_bpm1_select_wifi");

                // Rescans every 5 seconds, with the first after 100 ms, starting on the first open
                // and running from then on. onDestroy disposes it.
                if (scanDisposable == null) {
                    scanDisposable = Observable.interval(100, 5000, TimeUnit.MILLISECONDS)
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(aLong -> {
                                               viewModel.fetchRouters();
                                           });
                }
                TipAnimator.SingletonHolder.instance.animateTipForward(ivBpm1SelectWifi);

                // Redraws before showing, since rescans may have changed the list while the popup
                // was hidden.
                adapter.notifyDataSetChanged();
                // Opens downward, anchored under the first divider line.
                popupWindow.showAsDropDown(deviceGuideBpm1Line1, 0, 0);
                break;

            case R.id.btn_next:
                Logger.t(TAG).d(new StringBuilder("next--mRouterBean-- :").append(routerBean).toString());
                Logger.t(TAG).d(new StringBuilder("next--mIDPSBean-- :").append(idpsBean).toString());
                // The password itself is not logged; a fixed mask is printed in its place.
                Logger.t(TAG).d(new StringBuilder("next--pwd-- :").append("******").toString());
                // Clears the error gate so the first failure of this attempt can show its dialog.
                MyApplication.getInstance().setBpm1ErrorShow(false);

                // Next is enabled only after selectRouter has set selectedSsid, so routerBean is
                // non-null on this path.
                if (idpsBean != null) {
                    showLoading(getString(R.string.app_connect_wifi));
                    // For an open network the password box is hidden, so whatever it holds is
                    // sent; after a list tap that is an empty string.
                    routerBean.setPsd(etBpm1WifiPwd.getText().toString().trim());
                    viewModel.sendRouter(routerBean);
                } else {
                    // With no device info nothing can be sent; the dialog's left button goes back
                    // just as the back key does.
                    DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.deviceError_communicationRetest), new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            onBackPressed();
                        }
                    });
                }


                break;
        }
    }

    @Override
    public void onDestroy() {
        Logger.t(TAG).d("--onDestroy--");

        // Releases the view model's own subscriptions before the listener, popup and timers here.
        viewModel.disposeAll();
        etBpm1WifiPwd.removeTextChangedListener(passwordWatcher);

        if (popupWindow != null) {
            // Nulling the popup afterwards is what the null check in the item click listener
            // relies on.
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }

        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Makes a router the current choice, whether it came from a list tap or the scan auto-match.
     * It updates the label, attaches pushUrl and deviceId, and sets which controls are shown.
     */
    public final void selectRouter(RouterBean newRouterBean) {
        routerBean = newRouterBean;
        String security = routerBean.getSecurity();
        selectedSsid = routerBean.getSSID();
        tvBpm1WifiName.setText(selectedSsid);
        routerBean.setUrl(pushUrl);
        routerBean.setPid(deviceId);
        etBpm1WifiPwd.setEnabled(true);

        // Security "OPEN" needs no password, so the password row and its divider are hidden and
        // Next is enabled at once. Any other value shows them and leaves Next to the password
        // watcher.
        if (security.equals("OPEN")) {
            lyBpm1WifiPwd.setVisibility(View.GONE);
            deviceGuideBpm1Line2.setVisibility(View.GONE);
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
            lyBpm1WifiPwd.setVisibility(View.VISIBLE);
            deviceGuideBpm1Line2.setVisibility(View.VISIBLE);
            etBpm1WifiPwd.setHint(R.string.guide_bpm1_wifi_password_hint);
        }
    }

    /**
     * Reached from both the direct success state and the status success state.
     */
    public final void completeSetup() {
        hideLoading();

        // First-time setup carries location, device info and the upper-cased MAC to user setup
        // ("ab:cd" becomes "AB:CD") and needs idpsBean to be set. A reset only closes the guide
        // screens, including the ready screen.
        if (!resetWifi) {
            String mac = idpsBean.getMac();
            IDPSBean findIDPSBean = idpsBean;
            String macAddress = mac.toUpperCase();

            double latIfUSUser  = latitude;
            double longIfUSUser = longitude;
            // The from extra is fixed at 0 on this path.
            ARouter.getInstance().build("/guide/bpm1/setUser")
                         .withDouble("latitude", latIfUSUser)
                         .withDouble("longitude", longIfUSUser)
                         .withSerializable("idpsBean", findIDPSBean)
                         .withInt("from", 0)
                         .withString("DeviceMac", macAddress)
                         .navigation(this);
            AppManager.getAppManager().finishActivity(GuideBpm1_3_ChooseWifiActivity.class);
            AppManager.getAppManager().finishActivity(GuideBpm1_2_ManualSetActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(GuideBpm1_3_ChooseWifiActivity.class);
            AppManager.getAppManager().finishActivity(GuideBpm1_2_ManualSetActivity.class);
            AppManager.getAppManager().finishActivity(GuideBpm1_1_ReadyActivity.class);
        }
    }

    /**
     * A tap clears the old password first, so text typed for one network is not carried to a
     * network picked from the list.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            etBpm1WifiPwd.setText("");
            selectRouter(routerList.get(position));

            // popupWindow is null after onDestroy, hence the check.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next needs both a selected network and a non-blank password; because of the trim,
            // spaces alone count as blank.
            if ("".equals(selectedSsid) || "".equals(etBpm1WifiPwd.getText().toString().trim())) {
                btnNext.setEnabled(false);
            } else {
                btnNext.setEnabled(true);
            }
        }
    };
}
