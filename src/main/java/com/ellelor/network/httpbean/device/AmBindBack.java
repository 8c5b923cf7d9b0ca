package com.ellelor.network.httpbean.device;

/**
 * Reply to binding or unbinding an activity monitor; the app only needs to know that it succeeded.
 */
public class AmBindBack {
}
