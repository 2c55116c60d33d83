/*
 * Holds integer resource identifiers; each constant names an entry whose value
 * Resources.getInteger returns at run time.
 */
package com.meltavan.xfb.pay;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0d0000;
    public static final int abc_config_activityShortDur = 0x7f0d0001;
    public static final int cancel_button_image_alpha = 0x7f0d0002;
    public static final int status_bar_notification_info_maxnum = 0x7f0d0003;
}
