/*
 * Adds the HS6 scale through its guide against a simulated scale, which the app reaches through
 * the host property HS6Control.SETTING_HOST. The flow scans the scale's QR code through a faked
 * camera surface and fakes a Wi-Fi connection to "Home". It then sends that network and password
 * to the scale. It polls the cloud until the scale is bound to the account, and checks the devices
 * tab twice: once as is, and once after every screen is torn down and the local device row is
 * deleted, so the scale must come back from the cloud.
 */
package com.ellelor.business.common.guide.device.hs6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFixture;
import com.ellelor.business.device.hs6.Hs6ConnectActivity;
import com.ellelor.communication.control.HS6Control;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.NetDeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.zxing.CaptureActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import simulated.device.SimulatedHs6;

/**
 * Adding the Wi-Fi scale from the devices tab: its QR code, the home network sent to it, and the
 * scale on the account afterwards, on this phone and after a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class Hs6SetupTest extends DevicesFixture {
    static final String MAC = "8CDE52000051";
    SimulatedHs6 hs6;

    @Before
    public void startScale() throws Exception {
        // The scale takes "secret" on network "Home", which are the password typed in the dialog
        // and the network name checked after it.
        hs6 = SimulatedHs6.start(MAC, "secret", "Home");
        System.setProperty(HS6Control.SETTING_HOST, hs6.host());
    }

    @After
    public void stopScale() throws Exception {
        hs6.close();
        System.clearProperty(HS6Control.SETTING_HOST);
    }

    /** The devices tab of a started app lists the scale alone, and its cell opens the scale's screen, which finds its device. */
    void opensFromTheDevicesTab() throws Exception {
        // Opens a new main screen each time, so this helper also works after all screens have been
        // destroyed.
        GridView grid = devicesTab(open(MainActivity.class, new Intent()));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(MAC, ((DeviceEntity) grid.getAdapter().getItem(0)).getDeviceMac());
        AppUtils2.lastClickTime = 0;
        grid.performItemClick(null, 0, 0);
        Hs6ConnectActivity screen = (Hs6ConnectActivity) next();
        assertEquals(MAC, screen.deviceMac);
        // On the second call the local row was deleted before this, so the HS6 here was stored
        // again from the cloud's list.
        assertEquals("HS6", DeviceRepo.getInstance().getDevice(MAC).getDeviceType());
    }

    @Test
    public void theScaleJoinsTheHomeNetworkAndStaysOnTheAccountAfterANewStart() throws Exception {
        // A scale's guide needs the user's height and weight before it goes on.
        user.setHeight(175);
        user.setWeight(70);
        Context app = RuntimeEnvironment.getApplication();
        // The QR scan screen opens the camera, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GuideHs6_1Activity guide = (GuideHs6_1Activity) openGuide(open(MainActivity.class, new Intent()), R.id.rl_select_hs, "HS6");
        tap(guide.findViewById(R.id.scan_qr_code));
        CaptureActivity scan = (CaptureActivity) next();
        // on a phone the preview view has no surface yet when the screen resumes, so the camera got no display
        scan.camera.setPreviewDisplay(null);
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        // Robolectric's fake holder never creates a surface by itself, so each registered callback
        // is told by hand; the camera must then show the same holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertSame(preview.getHolder(), shadowOf(scan.camera).getPreviewDisplay());
        // Feeds the scan result directly, standing in for a decoded QR code that carries the model
        // and MAC.
        scan.onDecoded("HS6 " + MAC);

        GuideHs6_2Activity setUp = (GuideHs6_2Activity) next();
        // A connected Wi-Fi network named "Home" lets the set-up step offer the phone's current
        // network to the scale.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
        tap(setUp.findViewById(R.id.set_wifi));
        AlertDialog wifi = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) wifi.findViewById(R.id.btSetWiFi_et_Pwd)).setText("secret");
        tap(wifi.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts the next screen with the scale's MAC, and the simulated scale records
        // the network it joined.
        assertEquals(MAC, started().getStringExtra("DeviceMac"));
        assertEquals("Home", hs6.joined);

        // The cloud list can still be empty while the binding is in flight; returning null keeps
        // waitFor polling.
        List<NetDeviceEntity> bound = waitFor(() -> {
            List<NetDeviceEntity> list = DeviceModel.netDeviceListDownload(account, token, 50, 0L).blockingFirst().ReturnValue.getData();
            return list.isEmpty() ? null : list;
        });
        assertEquals(MAC, bound.get(0).getMac());
        assertEquals("HS6", bound.get(0).getModel());
        opensFromTheDevicesTab();

        // a new start on a phone that has not stored the scale: it comes back from the cloud
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        DeviceRepo.getInstance().deleteDevice(MAC);
        opensFromTheDevicesTab();
    }
}
