package app.device.am.model;

/**
 * This class and its nested entry class are both empty.
 */
public class AmConstants {

    public static class AmConstantsEntry {

    }

}
