package com.ellelor.communication.control;

import com.ellelor.communication.ins.DeviceInfoCallback;
import com.ellelor.communication.utils.FirmWare;

import java.util.List;

/**
 * A device's side of a firmware update: its upgrade information, the image to send, and the
 * update's state.
 */
public interface UpDeviceControl {

    void judgeUpgrade(DeviceInfoCallback callback);

    /**
     * The device's upgrade information, as bytes.
     */
    void setInformation(List<Byte> information);

    /**
     * The image to send, already split into blocks.
     */
    void setData(FirmWare firmWare, List<byte[]> blocks);

    boolean isUpgradeState();

    void setCurrentState(boolean upgrading);

    /**
     * The device the update is for.
     */
    void setCurrentMac(String mac);

    String getCurrentMac();

    void startUpgrade();

    void stopUpgrade();
}
