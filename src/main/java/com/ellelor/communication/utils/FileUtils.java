package com.ellelor.communication.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers of the ECG recorder's file store.
 */
public class FileUtils {

    /** Whether the path exists; a missing folder is created. */
    public static boolean isFileExist(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        // Any missing path is created as a folder, even one meant as a file. The result still
        // reports it was absent.
        file.mkdirs();
        return false;
    }

    public static byte[] getByteArrayFromFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // A read failure gives an empty array, the same as an empty file.
            return new byte[0];
        }
    }

    /** Deletes a folder with everything in it; true when nothing is left. */
    public static boolean deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first, since a folder must be empty to delete. Their results are
                // ignored; only the folder's own delete decides.
                deleteDirWihtFile(f);
            }
        }
        return dir.delete();
    }
}
