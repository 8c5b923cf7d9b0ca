/*
 * Groups permission name arrays for camera, storage, location, activity recognition and audio. Two
 * helpers pass the audio or location array, with a callback, to HealthUtils.requestPermissions
 * using the application context.
 */
package app.util;

import android.Manifest;
import android.content.Context;

public class PermissionHelper {
    //Take photos
    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    //Save pictures
    public static final String[] storageAndCameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Coarse and fine location are requested together as one group.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static final String[] activityRecognitionPermissions = {
            Manifest.permission.ACTIVITY_RECOGNITION
    };

    public static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    public static void requestAudioPermission(PermissionCallback callback){
        Context appContext = AppUtils2.appContext;
        // While AppUtils2.appContext is still null, nothing is requested and the callback is not
        // invoked here.
        if (appContext == null)
            return;
        HealthUtils.requestPermissions(appContext, audioPermissions, callback);
    }

    /**
     * ask for location permission
     */
    public static void requestLocationPermission(final PermissionCallback callback) {
        Context appContext = AppUtils2.appContext;
        // Same guard as the audio request; the location group is handed over only once the
        // application context exists.
        if (appContext == null) {
            return;
        }
        HealthUtils.requestPermissions(appContext, locationPermissions, callback);
    }
}
