/*
 * Shows the main screen for a BPM1 blood-pressure device, identified by the routed MAC address. It
 * slides in from the bottom and slides out on finish. Each resume stamps the device record with
 * the current time on a background executor. The top-right icon and the history button route to
 * device details and history.
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.ExecutorHelper;
import app.util.TimeUtils;

@Route(path = "/device/bp/bpm1Main")
public class Bpm1MainActivity extends BaseActivity {
    @Autowired(name = "DeviceMac")
    public String deviceMac;

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the bottom-in entry played in initView.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_bpm1_main;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);

        setTitleName(R.string.app_bp_blood_pressure);
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);

        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on the shared single-thread executor so the database read and update stay off the
        // main thread. The device is looked up by MAC for the current account, and its timestamp
        // is set to now in seconds.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            DeviceEntity e = DeviceRepo.getInstance().getDevice(deviceMac, UserRepo.getInstance().getCurrentAccount());
            e.setDeviceTS(TimeUtils.getNowSeconds());
            DeviceRepo.getInstance().updateDevices(e);
        });

    }

    @OnClick({R.id.iv_right, R.id.rl_history_btn})
    public void UIClick(View v) {

        // Taps that come too soon after the previous click are dropped before any navigation.
        if (AppUtils2.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_right:
                // Opens details for this MAC with device type "BPM1".
                AppRouter.openDeviceDetails(getBaseContext(), deviceMac, true, 0, "BPM1");
                break;
            case R.id.rl_history_btn:
                // Opens the history screen with category 2.
                AppRouter.openDeviceHistory(getBaseContext(), 2);
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
