package com.vallelia.ble.callback;

import d.j.a.r.model.ExchangeIngPara;
import d.j.a.r.model.ExchangePausePara;
import d.j.a.r.model.ExchangeResumePara;
import d.j.a.r.model.ExchangeStartPara;
import d.j.a.r.model.ExchangeStopPara;

/**
 * Listeners for exchange data the band starts; the numbered runnables of this name hand each event
 * to them.
 */
public class DeviceExchangeDataCallBack {
    /**
     * Listener for the exchange lifecycle: start, in-progress updates, stop, pause and resume. Every
     * registered listener gets every event.
     */
    public interface ICallBack {
        public abstract void onExchangeDataStart(ExchangeStartPara startPara);

        public abstract void onExchangeDateIng(ExchangeIngPara ingPara);

        public abstract void onExchangeDateStop(ExchangeStopPara stopPara);

        public abstract void onExchangeDatePause(ExchangePausePara pausePara);

        public abstract void onExchangeDateResume(ExchangeResumePara resumePara);
    }
}
