package com.vallelia.ble.callback;

import d.j.a.r.model.AppExchangeData3;
import d.j.a.r.model.AppExchangeData6;
import d.j.a.r.model.AppExchangeData7;
import d.j.a.r.model.AppExchangeData8;
import d.j.a.r.model.AppExchangeIngReply;
import d.j.a.r.model.AppExchangePauseReply;
import d.j.a.r.model.AppExchangeResumeReply;
import d.j.a.r.model.AppExchangeStartReply;

/**
 * Listeners for the band's replies during an exchange the app started; the numbered runnables of
 * this name hand each reply to them.
 */
public class AppExchangeDataCallBack {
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
}
