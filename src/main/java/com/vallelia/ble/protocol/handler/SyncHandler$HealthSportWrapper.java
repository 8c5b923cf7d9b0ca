package com.vallelia.ble.protocol.handler;

import app.health.data.db.entity.HealthSport;
import app.health.data.db.entity.SportItem;

import java.util.List;

/**
 * One synced sport day as the band sends it: the day's summary, which is stored as it is, and
 * its items.
 */
public class SyncHandler$HealthSportWrapper extends HealthSport {
    /**
     * The day's items, held apart from the summary fields inherited from HealthSport.
     */
    public List<SportItem> items;
}
