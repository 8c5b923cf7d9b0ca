/*
 * Acts on the location permission result before HS6 Wi-Fi setup and reads the phone's current
 * Wi-Fi SSID. With no SSID, it shows a not-supported message whose left button opens Wi-Fi
 * settings. Otherwise it opens a dialog that collects an SSID and password and passes them to the
 * view model's control. Refusal and never-ask outcomes do nothing.
 */
package app.guide.hs6;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.ellelor.business.common.guide.device.hs6.GuideHs6_2Activity;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.dialog.SetDeviceConnectWifiDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.PermissionCallback;

public class Wifi5GPermissionListener implements PermissionCallback {

    public final GuideHs6_2Activity activity;

    public Wifi5GPermissionListener(GuideHs6_2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestAllow(String permission) {
        // Other granted permissions reported here are ignored; only coarse location or the "all"
        // marker go on.
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || "all".equals(permission)) {
            String current2gWifiSSID = HealthUtils.getWifiSsid();
            // TextUtils.isEmpty treats null and "" alike, so an unreadable SSID also takes the
            // message branch.
            if (TextUtils.isEmpty(current2gWifiSSID)) {
                String msg = activity.getString(R.string.app_device_not_support_5G);
                DialogHelper.showMessageDialog(activity, msg, new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        Intent wifiSettingsIntent = new Intent();
                        wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
                        wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(wifiSettingsIntent);
                    }
                });
            } else {
                SetDeviceConnectWifiDialog setDeviceConnectWifiDialog = new SetDeviceConnectWifiDialog(activity.getActivity());
                setDeviceConnectWifiDialog.setOnSetWifiChangedListener(new SetDeviceConnectWifiDialog.OnSetWifiChangedListener() {
                    @Override
                    public void cancel() {
                        // Cancelling only toggles the soft keyboard if it is showing; no Wi-Fi
                        // request is made.
                        AppUtils2.toggleKeyboardIfVisible(activity.getActivity());
                    }

                    @Override
                    public void setWifi(String ssid, String password) {
                        // Loading is shown before the request goes out, and this listener never
                        // hides it.
                        activity.showLoading(activity.getResources().getString(R.string.app_connect_wifi));
                        activity.viewModel.control.setWifi(ssid, password);
                    }
                });
                setDeviceConnectWifiDialog.show();
            }
        }
    }

    @Override
    public void onRequestNoAsk(String permission) {

    }

    @Override
    public void onRequestRefuse(String permission) {

    }
}
