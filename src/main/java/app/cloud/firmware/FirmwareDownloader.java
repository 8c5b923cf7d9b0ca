package app.cloud.firmware;

/**
 * Downloads of firmware files from the cloud.
 */
public class FirmwareDownloader {

    /** Told how far a download is, in percent. */
    public interface DownloadCallback {
        /**
         * 0 to 100, called on the downloading thread after each block read.
         */
        void onProgress(int progress);
    }
}
