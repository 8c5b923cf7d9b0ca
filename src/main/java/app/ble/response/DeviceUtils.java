/*
 * Static helpers for an Android app that talks to a device over BLE and USB. The helpers cover
 * package and USB-device lookups, a pair of inverse nibble codecs (splitNibbles and packNibbles),
 * an MD5 digest of the app's identity, and two fixed value tables. The remaining methods are thin
 * pass-throughs to the DeviceController and Protocol singletons, fetched anew on every call. The
 * class keeps no fields and holds no state between calls, so its methods may be called in any
 * order.
 */
package app.ble.response;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.veryfit.multi.nativeprotocol.Protocol;
import com.veryfit.multi.nativeprotocol.a_2;

import app.logging.Logger;
import d.j.a.util.ByteStringUtil;
import app.event2.EventMessage;
import link.core.control.DeviceController;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceUtils {


    /**
     * Reports whether the package manager can resolve application info for the name, using
     * GET_UNINSTALLED_PACKAGES as the lookup flag.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false before the package manager is touched.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {

            // Existence is tested by the lookup itself: success means true, and
            // NameNotFoundException is turned into false below.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Returns the first attached USB device whose product id is 4 and vendor id is 11824.
     */
    public static UsbDevice findUsbDevice(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            if (!deviceList.isEmpty()) {
                // The map comes from UsbManager.getDeviceList(), so "first" follows the map's
                // iteration order; with two matching devices, which one is returned is not fixed
                // by this code.
                for (UsbDevice device : deviceList.values()) {
                    if (device.getProductId() == 4 && device.getVendorId() == 11824) {
                        return device;
                    }
                }
            }
        }
        // Null means either that no UsbManager was available or that no attached device matched.
        return null;
    }


    // Splits each byte into two nibbles framed by 0x11 and 0x12; a nibble equal to
    // the one before it is replaced by the repeat marker 0x10.
    public static int[] splitNibbles(byte[] data) {
        // Holds the last nibble written, or 0x10 just after a marker was written. It starts at -1,
        // which never equals a nibble, so the first nibble is always written raw.
        int state = -1;
        int i=0;
        // The size is two nibbles per byte plus the opening and closing markers. Empty input
        // yields just {0x11, 0x12}.
        int[] array = new int[data.length * 2 + 2];
        array[i++] = 0x11;
        for (byte b : data) {
            array[i++] = (b & 0xF0) >>> 4;
            // After a marker, the next nibble is written raw even if it repeats. Trace of {0x33,
            // 0x3A}: 3 is written, the second 3 becomes 0x10, the third 3 is raw, then 0xA, giving
            // {0x11, 3, 0x10, 3, 0xA, 0x12}.
            if (state == 0x10) {
                state = array[i - 1];
            } else if (state == array[i - 1]) {
                state = array[i - 1] = 0x10;
            } else {
                state = array[i - 1];
            }
            array[i++] = b & 0x0F;
            if (state == 0x10) {
                state = array[i - 1];
            } else if (state == array[i - 1]) {
                state = array[i - 1] = 0x10;
            } else {
                state = array[i - 1];
            }
        }
        // When the loop ends, i is 2n+1, the last slot, so the closing marker fills the array
        // exactly.
        array[i] = 0x12;
        return array;
    }

    // Reverses splitNibbles: a 0x10 marker stands for the previous nibble value.
    public static byte[] packNibbles(int[] array) {
        byte[] valueArr;
        // Holds the previously decoded nibble, so a 0x10 in either position can be restored from
        // it.
        int state = -1;
        // Output of splitNibbles always has even length (2n+2). Indexes 0 and length-1 are skipped
        // as frame markers, and their values are not checked.
        if (array.length % 2 == 0) {
            valueArr = new byte[(array.length - 2) / 2];

            for (int i1 = 1; i1 < array.length - 1; i1 = i1 + 2) {
                // A 0x10 high nibble takes the previous pair's low nibble, and a 0x10 low nibble
                // takes this pair's high nibble.
                int high = array[i1] == 0x10 ? state : array[i1];
                state = array[i1 + 1] == 0x10 ? high : array[i1 + 1];
                // Addition binds tighter than &, so this computes (high*16 + low) & 0xFF. For
                // example, {0x11, 3, 0x10, 0x12} decodes to {0x33}.
                valueArr[(i1 - 1) / 2] = (byte) (high * 16 + state & 0xFF);
            }
        } else {
            // With odd length, the last inner element has no partner and becomes a high nibble
            // with a zero low nibble. For example, {0x11, 5, 0x12} decodes to {0x50}.
            valueArr = new byte[(array.length - 2) / 2 + 1];
            for (int i1 = 1; i1 < array.length - 1; i1 = i1 + 2) {
                int high = array[i1] == 0x10 ? state : array[i1];
                state = i1 == array.length - 2 ? 0 : array[i1 + 1] == 0x10 ? high : array[i1 + 1];
                valueArr[(i1 - 1) / 2] = (byte) (high * 16 + state & 0xFF);
            }
        }

        return valueArr;
    }


    /**
     * Builds a lowercase 32-character hex MD5 digest from the package name, the major part of
     * versionName and a fixed suffix.
     */
    public static String computeAppSignature(Context context) {
        final String packageName = context.getPackageName();
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the text before the first dot is kept: "3.2.1" becomes "3". A name with no dot is
        // used whole, so any change in the major version changes the digest.
        if (version.contains(".")) {
            final String[] spl = version.split("\\.");
            version = spl[0];
        }

        // Changing the package name, the major version or this suffix changes every digest
        // produced.
        final String sigInput = packageName + version + "Mr. Doe is Awesome!";

        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digest = md.digest(sigInput.getBytes("UTF-8"));
            final StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                final int bi = (b & 0xff);
                // Zero-padding keeps two characters per byte: 0x0A becomes "0a", not "a".
                if (bi < 16)
                    sb.append('0');
                sb.append(Integer.toHexString(bi));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Returns whatever the controller's send reports for the message.
     */
    public static boolean sendToDevice(Object msg) {
        return DeviceController.getInstance().send(msg);
    }


    /**
     * Hands the message to the controller's register method and returns nothing.
     */
    public static void registerCallback(EventMessage msg) {
        DeviceController.getInstance().register(msg);
    }

    /**
     * Passes zero for both the recovery and param arguments.
     */
    public static int setSystemEventSimple(int sys_event, int event) {
        return setSystemEvent(sys_event, event, 0, 0);
    }

    public static int setSystemEvent(int sys_event, int event, int recovery, int param) {
        // The protocol's result code is returned unchanged for the caller to check.
        return Protocol.getInstance().SysEvtSet(sys_event, event, recovery, param);
    }

    /**
     * writes json data
     */
    public static int writeJsonData(byte[] json, int key) {
        // The key is passed straight through, and the protocol's result code is returned as is.
        int ret = Protocol.getInstance().WriteJsonData(json, key);
        return ret;
    }

    public static int writeEmptyJson(int key) {
        // Sends the two bytes of "{}" in UTF-8 under the given key.
        return Protocol.getInstance().WriteJsonData(ByteStringUtil.getUtf8Bytes("{}"), key);
    }

    public static void setMode(int mode) {
        Protocol.getInstance().SetMode(mode);
    }

    public static void receiveBleData(byte[] ble) {
        // The result is not returned to the caller. It is passed to a_2.a and compared with
        // a_2.SUCCESS, and any other outcome is only logged.
        int result = Protocol.getInstance().ReceiveDatafromBle(ble);
        if (a_2.a(result) != a_2.SUCCESS) {
            Logger.log("", "[] failed, error = "
                    + a_2.a(result));
        }
    }




    /**
     * Returns the first attached device whose vendor and product ids form one of nine fixed pairs,
     * or null if none matches.
     */
    public static UsbDevice findKnownUsbDevice(Context context) {
        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The manager is fetched on each call, and the device map is walked in its own iteration
        // order.
        for (Map.Entry<String, UsbDevice> device : usbManager.getDeviceList().entrySet()) {
            final int vid = device.getValue().getVendorId();
            final int pid = device.getValue().getProductId();
            if (vid == 0x045E && pid == 0x02B0)
                return device.getValue();
            else if (vid == 0x0403 && pid == 0x6001)
                return device.getValue();
            else if (vid == 0x0403 && pid == 0x6014)
                return device.getValue();
            else if (vid == 0x0403 && pid == 0x6010)
                return device.getValue();
            else if (vid == 0x0403 && pid == 0x6011)
                return device.getValue();
            else if (vid == 0x0403 && pid == 0x6015)
                return device.getValue();
            else if (vid == 0x0584 && pid == 0xB020)
                return device.getValue();
            else if (vid == 0x067B && pid == 0x2303)
                return device.getValue();
            else if (vid == 0x067B && pid == 0xB020)
                return device.getValue();
        }
        return null;
    }


    /**
     * Builds a new array of the same length, one output per input.
     */
    public static int[] mapLevelToDelay(int[] result) {
        int[] record = new int[result.length];
        for (int i = 0; i < result.length; i++) {
            // Values 0 to 18 map to strictly decreasing numbers from 16600 down to 2875; for
            // example, 5 gives 7150. Any other value, such as -1 or 19, gives 1000.
            switch (result[i]) {
                case 0:
                    record[i] = 16600;
                    break;
                case 1:
                    record[i] = 13100;
                    break;
                case 2:
                    record[i] = 10900;
                    break;
                case 3:
                    record[i] = 9250;
                    break;
                case 4:
                    record[i] = 8050;
                    break;
                case 5:
                    record[i] = 7150;
                    break;
                case 6:
                    record[i] = 6400;
                    break;
                case 7:
                    record[i] = 5810;
                    break;
                case 8:
                    record[i] = 5310;
                    break;
                case 9:
                    record[i] = 4900;
                    break;
                case 10:
                    record[i] = 4550;
                    break;
                case 11:
                    record[i] = 4240;
                    break;
                case 12:
                    record[i] = 3970;
                    break;
                case 13:
                    record[i] = 3730;
                    break;
                case 14:
                    record[i] = 3520;
                    break;
                case 15:
                    record[i] = 3330;
                    break;
                case 16:
                    record[i] = 3165;
                    break;
                case 17:
                    record[i] = 3015;
                    break;
                case 18:
                    record[i] = 2875;
                    break;
                default:
                    record[i] = 1000;
                    break;
            }
        }

        return record;
    }

    /**
     * Maps each exact interval value to an index from 0 to 18, and returns an array as long as the
     * list. None of mapLevelToDelay's outputs appear in either table, so the two methods do not
     * undo each other.
     */
    public static int[] mapIntervalToIndex(ArrayList<Integer> result, boolean isHarmonica) {
        int[] record = new int[result.size()];
        // The flag selects one of two tables. Some values map differently in each; for example,
        // 6944 gives 0 here but 2 in the other table.
        if (isHarmonica) {
            for (int i = 0; i < result.size(); i++) {
                switch (result.get(i)) {
                    case 6944:
                        record[i] = 0;
                        break;
                    case 6250:
                        record[i] = 1;
                        break;
                    case 5682:
                        record[i] = 2;
                        break;
                    case 5208:
                        record[i] = 3;
                        break;
                    case 4808:
                        record[i] = 4;
                        break;
                    case 4464:
                        record[i] = 5;
                        break;
                    case 4167:
                        record[i] = 6;
                        break;
                    case 3906:
                        record[i] = 7;
                        break;
                    case 3676:
                        record[i] = 8;
                        break;
                    case 3378:
                        record[i] = 9;
                        break;
                    case 3125:
                        record[i] = 10;
                        break;
                    case 2778:
                        record[i] = 11;
                        break;
                    case 2500:
                        record[i] = 12;
                        break;
                    case 2273:
                        record[i] = 13;
                        break;
                    case 1923:
                        record[i] = 14;
                        break;
                    case 1689:
                        record[i] = 15;
                        break;
                    case 1276:
                        record[i] = 16;
                        break;
                    case 906:
                        record[i] = 17;
                        break;
                    case 601:
                        record[i] = 18;
                        break;
                    // Unmatched values leave the slot at Java's default 0, which cannot be told
                    // apart from a real index 0.
                    default:
                        break;
                }
            }
        } else {

            for (int i = 0; i < result.size(); i++) {
                switch (result.get(i)) {
                    // This table has its own set of values. 2500, 906 and 601 give 12, 17 and 18
                    // in both tables.
                    case 7813:
                        record[i] = 1;
                        break;
                    case 8929:
                        record[i] = 0;
                        break;
                    case 6944:
                        record[i] = 2;
                        break;
                    case 6250:
                        record[i] = 3;
                        break;
                    case 5682:
                        record[i] = 4;
                        break;
                    case 5208:
                        record[i] = 5;
                        break;
                    case 4808:
                        record[i] = 6;
                        break;
                    case 4464:
                        record[i] = 7;
                        break;
                    case 4167:
                        record[i] = 8;
                        break;
                    case 3676:
                        record[i] = 9;
                        break;
                    case 3289:
                        record[i] = 10;
                        break;
                    case 2841:
                        record[i] = 11;
                        break;
                    case 2500:
                        record[i] = 12;
                        break;
                    case 2155:
                        record[i] = 13;
                        break;
                    case 1838:
                        record[i] = 14;
                        break;
                    case 1524:
                        record[i] = 15;
                        break;
                    case 1202:
                        record[i] = 16;
                        break;
                    case 906:
                        record[i] = 17;
                        break;
                    case 601:
                        record[i] = 18;
                        break;
                    default:
                        break;
                }
            }
        }
        return record;
    }
}
