package com.meltavan.xfb.pay.zxing.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep sound after it has finished playing.
 */
class ScanBeepListener implements MediaPlayer.OnCompletionListener {

    final DefaultScanQRCode activity;

    ScanBeepListener(DefaultScanQRCode captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinds so the next start plays the beep from the beginning.
        mediaPlayer.seekTo(0);
    }
}
