package com.vallelia.ble.callback;

/**
 * A task that tells the connection listeners something; execute() does the telling, on the
 * thread that runs it.
 */
public abstract class ConnectCallBack implements Runnable {
    /**
     * run() only forwards here, so the thread is whichever one runs the task.
     */
    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }

    public interface ICallBack {
        void onConnectStart(String macAddress);

        /** The link is up and the band's notifications are enabled. */
        void onConnectSuccess(String macAddress);

        /**
         * Gets no address, unlike the other three methods.
         */
        void onConnectFailed();

        /** A connected link was lost or released. */
        void onConnectBreak(String macAddress);
    }
}
