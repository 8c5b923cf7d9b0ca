package app.ble.response;

import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.veryfit.multi.nativeprotocol.Protocol;

/**
 * Receives the native protocol's callbacks: frames to write go to the band link, decoded replies
 * to ResponseDispatchTask, system events to the common response listeners.
 */
public class ProtocolReceiver implements Protocol.Callback {
    @Override
    public void onSendData(byte[] frame) {
        CommandSender.send(frame);
    }

    @Override
    public void onJsonData(byte[] json, int code, int status) {
        // run() is called directly, so the reply is dispatched on the protocol's calling thread
        // before onJsonData returns.
        new ResponseDispatchTask(json, code, status).run();
    }

    @Override
    public void onSysEvt(int evtBase, int evtType, int error, int value) {
        DeviceResponseCommonCallBack.onCallBackSysEvt(evtBase, evtType, error, value);
    }
}
