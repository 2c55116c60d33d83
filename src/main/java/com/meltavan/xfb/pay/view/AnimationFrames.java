/*
 * Holds the drawable resources for a four-frame sequence that alternates two voice icons.
 */
package com.meltavan.xfb.pay.view;

import com.meltavan.xfb.pay.R;

public class AnimationFrames {

    public static final int animationFrames[] = {
            R.drawable.iocn_list_voice_1, R.drawable.iocn_list_voice_2,
            R.drawable.iocn_list_voice_1, R.drawable.iocn_list_voice_2
    };
}
