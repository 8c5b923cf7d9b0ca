package com.google.android.gms.fitness.data;

/** Stand-in for a Google Fit device (the fitness library is not served); the app passes none. */
public final class Device {
}
