package com.google.android.gms.fitness.data;

/** Stand-in for a Google Fit application (the fitness library is not served): the app writing data. */
public final class zza {
    public final String packageName;

    private zza(String packageName) {
        this.packageName = packageName;
    }

    public static zza a(String packageName) {
        return new zza(packageName);
    }
}
