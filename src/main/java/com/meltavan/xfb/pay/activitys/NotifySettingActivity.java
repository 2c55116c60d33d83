/*
 * Settings screen with two switch rows, one for push notifications and one for voice, whose states
 * are stored as the preferences "IS_NOTIFY" and "IS_VOICE". initView reads both flags and shows
 * the on or off image for each, and loadData hands this activity to the click listeners of the two
 * rows. toggleNotify and toggleVoice keep the preferences, the two boolean fields, the switch
 * images and the push service in step. Push is resumed only for user type "0"; for any other type
 * the notify flag is forced back to false.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.view.TitleBar;

public class NotifySettingActivity extends BaseActivity {
    private TitleBar titleBar;

    private RelativeLayout notifyRow;

    private RelativeLayout voiceRow;

    private ImageView notifySwitch;

    private ImageView voiceSwitch;

    /**
     * Mirrors the stored "IS_NOTIFY" value; the toggle methods write the preference and this field
     * together so the two stay equal.
     */
    private boolean notifyOn;

    private boolean voiceOn;

    private UserInfo userInfo;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.notify_setting);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(getResources().getString(R.string.title_notify_setting));

        notifyRow = (RelativeLayout) findViewById(R.id.row_open_notify);
        voiceRow = (RelativeLayout) findViewById(R.id.row_open_voice);

        notifySwitch = (ImageView) findViewById(R.id.iv_open_notify);
        voiceSwitch = (ImageView) findViewById(R.id.iv_open_voice);
        userInfo = PayManager.getInstance().getUser();
        // Both flags default to true when nothing is stored yet, so on a first visit both switches
        // show on.
        notifyOn = PrefsUtil.getBoolean(NotifySettingActivity.this, "IS_NOTIFY", true);
        voiceOn = PrefsUtil.getBoolean(NotifySettingActivity.this, "IS_VOICE", true);
        if (notifyOn) {
            notifySwitch.setImageResource(R.drawable.on);
        } else {
            notifySwitch.setImageResource(R.drawable.off);
        }
        if (voiceOn) {
            voiceSwitch.setImageResource(R.drawable.on);
        } else {
            voiceSwitch.setImageResource(R.drawable.off);
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        notifyRow.setOnClickListener(new NotifyOption1Click(this));
        voiceRow.setOnClickListener(new NotifyOption2Click(this));
    }

    /**
     * Flips "IS_NOTIFY". Turning it on only holds for user type "0": the push alias is built as
     * merId + "_" + storeCode (merId "M1" and store "S2" give "M1_S2") and push is resumed. For
     * any other type the flag is written back to false and push is stopped. Turning it off also
     * clears IS_VOICE and voiceOn and shows both switches off.
     */
    final void toggleNotify() {
        // The preference gets the negated value before the field flips, so both end up holding the
        // new state.
        PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_NOTIFY", !notifyOn);
        notifyOn = !notifyOn;
        if (notifyOn) {
            if ("0".equals(userInfo.getUserType())) {
                notifySwitch.setImageResource(R.drawable.on);
                String alias = PayManager.getInstance().getUser().getMerId() + "_"
                        + PayManager.getInstance().getUser().getStoreCode();
                PushManager.getInstance(this).setAlias(alias);
                PushManager.getInstance(this).resumePushIfEnabled();
            } else {
                PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_NOTIFY", false);
                notifyOn = false;
                PushManager.getInstance(this).stopPush();
            }
        } else {
            PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_VOICE", false);
            voiceOn = false;
            notifySwitch.setImageResource(R.drawable.off);
            voiceSwitch.setImageResource(R.drawable.off);
            PushManager.getInstance(this).stopPush();
        }
    }

    /**
     * Flips "IS_VOICE". When voice goes on for a type "0" user, notifications are also forced on
     * and the push alias is registered again. For any other type, notifications are forced off and
     * push is stopped while voice stays on. Turning voice off only changes its image and leaves
     * push and the notify flag untouched.
     */
    final void toggleVoice() {
        PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_VOICE", !voiceOn);
        voiceOn = !voiceOn;
        if (voiceOn) {
            voiceSwitch.setImageResource(R.drawable.on);
            if ("0".equals(userInfo.getUserType())) {
                PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_NOTIFY", true);
                notifyOn = true;
                notifySwitch.setImageResource(R.drawable.on);
                String alias = PayManager.getInstance().getUser().getMerId() + "_"
                        + PayManager.getInstance().getUser().getStoreCode();
                PushManager.getInstance(this).setAlias(alias);
                PushManager.getInstance(this).resumePushIfEnabled();
            } else {
                PrefsUtil.putBoolean(NotifySettingActivity.this, "IS_NOTIFY", false);
                notifyOn = false;
                notifySwitch.setImageResource(R.drawable.off);
                PushManager.getInstance(this).stopPush();
            }
        } else {
            voiceSwitch.setImageResource(R.drawable.off);
        }
    }

}
