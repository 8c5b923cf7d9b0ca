package com.vallelia.ble.protocol.handler;

import app.health.data.db.entity.HealthHeartRate;
import app.health.data.db.entity.HeartRateItem;

import java.util.List;

/**
 * One synced heart-rate day as the band sends it: the day's summary, which is stored as it is, and
 * its items.
 */
public class SyncHandler$HealthHeartRateWrapper extends HealthHeartRate {
    /**
     * The day's items, held apart from the summary fields inherited from HealthHeartRate.
     */
    public List<HeartRateItem> items;
}
