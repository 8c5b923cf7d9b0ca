package com.ellelor.business.common.guide.device.bpm1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import androidx.lifecycle.ViewModelProvider;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.guide.device.bpm1.vd.Bpm1SetupViewModel;
import com.ellelor.device.bpm1.Bpm1Devices;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.PermissionHelper;

import f.a.b0.d_2;
import f.a.o;
import f.a.z.c_2;

import guide.bpm1.Bpm1LocationPermissionListener;
import guide.bpm1.Bpm1ReadyCallback;

import java.util.Map;

/**
 * First step of the BPM1 Wi-Fi set-up: the monitor is put in set-up mode, the phone's location
 * and current Wi-Fi are read, and Next joins the monitor's set-up link. A monitor that answers
 * with its identity goes on to the network choice; one that cannot be reached sends the user to
 * join its Wi-Fi by hand.
 */
@Route(path = "/guide/bpm1/ready")
public class GuideBpm1_1_ReadyActivity extends BaseActivity {

    /**
     * Filled by ARouter's inject from the "isResetWifi" extra, then passed unchanged to the
     * network choice.
     */
    @Autowired(name = "isResetWifi")
    public boolean fromManualSet;

    public Bpm1SetupViewModel viewModel;
    public WifiManager wifiManager;
    /**
     * currentWifiName, isCurrentWifi5G and networkId are handed on as they stand to the network
     * choice. The name stays empty until it is read.
     */
    public String currentWifiName = "";
    public boolean isCurrentWifi5G;
    public int networkId;
    /** 200 is outside every valid coordinate: no fix yet. */
    public double latitude = 200;
    /**
     * Stays at 200 when no fix arrives before the monitor answers, and is passed on at that value.
     */
    public double longitude = 200;
    public c_2 linkSubscription;

    @Override
    public int getContentViewID() {
        // Fills the @Autowired field from the route's extras; fromManualSet is false until this
        // runs.
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_bpm1_1_ready;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);

        // Built with the Application through its factory. ViewModelProvider keeps the same view
        // model across configuration changes.
        viewModel = new ViewModelProvider(this, new Bpm1SetupViewModel.Factory(getApplication())).get(Bpm1SetupViewModel.class);
        viewModel.locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Each update overwrites both coordinates, so the latest fix is the one passed on.
        viewModel.locationLiveData.observe(this, location -> {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        });
        viewModel.stateLiveData.observe(this, state -> {
            // Every state ends the wait that onClickNext started. States other than 1002 and 1001
            // do nothing more.
            hideLoading();
            if (state.getState() == 1002) {
                // The monitor answered on its set-up link: go on to choose its network.
                AppRouter.openChooseWifi(this, fromManualSet, latitude, longitude, currentWifiName, isCurrentWifi5G, networkId);
            } else if (state.getState() == 1001) {
                // Asks the user to join the monitor's Wi-Fi by hand; Bpm1ReadyCallback handles the
                // next button.
                DialogHelper.getInstance().showCurrentConfirmDialog(this, getString(R.string.guide_bpm1_join_monitor_wifi),
                        R.string.app_next, new Bpm1ReadyCallback(this));
            }
        });

        // Location is asked for on opening. A return from the app settings asks again in
        // onActivityResult.
        PermissionHelper.requestLocationPermission(new Bpm1LocationPermissionListener(this));
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Not cancelable, so the wait can only end through a state from the view model.
        showLoading(false);
        // An earlier link still running is dropped first, so only one answer reaches the view
        // model.
        disposeLink();
        // Joining the link answers with the monitor's state; its identity is asked next. A
        // monitor that is not reachable answers both with state 2.
        linkSubscription = Bpm1Devices.getInstance().connectConfiguration("")
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a((d_2<Map<String, String>, o<Map<String, String>>>) state -> Bpm1Devices.getInstance().getIDPS())
                .b(viewModel::parseResult)
                .c();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061: back from the app settings, where the location permission may now be granted.
        if (requestCode == 16061) {
            PermissionHelper.requestLocationPermission(new Bpm1LocationPermissionListener(this));
        }
    }

    /**
     * Can run any number of times: a null or already disposed link is skipped, and the field
     * always ends null.
     */
    public final void disposeLink() {
        if (linkSubscription != null && !linkSubscription.isDisposed()) {
            linkSubscription.dispose();
        }
        linkSubscription = null;
    }

    @Override
    public void onDestroy() {
        // The link is dropped with the screen, so its answer no longer reaches the view model.
        disposeLink();
        super.onDestroy();
    }
}
