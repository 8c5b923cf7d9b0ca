package app.cloud.firmware;

import android.content.Context;

import com.ellelor.communication.utils.FileUtils;
import com.ellelor.communication.utils.FirmWare;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The firmware files of devices: the local cache (an index file "_1.txt" and a content file
 * "_0.txt" per product and version in the app's own files), version comparison, and the cloud's
 * firmware service at the server that the setting "cloud.url" names. Without that setting the
 * service can't be reached: checks and downloads report failure and the update stops with its
 * cloud error.
 * <p>
 * The index file is laid out as the local update's PT3_info.bin: model name (16 bytes), type,
 * image CRC (4), version (3), size (3, little-endian), hardware versions (count, 3 bytes each),
 * firmware parts (count, 14 bytes each), and from byte 640 a 2-byte CRC per 128-byte block.
 */
public class CloudInstaller {
    public static final int BLOCK_SIZE = 128;

    public final Context context;
    public int serverCode;
    public volatile boolean cancelled;

    public CloudInstaller(Context context) {
        this.context = context;
    }

    /** The latest firmware the cloud offers for a product. */
    public static class CheckResult {
        public String latestVersion;
        public boolean mandatoryUpgrade;
        public String description;
        public String beforeImage;
        public String afterImage;
    }

    public File folder() {
        File dir = new File(context.getFilesDir(), "iHealth");
        dir.mkdirs();
        return dir;
    }

    /**
     * The product code the firmware service knows a device by: the device type that the device
     * wrappers hand the upgrade control first ("BP5S").
     */
    public String getProductCode(String type) {
        return type;
    }

    /** The latest firmware the cloud offers for a product's model and hardware; null when it can't be asked. */
    public CheckResult checkVersion(String firmwareVersion, String productNum, String modelCode, String hardwareVersion) {
        try {
            HttpURLConnection connection = post("firmware/check", firmwareVersion, productNum, modelCode, hardwareVersion, -1);
            if (connection == null || connection.getResponseCode() != 200) {
                return null;
            }
            JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            CheckResult result = new CheckResult();
            result.latestVersion = answer.optString("LatestVersion");
            result.mandatoryUpgrade = answer.optBoolean("Mandatory");
            result.description = answer.optString("Description");
            result.beforeImage = answer.optString("BeforeImage");
            result.afterImage = answer.optString("AfterImage");
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads one file of a firmware version into the cache, part 1 the index and part 0 the
     * content, telling the callback how far it is (the index 0-50 %, the content 50-100 %).
     */
    public boolean downloadFirmware(String firmwareVersion, String productNum, String productModel,
                                    String hardwareVersion, int part, FirmwareDownloader.DownloadCallback callback) {
        cancelled = false;
        File file = new File(folder(), productModel + hardwareVersion + firmwareVersion + "_" + part + ".txt");
        try {
            HttpURLConnection connection = post("firmware/file", firmwareVersion, productNum, productModel, hardwareVersion, part);
            if (connection == null || connection.getResponseCode() != 200) {
                return false;
            }
            int length = connection.getContentLength();
            byte[] buffer = new byte[BLOCK_SIZE];
            int done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0 && !cancelled; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null && length > 0) {
                        callback.onProgress((part == 1 ? 0 : 50) + done * 50 / length);
                    }
                }
            }
            if (cancelled || length >= 0 && done != length) {
                file.delete();
                return false;
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /** A form post to the firmware service, or null when no server is set. */
    public HttpURLConnection post(String path, String firmwareVersion, String productNum, String productModel,
                                  String hardwareVersion, int part) throws IOException {
        String server = System.getProperty("cloud.url");
        if (server == null) {
            return null;
        }
        String form = "product=" + URLEncoder.encode(productNum, "UTF-8") + "&model=" + URLEncoder.encode(productModel, "UTF-8")
                + "&hardware=" + URLEncoder.encode(hardwareVersion, "UTF-8") + "&firmware=" + URLEncoder.encode(firmwareVersion, "UTF-8")
                + "&part=" + part;
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        return connection;
    }

    public void cancelDownload() {
        cancelled = true;
    }

    public boolean hasFirmwareFiles(String key) {
        return new File(folder(), key + "_1.txt").exists() && new File(folder(), key + "_0.txt").exists();
    }

    public void clearFirmwareCache(String key) {
        new File(folder(), key + "_1.txt").delete();
        new File(folder(), key + "_0.txt").delete();
    }

    /** Whether version a ("1.2.3") is above version b. */
    public boolean isVersionNewer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** The cached firmware of a product as its index file describes it, with its block count. */
    public FirmWare loadFirmware(String type, String productNum, boolean sameVersion, int blockNum) {
        byte[] index = FileUtils.getByteArrayFromFile(new File(folder(), productNum + "_1.txt"));
        FirmWare ware = new FirmWare();
        int nameLength = 0;
        while (nameLength < 16 && index[nameLength] != 0) {
            nameLength++;
        }
        ware.setModel(new String(index, 0, nameLength));
        ware.setType(type);
        ware.setCrcCode(Arrays.copyOfRange(index, 17, 21));
        ware.setFwVer(Arrays.copyOfRange(index, 21, 24));
        ware.setFwSize(Arrays.copyOfRange(index, 24, 27));
        int hwAmount = index[27] & 0xff;
        ware.setSupportHwAmount(hwAmount);
        for (int i = 0; i < hwAmount; i++) {
            ware.getHwVerList().add(Arrays.copyOfRange(index, 28 + i * 3, 31 + i * 3));
        }
        int fwAt = 28 + hwAmount * 3;
        ware.setFwAmount(index[fwAt] & 0xff);
        for (int i = 0, at = fwAt + 1; i < ware.getFwAmount(); i++, at += 14) {
            FirmWare.FirmwareInfo info = new FirmWare.FirmwareInfo();
            info.setFwVerN(Arrays.copyOfRange(index, at, at + 3));
            info.setFwSizeN(Arrays.copyOfRange(index, at + 3, at + 6));
            info.setFwCipherCrc(Arrays.copyOfRange(index, at + 6, at + 10));
            info.setFwTextCrc(Arrays.copyOfRange(index, at + 10, at + 14));
            ware.getFwList().add(info);
        }
        int count = readFirmwareData(productNum).size();
        for (int i = 0; i < count; i++) {
            ware.getCrcList().add(Arrays.copyOfRange(index, 640 + i * 2, 642 + i * 2));
        }
        ware.setBlockNum(new byte[]{(byte) count, (byte) (count >> 8)});
        return ware;
    }

    public List<byte[]> readFirmwareData(String productNum) {
        return readFirmwareFile(new File(folder(), productNum + "_0.txt"));
    }

    /** A firmware file cut into blocks of BLOCK_SIZE bytes. */
    public List<byte[]> readFirmwareFile(File file) {
        byte[] data = FileUtils.getByteArrayFromFile(file);
        List<byte[]> blocks = new ArrayList<>();
        for (int i = 0; i < data.length; i += BLOCK_SIZE) {
            byte[] block = new byte[Math.min(BLOCK_SIZE, data.length - i)];
            System.arraycopy(data, i, block, 0, block.length);
            blocks.add(block);
        }
        return blocks;
    }
}
