/*
 * Fetches image bytes over HTTP or HTTPS and hands them to an RxJava emitter. It also saves
 * bitmaps as JPEG files named by user id, and exposes a hostname check and the primary external
 * files path. downloadImage blocks the calling thread for the whole request and passes the body
 * through readStreamToBytes. One lazily created instance is shared through getInstance.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import io.reactivex.ObservableEmitter;

import com.ellelor.base.MyApplication;
import com.ellelor.db.repo.UserRepo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ImageDownloader {
    /**
     * Volatile for double-checked locking. The unsynchronized first read skips the lock once the
     * instance exists, and the second check inside the lock prevents a second construction.
     */
    public static volatile ImageDownloader instance;

    /**
     * Overwritten by each downloadImage call, so with overlapping downloads it refers only to the
     * latest emitter. The method body itself uses its parameter.
     */
    public ObservableEmitter<? super byte[]> imageCallback;

    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }
    /** Whether the session was made with the host of this name. */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        // Case-insensitive comparison with the session's peer host. A null hostname or session
        // gives false rather than an exception.
        return hostname != null && session != null && hostname.equalsIgnoreCase(session.getPeerHost());
    }

    public static String getExternalFilesPath() {
       // Index 0 of getExternalFilesDirs is the primary external storage. The empty type string
       // selects the base files directory itself.
       File f = ContextCompat.getExternalFilesDirs( AppUtils2.appContext, "")[0];
       return f.getPath();
    }

    public File saveBitmapToFile(Bitmap bitmap, String uId) {
        try {
            // The file lives in the app's internal files directory as <uId>.jpg. An existing file
            // is truncated and overwritten by the output stream.
            File file = new File(MyApplication.getInstance().getFilesDir(), uId + ".jpg");
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes at quality 100 into memory first, then copies the buffer into the file in
            // one write. On an IOException the stack trace is printed and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.writeTo(fos);
            baos.flush();
            baos.close();
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用HttpsUrlConnection下载图片
     */
    public void downloadImage(String strUrl, ObservableEmitter<? super byte[]> imageCallback) {
        this.imageCallback = imageCallback;
        try {
            URL url = new URL(strUrl);
            // The scheme test is a case-sensitive prefix check; every other URL goes to the
            // HttpURLConnection branch.
            if (strUrl.startsWith("https:")) {
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                // The session cookie is attached only when the current user's nation needs it.
                // With no stored id, the header is sent as "sessionids=" with an empty value.
                if (NationChecker.getInstance().needsOtpSession(UserRepo.getInstance().getCurrentUserInfo().getUserNation())) {
                    SharedPreferences sp = AppUtils2.appContext.getSharedPreferences("OTP_SESSIONIDS_File", AppUtils2.appContext.MODE_PRIVATE);
                    String sessionid = sp.getString("SESSIONIDS","");
                    https.setRequestProperty("Cookie", "sessionids="+ sessionid);
                }
                https.setDoInput(true);
                https.setRequestMethod("GET");
                https.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                https.connect();
                InputStream inputStream = https.getInputStream();
                // A 200 response emits the whole body as a single onNext. Other codes emit onError
                // with a bare Throwable.
                if (https.getResponseCode() == 200) {
                    byte[] result = readStreamToBytes(inputStream);
                    imageCallback.onNext(result);
                } else {
                    Throwable e = new Throwable();
                    imageCallback.onError(e);
                }
            } else  {
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                // The OTP session id is only ever sent over HTTPS.
                http.setDoInput(true);
                http.setRequestMethod("GET");
                http.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
                http.connect();
                InputStream inputStream = http.getInputStream();
                if (http.getResponseCode() == 200) {
                    byte[] result = readStreamToBytes(inputStream);
                    imageCallback.onNext(result);
                } else {
                    Throwable e = new Throwable();
                    imageCallback.onError(e);
                }
            }
        } catch (Exception e) {
            // Any thrown failure, such as a malformed URL or a connection error, is reported as a
            // Throwable without message or cause.
            imageCallback.onError(new Throwable());
        }
    }

    /***
     * Read InputStream data to byte array and close the InputStream.
     * @param in
     *            InputStream
     * @return byte array
     * @throws IOException
     *             if an I/O error occurs while reading the InputStream, an
     *             IOException will be thrown.
     */
    public final byte[] readStreamToBytes(InputStream in) throws IOException {
        // Reads 1024-byte chunks until the stream reports its end. The input stream is closed
        // here, so the caller cannot use it afterwards. Closing the byte buffer does not affect
        // toByteArray.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        while ((len = in.read(b)) != -1) {
            bos.write(b, 0, len);
        }
        bos.close();
        in.close();
        return bos.toByteArray();
    }
}
