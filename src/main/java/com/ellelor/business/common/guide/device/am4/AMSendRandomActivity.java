/*
 * Pairing screen for AM3S and AM4 devices. It picks the matching view model from the routed device
 * type, clears any stored record for the MAC and asks the device for a pairing code. It shows the
 * code's first four characters beside the device name and starts binding once the user types the
 * rest. A successful bind opens the connect screen and closes this one. A failed bind shows an
 * error dialog.
 */
package com.ellelor.business.common.guide.device.am4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.TimeUtils;
import app.util.DialogHelper;

import guide.am4.AmSendRandomExitCallback;
import app.router.AppRouter;
import app.devices.DeviceRegistry;
import app.helpers.AppHelper;

@Route(path = "/device/am/am_send_random")
public class AMSendRandomActivity extends BaseActivity implements TextWatcher {
    @Autowired(name = "DeviceMac")
    public String deviceMac;

    @Autowired(name = "DeviceType")
    public String deviceType;

    @BindView(R.id.tv_deviceName)
    public TextView name;

    @BindView(R.id.ed_random)
    public EditText ed_random;

    @BindView(R.id.tv_tip)
    public TextView tip;

    public AMBaseSendRandomViewModel viewModel;

    public String randomPrefix;
    public String randomSuffix;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        // Injection happens here, so deviceMac and deviceType hold the intent extras once this
        // method has returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_am_send_random;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleName(getString(R.string.guide_title));

        String deviceName = DeviceRegistry.getInstance().getDisplayName(deviceType);

        showLoading();
        // Any type other than "AM3S", null included, gets the AM4 view model.
        if ("AM3S".equals(deviceType)) {
            viewModel = new ViewModelProvider(this).get(AM3SSendRandomViewModel.class);
        } else {
            viewModel = new ViewModelProvider(this).get(AM4SendRandomViewModel.class);
        }

        // Runs before requestRandom so that an earlier record for this MAC is removed and kept for
        // re-saving after a successful bind.
        viewModel.removeDevice(deviceMac);

        viewModel.randomResult.observe(this, map -> {
            hideLoading();

            // A "random" entry carries the pairing code, and any other map is a bind result.
            // Boolean.parseBoolean gives false for null, so a missing "amBind" is handled as a
            // failure.
            if (map.containsKey("random")) {
                DialogHelper.showMessageDialog(getActivity(), getResources().getString(R.string.guide_am_send_random_code), new PromptDialog.DialogCallback());
                String randomCode = map.get("random");
                // Requires at least four characters. For a code "123456", the name shows "1234"
                // and the user has to type "56".
                randomPrefix = randomCode.substring(0, 4);
                randomSuffix = randomCode.substring(4);
                name.setText(AppHelper.newBuilderTwo(deviceName, " ").append(randomPrefix).toString());
            } else if (Boolean.parseBoolean(map.get("amBind"))) {
                AppRouter.openAmConnect(getActivity(), deviceMac, deviceType, true);
                AppManager.getAppManager().finishActivity();
            } else {
                DialogHelper.showMessageDialog(getActivity(), getResources().getString(R.string.deviceError_am_bindFailed), new AmSendRandomExitCallback(this));
                viewModel.removeDevice(deviceMac);
            }
        });
        viewModel.requestRandom(deviceMac);

        ed_random.addTextChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        if (viewModel != null) {
            viewModel.removeDevice(deviceMac);
        }
        super.onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an input of exactly two characters is checked. Any other length, such as deleting
        // back to one, restores the grey prompt. A match starts bindDevice with the time format
        // type from TimeUtils.
        if (s.length() == 2) {
            // Counts as incorrect if input reaches two characters before the code has arrived,
            // because randomSuffix is still null.
            if (randomSuffix != null && randomSuffix.contentEquals(s)) {
                showLoading();
                viewModel.bindDevice(deviceMac, TimeUtils.getTimeFormatType(getActivity()));
            } else {
                tip.setText(R.string.guide_am_incorrect_pin);
                tip.setTextColor(Color.RED);
            }
        } else {
            tip.setText(R.string.guide_am_input_random);
            tip.setTextColor(getResources().getColor(R.color.color_666666, null));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
