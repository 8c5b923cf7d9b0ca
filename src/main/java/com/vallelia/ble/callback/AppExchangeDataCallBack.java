package com.vallelia.ble.callback;

import d.j.a.r.model.AppExchangeData3;
import d.j.a.r.model.AppExchangeData6;
import d.j.a.r.model.AppExchangeData7;
import d.j.a.r.model.AppExchangeData8;
import d.j.a.r.model.AppExchangeIngReply;
import d.j.a.r.model.AppExchangePauseReply;
import d.j.a.r.model.AppExchangeResumeReply;
import d.j.a.r.model.AppExchangeStartReply;
import d.j.a.callback.CallBackManager;

/**
 * Listeners for the band's replies during an exchange the app started; the tasks nested below hand
 * each reply to them.
 */
public class AppExchangeDataCallBack {
    /**
     * Each method is called by exactly one task below, once for every registered listener.
     */
    public interface ICallBack {
        void onStartReply(AppExchangeStartReply reply);

        void onIngReply(AppExchangeIngReply reply);

        void onData3(AppExchangeData3 data);

        void onPauseReply(AppExchangePauseReply reply);

        void onResumeReply(AppExchangeResumeReply reply);

        void onData6(AppExchangeData6 data);

        void onData7(AppExchangeData7 data);

        void onData8(AppExchangeData8 data);
    }

    /**
     * Runnable that hands one AppExchangeStartReply to every app exchange listener.
     */
    public static final class StartReplyTask implements Runnable {
        /**
         * Set once at construction, so a task posted for later still delivers this reply.
         */
        public final AppExchangeStartReply data;

        public StartReplyTask(AppExchangeStartReply data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Listeners are called in the order getAppExchangeDataCallBacks() yields them, on
            // whatever thread runs the task.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                // An exception from one listener leaves run(), and the listeners after it are not
                // called.
                callBack.onStartReply(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeIngReply to every app exchange listener.
     */
    public static final class IngReplyTask implements Runnable {
        public final AppExchangeIngReply data;

        public IngReplyTask(AppExchangeIngReply data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Same delivery as StartReplyTask; the one reply object goes to every listener, so a
            // change made by one is seen by the next.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onIngReply(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeData3 to every app exchange listener.
     */
    public static final class Data3Task implements Runnable {
        public final AppExchangeData3 data;

        public Data3Task(AppExchangeData3 data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Same order and thread rules as StartReplyTask.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onData3(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangePauseReply to every app exchange listener.
     */
    public static final class PauseReplyTask implements Runnable {
        public final AppExchangePauseReply data;

        public PauseReplyTask(AppExchangePauseReply data) {
            this.data = data;
        }

        @Override
        public void run() {
            // A listener that throws stops delivery to the ones after it.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onPauseReply(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeResumeReply to every app exchange listener.
     */
    public static final class ResumeReplyTask implements Runnable {
        public final AppExchangeResumeReply data;

        public ResumeReplyTask(AppExchangeResumeReply data) {
            this.data = data;
        }

        @Override
        public void run() {
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onResumeReply(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeData6 to every app exchange listener.
     */
    public static final class Data6Task implements Runnable {
        public final AppExchangeData6 data;

        public Data6Task(AppExchangeData6 data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Same order and thread rules as StartReplyTask.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onData6(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeData7 to every app exchange listener.
     */
    public static final class Data7Task implements Runnable {
        public final AppExchangeData7 data;

        public Data7Task(AppExchangeData7 data) {
            this.data = data;
        }

        @Override
        public void run() {
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onData7(data);
            }
        }
    }

    /**
     * Runnable that hands one AppExchangeData8 to every app exchange listener.
     */
    public static final class Data8Task implements Runnable {
        public final AppExchangeData8 data;

        public Data8Task(AppExchangeData8 data) {
            this.data = data;
        }

        @Override
        public void run() {
            // A listener that throws stops delivery to the ones after it.
            for (AppExchangeDataCallBack.ICallBack callBack : CallBackManager.getInstance().getAppExchangeDataCallBacks()) {
                callBack.onData8(data);
            }
        }
    }
}
