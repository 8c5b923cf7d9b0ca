package com.ellelor.communication.ins;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives what an instruction set reports: a device's action with its JSON. It also keeps the
 * actions that instruction sets said they wait for.
 */
public abstract class InsCallback {

    public final Set<String> expectedActions = new CopyOnWriteArraySet<>();

    public abstract void onNotify(String mac, String type, String action, String message);

    /** An instruction set waits for action (a reply it asked for). */
    public void registerAction(String action) {
        expectedActions.add(action);
    }

    public void expectAction(String action) {
        expectedActions.add(action);
    }

    /** The action came, or will not come: it is no longer waited for. */
    public void notifyAction(String action) {
        expectedActions.remove(action);
    }
}
