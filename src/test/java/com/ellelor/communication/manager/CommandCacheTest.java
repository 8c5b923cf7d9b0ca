/*
 * Drives one device's command queue directly. enqueue runs a command at once when the queue is
 * empty and holds the others. onActionReceived returns true and moves to the next command only for
 * an action in the head's list. A head's timeout moves the queue on when no reply comes.
 */
package com.ellelor.communication.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.command.cache.CommandCacheControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The per-device command queue: a reply it waits for runs the next command. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandCacheTest {

    @Test
    public void theHeadFinishesOnlyOnAnActionItWaitsFor() {
        List<String> ran = new ArrayList<>();
        CommandCacheControl cache = new CommandCacheControl("AA", "PO1", "action_error_po1");
        cache.enqueue(new ArrayList<>(Arrays.asList("action_get_battery", "action_error_po1")), 4500L, () -> ran.add("battery"));
        cache.enqueue(new ArrayList<>(Arrays.asList("action_set_buzzer", "action_error_po1")), 4500L, () -> ran.add("buzzer"));
        // The buzzer command waits behind the battery command, which has had no reply yet.
        assertEquals(Arrays.asList("battery"), ran);

        // An action outside the head's list returns false and leaves the queue as it was.
        assertFalse(cache.onActionReceived("action_bo_measurement"));
        assertEquals(Arrays.asList("battery"), ran);

        // The error action is in the head's list, so it counts as a reply: it finishes the battery
        // command and starts the buzzer.
        assertTrue(cache.onActionReceived("action_error_po1"));
        assertEquals(Arrays.asList("battery", "buzzer"), ran);
        assertTrue(cache.onActionReceived("action_set_buzzer"));
        assertTrue(cache.commandQueue.isEmpty());
        // Stops the cache's timer so it does not outlive the test.
        cache.timer.cancel();
    }

    @Test
    public void aHeadWhoseReplyNeverComesGivesWayAfterItsTimeout() throws Exception {
        List<String> ran = new ArrayList<>();
        CommandCacheControl cache = new CommandCacheControl("AA", "PO1", "action_error_po1");
        cache.enqueue(Arrays.asList("action_get_battery"), 100L, () -> ran.add("battery"));
        cache.enqueue(Arrays.asList("action_set_buzzer"), 100L, () -> ran.add("buzzer"));
        // Two 100 ms timeouts in a row need about 200 ms, so 600 ms leaves room for scheduling
        // delay.
        Thread.sleep(600);
        assertEquals(Arrays.asList("battery", "buzzer"), ran);
        assertTrue(cache.commandQueue.isEmpty());
        cache.timer.cancel();
    }
}
