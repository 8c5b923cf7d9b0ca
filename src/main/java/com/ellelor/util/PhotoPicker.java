/*
 * Gets a photo from the camera or the gallery and can pass it through the system crop screen
 * first. It then rotates the photo by its EXIF orientation, downsamples it toward maxSize pixels
 * and writes it as a JPEG named fileName in app storage. Finally it hands the bitmap and the file
 * to the listener. The host activity starts the flow with checkCameraPermission or pickFromAlbum
 * and must forward its results to onActivityResult, which routes request codes 10000, 10001 and
 * 10002. tempFile must already name the camera output before a 10000 result arrives; croppedFile
 * is set by startCrop before a 10002 result can arrive.
 */
package com.ellelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.util.CameraPermissionListener;
import app.util.CommonUtils;
import app.util.HealthUtils;
import app.util.PermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhotoPicker {

    // Target edge length in pixels for the scaled image
    public final int maxSize = HealthUtils.dpToPx(64.0F);

    //Path to save the image and name
    public File tempFile;
    /**
     * Output of the crop screen; startCrop recreates it under the cache path "cropped" each time,
     * and onActivityResult reads it back for request code 10002.
     */
    public File croppedFile;
    /**
     * File name inside the app storage directory; each save deletes and replaces an earlier file
     * with this name.
     */
    public String fileName;


    public Activity activity;

    public PhotoPicker(Activity activity, String fileName) {
        // With a null activity every field stays null, so later calls that reach getContext or
        // activity throw.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.fileName = fileName;
    }


    public final void startCrop(Uri uri) {
        // Deleting the old output first means a crop that writes nothing cannot leave a stale
        // image to be decoded for 10002.
        croppedFile = new File(CommonUtils.getCacheImagePath(getContext(), "cropped"));
        if (croppedFile.exists()) {
            croppedFile.delete();
        }

        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            if (Build.VERSION.SDK_INT >= 30) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the crop activity read the source uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Put last, so this EXTRA_OUTPUT replaces any earlier one and the crop result always
            // lands in croppedFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croppedFile));
            activity.startActivityForResult(intent, 10002);

        } catch (Exception e) {
            // A missing crop activity also ends up here; it is only logged, and no result or save
            // follows.
            e.printStackTrace();
        }

    }


    /**
     * Returns 0, 90, 180 or 270 from the file's EXIF orientation; flipped or transposed
     * orientations, a missing tag and an unreadable file all give 0.
     */
    public final int getExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }


    /**
     * Loads the full-size bitmap through the content resolver; a failed or null load returns
     * quietly without calling the listener.
     */
    public final void decodeRotated(Uri uri, int rotation) {
        Bitmap bm = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) {
            return;
        }

        saveScaledBitmap(bm, rotation);
    }

    /**
     * Rotates bm, re-encodes it, downsamples it by an integer factor, saves it as fileName and
     * then reports the smaller bitmap and its file to the listener.
     */
    public final void saveScaledBitmap(Bitmap bm, int rotation) {
        // Only positive angles rotate; for 90 and 270, createBitmap with this matrix returns a new
        // bitmap with width and height swapped.
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }

        //Compression
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 30 is applied before the size is measured, so the saved file keeps this loss
        // even though the final write uses quality 100.
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] bytes = baos.toByteArray();
        int idealSize = this.maxSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        // Integer division runs before Math.round, so the ratios are floored. If maxSize were 192,
        // a 4000 x 3000 image gives 20 and 15, so inSampleSize is 20 and the decoder may round
        // that down to 16, giving about 250 x 187. A 200 x 100 image gives 1 and 0, so there is no
        // sampling.
        if (width > idealSize || height > idealSize) {
            final int widthRatio = Math.round(width / idealSize);
            final int heightRatio = Math.round(height / idealSize);

            inSampleSize = Math.max(widthRatio, heightRatio);
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // Second decode applies the sample size; this smaller bitmap is the one written and passed
        // to the listener.
        bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // fails fast when no activity is attached
        getContext();

        //File save
        File picFile = null;
        FileOutputStream fos;
        try {
            String appDataDir = HealthUtils.getAppStoragePath();
            picFile = new File(appDataDir, fileName);
            // Replaces any earlier save with the same name.
            if (picFile.exists()) {
                picFile.delete();
            }
            picFile.createNewFile();
            fos = new FileOutputStream(picFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.writeTo(fos);
            out.flush();
            out.close();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A failed write sets picFile to null, which keeps the listener from being called.
            picFile = null;
        }

        // The listener hears only about a file that exists after the write; with no listener set,
        // the file is still saved.
        if (listener != null && picFile != null && picFile.exists()) {
            listener.onPhotoSaved(bm, picFile);
        }
    }

    /** Asks for the camera; CameraPermissionListener opens it with request code 10000. */
    public final void checkCameraPermission() {
        HealthUtils.requestPermissions(getContext(), PermissionHelper.cameraPermissions, new CameraPermissionListener(this));
    }

    /** Opens the gallery with request code 10001. */
    public final void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public final void setOnImageVideoPickListener(OnPhotoSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the camera (10000), album (10001) and crop (10002) results on to the crop screen or
     * straight to saveScaledBitmap; a cancelled result or another request code is ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10000) {
            // Camera photo in tempFile: it goes to the crop screen through getFileUri, or is
            // decoded directly as a file uri with its EXIF rotation.
            if (cropEnabled) {
                startCrop(CommonUtils.getFileUri(getContext(), tempFile));
            } else {
                decodeRotated(Uri.fromFile(tempFile), getExifRotation(tempFile.getPath()));
            }
        } else if (requestCode == 10001 && data != null && data.getData() != null) {
            if (cropEnabled) {
                startCrop(data.getData());
            } else {
                String path = CommonUtils.getFilePathFromUri(getContext(), data.getData());
                // When the uri cannot be resolved to a file path, the rotation falls back to 0.
                decodeRotated(data.getData(), path == null ? 0 : getExifRotation(path));
            }
        } else if (requestCode == 10002) {
            // The cropped output is saved with no rotation applied.
            decodeRotated(Uri.fromFile(croppedFile), 0);
        }
    }

    public int mode = Method.Camera;

    /**
     * When true, camera and album results go through startCrop before saving; when false, they are
     * saved directly.
     */
    public boolean cropEnabled = false;

    public OnPhotoSavedListener listener;

    public final Context getContext() {
        if (activity == null) {
            // Throwing null raises a NullPointerException, so any method needing the context fails
            // at once when the constructor received null.
            throw null;
        }
        return activity;
    }

    /**
     * Called after each successful save with the downsampled bitmap and the file it was written
     * to.
     */
    public interface OnPhotoSavedListener {
        void onPhotoSaved(Bitmap bitmap, File picFile);
    }

    /**
     * Constants for mode; source retention means the annotation is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
        int Camera = 1;
        int Album = 2;
    }

}
