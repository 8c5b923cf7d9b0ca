/*
 * Base for the AM3S and AM4 pairing view models. The pairing screen drives either one through
 * these three methods and observes the maps they post to randomResult.
 */
package com.ellelor.business.common.guide.device.am4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public abstract class AMBaseSendRandomViewModel extends ViewModel {
    public MutableLiveData<Map<String, String>> randomResult = new MutableLiveData<>();

    public abstract void removeDevice(String deviceMac);

    public abstract void bindDevice(String deviceMac, int timeMode);

    public abstract void requestRandom(String deviceMac);
}
