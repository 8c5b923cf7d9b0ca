package com.ellelor.network.httpbean.device;

/**
 * Reply to the search for the activity monitors bound to the account.
 */
public class AmBindListDownloadBack {
}
