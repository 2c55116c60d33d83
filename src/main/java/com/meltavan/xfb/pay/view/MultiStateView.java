package com.meltavan.xfb.pay.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 多状态视图：0 内容（布局中的子视图），1 错误，2 空，3 加载中；切换时旧视图淡出、新视图淡入
 * 
 */
public class MultiStateView extends FrameLayout {

	/** 内容 */
	public static final int VIEW_STATE_CONTENT = 0;

	/** 错误 */
	public static final int VIEW_STATE_ERROR = 1;

	/** 空 */
	public static final int VIEW_STATE_EMPTY = 2;

	/** 加载中 */
	public static final int VIEW_STATE_LOADING = 3;

	/** 各状态的视图，内容视图在布局加载完成后取得 */
	private View[] stateViews = new View[4];

	/** 当前状态 */
	int viewState = VIEW_STATE_CONTENT;

	public MultiStateView(Context context) {
		this(context, null);
	}

	public MultiStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		int errorLayout = R.layout.view_state_error;
		// 0 means no custom layout was given, and the view is then built in code.
		int emptyLayout = 0;
		int loadingLayout = 0;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
			errorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, errorLayout);
			emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
			loadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
			// The starting state may come from XML. It is applied to child visibility in
			// onFinishInflate, not here.
			viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
			a.recycle();
		}
		stateViews[VIEW_STATE_ERROR] = inflater.inflate(errorLayout, this, false);
		if (emptyLayout != 0) {
			stateViews[VIEW_STATE_EMPTY] = inflater.inflate(emptyLayout, this, false);
		} else {
			TextView empty = new TextView(context);
			empty.setGravity(Gravity.CENTER);
			empty.setText(R.string.view_state_empty);
			stateViews[VIEW_STATE_EMPTY] = empty;
		}
		if (loadingLayout != 0) {
			stateViews[VIEW_STATE_LOADING] = inflater.inflate(loadingLayout, this, false);
		} else {
			ProgressBar loading = new ProgressBar(context);
			FrameLayout wrapper = new FrameLayout(context);
			wrapper.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			stateViews[VIEW_STATE_LOADING] = wrapper;
		}
		// Index 0 is skipped because the content view comes from the layout. These views are added
		// in the constructor, so children written in the layout come after them.
		for (int i = 1; i < stateViews.length; i++) {
			addView(stateViews[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 布局中写的子视图是内容视图
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first child that is not one of the three state views becomes the content. Any
			// further layout children keep their own visibility.
			if (child != stateViews[1] && child != stateViews[2] && child != stateViews[3]) {
				stateViews[VIEW_STATE_CONTENT] = child;
				break;
			}
		}
		// Only the view of the current state is visible. A missing content view is skipped.
		for (int i = 0; i < stateViews.length; i++) {
			if (stateViews[i] != null) {
				stateViews[i].setVisibility(i == viewState ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * 取得某个状态的视图
	 * 
	 * @param state
	 *            状态
	 * @return 视图，没有内容视图时为 null
	 */
	public View getStateView(int state) {
		// There is no range check, so a state outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		return stateViews[state];
	}

	/** 切换状态 */
	public void setViewState(int state) {
		// Asking for the current state again is a no-op, so no fade runs on the visible view.
		if (state == viewState) {
			return;
		}
		View oldView = stateViews[viewState];
		// The new state is recorded before any animation. A second call during the fade starts
		// from this state.
		viewState = state;
		// Without a content view there is nothing to fade, and the target is shown at once.
		if (oldView == null) {
			if (stateViews[state] != null) {
				stateViews[state].setVisibility(View.VISIBLE);
			}
			return;
		}
		// Switching to a missing content view only hides the old view.
		if (stateViews[state] == null) {
			oldView.setVisibility(View.GONE);
			return;
		}
		// The fade-out takes 250 ms. The new view is not made visible here; that is left to
		// StateFadeListener.
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(oldView, "alpha", new float[] { 1.0F, 0.0F });
		fadeOut.setDuration(250L);
		fadeOut.addListener(new StateFadeListener(this, oldView));
		fadeOut.start();
	}
}
