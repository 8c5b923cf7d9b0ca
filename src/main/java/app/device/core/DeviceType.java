/*
 * Lists the supported device kinds, each binding an SDK discovery value, a model name and a flag,
 * with the scan mode copied from the discovery value. fromDeviceName maps an advertised name to a
 * constant, and fromBleService maps an advertised service UUID string. Both run substring tests in
 * a fixed order, return the first hit and fall back to UNNKOWN. In fromBleService the name and an
 * extra map only split UUIDs that several models share.
 */
package app.device.core;

import com.ellelor.communication.manager.DiscoveryTypeEnum;
import com.ellelor.communication.utils.Log;

import java.util.Map;

public enum DeviceType {

    // 核心支持的设备类型
    UNNKOWN(DiscoveryTypeEnum.All, "", 0L), // No Device unknown
    /**
     * Each flag after UNNKOWN's 0 is a single power of two, so constants can be ORed into one long
     * mask; several, like DBG5's 4294967296 (2 to the 32nd), exceed the int range.
     */
    DAM3(DiscoveryTypeEnum.AM3, "AM3", 1L),
    DAM3S(DiscoveryTypeEnum.AM3S, "AM3S", 2L),
    DAM4(DiscoveryTypeEnum.AM4, "AM4", 4L),
    DBP3L(DiscoveryTypeEnum.BP3L, "BP3L", 32L),
    DBP3M(DiscoveryTypeEnum.BP3M, "BP3M", 8388608L),
    DBP5(DiscoveryTypeEnum.BP5, "BP5", 33554432L),
    DBP5S(DiscoveryTypeEnum.BP5S, "BP5S", 262144L),
    DBP7(DiscoveryTypeEnum.BP7, "BP7", 67108864L),
    DBP7S(DiscoveryTypeEnum.BP7S, "BP7S", 16777216L),
    DBP550BT(DiscoveryTypeEnum.BP550BT, "KN-550BT", 128L),
    DABPM(DiscoveryTypeEnum.ABPM, "ABP100", 1024L),
    DBG1S(DiscoveryTypeEnum.BG1S, "BG1S", 17179869184L),
    DBG5(DiscoveryTypeEnum.BG5, "BG5", 4294967296L),
    DBG5S(DiscoveryTypeEnum.BG5S, "BG5S", 4096L),
    DHS2(DiscoveryTypeEnum.HS2, "HS2", 131072L),
    DHS2S(DiscoveryTypeEnum.HS2S, "HS2S", 34359738368L),
    /**
     * Same discovery value and flag as DHS2S; only the name differs, and neither lookup below
     * returns this constant.
     */
    DHS2SRPO(DiscoveryTypeEnum.HS2S, "HS2SPRO", 34359738368L),
    DHS3(DiscoveryTypeEnum.HS3, "HS3", 134217728L),
    DHS4(DiscoveryTypeEnum.HS4, "HS4", 16L),
    DHS4S(DiscoveryTypeEnum.HS4S, "HS4S", 268435456L),
    DHS5_WIFI(DiscoveryTypeEnum.HS5_WIFI, "HS5", 1073741824L),
    DHS5_BT(DiscoveryTypeEnum.HS5_BT, "HS5BT", 536870912L),
    DPO1(DiscoveryTypeEnum.PO1, "PO1", 274877906944L),
    DPO3(DiscoveryTypeEnum.PO3, "PO3", 8L),
    DECG3(DiscoveryTypeEnum.ECG3, "ECG3", 1048576L),
    DECG3_USB(DiscoveryTypeEnum.ECG3USB, "ECGUSB", 2097152L),
    DFDIR_V3(DiscoveryTypeEnum.FDIR_V3, "FDIR-V3", 64L),
    DTS28B(DiscoveryTypeEnum.TS28B, "TS28B", 524288L),
    DNT13B(DiscoveryTypeEnum.NT13B, "NT13B", 68719476736L),
    DPT3SBT(DiscoveryTypeEnum.PT3SBT, "PT3SBT", 137438953472L),
    DKD926(DiscoveryTypeEnum.KD926, "KD-926", 256L),
    DKD723(DiscoveryTypeEnum.KD723, "KD-723", 512L),
    DCBP(DiscoveryTypeEnum.CBP, "CBP", 2048L),
    DCBG(DiscoveryTypeEnum.CBG, "CBG", 8192L),
    DCPO(DiscoveryTypeEnum.CPO, "CPO", 16384L),
    DCHS(DiscoveryTypeEnum.CHS, "CHS", 32768L),
    DCBS(DiscoveryTypeEnum.CBS, "CBS", 65536L);

    // 类型标志值
    public long flags;

