package com.ellelor.constants;

/**
 * This class includes all network-related parameters.
 *
 * Restrict single data count on each different operate.
 */
public class ConstantsNetWork {

    /**
     * The default value of download data per page;
     * value:50;
     */
    public static final int DOWNLOAD_PAGESIZE = 50;
    /**
     * The devices count of download data per page;
     * value:50;
     */
    public static final int DOWNLOAD_DEVICES_PAGESIZE = 50;
    /**
     * The default value of upload data per page;
     * value:50;
     */
    public static final int UP_PAGESIZE = 50;

}
