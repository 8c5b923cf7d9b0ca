/*
 * Plain holder of eight integer unit and format codes written to or read from the band.
 */
package lib.ble.internal.protocol.model;

import java.io.Serializable;

/**
 * The units the band shows.
 */
public class UnitSettings implements Serializable {
    public static final long serialVersionUID = 1L;

    public int distanceUnit;
    public int energyUnit;
    public int weightUnit;
    public int heightUnit;
    public int temperatureUnit;
    public int timeFormat;
    public int pressureUnit;
    public int glucoseUnit;
}
