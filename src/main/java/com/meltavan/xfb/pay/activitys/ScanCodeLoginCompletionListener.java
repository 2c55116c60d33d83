/*
 * When playback finishes, rewinds the MediaPlayer to the start so a later start() plays from the
 * beginning. It does not start playback again itself.
 */
package com.meltavan.xfb.pay.activitys;

import android.media.MediaPlayer;

class ScanCodeLoginCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final ScanCodeLoginActivity activity;

    ScanCodeLoginCompletionListener(ScanCodeLoginActivity scancodeloginactivity)
    {
        super();
        activity = scancodeloginactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.seekTo(0);
    }
}
