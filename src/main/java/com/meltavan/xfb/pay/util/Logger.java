package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.util.Log;

import com.meltavan.xfb.pay.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 日志输出（android.util.Log），writeLog/save 另外追加到应用目录下的 log.txt
 */
public class Logger {

    private static final String TAG = "XfbPay";
    private static final String LOG_FILE = "log.txt";

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null", since the Log methods do not accept a
        // null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        trace(msg);
    }

    public static void v(String msg) {
        trace(msg);
    }

    public static void logVerbose(String msg) {
        trace(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    /**
     * 写入日志文件 log.txt（每条一行）
     */
    public static synchronized void writeLog(String msg) {
        // Goes to logcat first, so the message is kept there even when there is no context or the
        // file write fails.
        info(msg);
        Context context = MyApplication.getContext();
        // Without an application context, only logcat receives the message.
        if (context == null) {
            return;
        }
        FileWriter writer = null;
        try {
            // Opened in append mode in internal storage. Nothing here truncates the file, so it
            // grows with every call.
            writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true);
            // One line per call, prefixed with the current time. A message that contains newlines
            // spans several lines.
            writer.write(StringUtil.getCurrentTime() + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write log failed", e);
        } finally {
            StreamUtil.close(writer);
        }
    }

    public static void save(String msg) {
        writeLog(msg);
    }

    /**
     * 读出应用目录下日志文件的全部内容，没有文件时返回空串
     */
    public static synchronized String readLog(String fileName) {
        // Synchronized with writeLog, so a read never sees a half-written line. Pass "log.txt" to
        // read what writeLog wrote.
        Context context = MyApplication.getContext();
        File file = context == null ? null : new File(context.getFilesDir(), fileName);
        if (file == null || !file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, ends with "\n".
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned.
            Log.e(TAG, "read log failed", e);
        } finally {
            StreamUtil.close(reader);
        }
        return sb.toString();
    }
}
