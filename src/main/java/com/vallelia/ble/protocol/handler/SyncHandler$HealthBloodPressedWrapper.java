package com.vallelia.ble.protocol.handler;

import app.health.data.db.entity.BloodPressureData;
import app.health.data.db.entity.BloodPressureItem;

import java.util.List;

/**
 * One synced blood-pressure day as the band sends it: the day's summary, which is stored as it is, and
 * its items.
 */
public class SyncHandler$HealthBloodPressedWrapper extends BloodPressureData {
    /**
     * The day's items, held apart from the summary fields inherited from BloodPressureData.
     */
    public List<BloodPressureItem> items;
}
