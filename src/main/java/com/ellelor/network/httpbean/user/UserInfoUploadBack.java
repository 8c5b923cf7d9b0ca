package com.ellelor.network.httpbean.user;

/**
 * Reply to a profile upload; the app only needs to know that it succeeded.
 */
public class UserInfoUploadBack {
}
