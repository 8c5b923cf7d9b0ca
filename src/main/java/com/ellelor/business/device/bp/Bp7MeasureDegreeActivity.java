/*
 * Subscribes to the cuff's measure stream for one device when the view is set up. Messages are
 * handled on the main thread: angle updates change the text, and an error opens a dialog. The
 * start button opens the measure screen and finishes this step. Back, from the key or the title
 * arrow, interrupts the cuff before finishing. The subscription is disposed in onDestroy().
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.device.bp7.Bp7Devices;
import com.ihealthlabs.MyVitalsPro.R;

import app.bp.dialog.Bp7DegreeBackCallback;
import app.logging.Logger;
import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The BP7's first step: the wrist cuff reports its angle while the user brings the wrist to heart
 * height; the user then starts the measurement, which the measure screen runs at that angle.
 */
@Route(path = "/bp7/bp7MeasureDegree")
public class Bp7MeasureDegreeActivity extends BaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;

    public TextView angleText;
    public Disposable angleSubscription;

    @Override
    public int getContentViewID() {
        // Injection must run before initView(), which uses deviceMac to start the measurement.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp7_measure_degree;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceMeasure_measurement);
        getIvBack().setVisibility(View.VISIBLE);
        angleText = findViewById(R.id.tv_bp7_angle);
        findViewById(R.id.tv_bp7_start).setOnClickListener(v -> {
            // isFastClick filters out repeated taps so the measure screen opens only once.
            if (!AppUtils2.isFastClick()) {
                AppRouter.openBpMeasure(getBaseContext(), deviceMac, deviceType);
                // This step finishes as the measure screen opens, so back from there does not
                // return here.
                AppManager.getAppManager().finishActivity(getActivity());
            }
        });
        // The stream is subscribed on the io scheduler and observed on the main thread, so
        // onDeviceMessage can update views directly. Errors are only logged.
        angleSubscription = Bp7Devices.getInstance().startMeasure(deviceMac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceMessage,
                        throwable -> Logger.tag("Bp7MeasureDegreeActivity").log("--startMeasure--" + throwable));
    }

    /** The angle as the cuff reports it; an error of the cuff ends this step. */
    public void onDeviceMessage(Map<String, String> message) {
        if (message.containsKey("angle_bp")) {
            // The angle value is read from the message's JSON text. A missing value shows as 0.
            Integer angle = JSON.parseObject(message.get("angle_bp")).getInteger("value");
            angleText.setText(getString(R.string.bp7_angle, angle == null ? 0 : angle));
        } else if (message.containsKey("error_bp")) {
            // The dialog's callback is built with this activity.
            DialogHelper.showTitledStringDialog(this, R.string.app_error,
                    getString(R.string.deviceError_communicationError), new Bp7DegreeBackCallback(this));
        }
    }

    /** The title's back arrow leaves the step as the back key does. */
    @Override
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /** Leaving stops the cuff. */
    @Override
    public void onBackPressed() {
        // The cuff is told to stop first, and then the activity is finished through AppManager.
        // super.onBackPressed() is not called.
        Bp7Devices.getInstance().interruptMeasure(deviceMac);
        AppManager.getAppManager().finishActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        // The check avoids a NullPointerException if initView() never created the subscription.
        if (angleSubscription != null) {
            angleSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
