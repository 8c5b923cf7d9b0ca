/*
 * Holds the base URLs that EuCloudNet passes through NetWorkManager.cloudUrl to build its four
 * Retrofit services.
 */
package com.ellelor.network.eucloud;

public class EUServerAddress {

    public static final String BASE_EU_URL = "https://api.cloudsvc.example/";
    public static final String EUROPE_PUBLIC_ADDRESS = "https://apipublic.cloudsvc.example";
    public static final String GETOTP_URL = "https://requestcert.cloudsvc.example/";
    public static final String CREATE03CERTIFICATE_URL = "https://cert.idshost.fr/";

}
