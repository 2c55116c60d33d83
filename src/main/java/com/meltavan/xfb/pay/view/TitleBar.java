package com.meltavan.xfb.pay.view;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.SelectItem;

/**
 * 标题栏：左侧返回按钮、标题（可带下拉选项）、右侧按钮，以及交易页的三个标签
 * 
 */
public class TitleBar extends RelativeLayout {

	/** 下拉选项中当前选中的类型，所有标题栏共用 */
	public static int selectedType = 0;

	/** 上下文 */
	Context mContext;

	/** 下拉选项窗口 */
	PopupWindow dropDownWindow;

	/** 标题旁的箭头 */
	ImageView arrowImage;

	/** 下拉选项 */
	ArrayList<SelectItem> items = new ArrayList<SelectItem>();

	/** 返回按钮 */
	private ImageView backButton;

	/** 标题文本 */
	private TextView titleText;

	/** 右侧按钮 */
	private TextView rightButton;

	/** 标题区域 */
	private View titleLayout;

	/** 标签区域 */
	private View tabLayout;

	/** 标签：0 左，1 右，2 中 */
	private TextView[] tabs;

	/**
	 * 创建<code>TitleBar</code>对象
	 * 
	 * @param context
	 *            上下文
	 */
	public TitleBar(Context context) {
		this(context, null);
	}

