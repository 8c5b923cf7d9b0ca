/*
 * Five Runnable tasks, each holding one parameter object from the band. Each run() fetches the
 * device exchange listeners from CallBackManager and calls one ICallBack method on each, in list
 * order, on the thread that runs the task. A task holds only its own parameter, and the same
 * object goes to every listener.
 */
package com.vallelia.ble.callback;

import d.j.a.r.model.ExchangeIngPara;
import d.j.a.r.model.ExchangePausePara;
import d.j.a.r.model.ExchangeResumePara;
import d.j.a.r.model.ExchangeStartPara;
import d.j.a.r.model.ExchangeStopPara;
import d.j.a.callback.CallBackManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listeners for exchange data the band starts; the tasks nested below hand each event to them.
 */
public class DeviceExchangeDataCallBack {
    /**
     * Method names are as declared; each is called by exactly one task below, with that task's
     * parameter.
     */
    public interface ICallBack {
        public abstract void onExchangeDataStart(ExchangeStartPara startPara);

        public abstract void onExchangeDateIng(ExchangeIngPara ingPara);

        public abstract void onExchangeDateStop(ExchangeStopPara stopPara);

        public abstract void onExchangeDatePause(ExchangePausePara pausePara);

        public abstract void onExchangeDateResume(ExchangeResumePara resumePara);
    }

    /**
     * Delivers the start of a band exchange to onExchangeDataStart.
     */
    public static final class ExchangeStartTask
            implements Runnable {
        /**
         * Not copied per listener, so a change one listener makes to it is seen by the ones after.
         */
        public final ExchangeStartPara para;

        public ExchangeStartTask(ExchangeStartPara para) {
            this.para = para;
        }

        @Override
        public void run() {
            // The cast through raw ArrayList skips the compile-time type check. At runtime the
            // returned object must be an ArrayList, or this throws ClassCastException before any
            // listener runs, and each element's type is checked only as it is taken out.
            ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
            Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
            // An exception from one listener ends the loop, so the rest are not told.
            while (iterator.hasNext()) {
                DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onExchangeDataStart(para);
            }
        }
    }

    /**
     * Delivers each in-progress update to onExchangeDateIng, fetching the list afresh on every
     * run.
     */
    public static final class ExchangeIngTask
            implements Runnable {
        public final ExchangeIngPara para;

        public ExchangeIngTask(ExchangeIngPara para) {
            this.para = para;
        }

        @Override
        public void run() {
            ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
            Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onExchangeDateIng(para);
            }
        }
    }

    /**
     * Delivers the end of an exchange to onExchangeDateStop.
     */
    public static final class ExchangeStopTask
            implements Runnable {
        public final ExchangeStopPara para;

        public ExchangeStopTask(ExchangeStopPara para) {
            this.para = para;
        }

        @Override
        public void run() {
            ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
            Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onExchangeDateStop(para);
            }
        }
    }

    /**
     * Delivers a pause to onExchangeDatePause, in the same listener order as the other tasks.
     */
    public static final class ExchangePauseTask
            implements Runnable {
        public final ExchangePausePara para;

        public ExchangePauseTask(ExchangePausePara para) {
            this.para = para;
        }

        @Override
        public void run() {
            ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
            Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onExchangeDatePause(para);
            }
        }
    }

    /**
     * Delivers a resume to onExchangeDateResume; like the others it needs the list to be an
     * ArrayList.
     */
    public static final class ExchangeResumeTask
            implements Runnable {
        public final ExchangeResumePara para;

        public ExchangeResumeTask(ExchangeResumePara para) {
            this.para = para;
        }

        @Override
        public void run() {
            ArrayList<DeviceExchangeDataCallBack.ICallBack> mCallBacks = (ArrayList<DeviceExchangeDataCallBack.ICallBack>) (ArrayList) CallBackManager.getInstance().getDeviceExchangeDataCallBacks();
            Iterator<DeviceExchangeDataCallBack.ICallBack> iterator = mCallBacks.iterator();
            while (iterator.hasNext()) {
                DeviceExchangeDataCallBack.ICallBack dataCallBack = iterator.next();
                dataCallBack.onExchangeDateResume(para);
            }
        }
    }
}
