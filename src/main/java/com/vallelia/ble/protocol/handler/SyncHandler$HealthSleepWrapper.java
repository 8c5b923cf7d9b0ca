package com.vallelia.ble.protocol.handler;

import app.health.data.db.entity.HealthSleep;
import app.health.data.db.entity.SleepItem;

import java.util.List;

/**
 * One synced sleep day as the band sends it: the day's summary, which is stored as it is, and
 * its items.
 */
public class SyncHandler$HealthSleepWrapper extends HealthSleep {
    /**
     * The day's items, held apart from the summary fields inherited from HealthSleep.
     */
    public List<SleepItem> items;
}
