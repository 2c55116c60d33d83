/*
 * Stand-in for JPush 2.x (cn.jpush.android.api.JPushInterface), which no registry serves (current
 * SDKs also lack setAliasAndTags). There is no push server: the alias and tags set are recorded,
 * callbacks are answered with success, and a message or notification handed to deliverMessage /
 * deliverNotification is broadcast to the app's receivers with the same actions and extras the
 * real SDK uses. Nothing is delivered before init or while push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";

    private static Context appContext;
    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<String>();
    private static final Map<Integer, CustomPushNotificationBuilder> builders =
            new HashMap<Integer, CustomPushNotificationBuilder>();
    private static int notificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        log("init");
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static void clearAllNotifications(Context context) {
        log("clearAllNotifications");
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /**
     * alias null leaves the alias as it is and "" clears it; tags null leave the tags as they are.
     * The callback is answered on the main thread, after this call returns.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias.length() == 0 ? null : alias;
        }
        if (tags != null) {
            JPushInterface.tags.clear();
            JPushInterface.tags.addAll(tags);
        }
        log("setAliasAndTags alias=" + JPushInterface.alias + " tags=" + JPushInterface.tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias recorded by setAliasAndTags, or null. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Delivers a custom message to the app (ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE and
     * EXTRA_EXTRA). Returns false when push is not initialised or stopped.
     */
    public static boolean deliverMessage(String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras);
        return broadcast(intent);
    }

    /**
     * Delivers a notification to the app (ACTION_NOTIFICATION_RECEIVED with EXTRA_ALERT and a new
     * EXTRA_NOTIFICATION_ID). Returns false when push is not initialised or stopped.
     */
    public static boolean deliverNotification(String alert, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras);
        intent.putExtra(EXTRA_NOTIFICATION_ID, ++notificationId);
        return broadcast(intent);
    }

    private static boolean broadcast(Intent intent) {
        if (appContext == null || stopped) {
            log("not delivered: " + intent.getAction());
            return false;
        }
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
        return true;
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
