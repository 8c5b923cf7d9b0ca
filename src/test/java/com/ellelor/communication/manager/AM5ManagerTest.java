package com.ellelor.communication.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.vallelia.ble.BandTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ble.profile.BLE;
import app.health.store.HealthDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AM5ManagerTest {
    static final String MAC = "AA:BB:CC:DD:EE:05";

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aBandFoundByTheScanConnectsAndSyncsItsSleepIntoTheStore() throws Exception {
        BandTestSupport.startBand().addRecord("sleep", "{\"date\":\"2024-05-02\",\"items\":[{},{},{}]}");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A band scan an earlier test began never ended: its stop task went with that test's main looper.
        AM5Manager.instance = null;
        iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 2, 2);
        final List<String> found = new ArrayList<>();
        final List<String> actions = new ArrayList<>();
        int id = manager.registerClientCallback(new iHealthDevicesCallback() {
            @Override
            public void onScanDevice(String mac, String type, int rssi, Map<String, Object> data) {
                found.add(mac);
            }

            @Override
            public void onDeviceConnectionStateChange(String mac, String type, int status, int errorID, Map data) {
                actions.add("status " + status);
            }

            @Override
            public void onDeviceNotify(String mac, String type, String action, String message) {
                actions.add(action);
            }
        });
        manager.addCallbackFilterForDeviceType(id, "AM5");

        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("AM5 band");
        BluetoothGattService service = new BluetoothGattService(BLE.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (java.util.UUID uuid : new java.util.UUID[]{BLE.WRITE_NORMAL, BLE.DESCRIPTOR_PUSH_MESSAGES, BLE.DESCRIPTOR_NOTIFY_STATUS}) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, 0x1a, 0x11);
            ch.addDescriptor(new BluetoothGattDescriptor(BLE.CLIENT_CONFIG, 0x11));
            service.addCharacteristic(ch);
        }
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{4, 9, 'A', 'M', '5'}));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0));
        manager.startDiscovery(DiscoveryTypeEnum.AM5);
        await(() -> found.contains("AABBCCDDEE05"));

        manager.connectDevice("", "AABBCCDDEE05", "AM5");
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> manager.getAm5Control("AABBCCDDEE05") != null);

        manager.getAm5Control("AABBCCDDEE05").syncHealthData();
        await(() -> actions.contains("action_sync_health_data_sleep"));
        assertEquals(3, HealthDataManager.getInstance().loadSleepItemsOnDate(2024, 5, 2).size());
    }
}