    // 设备名称
    public String name;

    // SDK发现值
    public DiscoveryTypeEnum discoveryType;

    // 扫描方式, 取自发现值
    public DiscoveryUtil.ScanMode protocol;

    DeviceType(DiscoveryTypeEnum discoveryType, String name, long flags) {
        this.discoveryType = discoveryType;
        // The scan mode is not an argument but is read from the discovery value, so constants
        // sharing a discovery value share a protocol.
        this.protocol = discoveryType.scanMode;
        this.name = name;
        this.flags = flags;
    }

    /**
     * Tests are case-sensitive substring checks and the first match wins, so order settles
     * overlaps. "iHealth BP7S" also contains BP7 but returns DBP7S because the BP7S test comes
     * first; the same holds for BP5S and BG5S.
     */
    public static DeviceType fromDeviceName(String deviceName) {
        if (deviceName == null) {
            return UNNKOWN;
        }

        // The exclusion lets an AM3S name fall through to the next test and return DAM3S.
        if (deviceName.contains("Activity Monitor")
                || (deviceName.contains("AM3") && !deviceName.contains("AM3S"))) {
            return DAM3;
        }

        if (deviceName.contains("AM3S")) {
            return DAM3S;
        }

        if (deviceName.contains("AM4")) {
            return DAM4;
        }

        if (deviceName.contains("BP3L")) {
            return DBP3L;
        }

        if (deviceName.contains("BP5S")) {
            return DBP5S;
        }

        // An HS4S name skips this test and is matched by the HS4S test much further down.
        if (deviceName.contains("Body Scale")
                || (deviceName.contains("HS4") && !deviceName.contains("HS4S"))) {
            return DHS4;
        }

        if (deviceName.contains("Pulse Oximeter") || deviceName.contains("PO3")) {
            return DPO3;
        }

        // Digit tests match anywhere in the name; "KN-550BT" passes none of the tests above and
        // returns DBP550BT here.
        if (deviceName.contains("550")) {
            return DBP550BT;
        }

        if (deviceName.contains("FDTH")) {
            return DFDIR_V3;
        }

        if (deviceName.contains("926")) {
            return DKD926;
        }

        if (deviceName.contains("723")) {
            return DKD723;
        }

        if (deviceName.contains("BP Monitor")) {
            return DABPM;
        }

        if (deviceName.contains("BG5S")) {
            return DBG5S;
        }

        // Must run before the HS2 test, since any name holding HS2S also holds HS2 and would
        // otherwise give DHS2.
        if (deviceName.contains("HS2S")) {
            return DHS2S;
        }

        if (deviceName.contains("HS2")) {
            return DHS2;
        }

        if (deviceName.contains("BG5")) {
            return DBG5;
        }

        if (deviceName.contains("BP5")) {
            return DBP5;
        }

        if (deviceName.contains("BP7S")) {
            return DBP7S;
        }

        if (deviceName.contains("BP7")) {
            return DBP7;
        }

        if (deviceName.contains("BG1S")) {
            return DBG1S;
        }
        // HS3 and HS5 are only recognized with the "iHealth " prefix; a bare "HS5" ends as
        // UNNKOWN.
        if (deviceName.contains("iHealth HS3")) {
            return DHS3;
        }

        if (deviceName.contains("HS4S")) {
            return DHS4S;
        }

        if (deviceName.contains("iHealth HS5")) {
            return DHS5_BT;
        }

        if (deviceName.contains("926")) {
            return DKD926;
        }

        if (deviceName.contains("723")) {
            return DKD723;
        }

        if (deviceName.contains("BP Monitor")) {
            return DABPM;
        }

        if (deviceName.contains("ECG3")) {
            return DECG3;
        }


        return UNNKOWN;
    }


