package com.google.android.gms.fitness.data;

/**
 * Stand-in for a Google Fit data source (the fitness library is not served): the stream that data
 * points of one type come from, named by the app writing them.
 */
public final class DataSource {
    public final DataType dataType;
    public final int type;
    public final Device device;
    public final zza application;
    public final String streamName;

    public DataSource(DataType dataType, int type, Device device, zza application, String streamName) {
        this.dataType = dataType;
        this.type = type;
        this.device = device;
        this.application = application;
        this.streamName = streamName;
    }
}
