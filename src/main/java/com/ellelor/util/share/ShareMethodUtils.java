/*
 * Helpers for sharing files out of the app. getUri turns a File into a Uri that other apps can
 * open and sets matching flags on the given intent. saveCurrentImage writes a bitmap as a PNG into
 * app storage. shareCvsXlsPdf asks the package manager for every activity accepting
 * ACTION_SEND_MULTIPLE with text/plain. For each email-like package among them it builds a
 * targeted intent carrying the file URIs, message and recipient, then opens a chooser limited to
 * those intents.
 */
package com.ellelor.util.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ihealthlabs.MyVitalsPro.R;

import app.ui.ToastUtil;
import app.util.AppUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareMethodUtils {

    /**
     * Log tag used by shareCvsXlsPdf.
     */
    public static String TAG = "ShareMethod";
    public Context context;

    public static Uri getUri(Context context, File file, Intent intent) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the content URI.
            intent.setFlags(1);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
        }
        return uri;
    }

    /**
     * Always writes files/iHealth/Result.png, overwriting the previous image, and recycles mybit
     * afterwards, so the caller must not use it again. Errors are only printed, so the returned
     * path may point to a missing or partial file, or be empty if the failure comes before it is
     * built.
     */
    public static String saveCurrentImage(Context context, Bitmap mybit, String name) {
        FileOutputStream fos;
        String path = "";
        String dir = context.getFilesDir()+ "/iHealth/";
        try {
            File sd = new File(dir);
            path = dir + "Result.png";
            File sdCardFile = new File(path);
            if (!sd.exists()) {
                sd.mkdirs();
            }
            if (!sdCardFile.exists()) {
                sdCardFile.createNewFile();
            }
            fos = new FileOutputStream(sdCardFile);
            // PNG is lossless, so the quality value 90 is ignored.
            mybit.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            if (!mybit.isRecycled()) {
                mybit.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * to becomes the EXTRA_EMAIL recipient. When exportfile names an existing regular file, it is
     * attached before file. If no activity answers the query, nothing happens and no message is
     * shown; if some answer but none is email-like, a toast appears.
     */
    public static void shareCvsXlsPdf(Context context, String to, String msg, File file, String exportfile) {
        Intent chooser;
        Log.i(TAG, "shareCvsXlsPdf: 进入！" + file.getAbsolutePath());
        String[] recipients = new String[2];
        recipients[0] = to;
        Intent queryIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        queryIntent.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(queryIntent, 0);
        if (!matches.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            for (ResolveInfo resolveInfo : matches) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("text/plain");
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // Built fresh for each target, so every intent gets its own URI list and the flags
                // getUri sets on it.
                ArrayList uris = new ArrayList();
                if (!TextUtils.isEmpty(exportfile)) {
                    File exportFile = new File(exportfile);
                    if (exportFile.exists() && exportFile.isFile()) {
                        Uri uri = getUri(context, exportFile, shareIntent);
                        uris.add(uri);
                    }
                }
                Uri fileUri = getUri(context, file, shareIntent);
                uris.add(fileUri);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // Putting EXTRA_EMAIL after the intent is added to the list still takes effect,
                // because the list holds the same object.
                if (activityInfo.packageName.contains("mail")) {
                    shareIntent.setPackage(activityInfo.packageName);
                    targetedShareIntents.add(shareIntent);
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                } else if (activityInfo.packageName.contains("gmail") || activityInfo.packageName.contains("gm") || activityInfo.packageName.equals("com.android.email") || activityInfo.packageName.equals("com.htc.android.mail") || activityInfo.packageName.equals("com.google.android.gm") || activityInfo.packageName.equals("com.lge.email") || activityInfo.packageName.equals("com.samsung.android.email.composer")) {
                    shareIntent.setPackage(activityInfo.packageName);
                    targetedShareIntents.add(shareIntent);
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                }
            }
            if (targetedShareIntents.size() == 0) {
                ToastUtil.show(context.getResources().getString(R.string.share_error_1_Android));
                chooser = null;
            } else {
                // The first targeted intent becomes the chooser's base and is removed from the
                // list. For example, with three email apps one is the base and two go into
                // EXTRA_INITIAL_INTENTS.
                chooser = Intent.createChooser(targetedShareIntents.remove(0), AppUtils2.getResources().getString(R.string.share_title_Android));
            }
            if (chooser != null) {
                Object[] array = targetedShareIntents.toArray(new Parcelable[0]);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) array);
                // NEW_TASK lets the chooser start even when context is not an Activity.
                chooser.addFlags(268435456);
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(context.getResources().getString(R.string.share_error_1_Android));
                }
            }
        }
    }
}
