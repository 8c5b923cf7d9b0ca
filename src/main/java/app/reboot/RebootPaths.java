/*
 * Firmware directory path, built by appending firmware directly to the SDK dir with no separator
 * added here.
 */
package app.reboot;

import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;

public class RebootPaths {

    public static final String firmwareDir = PhoneMsgNoticeCallBack.getSdkDir() + "firmware";
}
