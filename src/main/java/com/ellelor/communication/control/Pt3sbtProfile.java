package com.ellelor.communication.control;

/**
 * What the PT3SBT thermometer's commands take.
 */
public class Pt3sbtProfile {

    /** The unit the thermometer shows. */
    public enum PT3SBT_UNIT {
        /**
         * Reordering these changes their ordinals, 0 Centigrade and 1 Fahrenheit.
         */
        Centigrade, Fahrenheit
    }
}
