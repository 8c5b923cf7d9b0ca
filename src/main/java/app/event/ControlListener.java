/*
 * Callback contract for control events: changes to the enabled and busy states, and replies to GPS
 * control and connection parameter requests.
 */
package app.event;

import app.command.ConnParamReply;
import app.command.ControlGpsReply;

public interface ControlListener {

    void onEnabledChanged(boolean connected);

    void onBusyChanged(boolean busy);

    void onControlReply(ControlGpsReply reply);

    void onConnParamReply(ConnParamReply reply);
}