    /**
     * Literals are lowercase and contains is case-sensitive, so serviceUuid may hold several
     * UUIDs, but an uppercase form matches nothing. The name only splits UUIDs that can yield more
     * than one constant.
     */
    public static DeviceType fromBleService(String deviceName, String serviceUuid, Map<String, Object> o) {
        // Logged before the null check, so null arguments still show up in the log.
        Log.i("DeviceTypeEnum", "getBLEType: " + deviceName + " serviceUuid: " + serviceUuid);

        if (deviceName == null || serviceUuid == null) {
            return UNNKOWN;
        }

        if (serviceUuid.contains("0000180d-0000-1000-8000-00805f9b34fb") || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-414d56313000")) {
            return DAM3;
        }

        if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-414d56313100")) {
            return DAM3S;
        }
        if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-414d56313200")) {
            return DAM4;
        }
        if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425056323400")) {
            return DBP3L;
        }
        if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425041563231")) {
            return DBP550BT;
        }
        // This UUID can yield four constants, chosen by name. A name with none of the markers
        // leaves this if without returning, and because the else chain is skipped the result is
        // UNNKOWN.
        if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425041563130")) {
            if (deviceName.contains("926")) {
                return DKD926;
            } else if (deviceName.contains("723")) {
                return DKD723;
            } else if (deviceName.contains("550")) {
                return DBP550BT;
            } else if (deviceName.contains("BP7S")) {
                return DBP7S;
            }
        } else {
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425056323500")) {
                return DBP5S;
            }
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425042563130")) {
                return DABPM;
            }
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424756343300")) {
                return DBG1S;
            }
            // Eleven UUID variants land here; only the exact name "KN-550BT" (equals, so
            // "KN-550BT-2" fails) gives DBP550BT, and every other name gives DBG5S.
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424756343200") || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-646576000000")
                    || serviceUuid.contains("7777772e-6a69-7561-6e2e-424756343200")
                    || serviceUuid.contains("6a697561-6e2e-636f-6d2e-424756343200")
                    || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424755343200")
                    || serviceUuid.contains("6f6d2e6a-6975-616e-2e42-475634323000")
                    || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424756323000")
                    || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424756343000")
                    || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-626776343200")
                    || serviceUuid.contains("636f6d2c-6a69-7561-6e2e-424756343200")
                    || serviceUuid.contains("636f6d6a-6975-616e-2e42-475634323000")) {
                if ("KN-550BT".equals(deviceName)) {
                    return DBP550BT;
                } else {
                    return DBG5S;
                }
            }
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425753563032")) {
                return DHS2;
            }
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424653563232")) {
                return DHS2S;
            }
            // As with the shared UUID above, a plain "HS4" name gives UNNKOWN here: it matches
            // neither branch and the else chain is skipped.
            if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-425753563031")) {
                if (deviceName.contains("Body Scale")) {
                    return DHS4;
                } else if (deviceName.contains("HS4S")) {
                    return DHS4S;
                }
            } else {
                if (serviceUuid.contains("0000ff70-0000-1000-8000-00805f9b34fb") || serviceUuid.contains("636f6d2e-6a69-7561-6e2e-504f56313100")) {
                    return DPO3;
                }
                if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-454347563130")) {
                    return DECG3;
                }
                // The 00001809 service alone decides nothing; without TS28B, AViTA_Device or NT13B
                // in the name, the later tests still run.
                if (serviceUuid.contains("00001809-0000-1000-8000-00805f9b34fb") && (deviceName.contains("TS28B") || deviceName.contains("AViTA_Device"))) {
                    return DTS28B;
                }

                if (serviceUuid.contains("00001809-0000-1000-8000-00805f9b34fb") && deviceName.contains("NT13B")) {
                    return DNT13B;
                }

                if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-424c45303100")) {
                    return DFDIR_V3;
                }

                // The name is checked first, then the map's "modenumber" value via toString, each
                // for 926 or 723. Anything else, including a missing key, returns DCBP; a name
                // "BPM" with modenumber "KD-723" gives DKD723.
                if (serviceUuid.contains("00001810-0000-1000-8000-00805f9b34fb")) {
                    if (deviceName.contains("926")) {
                        return DKD926;
                    } else if (deviceName.contains("723")) {
                        return DKD723;
                    } else {
                        // o is dereferenced here, so callers reaching this branch must pass a
                        // non-null map.
                        if (!(o.get("modenumber") == null)) {
                            if (o.get("modenumber").toString().contains("926")) {
                                return DKD926;
                            }

                            if (o.get("modenumber").toString().contains("723")) {
                                return DKD723;
                            }
                        }
                    }
                    return DCBP;
                }
                if (serviceUuid.contains("00001808-0000-1000-8000-00805f9b34fb")) {
                    return DCBG;
                }
                if (serviceUuid.contains("00001822-0000-1000-8000-00805f9b34fb")) {
                    return DCPO;
                }
                if (serviceUuid.contains("0000181d-0000-1000-8000-00805f9b34fb")) {
                    return DCHS;
                }
                if (serviceUuid.contains("0000181b-0000-1000-8000-00805f9b34fb")) {
                    return DCBS;
                }
                if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-505433534254")) {
                    return DPT3SBT;
                }
                if (serviceUuid.contains("636f6d2e-6a69-7561-6e2e-504f31000000")) {
                    return DPO1;
                }
            }
        }

        // Reached when nothing matched or a shared-UUID branch found no matching name.
        return UNNKOWN;
    }

}
