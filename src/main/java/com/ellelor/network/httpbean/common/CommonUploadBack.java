package com.ellelor.network.httpbean.common;

/**
 * Reply to an upload; the app only needs to know that it succeeded.
 */
public class CommonUploadBack {
}
