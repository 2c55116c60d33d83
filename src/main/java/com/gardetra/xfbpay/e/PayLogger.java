/*
 * Debug logging that, only when DEBUG is set, tags each message with the calling class and method
 * taken from the stack, sends it to logcat at the given level, and appends it with a timestamp to
 * a file on external storage. With DEBUG false every call does nothing.
 */
package com.gardetra.xfbpay.e;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PayLogger {

    /**
     * Public and mutable so callers can switch logging on at runtime; off by default.
     */
    public static boolean DEBUG = false;

    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");


    public static void i(String message) {

        log(1, message);
    }

    public static void e(String message) {
        log(4, message);
    }

    // type: 1 = info, 2 = debug, 3 = warn, 4 = error
    private static void log(int type, String message) {
        if (DEBUG) {

            String callerClazzName = "N/A";
            String callerMethodName = "N/A";

            Throwable tr = DEBUG ? new Throwable() : null;
            StackTraceElement elements[] = (tr != null) ? tr.getStackTrace() : null;
            // Index 2 skips log and the i or e wrapper to reach the caller: for a call from
            // Foo.bar through i, the stack reads log, i, bar.
            callerClazzName = (tr != null) ? elements[2].getClassName() : callerClazzName;
            callerMethodName = (tr != null) ? elements[2].getMethodName() : callerMethodName;

            int p = callerClazzName.lastIndexOf('.');
            // Keeps the simple class name as the logcat tag, so "a.b.Foo" becomes "Foo".
            if (p >= 0)
                callerClazzName = callerClazzName.substring(p + 1);

            StringBuffer buffer = new StringBuffer();
            buffer.append("[").append(callerMethodName).append("] ");
            buffer.append(" ").append(message);

            // Only types 1 and 4 have public entry points; any value outside 1 to 4 skips logcat
            // but is still written to the file.
            switch (type) {
                case 1:
                    Log.i(callerClazzName, buffer.toString());
                    break;
                case 4:
                    Log.e(callerClazzName, buffer.toString());
                    break;
                case 3:
                    Log.w(callerClazzName, buffer.toString());
                    break;
                case 2:
                    Log.d(callerClazzName, buffer.toString());
                    break;
            }
            try {
                // File errors are printed and swallowed so logging never throws to the caller.
                PayLogger.writeToFile(callerClazzName, buffer.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writeToFile(String tag, String msg) throws IOException {

        // Each entry holds a yyyy-MM-dd-HH-mm-ss timestamp, the tag and the message, joined by
        // runs of arrows and followed by a blank line.
        String content = dateFormat.format(new Date(System.currentTimeMillis())) + ">>>>>" + tag + ">>>>>>>>>>" + msg + "\n\n";

        // Writes only when external storage is mounted; otherwise the entry is dropped without
        // notice.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardPath = Environment.getExternalStorageDirectory();
            File path = new File(sdcardPath, "/com.gardetra.xfbpay");

            if (!path.exists()) {
                path.mkdirs();
            }
            String p = path + "/paySDKlog.txt";
            // Opened in append mode so entries pile up across calls and runs.
            FileOutputStream os = new FileOutputStream(p, true);
            os.write(content.getBytes());
            os.close();
        }

    }
}
