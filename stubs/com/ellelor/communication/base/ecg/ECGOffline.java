package com.ellelor.communication.base.ecg;

/*
 * Stand-in for the ECG recorder's native offline analysis library (not here): it keeps the
 * recording's samples as they are and finds nothing in them (no heart rate, features or lead-off
 * marks), so the app stores the data file of a recording and no analysis results.
 */
public class ECGOffline {
    public static final int HAS_DATA = 1;

    public byte[] data = new byte[0];

    /** Takes a recording (2-byte samples at sampleRate per second); returns what was found. */
    public int offlineDataFiltering(byte[] recording, int sampleRate) {
        data = recording == null ? new byte[0] : recording.clone();
        return data.length > 0 ? HAS_DATA : 0;
    }

    public byte[] getOfflineData() {
        return data;
    }

    public int[] getOfflineHR() {
        return new int[0];
    }

    public int[] getOfflineFeature() {
        return new int[0];
    }

    public int[] getOfflineLeadoff() {
        return new int[0];
    }
}
