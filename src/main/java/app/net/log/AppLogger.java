/*
 * Appends request logs to text files under logDir, held by a lazily created shared instance.
 * Writing happens only while logDir/log exists, and that is checked on every write, so creating or
 * deleting the folder switches logging on or off at run time. writeLog picks a file from the path
 * and may add a timestamp header; log writes a timestamped path line through it. Every exception
 * is swallowed, so logging cannot break a request.
 */
package app.net.log;

import common.util.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
请求过程中的日志记录
 */
public class AppLogger {
    public static AppLogger instance = null;
    public String logDir;


    public static AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }


    // 只有日志目录下存在log文件夹时才记录
    public static boolean isEnabled() {
        return ApiClient.isNotEmpty(AppLogger.getInstance().logDir) && new File(AppLogger.getInstance().logDir + "/log").exists();
    }

    public static void writeLog(String path, String content) {
        try {
            if (!isEnabled()) {
                return;
            }
            String dir = AppLogger.getInstance().logDir;
            if (!ApiClient.isNotEmpty(content)) {
                content = "(null)";
            }

            File file = null;
            int index = path.lastIndexOf("/");
            if (index < 0) {
                file = new File(dir + "/log/" + path + ".txt");
            } else {
                file = new File(dir + "/log/api/" + path.substring(index + 1) + ".txt");
            }

            if (!file.exists()) {
                // If log/api does not exist, createNewFile throws and the outer catch drops the
                // entry.
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                // The search starts at the last slash, and Java treats -1 as 0, so only the final
                // segment decides: getUser gets a new line and a timestamp, get_user does not.
                if (-1 == path.indexOf('_', index)) {
                    DateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss ", Locale.US);
                    String time = timeFormat.format(new Date(System.currentTimeMillis()));
                    fos.write(("\r\n" + time).getBytes());
                }

                // Content is written in 256-character slices, so 600 characters go out as 0 to
                // 256, 256 to 512 and 512 to 600, each encoded with the platform default charset.
                for (int i = 0, len = content.length(); i < len; i += 256) {
                    if (i + 256 < len) {
                        fos.write(content.substring(i, i + 256).getBytes());
                    } else {
                        fos.write(content.substring(i).getBytes());
                    }

                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {
        }

    }

    public static void log(String path) {
        DateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss ", Locale.US);
        String time = timeFormat.format(new Date(System.currentTimeMillis()));
        writeLog(path, time + path + " ");
    }
}
