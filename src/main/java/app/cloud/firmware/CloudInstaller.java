package app.cloud.firmware;

import android.content.Context;
import android.os.Environment;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.FileUtils;
import com.ellelor.communication.utils.FirmWare;
import com.ellelor.communication.utils.IDPS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The firmware files of devices: the local cache (an index file "_1.txt" and a content file
 * "_0.txt" per product and version under the storage root), version comparison, and the cloud's
 * firmware service. This build has no address of that service, so checks and downloads from it
 * report failure and the update stops with its cloud error.
 */
public class CloudInstaller {
    public static final int BLOCK_SIZE = 128;

    public final Context context;
    public int serverCode;
    public volatile boolean cancelled;

    public CloudInstaller(Context context) {
        this.context = context;
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath();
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
        File dir = new File(getStorageRoot() + "/iHealth/");
        dir.mkdirs();
        return dir;
    }

    /** The product code of a connected device: its model number. */
    public String getProductCode(String mac) {
        IDPS idps = iHealthDevicesManager.getInstance().getIdps(mac);
        return idps == null ? null : idps.getAccessoryModelNumber();
    }

    /** Null: the cloud's firmware service can't be reached from this build. */
    public CheckResult checkVersion(String firmwareVersion, String productNum, String modelCode, String hardwareVersion) {
        return null;
    }

    /** False: the cloud's firmware service can't be reached from this build. */
    public boolean downloadFirmware(String firmwareVersion, String productNum, String productModel,
                                    String hardwareVersion, int part, FirmwareDownloader.DownloadCallback callback) {
        return false;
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

    /** The cached image of a product, cut in blocks, with its block count. */
    public FirmWare loadFirmware(String type, String productNum, boolean sameVersion, int blockNum) {
        FirmWare ware = new FirmWare();
        ware.setModel(productNum);
        ware.setType(type);
        List<byte[]> blocks = readFirmwareData(productNum);
        int count = blocks.size();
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
