package com.vallelia.ble.callback;

/**
 * Reasons entering DFU mode can fail, passed to onError.
 */
public enum EnterDfuModeCallback$DfuError {
   LOW_BATTERY, DEVICE_NOT_SUPPORT, PARA_ERROR, PARA_OTHER;
    
   EnterDfuModeCallback$DfuError() {}
}
