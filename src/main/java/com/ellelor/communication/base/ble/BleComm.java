package com.ellelor.communication.base.ble;

import com.ellelor.communication.base.comm.BaseComm;

import java.util.UUID;

/**
 * A BLE transport: scans, connects, sets up a device's services and reads its characteristics.
 */
public interface BleComm extends BaseComm {

    /** Adds a listener of scan results and connection steps; adding one twice keeps one. */
    void addCallback(BtleCallback callback);

    /**
     * Results come to the callbacks added with addCallback by onScanResult, or by onScanError when
     * the scan fails.
     */
    void startScan();

    /**
     * Ends the scan that startScan began.
     */
    void stopScan();

    /** Starts connecting to the device; false when it can't be started. */
    boolean connectDevice(String mac);

    /**
     * Sets up a connected device's service: notifications on the receive characteristic (found
     * by its properties when rxUuid is null), the transmit characteristic for writes, and the
     * device information of idpsUuid read. Then {@link BtleCallback#onServicesObtain()}; a
     * protocol registered with addCommContinueNotify is told of the enabled notification by
     * unPackageDataUuid(rxUuid, null).
     */
    void getService(String mac, String serviceUuid, String txUuid, String rxUuid, String idpsUuid, boolean indicate);

    /** Reads one characteristic; its value comes to the device's protocol by unPackageDataUuid. */
    boolean Obtain(String mac, UUID service, UUID characteristic);

    /** Clears the device's cached services (after a firmware update). */
    void refresh(String mac);
}
