/*
 * Hosts the income statistics screen: a row of four tabs over a container that holds one of three
 * fragments for income totals, pay methods and stores. Tab clicks and date-picker results go
 * through selectTab, which recolors the tabs, stores the choice in currentTab and hands the date
 * flag and range to dispatchFilter. dispatchFilter routes each filter by a fromflag string; the
 * values "PayMethodFragment" and "StoreFragment" send it to the income fragment. The three
 * fragments are created once in initFragments and reused by showFragment.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.IncomeStatementFragment;
import com.meltavan.xfb.pay.fragment.PayMethodFragment;
import com.meltavan.xfb.pay.fragment.StoreFragment;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 收款统计
 * 
 */
public class IncomeStatementActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView tabAll;
	private TextView tabWeek;
	private TextView tabDay;
	private TextView tabMonth;

	private IncomeStatementFragment incomeFragment;
	private PayMethodFragment payMethodFragment;
	private StoreFragment storeFragment;

	/**
	 * Date flag of the highlighted tab, "0" to "3", matching the selectTab index.
	 */
	String currentTab = "0";

	@Override
	protected void initView() {

		setContentView(R.layout.activity_income_statement);

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle(getResources().getString(R.string.statistics));
		tabAll = (TextView) findViewById(R.id.tab_all);
		tabWeek = (TextView) findViewById(R.id.tab_week);
		tabDay = (TextView) findViewById(R.id.tab_day);
		tabMonth = (TextView) findViewById(R.id.tab_month);

		initFragments();
		// The income fragment is added first; selectTab then runs index 0 so the visible fragments
		// receive date flag "0".
		showFragment(IncomeStatementFragment.class.getSimpleName());

		selectTab(0, "0000年00月00日","0000年00月00日");

	}

	private void initFragments() {
		incomeFragment = new IncomeStatementFragment();
		payMethodFragment = new PayMethodFragment();
		storeFragment = new StoreFragment();
	}

	/**
	 * Maps a fragment's simple class name to its instance; an unknown name adds nothing.
	 */
	public void showFragment(String type) {
		if (IncomeStatementFragment.class.getSimpleName().equals(type)) {
			addFragment(R.id.fragment_container, incomeFragment);
		} else if (PayMethodFragment.class.getSimpleName().equals(type)) {
			addFragment(R.id.fragment_container, payMethodFragment);
		} else if (StoreFragment.class.getSimpleName().equals(type)) {
			addFragment(R.id.fragment_container, storeFragment);
		}
	}

	// 传递参数
	public void dispatchFilter(String dateflag, String startdate,
			String enddate, String fromflag) {

		// fromflag must be non-null, since equals is called on it. "1" and "2" each reach one
		// fragment whether or not it is visible, "IncomeStatementActivity" reaches only the
		// visible fragments, the two fragment names reach the income fragment, and any other value
		// is ignored.
		Logger.debug("flag=========" + fromflag);
		if (fromflag.equals("1")) {
			// paymethodfragment
			payMethodFragment.refreshView(dateflag, startdate, enddate, fromflag);
		} else if (fromflag.equals("2")) {
			// store
			storeFragment.refreshView(dateflag, startdate, enddate, fromflag);
		} else if (fromflag.equals("IncomeStatementActivity")) {
			if (incomeFragment != null && incomeFragment.isVisible()) {
				incomeFragment
						.onFilterChanged(dateflag, startdate, enddate, fromflag);
			}

			if (payMethodFragment != null && payMethodFragment.isVisible()) {
				payMethodFragment
						.refreshView(dateflag, startdate, enddate, fromflag);
			}

			if (storeFragment != null && storeFragment.isVisible()) {
				storeFragment
						.refreshView(dateflag, startdate, enddate, fromflag);
			}
		} else if (fromflag.equals("PayMethodFragment")
				|| fromflag.equals("StoreFragment")) {
			// income
			incomeFragment.onFilterChanged(dateflag, startdate, enddate, fromflag);
		}

	}

	/**
	 * Index 0 colors tabAll, 1 tabWeek, 2 tabDay and 3 tabMonth, the tab also used for picked
	 * dates. Any other index leaves the colors and currentTab unchanged but still dispatches.
	 */
	final void selectTab(int index,String startdate,String enddate) {
		switch (index) {
		case 0:
			currentTab = "0";
			tabAll.setTextColor(getColorRes(R.color.main));
			tabMonth.setTextColor(getColorRes(R.color.theme_light_color));
			tabWeek.setTextColor(getColorRes(R.color.theme_light_color));
			tabDay.setTextColor(getColorRes(R.color.theme_light_color));
			break;
		case 1:
			currentTab = "1";
			tabAll.setTextColor(getColorRes(R.color.theme_light_color));
			tabMonth.setTextColor(getColorRes(R.color.theme_light_color));
			tabWeek.setTextColor(getColorRes(R.color.main));
			tabDay.setTextColor(getColorRes(R.color.theme_light_color));
			break;
		case 2:
			currentTab = "2";
			tabAll.setTextColor(getColorRes(R.color.theme_light_color));
			tabWeek.setTextColor(getColorRes(R.color.theme_light_color));
			tabMonth.setTextColor(getColorRes(R.color.theme_light_color));
			tabDay.setTextColor(getColorRes(R.color.main));
			break;
		case 3:
			currentTab = "3";
			tabAll.setTextColor(getColorRes(R.color.theme_light_color));
			tabWeek.setTextColor(getColorRes(R.color.theme_light_color));
			tabMonth.setTextColor(getColorRes(R.color.main));
			tabDay.setTextColor(getColorRes(R.color.theme_light_color));
			break;
		}

		dispatchFilter(currentTab, startdate, enddate,"IncomeStatementActivity");
	}
	
	/**
	 * Marks tab 3 as current without dispatching; openDatePicker calls it before the picker
	 * returns any dates.
	 */
	private void highlightDateTab() {
		currentTab = "3";
		tabAll.setTextColor(getColorRes(R.color.theme_light_color));
		tabWeek.setTextColor(getColorRes(R.color.theme_light_color));
		tabMonth.setTextColor(getColorRes(R.color.main));
		tabDay.setTextColor(getColorRes(R.color.theme_light_color));
	}

	/**
	 * Each tab gets its own listener class holding this activity.
	 */
	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);

		tabAll.setOnClickListener(new IncomeStatementAllListener(
				IncomeStatementActivity.this));
		tabWeek.setOnClickListener(new IncomeStatementWeekListener(
				IncomeStatementActivity.this));
		tabDay.setOnClickListener(new IncomeStatementDayListener(
				IncomeStatementActivity.this));
		tabMonth.setOnClickListener(new IncomeStatementMonthListener(
				IncomeStatementActivity.this));
	}

	/**
	 * Forwards a date flag to whichever fragments are visible; the store fragment takes it through
	 * updateBackButton rather than setDateFlag.
	 */
	public void setDateFlagAll(String dateFlag) {
		if (incomeFragment.isVisible()) {
			incomeFragment.setDateFlag(dateFlag);
		}
		if (payMethodFragment.isVisible()) {
			payMethodFragment.setDateFlag(dateFlag);
		}
		if (storeFragment.isVisible()) {
			storeFragment.updateBackButton(dateFlag);
		}
	}
	
	/**
	 * 导出数据：服务端没有导出接口，打开建设中页面
	 */
	public void exportData() {
		openActivity(ConstructingActivity.class);
	}

	/**
	 * Request code 1 ties the picker's answer to the matching case in onActivityResult.
	 */
	public void openDatePicker() {
		highlightDateTab();
		Intent intent = new Intent(IncomeStatementActivity.this, PickActivity.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// If the picker is cancelled or returns a null start or end, nothing is dispatched,
			// though tab 3 stays highlighted from openDatePicker.
			if (resultCode == RESULT_OK) {
				String start = data.getExtras().getString("start");
				String end = data.getExtras().getString("end");
				Logger.debug("start===" + start);
				Logger.debug("end===" + end);
				if (start != null && end != null) {
					selectTab(3, start, end);
				}
			}
			break;
		}
	}
}
