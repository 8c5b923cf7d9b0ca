package com.ellelor.business.device.bg.connect;

/**
 * The BG1S is being connected; the same screen as the BG5S's.
 */
public class Bg1sConnectFragment extends Bg5sConnectFragment {
}
