/*
 * Collects unrelated static helpers: emptiness checks, Bluetooth state, cache and asset file
 * access, conversion between files and URIs, JSON request bodies for OkHttp, zero padding, string
 * normalization and the display name of the signed-in user. The methods share no state except
 * JSON_MEDIA_TYPE, which toJsonBody uses.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.ellelor.db.repo.UserRepo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonUtils {
    /**
     * Check whether the array is empty
     */
    public static <T> boolean isArrayEmpty(T[] data) {
        return data == null || data.length == 0;
    }

    /**
     * Check whether the Bluetooth is open
     */
    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on a device without Bluetooth, and that case is reported
        // as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        } else {
            return false;
        }
    }

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static String getCacheImagePath(Context context, String imageName) {
        if (context == null) {
            return "";
        }
        // With imageName "u1" the result is <external cache dir>/u1.jpg.
        StringBuilder stringBuffer = new StringBuilder(context.getExternalCacheDir().getAbsolutePath())
                .append(File.separator)
                .append(imageName)
                .append(".jpg");
        return stringBuffer.toString();
    }
    public static String readAssetText(Context context, String filename) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(filename), "utf-8"));
            String line;
            // readLine drops line terminators, so a multi-line asset comes back joined with no
            // separators. On an IOException the text read so far is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static Uri getFileUri(Context context, File file) {
        Uri imagePathUri = null;
        if (file != null) {
            // Above API level M the file is exposed through a FileProvider whose authority is the
            // package name plus ".fileProvider", which has to match the provider declared in the
            // manifest. A null context then gives null. Older versions use a plain file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (context != null) {
                    imagePathUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                }
            } else {
                imagePathUri = Uri.fromFile(file);
            }

        }
        return imagePathUri;
    }
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String path = null;
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            try {
                // Only the first row's media DATA column is read. If reading it fails, the stack
                // trace is printed and null is returned.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return path;

    }
    public static RequestBody toJsonBody(Map<String, ?> map) {
        // Gson serialises the map to JSON, and the body carries the UTF-8 JSON media type declared
        // above.
        String json = new Gson().toJson(map);
        return RequestBody.create(JSON_MEDIA_TYPE, json);
    }

    public static String padWithZeros(int number) {
        String strNumber = String.valueOf(number);
        // Left-pads the decimal form to 16 characters: 42 gives fourteen zeros and then "42". A
        // string already 16 or more characters long gets no zeros. The minus sign of a negative
        // number ends up after the zeros.
        int inconsistentNumBits = 16 - strNumber.length();
        StringBuilder leaderZeros = new StringBuilder();
        for (int i = 0; i < inconsistentNumBits; i++) {
            leaderZeros.append("0");
        }
        return leaderZeros + strNumber;
    }

    public static String normalizeEmptyString(String str) {
        // Null, empty, and the literal texts "(null)" and "null" all become an empty string;
        // anything else is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.equals("(null)")) {
                return "";
            } else if (str.equals("null")) {
                return "";
            } else {
                return str;
            }
        }
    }

    public static String getCurrentUserName() {
        // Prefers the current user's nickname. It falls back to the current account when there is
        // no user info or the nickname is empty. The repository is queried again for each check.
        if (UserRepo.getInstance().getCurrentUserInfo() == null) {
            return UserRepo.getInstance().getCurrentAccount();
        } else if (TextUtils.isEmpty(UserRepo.getInstance().getCurrentUserInfo().getNickName())) {
            return UserRepo.getInstance().getCurrentAccount();
        } else {
            return UserRepo.getInstance().getCurrentUserInfo().getNickName();
        }
    }
}
