package app.ble.protocol;

import com.ellelor.communication.utils.Log;

import java.util.TimerTask;

/**
 * 指令重发机制
 */

public class RepeatSendTask extends TimerTask {
    /**
     * 被控制的 Protocol
     */
    public final BleCommProtocol2 protocol;
    public final int commandId;

    public RepeatSendTask(BleCommProtocol2 protocol, int commandId) {
        this.protocol = protocol;
        this.commandId = commandId;

    }

    @Override
    public void run() {
        Log.e("BleCommProtocol2", "命令重发 repeatSend ");
        // The queue and the sending flag are shared with packaging and with send completions on
        // other threads; they are changed only under the protocol's lock.
        synchronized (protocol) {
            try {
                // Every still-pending command is re-queued while repeatCount is above 0; with the
                // reset to 0 none is.
                for (Integer key : protocol.pendingCommands.keySet()) {
                    BleCommProtocol2.PendingCommand command = protocol.pendingCommands.get(key);
                    if (command != null && protocol.repeatCount > 0) {
                        protocol.repeatCount--;
                        protocol.commandQueue.offer(command);
                    }
                }
                // When no resend starts, the task stops and the pending entry for its own command
                // id is dropped.
                if (!protocol.sending && protocol.commandQueue.size() > 0) {
                    protocol.sendNextCommand();
                } else {
                    protocol.cancelRepeat();
                    protocol.removeTimedOutCommand(commandId);
                }
            } catch (Exception e) {
                // Any failure while iterating drops all pending commands.
                protocol.pendingCommands.clear();
            }
        }
    }
}
