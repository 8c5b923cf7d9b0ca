/*
 * Holds what a Wi-Fi search finds for one scale (its MAC, its IP address and an IDPS value) as
 * plain fields with getters and setters.
 */
package com.ellelor.communication.base.wifi;

import com.ellelor.communication.utils.IDPS;

/**
 * An HS5 scale found on the Wi-Fi network.
 */
public class Hs5Device {
    public String mac;
    public String ip;
    public IDPS idps;

    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public IDPS getIdps() { return idps; }
    public void setIdps(IDPS idps) { this.idps = idps; }
}