	/**
	 * 创建<code>TitleBar</code>对象
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            布局属性
	 */
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The bar layout is inflated into this view with attach true, so the ids below are found
		// in it.
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
		backButton = (ImageView) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.title_text);
		arrowImage = (ImageView) findViewById(R.id.title_arrow);
		rightButton = (TextView) findViewById(R.id.title_right);
		titleLayout = findViewById(R.id.title_center);
		tabLayout = findViewById(R.id.title_tabs);
		// The order fixes the index: 0 left, 1 right, 2 middle. setSelectedTab and the listener
		// setters use the same order.
		tabs = new TextView[] { (TextView) findViewById(R.id.title_tab_left),
				(TextView) findViewById(R.id.title_tab_right),
				(TextView) findViewById(R.id.title_tab_middle) };
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
			// A missing title attribute gives null, which is shown as empty text.
			setTitleText(a.getString(R.styleable.TitleBar_titleBarText));
			String right = a.getString(R.styleable.TitleBar_titleBarRight);
			// The right button is made visible only when the attribute is present.
			if (right != null) {
				rightButton.setText(right);
				showRightButton();
			}
			a.recycle();
		}
		resetStyle();
		// 未设置监听时，返回按钮关闭当前页面
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an Activity context can be closed. Otherwise the click does nothing.
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
			}
		});
	}

	/** 恢复默认样式 */
	public void resetStyle() {
		setBarColor(getResources().getColor(R.color.view_title_bg));
		setTitleTextColor(getResources().getColor(R.color.view_title_text));
		setRightTextColor(getResources().getColor(R.color.view_title_text));
		backButton.setImageResource(android.R.drawable.ic_media_previous);
	}

	/** 设置标题 */
	public void setTitleText(String title) {
		titleText.setText(title == null ? "" : title);
	}

	/** 设置标题 */
	public void setTitle(String title) {
		setTitleText(title);
	}

	/** 设置标题颜色 */
	public void setTitleTextColor(int color) {
		titleText.setTextColor(color);
		// The tabs share the title colour.
		for (TextView tab : tabs) {
			tab.setTextColor(color);
		}
	}

	/** 设置右侧按钮文字颜色 */
	public void setRightTextColor(int color) {
		rightButton.setTextColor(color);
	}

	/** 设置标题栏背景色 */
	public void setBarColor(int color) {
		setBackgroundColor(color);
	}

	/** 设置标题栏背景色 */
	public void setTitleBarColor(int color) {
		setBarColor(color);
	}

	/** 设置状态栏颜色（仅在 Activity 中有效） */
	public void setStatusBarColor(int color) {
		// Window.setStatusBarColor exists from API 21. Below that, or outside an Activity, this
		// call does nothing.
		if (mContext instanceof Activity && android.os.Build.VERSION.SDK_INT >= 21) {
			((Activity) mContext).getWindow().setStatusBarColor(color);
		}
	}

	/** 设置返回按钮图标 */
	public void setBackIcon(int resId) {
		backButton.setImageResource(resId);
	}

	/** 设置左侧按钮图标 */
	public void setLeftImageResource(int resId) {
		setBackIcon(resId);
	}

	/** 设置左侧点击监听（返回按钮与左侧标签） */
	public void setLeftClickListener(View.OnClickListener listener) {
		// The left tab shares the back listener. Any setter on backButton replaces the default
		// finish-on-back.
		backButton.setOnClickListener(listener);
		tabs[0].setOnClickListener(listener);
	}

	/** 设置返回监听 */
	public void setBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	/** 设置返回监听 */
	public void setOnBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	/** 设置返回监听 */
	public void setBackListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	/** 设置返回监听 */
	public void setOnBackListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	/** 设置右侧点击监听（右侧标签） */
	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		// The right tab shares this listener with the right button.
		tabs[1].setOnClickListener(listener);
	}

	/** 设置中间标签点击监听 */
	public void setMiddleClickListener(View.OnClickListener listener) {
		tabs[2].setOnClickListener(listener);
	}

	/** 设置筛选按钮点击监听 */
	public void setFilterClickListener(View.OnClickListener listener) {
		// Only the listener changes; the text and visibility stay as they are.
		rightButton.setOnClickListener(listener);
	}

	/** 设置右侧按钮 */
	public void setRightButton(String text, View.OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
		showRightButton();
	}

	/** 设置右侧按钮监听并显示 */
	public void setRightButtonListener(View.OnClickListener listener) {
		// Existing text is kept. An empty button gets "刷新".
		if (rightButton.getText().length() == 0) {
			rightButton.setText("刷新");
		}
		rightButton.setOnClickListener(listener);
		showRightButton();
	}

	/** 显示右侧按钮 */
	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	/** 隐藏右侧按钮 */
	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	/** 交易页样式：三个标签和筛选按钮，无返回按钮 */
	public void init() {
		backButton.setVisibility(View.GONE);
		titleLayout.setVisibility(View.GONE);
		tabLayout.setVisibility(View.VISIBLE);
		rightButton.setText("筛选");
		showRightButton();
	}

	/** 选中标签 */
	public void selectTab(int index) {
		setSelectedTab(index);
	}

	/** 选中标签，0 左，1 右，2 中 */
	public void setSelectedTab(int index) {
		// An index outside 0 to 2 leaves every tab unselected.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			// Bold is set on the paint, which does not redraw by itself, hence the invalidate.
			tabs[i].getPaint().setFakeBoldText(i == index);
			tabs[i].invalidate();
		}
	}

	/** 标题带下拉选项，选项类型依次为 1、2、3… */
	public void setTitleOptions(String title, String[] options) {
		setTitleText(title);
		// Old options are cleared first.
		items.clear();
		for (int i = 0; i < options.length; i++) {
			// Types start at 1, so three options give 1, 2, 3. Only the first option starts
			// selected.
			items.add(new SelectItem(options[i], i + 1, i == 0));
		}
		arrowImage.setImageResource(R.drawable.orys_arrow_down);
		arrowImage.setVisibility(View.VISIBLE);
	}

	/** 收款记录的标签：全部、微信、支付宝，类型为收款记录的筛选序号 0、1、2 */
	public void showTabs() {
		setTitleOptions(titleText.getText().toString(), new String[] { "全部", "微信", "支付宝" });
		for (int i = 0; i < items.size(); i++) {
			// Types are rewritten to 0, 1, 2 to match the record filter, replacing the 1-based
			// types set above.
			items.set(i, new SelectItem(items.get(i).getName(), i, i == 0));
		}
	}

	/** 设置下拉选项选择监听 */
	public void setOnOptionSelectedListener(OnTabSelectedListener listener) {
		// The popup is built once and reused. Later calls only replace the title click listener.
		if (dropDownWindow == null) {
			View content = LayoutInflater.from(mContext).inflate(R.layout.view_title_drop_down, null);
			content.setOnClickListener(new TitleBarCloseListener(this));
			// The popup is full screen and focusable, so it takes touches until dismissed.
			dropDownWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			// A background is set so that on older platforms the popup still closes on back or an
			// outside touch.
			dropDownWindow.setBackgroundDrawable(new ColorDrawable(0));
			dropDownWindow.setOnDismissListener(new TitleBarDismissListener(this));
		}
		titleLayout.setOnClickListener(new TitleBarToggleListener(this, listener));
	}

	/** 设置标签选择监听 */
	public void setTabClickListener(OnTabSelectedListener listener) {
		// This is the same as setOnOptionSelectedListener.
		setOnOptionSelectedListener(listener);
	}
}
