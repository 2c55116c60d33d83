/*
 * Shows a full-screen BootView in welcome or guide mode, chosen by the "iswelcome" extra, which
 * defaults to true. In welcome mode Back calls ActivityCollector's finishAll; otherwise it just
 * leaves this screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.BootView;

public class BootActivity extends BaseActivity {

	boolean isWelcome;

	@Override
	protected void initView() {

		super.initView();
		isWelcome = getIntent().getBooleanExtra("iswelcome", true);
		BootView bootView = new BootView(this, isWelcome);
		setContentView(bootView);
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so the flags are set only
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			bootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		bootView.setGuideClickListener(new BootGuideClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always reports the key as handled; other keys get the default result.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isWelcome) {
				ActivityCollector.getInstance().finishAll();
			} else {
				onBackPressed();
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
