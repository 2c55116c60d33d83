package com.meltavan.xfb.pay.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;

import java.util.Locale;

/**
 * 推送通知处理：收款通知按设置语音播报，其他通知标记为未读消息
 */
public class MessageManager implements TextToSpeech.OnInitListener {

    private static MessageManager instance;

    private Context mContext;
    private TextToSpeech tts;
    private boolean ttsReady;
    // 语音引擎就绪前收到的播报内容
    private String pendingText;

    private MessageManager(Context context) {
        mContext = context;
    }

    /**
     * Stores the application context, so the first caller's activity is not held by the singleton.
     */
    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 收到通知
     *
     * @param alert 通知内容
     */
    public void onAlertReceived(String alert) {
        if (TextUtils.isEmpty(alert)) {
            return;
        }
        // Only alerts containing the new-payment phrase set hasTradeMsg and may be spoken. Every
        // other alert only sets hasMsg.
        if (alert.indexOf("您有一笔新的收款") != -1) {
            PrefsUtil.putBoolean(mContext, "hasTradeMsg", true);
            // Voice is on when IS_VOICE has never been saved.
            if (PrefsUtil.getBoolean(mContext, "IS_VOICE", true)) {
                speak(alert);
            }
        } else {
            PrefsUtil.putBoolean(mContext, "hasMsg", true);
        }
    }

    private void speak(String text) {
        if (tts == null) {
            // The first spoken alert creates the engine. Its text waits here until onInit.
            pendingText = text;
            tts = new TextToSpeech(mContext, this);
        } else if (ttsReady) {
            // QUEUE_ADD plays after any speech in progress instead of cutting it off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            // Only the latest text is kept while the engine starts. Earlier pending text is
            // overwritten.
            pendingText = text;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ttsReady = true;
            if (pendingText != null) {
                tts.speak(pendingText, TextToSpeech.QUEUE_ADD, null, null);
                pendingText = null;
            }
        } else {
            Logger.error("语音播报初始化失败:" + status);
        }
    }
}
