/*
 * Shows a swipeable slideshow of bitmap frames, with indicator dots and a confirm button. onCreate
 * first compares the stored "havekey" preference with the current user's phone and finishes the
 * page if they match. It then wraps each AnimationFrames bitmap in an ImageView and hands the list
 * to a LoopPagerAdapter. It swaps in a slower scroller, initialises the dots and schedules an
 * InitPayPwdCountdownTask on a Timer. selectIndicator keeps the dots in step with currentIndex,
 * and finish cancels the timer, which onDestroy also reaches by calling finish.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.LoopPagerAdapter;
import com.meltavan.xfb.pay.util.BitmapCache;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.view.AnimationFrames;
import com.meltavan.xfb.pay.view.DurationScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 
 * Initialization payment password prompt page
 * 
 */
public class InitPayPwdActivity extends BaseActivity {
	private static String TAG = "MainActivity";
	ViewPager viewPager;
	/**
	 * One ImageView per AnimationFrames entry, in frame order; the same list is passed to
	 * LoopPagerAdapter.
	 */
	private List pageViews;
	private ImageView[] indicatorDots;

	private LoopPagerAdapter pagerAdapter;
	private int currentIndex;

	private Button confirmButton;

	static boolean autoPlayEnabled = true;
	public static boolean flag = true;
	Handler mHandler;
	// Timer for auto slider
	private Timer slideTimer;
	boolean autoScroll = true;
	/**
	 * Used only as the pager's starting item, not as a timer period; the slideshow timer runs
	 * every 3000 ms.
	 */
	int switchInterval = 20000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_pay_pwd);
		// If this calls finish, onCreate still runs to the end and creates the pager and timer;
		// the timer is cancelled later when onDestroy calls finish again.
		checkHaveKey();

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(new InitPayPwdNextListener(this));

		pageViews = new ArrayList();

		// Load Guide Background
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		getResources();
		for (int i = 0; i < AnimationFrames.animationFrames.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView
					.setImageBitmap(BitmapCache.getInstance().getBitmap(
							AnimationFrames.animationFrames[i], this));
			pageViews.add(imageView);
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps one page on each side of the current page built.
		viewPager.setOffscreenPageLimit(1);

		this.pagerAdapter = new LoopPagerAdapter(pageViews, false);
		viewPager.setAdapter(pagerAdapter);

		// The pager starts at item 20000 rather than 0; which frame that shows depends on how
		// LoopPagerAdapter maps positions.
		viewPager.setCurrentItem(switchInterval);

		viewPager.addOnPageChangeListener(new InitPayPwdPageListener(this));
		// Deal with touch actions
		viewPager.setOnTouchListener(new InitPayPwdTouchListener(this));

		// Slideshow
		try {
			// By reflection, the pager's "mScroller" field is replaced with a DurationScroller, so page
			// changes take 400 ms with accelerating motion. On any failure the trace is printed
			// and the pager keeps its own scroller.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			DurationScroller scroller = new DurationScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			scroller.setDuration(400);
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Initialization indicator
		initIndicators();
		mHandler = new InitPayPwdHandler(this);
		// Designing Timed Slide Show
		slideTimer = new Timer();
		InitPayPwdCountdownTask timerTask = new InitPayPwdCountdownTask(this);
		// The first run comes after 3000 ms, then once every 3000 ms, on the Timer's own
		// background thread.
		slideTimer.schedule(timerTask, 3000, 3000);

	}

	/**
	 * Initialization indicator
	 */
	private void initIndicators() {
		LinearLayout indicators = (LinearLayout) findViewById(R.id.indicators);
		indicatorDots = new ImageView[AnimationFrames.animationFrames.length];
		// Only the first two children of the indicators layout are fetched, whatever the frame
		// count; each is enabled and tagged with its index.
		for (int i = 0; i < 2; i++) {
			indicatorDots[i] = (ImageView) indicators.getChildAt(i);
			indicatorDots[i].setEnabled(true);
			indicatorDots[i].setTag(i);
		}
		currentIndex = 0;
		// A disabled dot marks the current page, the same convention that selectIndicator uses.
		indicatorDots[currentIndex].setEnabled(false);
	}

	/**
	 * This method set highlight when slider view
	 * 
	 * @param position
	 */
	final void selectIndicator(final int position) {
		// Positions outside 0 to length-1 are ignored, so currentIndex never leaves the array.
		if (position < 0 || position > indicatorDots.length - 1) {
			return;
		}

		// Example: with currentIndex 0 and position 1, dot 1 is disabled to mark it, dot 0 is
		// re-enabled, and currentIndex becomes 1.
		indicatorDots[position].setEnabled(false);
		indicatorDots[currentIndex].setEnabled(true);

		currentIndex = position;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Routing teardown through finish makes sure the slide timer is cancelled on every
		// destroy.
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// slideTimer is still null when checkHaveKey calls finish early in onCreate.
		if (slideTimer != null) {
			slideTimer.cancel();
		}
	}

	/**
	 * check if this is an existing user or new one
	 */
	private void checkHaveKey() {
		String name = PrefsUtil.getString(InitPayPwdActivity.this, "havekey");
		String phone = PayManager.getInstance().getUser().getPhone();
		// The page closes only when both values are non-null and equal; a missing preference or a
		// missing phone keeps it open.
		if (name != null) {
			if (phone != null && name.equals(phone)) {
				finish();
			}
		}
	}

}
