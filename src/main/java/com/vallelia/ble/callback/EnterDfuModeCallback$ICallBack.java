package com.vallelia.ble.callback;

/**
 * Result of a request to enter DFU mode: exactly one method per outcome.
 */
public abstract interface EnterDfuModeCallback$ICallBack {
    public abstract void onSuccess();

    public abstract void onError(EnterDfuModeCallback$DfuError dfuError);
}
