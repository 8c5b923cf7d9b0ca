/*
 * Shows a live HS reading and routes the device's results. It takes mac and type from its
 * arguments, fetches the activity-scoped view model for that type, and observes its resultLiveData
 * map until onDestroy removes the observer. The key present in each map picks the branch. A live
 * weight toggles between the measuring and idle layouts, and a final result is saved and opens the
 * result screen. History counts, errors and user-slot problems raise snackbars or dialogs whose
 * callbacks reach back through a MeasureListener. The started and pendingSave flags, kept by
 * onStart and onStop, decide whether handleResult may open the result screen.
 */
package com.ellelor.business.device.hs;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelor.base.AppManager;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.device.hs.viewmodel.Hs2MeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs2sMeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs4MeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs4sMeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.HsMeasureViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.view.CustomLoadingView;
import com.ellelor.view.topsnackbar.TopSnackbar;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.hs.dialog.HsBackCallback;
import app.device.hs.dialog.HsCancelCallback;
import app.device.hs.dialog.HsDeleteDataCallback;
import app.device.hs.dialog.HsDeleteUserCallback;
import app.device.hs.dialog.HsExitCallback;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HsMeasureFragment extends BaseFragment {

    /** How the dialog callbacks reach the fragment they were shown from, without keeping it. */
    public static class MeasureListener extends WeakReference<HsMeasureFragment> {
        public MeasureListener(HsMeasureFragment fragment) {
            super(fragment);
        }
    }

    @BindView(R.id.rl_connect)
    public RelativeLayout connect;

    @BindView(R.id.cl_measure)
    public ConstraintLayout measure;

    @BindView(R.id.tv_measure_value)
    public TextView value;

    @BindView(R.id.tv_measure_unit)
    public TextView unit;



    @BindView(R.id.rl_update_offline)
    public RelativeLayout offline;

    @BindView(R.id.cus_loading)
    public CustomLoadingView loadingView;


    public HsMeasureViewModel viewModel;
    public String mac;
    public String deviceType;
    /**
     * Set when a result screen was opened while started, and cleared on each onStart. It lets
     * handleResult still open the screen after the fragment has stopped.
     */
    public boolean pendingSave = false;
    public boolean started = false;
    /**
     * For HS2S, the first onResume skips startMeasure unless the connected event has already
     * cleared this flag.
     */
    public boolean skipResume = true;
    /**
     * Limits HS_Error to a single dialog; nothing in this class resets it.
     */
    public boolean errorShown = false;
    /**
     * True while the HS2S weight-change confirmation is up, so repeated results don't stack
     * dialogs.
     */
    public boolean hs2sDialogShown;


    @OnClick({2131362772, 2131362750})
    public void UIClick(View view) {
        // Taps in quick succession are dropped.
        if (AppUtils2.isFastClick()) {
            Logger.d("************isFastClick***************", new Object[0]);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_history_btn:
                AppRouter.openDeviceHistory(getContext(), 3);
                break;
            case R.id.rl_update_offline:
                AppRouter.openAnonymousList(getActivity(), 3, mac, deviceType);
                break;
        }
    }

    /**
     * True while a non-zero live weight is showing; the activity blocks the back key while it is
     * set.
     */
    public boolean measuring = false;
    public Observer<Map<String, String>> measureObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            Map<String, String> map = ((Map<String, String>) o);
            if (map != null) {
                // Every non-null map clears measuring, and only a non-zero HS_Measure sets it
                // again.
                measuring = false;
                if (map.containsKey("HS_Measure")) {
                    float measure1 = Float.parseFloat(map.get("HS_Measure"));
                    // A zero reading means idle: "0.0" parses to 0 and restores the connect layout
                    // and the toolbar icons.
                    if (measure1 == 0) {
                        measure.setVisibility(View.GONE);
                        connect.setVisibility(View.VISIBLE);
                        ((HsMeasureActivity) requireActivity()).getIvBack().setVisibility(View.VISIBLE);
                        ((HsMeasureActivity) requireActivity()).getIvRight().setVisibility(View.VISIBLE);
                    } else {
                        measuring = true;
                        // A new live reading while started dismisses queued dialogs. When
                        // dismissQueuedDialogs returns true, the pending HS2S confirmation is
                        // dropped and the held currentResult is saved anyway.
                        if (started && DialogHelper.dismissQueuedDialogs()) {
                            hs2sDialogShown = false;
                            Logger.d("dialog != null and save", new Object[0]);
                            saveData();
                        }
                        measure.setVisibility(View.VISIBLE);
                        connect.setVisibility(View.GONE);
                        ((HsMeasureActivity) requireActivity()).getIvBack().setVisibility(View.GONE);
                        ((HsMeasureActivity) requireActivity()).getIvRight().setVisibility(View.GONE);
                        // The reading is passed through TrendBeanFactory.formatValue before it is
                        // displayed.
                        float dis = TrendBeanFactory.formatValue(measure1, 0);
                        if (value != null) {
                            value.setText(String.valueOf(dis));
                        }
                    }
                } else if (map.containsKey("HS_Result")) {
                    Logger.d("startHSResultsActivity");
                    measure.setVisibility(View.GONE);
                    connect.setVisibility(View.VISIBLE);
                    ((HsMeasureActivity) requireActivity()).getIvBack().setVisibility(View.VISIBLE);
                    ((HsMeasureActivity) requireActivity()).getIvRight().setVisibility(View.VISIBLE);

                    String resultData = map.get("HS_Result");

                    // An HS2S result with an absolute weight change of at least 3 needs
                    // confirmation first. A change of -3.5 gives 3.5 and shows the dialog, while
                    // 2.9 saves and opens the result at once. HsDeleteDataCallback carries
                    // resultData for the later step.
                    if (deviceType != null && deviceType.startsWith("HS2S") && Math.abs(viewModel.getWeightChange()) >= 3) {
                        if (!hs2sDialogShown) {
                            HsMeasureFragment.this.hs2sDialogShown = true;
                            DialogHelper.showQueuedConfirmDialog(AppManager.getAppManager().currentActivity(), getString(R.string.deviceMain_hs2s_result3), R.string.app_ok, new HsDeleteDataCallback(new MeasureListener(HsMeasureFragment.this),resultData));
                        }
                    } else {
                        saveData();
                        handleResult(HsMeasureFragment.this, resultData);
                    }
                } else if (map.containsKey("HS_History")) {
                    // HS_History holds a synced-record count as a decimal string, which is
                    // inserted into the success text and shown for 3000 ms.
                    String msg = String.format(HsMeasureFragment.this.getString(R.string.deviceOffline_syncedDataSuccess), Integer.parseInt(map.get("HS_History")));
                    TopSnackbar.make(connect, msg, 3000).show();
                } else if (map.containsKey("HS_Error")) {
                    if (!errorShown) {
                        errorShown = true;
                        DialogHelper.getInstance().showCurrentMessageDialog(AppManager.getAppManager().currentActivity(), map.get("HS_Error"), new HsCancelCallback(new MeasureListener(HsMeasureFragment.this)));
                    }
                } else if (map.containsKey("HS_User_Weight6")) {
                    // Each user-slot key gets its own dialog: HS_User_Weight6 uses HsExitCallback,
                    // HS_User_Weight3 uses HsDeleteUserCallback, and HSUserInfoError uses
                    // HsBackCallback.
                    DialogHelper.getInstance().showCurrentMessageDialog(AppManager.getAppManager().currentActivity(), map.get("HS_User_Weight6"), new HsExitCallback(new MeasureListener(HsMeasureFragment.this)));
                } else if (map.containsKey("HS_User_Weight3")) {
                    DialogHelper.showConfirmMessageDialog(AppManager.getAppManager().currentActivity(), map.get("HS_User_Weight3"), R.string.app_ok, new HsDeleteUserCallback(new MeasureListener(HsMeasureFragment.this)));
                } else if (map.containsKey("HSUserInfoError")) {
                    DialogHelper.showMessageDialog(getActivity(), map.get("HSUserInfoError"),new HsBackCallback(new MeasureListener(HsMeasureFragment.this)));
                }
            }
        }
    };

    @Override
    public void initView() {

        // HsMeasureActivity supplies both arguments; mac and type stay null when there are no
        // arguments.
        if (getArguments() != null) {
            mac = getArguments().getString("mac");
            deviceType = getArguments().getString("type");
        }
        // HS2S hides the offline-upload entry, and INVISIBLE keeps its layout space.
        if (deviceType != null && deviceType.startsWith("HS2S")) {
            offline.setVisibility(View.INVISIBLE);
        }


        if (null != deviceType && deviceType.startsWith("HS2S")){ deviceType = "HS2S";  }

        switch (deviceType) {
            case "HS2":
                // requireActivity() scopes these to the host activity, so this is the same
                // instance HsMeasureActivity created and whose battery it sets.
                viewModel = new ViewModelProvider(requireActivity()).get(Hs2MeasureViewModel.class);
                break;
            case "HS2S":
                viewModel = new ViewModelProvider(requireActivity()).get(Hs2sMeasureViewModel.class);
                break;
            case "HS4":
                viewModel = new ViewModelProvider(requireActivity()).get(Hs4MeasureViewModel.class);
                break;
            case "HS4S":
                viewModel = new ViewModelProvider(requireActivity()).get(Hs4sMeasureViewModel.class);
                break;
        }

        viewModel.mac = mac;
        // observeForever ignores the fragment lifecycle, so results arrive even while stopped.
        // onDestroy must remove this observer or the view model keeps calling into a destroyed
        // fragment.
        viewModel.resultLiveData.observeForever(measureObserver);
        viewModel.setMac(mac);
        String Cs="initView";
        Logger.d(Cs);
        loadingView.start();
        unit.setText(TrendBeanFactory.getUnitName());
       analysisReport("event_hs_online_measure", new EventParam("device_type", deviceType)
                , new EventParam("device_mac", mac));

    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_hs_measure;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(final EventMessage eventMessage) {
        String Cs="--onRecEventMsg--eventMessage:"+eventMessage;
        Logger.d(Cs);

        switch (eventMessage.msgTag) {
            case "event_msg_device_connected":
                // Once the device reports connected, the next onResume is allowed to start
                // measuring.
                skipResume = false;
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResumeonResumeonResume------", new Object[0]);
        if (deviceType != null && deviceType.startsWith("HS2S") && skipResume) {
            skipResume = false;
            return;
        }
        // Every other resume restarts measuring on the view model.
        viewModel.startMeasure();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // A fresh start clears any result-screen request left over from before.
        pendingSave = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, handleResult only opens the result screen if pendingSave is still set.
        started = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            // Stops the loading animation started in initView.
            loadingView.stop();
        }
        if (viewModel != null) {
            viewModel.setDeviceName(mac);
            viewModel.mac = mac;
            viewModel.resultLiveData.removeObserver(measureObserver);
        }
    }

    public void saveData() {
        // Does nothing when there is no current result.
        if (null != viewModel.currentResult) {
            HealthAndDBInsert.getInstance().insertHsData(viewModel.currentResult);
        }
    }


    public static void handleResult(HsMeasureFragment fragment, String resultData) {
        // The weight change is read first and passed to the result screen.
        float weightChange = fragment.viewModel.getWeightChange();
        Activity activity = AppManager.getAppManager().currentActivity();
        // Without a current activity nothing happens, not even the lastResult update.
        if (activity != null) {
       fragment.viewModel.lastResult = fragment.viewModel.currentResult;
            // When started, this sets pendingSave and opens the result. When stopped, it opens the
            // result only if an earlier call made while started set pendingSave, for example a
            // second result after the app went to the background.
            if (fragment.started) {
                fragment.pendingSave = true;
                AppRouter.openHsResult(activity, resultData, weightChange);
            } else if (fragment.pendingSave) {
                AppRouter.openHsResult(activity, resultData, weightChange);
            }
        }
    }


}
