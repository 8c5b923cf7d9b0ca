package com.ellelor.communication.manager;

import app.device.core.DiscoveryUtil.ScanMode;

/**
 * What a discovery looks for, with the way it scans ({@link #scanMode}).
 */
public enum DiscoveryTypeEnum {
    AM3(ScanMode.BLE), AM3S(ScanMode.BLE), AM4(ScanMode.BLE), AM5(ScanMode.OTHER),
    BP3L(ScanMode.BLE), BP3M(ScanMode.USB), BP5(ScanMode.BT), BP5S(ScanMode.BLE), BP7(ScanMode.BT),
    BP7S(ScanMode.BLE), BP550BT(ScanMode.BLE), KD723(ScanMode.BLE), KD926(ScanMode.BLE),
    ABPM(ScanMode.BLE), BG1S(ScanMode.BLE), BG5(ScanMode.BT), BG5S(ScanMode.BLE),
    HS2(ScanMode.BLE), HS2S(ScanMode.BLE), HS3(ScanMode.BT), HS4(ScanMode.BLE), HS4S(ScanMode.BLE),
    HS5_BT(ScanMode.BT), HS5_WIFI(ScanMode.WIFI), PO1(ScanMode.BLE), PO3(ScanMode.BLE),
    ECG3(ScanMode.BLE), ECG3USB(ScanMode.USB), FDIR_V3(ScanMode.BLE), TS28B(ScanMode.BLE),
    NT13B(ScanMode.BLE), PT3SBT(ScanMode.BLE), CBP(ScanMode.BLE), CBG(ScanMode.BLE),
    CPO(ScanMode.BLE), CHS(ScanMode.BLE), CBS(ScanMode.BLE),
    All(ScanMode.MIX);

    /** How devices of this kind are found. */
    public final ScanMode scanMode;

    DiscoveryTypeEnum(ScanMode mode) {
        this.scanMode = mode;
    }
}
