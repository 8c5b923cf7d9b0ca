package com.ellelor.business.device.bg.connect;

/**
 * The BG5 is being connected (over classic Bluetooth); the same screen as the BG5S's.
 */
public class Bg5ConnectFragment extends Bg5sConnectFragment {
}
