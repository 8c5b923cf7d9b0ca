/*
 * Appends one timestamped line to device_reboot_log.txt under the firmware directory, creating the
 * directory if absent, and returns the file's absolute path, or null when writing fails.
 */
package app.reboot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 重启日志文件写入
 */
public class RebootLogWriter {

    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String writeLog(String log) {
        File folder = new File(RebootPaths.firmwareDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        BufferedWriter writer = null;
        File logFile = new File(folder, "device_reboot_log.txt");
        String logPath = null;
        try {
            // Append mode keeps earlier entries; each entry becomes the bracketed yyyy-MM-dd
            // HH:mm:ss time, then the log text and a newline.
            writer = new BufferedWriter(new FileWriter(logFile, true));
            writer.write("[" + timeFormat.format(new Date()) + "]" + log);
            writer.newLine();
            writer.flush();
            // The path is set only after the flush succeeds, so any IOException leaves the return
            // value null.
            logPath = logFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logPath;
    }
}
