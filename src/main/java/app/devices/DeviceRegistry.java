/*
 * Maps device model codes to DeviceTypeInfo entries in a fixed table. The constructor fills the
 * table once from six groups (BP, AM, HS, PO, TH, BG). The registry is shared through a lazily
 * created singleton. Callers get it with getInstance and then look entries up by code.
 * getDisplayName returns an entry's label or an empty string, and findDevice returns the entry
 * itself or null.
 */
package app.devices;

import com.ihealthlabs.MyVitalsPro.R;

import app.devices.ui.DeviceTypeInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceRegistry {
    /**
     * Stays null until the first getInstance call sets it; being public, outside code can also
     * read or overwrite it.
     */
    public static DeviceRegistry instance;
    /**
     * Lookups are exact and case-sensitive, so "bp5" does not match the "BP5" key.
     */
    public Map<String, DeviceTypeInfo> devices;

    public DeviceRegistry() {
        devices = new HashMap<>();

        // Each group goes into its own map and is copied in with putAll, so a key repeated in a
        // later group would replace the earlier entry. The 27 keys across all six groups are
        // distinct.
        Map<String, DeviceTypeInfo> bpDevices = new HashMap<>();
        bpDevices.put( "BP3M", new DeviceTypeInfo( "BP3M", "BP3", R.drawable.bp3, R.drawable.bp3_no_bg, "BP", "BP3" ) );
        bpDevices.put( "BP3L", new DeviceTypeInfo( "BP3L", "Ease (BP3L)", R.drawable.bp3l, R.drawable.bp3l_no_bg, "BP", "Ease" ) );
        bpDevices.put( "BP5", new DeviceTypeInfo( "BP5", "Feel (BP5)", R.drawable.bp5, R.drawable.bp5_no_bg, "BP", "Feel" ) );
        bpDevices.put( "BP7", new DeviceTypeInfo( "BP7", "Sense (BP7)", R.drawable.bp7, R.drawable.bp7_no_bg, "BP", "Sense" ) );
        bpDevices.put( "BP7S", new DeviceTypeInfo( "BP7S", "View (BP7S)", R.drawable.bp7s, R.drawable.bp7s_no_bg, "BP", "View" ) );
        bpDevices.put( "KN-550BT", new DeviceTypeInfo( "KN-550BT", "Track (KN550BT)", R.drawable.kn550bt, R.drawable.kn550bt_no_bg, "BP", "Track" ) );
        bpDevices.put( "BPM1", new DeviceTypeInfo( "BPM1", "Clear (BPM1)", R.drawable.bpm1, R.drawable.bpm1_no_bg, "BP", "Clear" ) );
        bpDevices.put( "KD-723", new DeviceTypeInfo( "KD-723", "Push (KD723)", R.drawable.kd723, R.drawable.kd723_no_bg, "BP", "Push" ) );
        bpDevices.put( "BP5S", new DeviceTypeInfo( "BP5S", "Neo (BP5S)", R.drawable.bp5s, R.drawable.bp5s_no_bg, "BP", "Neo" ) );
        bpDevices.put( "KD-926", new DeviceTypeInfo( "KD-926", "KD926", R.drawable.kd926, R.drawable.kd926_no_bg, "BP", "KD926" ) );
        devices.putAll(bpDevices);

        Map<String, DeviceTypeInfo> amDevices = new HashMap<>();
        amDevices.put( "AM3S", new DeviceTypeInfo( "AM3S", "Edge (AM3S)", R.drawable.am3s, R.drawable.am3s_no_bg, "AM", "Edge" ) );
        amDevices.put( "AM4", new DeviceTypeInfo( "AM4", "Wave (AM4)", R.drawable.am4, R.drawable.am4_no_bg, "AM", "Wave" ) );
        amDevices.put( "AM5", new DeviceTypeInfo( "AM5", "Vital (AM5)", R.drawable.am5, R.drawable.am5_no_bg, "AM", "Vital" ) );
        devices.putAll(amDevices);

        Map<String, DeviceTypeInfo> hsDevices = new HashMap<>();
        hsDevices.put( "HS2", new DeviceTypeInfo( "HS2", "Lina (HS2)", R.drawable.hs2, R.drawable.hs2_no_bg, "HS", "Lina" ) );
        hsDevices.put( "HS2S", new DeviceTypeInfo( "HS2S", "Fit/Nexus (HS2S)", R.drawable.hs2s, R.drawable.hs2s_no_bg, "HS", "Fit/Nexus" ) );
        // HS4 and HS4S are separate keys whose entries share every constructor argument except the
        // first, so both codes show the same text and images.
        hsDevices.put( "HS4", new DeviceTypeInfo( "HS4", "Lite (HS4/HS4S)", R.drawable.hs4, R.drawable.hs4_4s_no_bg, "HS", "Lite" ) );
        hsDevices.put( "HS4S", new DeviceTypeInfo( "HS4S", "Lite (HS4/HS4S)", R.drawable.hs4, R.drawable.hs4_4s_no_bg, "HS", "Lite" ) );
        hsDevices.put( "HS5", new DeviceTypeInfo( "HS5", "HS5", R.drawable.hs5, R.drawable.hs5_no_bg, "HS", "HS5" ) );
        hsDevices.put( "HS5S", new DeviceTypeInfo( "HS5S", "Vista (HS5S)", R.drawable.hs5s, R.drawable.hs5s_no_bg, "HS", "Vista" ) );
        hsDevices.put( "HS6", new DeviceTypeInfo( "HS6", "Core (HS6)", R.drawable.hs6, R.drawable.hs6_no_bg, "HS", "Core" ) );
        devices.putAll(hsDevices);

        Map<String, DeviceTypeInfo> poDevices = new HashMap<>();
        // Only "PO3" is stored, so a name such as "PO3M" finds no entry in either lookup method.
        poDevices.put( "PO3", new DeviceTypeInfo( "PO3", "Air (PO3/PO3M)", R.drawable.po3, R.drawable.po3_no_bg, "PO", "Air" ) );
        poDevices.put( "PO1", new DeviceTypeInfo( "PO1", "Livocare(PO1)", R.drawable.po1, R.drawable.po1_no_bg, "PO", "Livocare" ) );
        devices.putAll(poDevices);

        Map<String, DeviceTypeInfo> thDevices = new HashMap<>();
        thDevices.put( "TS28B", new DeviceTypeInfo( "TS28B", "TS28B", R.drawable.ts28b, R.drawable.ts28b_no_bg, "TH", "TS28B" ) );
        thDevices.put( "PT3SBT", new DeviceTypeInfo( "PT3SBT", "PT3SBT", R.drawable.pt3sbt, R.drawable.pt3sbt_no_bg, "TH", "PT3SBT" ) );
        devices.putAll(thDevices);

        Map<String, DeviceTypeInfo> bgDevices = new HashMap<>();
        bgDevices.put( "BG1", new DeviceTypeInfo( "BG1", "Align(BG1)", R.drawable.bg1, R.drawable.bg1_no_bg, "BG", "Align" ) );
        bgDevices.put( "BG5", new DeviceTypeInfo( "BG5", "Smart(BG5)", R.drawable.bg5, R.drawable.bg5_no_bg, "BG", "Smart" ) );
        bgDevices.put( "BG5S", new DeviceTypeInfo( "BG5S", "Gluco+(BG5S)", R.drawable.bg5s, R.drawable.bg5s_no_bg, "BG", "Gluco+" ) );
        devices.putAll(bgDevices);
    }

    /**
     * The unlocked null test skips locking once the registry exists. The second test, inside the
     * class lock, stops two threads that both saw null from each building one.
     */
    public static DeviceRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceRegistry.class) {
                if (instance == null) {
                    instance = new DeviceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Exact lookup with no HS2S folding: "HS2S-01" returns "" here even though findDevice finds
     * the HS2S entry. Unknown or null names also give "" rather than null.
     */
    public String getDisplayName(String deviceName) {
        DeviceTypeInfo info = devices.get(deviceName);
        return info != null ? info.label : "";
    }

    /**
     * Returns the stored entry, or null on a miss. For example, "HS2S_X1" becomes "HS2S" and is
     * found, while "HS2" does not start with "HS2S" and matches its own key.
     */
    public DeviceTypeInfo findDevice(String deviceName) {
        // Any name starting with "HS2S" shares the HS2S entry
        String normalizedName = deviceName;
        // The null check guards startsWith; a null name then reaches devices.get, which returns
        // null because no null key is stored.
        if (deviceName != null && deviceName.startsWith("HS2S")) {
            normalizedName = "HS2S";
        }

        return devices.get(normalizedName);
    }
}
