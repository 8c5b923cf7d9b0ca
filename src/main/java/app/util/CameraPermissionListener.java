/*
 * Handles a granted permission by launching an image-capture activity that writes its output to a
 * freshly recreated file stored in the picker's tempFile. The picker supplies the context, the
 * file field and the launching activity. The refuse and no-ask callbacks do nothing.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.ellelor.util.PhotoPicker;

import java.io.File;

public class CameraPermissionListener implements PermissionCallback
{
    public final PhotoPicker picker;

    public CameraPermissionListener(PhotoPicker picker)
    {
        this.picker = picker;
    }

    @Override
    public void onRequestAllow(String permissionName)
    {
        // Recreate an empty target file for the camera output
        if ((picker.tempFile = new File(CommonUtils.getCacheImagePath(picker.getContext(), "token"))).exists()) {
            picker.tempFile.delete();
        }
        try {
            picker.tempFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On API 24 and above, the read-grant flag lets the receiving app access the URI
            // passed as EXTRA_OUTPUT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CommonUtils.getFileUri(picker.getContext(), picker.tempFile));
            Activity activity = picker.activity;
            // The result comes back to this activity with request code 10000. Any exception from
            // file creation or the launch is only printed.
            activity.startActivityForResult(intent, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestRefuse(String permissionName)
    {
    }

    @Override
    public void onRequestNoAsk(String permissionName)
    {
    }

}
