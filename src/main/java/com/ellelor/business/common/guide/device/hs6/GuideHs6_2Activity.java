/*
 * HS6 Wi-Fi setup screen. ARouter injection fills the scale MAC and the details flag, and initView
 * builds the view model and observes its Wi-Fi result. On success outside details mode it binds
 * the scale and opens the connect screen; in both modes it then closes the add-device and guide
 * screens, itself included. On failure it shows a message and stays open.
 */
package com.ellelor.business.common.guide.device.hs6;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceFirstActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.zxing.CaptureActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.DialogHelper;

@Route(path = "/guide/hs6_2")
public class GuideHs6_2Activity extends BaseActivity {

    @Autowired(name = "isDetails")
    public boolean showDetails;
    public GuideHs6ViewModel viewModel;

    @Autowired(name = "DeviceMac")
    public String deviceMac;

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_hs6_2;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_setWifi);
        GuideHs6ViewModel.Factory factory = new GuideHs6ViewModel.Factory(getApplication());
        viewModel = factory.create(GuideHs6ViewModel.class);
        // The observer uses this activity as lifecycle owner, so results are delivered only while
        // the activity is started.
        viewModel.wifiResult.observe(this, success -> {
            // The loading view is hidden for both outcomes.
            hideLoading();
            if (success) {
                // In details mode the scale is already the account's: the connect screen is
                // skipped, and the setup screens are only closed.
                if (!showDetails) {
                    viewModel.bindDevice(deviceMac);
                    AppRouter.openHs6Connect(this, deviceMac);
                }
                // finishActivity is called by class for each screen of the setup chain, from
                // device selection through the scanner to this screen.
                AppManager.getAppManager().finishActivity(SelectDeviceSecondActivity.class);
                AppManager.getAppManager().finishActivity(SelectDeviceFirstActivity.class);
                AppManager.getAppManager().finishActivity(GuideHs6_1Activity.class);
                AppManager.getAppManager().finishActivity(CaptureActivity.class);
                AppManager.getAppManager().finishActivity(GuideHs6_2Activity.class);
            } else {
                // On failure nothing is closed, so the user can press the set Wi-Fi button again.
                DialogHelper.showMessageDialog(this,
                        getResources().getString(R.string.deviceError_hs6_set_wifi_failed),
                        new PromptDialog.DialogCallback());
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
