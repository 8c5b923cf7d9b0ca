/*
 * Checks that running CancelRunnable on a manager marked as upgrading reports only one OTHER error
 * to the registered DFU callback, with no start and no completion.
 */
package app.dfu;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.dfu.state.TimeoutWatcher;
import d.ble.sdk.BleSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CancelRunnableTest {

    @Test
    public void aCancelledUpgradeEndsInAnErrorNotAStart() {
        BleSdk.context = RuntimeEnvironment.getApplication();
        // Clearing the singleton gives a fresh callback list, so listeners from earlier tests
        // don't hear this cancel.
        CallbackDispatcher.instance = null;
        List<String> heard = new ArrayList<>();
        CallbackDispatcher.getInstance().callbacks.add(new DfuCallback() {
            public void onStart() { heard.add("start"); }
            public void onError(DfuError dfuError) { heard.add("error " + dfuError); }
            public void onComplete() { heard.add("complete"); }
        });
        DfuManager manager = new DfuManager();
        // Running plus a TimeoutWatcher is the state of an upgrade in progress, which the cancel
        // has to end.
        manager.running = true;
        manager.watcher = new TimeoutWatcher();

        new CancelRunnable(manager).run();

        assertEquals(Collections.singletonList("error OTHER"), heard);
    }
}
