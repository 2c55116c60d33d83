package com.meltavan.xfb.pay.zxing.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep sound after it has finished playing.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Rewinds the beep to the start after each play so it can play again on the next scan.
     */
    final CaptureQRCodeActivity activity;

    BeepCompletionListener(CaptureQRCodeActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
