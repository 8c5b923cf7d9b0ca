/*
 * Handles the outcome of a location permission request on the Bpm1 ready screen. When coarse
 * location or "all" is granted, it picks the most accurate last-known fix across the enabled
 * providers, posts it to the view model's location LiveData, and then reads the current Wi-Fi
 * name, 5 GHz flag and network id into fields of the activity. When the user has chosen not to be
 * asked again, it offers a dialog that opens this app's settings page. A refusal does nothing.
 */
package guide.bpm1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ellelor.business.common.guide.device.bpm1.GuideBpm1_1_ReadyActivity;
import com.ellelor.business.common.guide.device.bpm1.vd.Bpm1SetupViewModel;
import com.ellelor.device.bpm1.Bpm1LocationBean;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

import app.util.DialogHelper;
import app.util.PermissionCallback;
import com.orhanobut.logger.Logger;

public class Bpm1LocationPermissionListener implements PermissionCallback {
    public final GuideBpm1_1_ReadyActivity activity;

    public Bpm1LocationPermissionListener(GuideBpm1_1_ReadyActivity activity) {
        this.activity = activity;
    }

    /**
     * A refusal is ignored, so no location or Wi-Fi state on the activity is updated.
     */
    @Override public void onRequestRefuse(String permission) {
    }

    @Override public void onRequestAllow(String permission) {
        // The string "all" is accepted alongside the coarse location permission, so either result
        // triggers the same location and Wi-Fi reading.
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                || "all".equals(permission)) {
            Bpm1SetupViewModel viewModel = activity.viewModel;
            Location location = null;
            // 获取地理位置
            try {
                LocationManager locationManager = viewModel.locationManager;
                // Passing true limits the list to enabled providers, so disabled ones are never
                // queried.
                List<String> providers = locationManager.getProviders(true); // 获取所有可用的位置
                for (String providerInList : providers) {
                    Location locationInProvider = locationManager.getLastKnownLocation(
                            providerInList);
                    // Providers with no cached fix are skipped instead of being compared.
                    if (locationInProvider == null) {
                        continue;
                    }
                    // The smallest accuracy radius wins: fixes of 30 m and then 12 m leave the 12
                    // m one, while an equal radius keeps the earlier fix.
                    if (location == null || (locationInProvider.getAccuracy() < location.getAccuracy())) {
                        location = locationInProvider;
                    }
                }
                if (location != null) {
                    Bpm1LocationBean localCallback = new Bpm1LocationBean(2);
                    localCallback.setLatitude(location.getLatitude());
                    localCallback.setLongitude(location.getLongitude());
                    localCallback.setErrorCode(0);
                    // postValue delivers on the main thread, and a second post made before
                    // delivery replaces this one.
                    viewModel.locationLiveData.postValue(localCallback);

                    Logger.d("--location--location:" + location.toString());
                } else {
                    Logger.d("--location--null");
                    // With no fix from any provider a bean is still posted, carrying 200.0 for
                    // both latitude and longitude and error code 0, so observers get a value in
                    // this branch too.
                    Bpm1LocationBean localCallback = new Bpm1LocationBean(2);
                    localCallback.setLatitude(200.0);
                    localCallback.setLongitude(200.0);
                    localCallback.setErrorCode(0);
                    viewModel.locationLiveData.postValue(localCallback);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            activity.wifiManager =
                    (WifiManager) activity.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = activity.wifiManager.getConnectionInfo();

            // The SSID is reported wrapped in double quotes, so "\"Home\"" is stored as Home.
            activity.currentWifiName = wifiInfo.getSSID().replace("\"", ""); // 去掉字符串中的双引号
            String bssid = wifiInfo.getBSSID(); // bssid mac地址
            String fre5g = "5";
            if (activity.wifiManager != null) {
                String fre = String.valueOf(activity.wifiManager.getConnectionInfo().getFrequency());
                // The frequency in MHz is tested as text: 5180 starts with 5 and sets the flag,
                // while 2412 starts with 2 and clears it.
                if (!fre.startsWith("2") && fre.startsWith(fre5g)) {
                    activity.isCurrentWifi5G = true;
                } else {
                    activity.isCurrentWifi5G = false;
                }
            }
            // These Wi-Fi fields are what Bpm1ReadyCallback later passes to the manual Wi-Fi setup
            // route.
            activity.networkId = wifiInfo.getNetworkId();
            Logger.d("--checkLocation--currentWifiName:" + activity.currentWifiName + ", isCurrentWifi5G:" + activity.isCurrentWifi5G
                    + ", networkId:" + activity.networkId);
        }
    }

    /**
     * Only a permanently denied coarse location request is handled; since the system prompt can no
     * longer appear, the user is pointed to settings instead.
     */
    @Override public void onRequestNoAsk(String permission) {
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            DialogHelper.showResConfirmDialog(activity.getActivity(),
                    R.string.permissions_opening_location_Android, R.string.app_settings,
                    new PromptDialog.DialogCallback() {
                        @Override public void onRight() {
                            super.onRight();
                            // The right button opens this app's details page in system settings
                            // via a package URI, so location can be granted there; the result
                            // returns under request code 16061.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, 16061);
                        }
                    });
        }
    }
}
