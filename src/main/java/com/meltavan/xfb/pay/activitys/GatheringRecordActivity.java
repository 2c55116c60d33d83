/*
 * Lists trade records page by page, with a summary of total amount, record count and date range.
 * switchTab stores tabIndex, resets paging and calls loadRecords, which hands
 * GatheringRecordLoadTask to the thread pool. The reply is read from the shared response field in
 * handleCustomMessage, where message 1 replaces the list and message 2 appends a further page.
 * buildQuery turns tabIndex and typeIndex into queryStart, queryEnd, dateRange and type. A custom
 * range returns through onActivityResult with request code 102, and page, pageSize and totalnumber
 * decide whether pull-to-load-more stays enabled.
 */
package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.OrderAdapter;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.M)
public class GatheringRecordActivity extends BaseActivity
{
	private TextView tabAll, tabToday, tabWeek, tabMonth;
	private ImageView filterIcon;
	private TitleBar titleBar;
	private PayManager appSession;
	UserInfo account;
	private XListView listView;

	OrderAdapter adapter;
	ArrayList dataList;

	/**
	 * Latest server reply. It is read by handleCustomMessage, which treats its data map as the
	 * source of both the list and the summary.
	 */
	XmlDataModel response;

	/**
	 * Query bounds as yyyyMMdd strings, filled by buildQuery for tabs 0 to 2 or by
	 * onActivityResult for a custom range.
	 */
	String queryStart;
	String queryEnd;
	String type;

	/**
	 * Page number starting at 1. switchTab and resetList set it back to 1, and it is compared with
	 * getPageCount to stop loading more.
	 */
	int page = 1;
	/**
	 * Records per page, used in the page count: 17 records give 3 pages.
	 */
	int pageSize = 8;
	boolean loading = false;
	boolean hasMore = true;
	/**
	 * When true, loadRecords shows the cancellable loading dialog and clears the list before the
	 * task runs. switchTab sets it to true for every tab.
	 */
	boolean refreshOnLoad = true;
	boolean isRefresh = true;
	boolean showAll = true;
	String keyword = "";

	private int tabIndex = 0;

	/**
	 * Chooses the payment-type filter in buildQuery. initView sets it to 0 before the first load,
	 * so the first query uses type "4".
	 */
	int typeIndex = 1;
	private TextView countText,moneyText;
	private TextView dateText ;
	/**
	 * Range code set together with the bounds: "1" in tab 0 and after a cancelled pick, "2" for
	 * tab 1, "3" for tab 2, and "4" for a picked custom range.
	 */
	String dateRange = "1";
	String startDate,endDate;
	private String totalMoney;
	private String totalCount;
	TextView hintText;
	@Override
	protected void handleCustomMessage(Message msg)
	{
		switch (msg.what)
		{
			// Replaces the list with the first page.
			case 1:
				stopRefresh();
				if (response != null)
				{
					// Flag "213" marks the end of the data: pull-load is disabled, the summary is
					// updated and a "no more" toast is shown, while the current items stay.
					if ("213".equals(response.getData().get("flag")))
					{
						Logger.i("\u6700\u540e\u4e00\u6761");
						listView.setPullLoadEnabled(false);
						if (response.getData() != null)
							showSummary(response.getData());
						ToastUtil.show("没有更多了");
					}
					else
					{
						dataList = ListParser.toTradeRecords(response);
						if(response.getData().containsKey("totalnumber"))
						{
							String totalNumber = (String) response.getData().get("totalnumber");
							// Throws NumberFormatException if totalnumber is not an integer
							// string.
							updateLoadMoreState(pageSize, dataList.size(), Integer.parseInt(totalNumber));
						}
						showSummary(response.getData());
						// An empty page leaves the previous items in the adapter.
						if (dataList.size() > 0)
						{
							adapter.setItems(dataList);
							adapter.notifyDataSetChanged();
						}
						else
						{
							ToastUtil.show("没有更多了");
						}
					}
				}
				// The dialog is dismissed even when response is null.
				LoadingDialog.dismissLoading();
				break;
			// Appends a further page.
			case 2:
				stopRefresh();
				if (response != null)
				{
					if ("213".equals(response.getData().get("flag")))
					{
						Logger.i("最后一条");
						listView.setPullLoadEnabled(false);
						if (response.getData() != null)
							showSummary(response.getData());
						ToastUtil.show("没有更多了");
					}
					else
					{
						dataList = ListParser.toTradeRecords(response);
						showSummary(response.getData());
						if (dataList.size() > 0)
						{
							if(response.getData().containsKey("totalnumber")) {
								String totalNumber = (String) response.getData().get("totalnumber");
								updateLoadMoreState(pageSize, dataList.size(), Integer.parseInt(totalNumber));
								// Items are appended only while page is within the page count.
								// With totalnumber 20 and pageSize 8 there are 3 pages, so page 4
								// shows the toast and adds nothing.
								if(page > getPageCount(totalNumber))
								{

									ToastUtil.show("没有更多了");
								}
								else
								{
									adapter.addItems(dataList);
									adapter.notifyDataSetChanged();
								}
							}
							else
							{
								// Without totalnumber the parsed records are not appended.
								Logger.d("测试！");
							}
						}else{
							ToastUtil.show("没有更多了");
						}
					}
				}
				LoadingDialog.dismissLoading();
				break;
		}
	}

	private void showSummary(HashMap map) {
		// Amount and count change only when both keys are present, and the date label only when
		// both dates are present. Otherwise the label keeps its earlier text.
		if (map.containsKey("totalMoney")&&map.containsKey("totalnumber")) {
			totalMoney = StringUtil.formatMoney((String) map.get("totalMoney"));
			totalCount = (String) map.get("totalnumber");
			moneyText.setText(totalMoney +getResources().getString(R.string.yuan));
			countText.setText(totalCount+getResources().getString(R.string.bi));
		}
		if (map.containsKey("startdate")&&map.containsKey("enddate"))
		{
			startDate =StringUtil.formatDate((String) map.get("startdate"));
			endDate =StringUtil.formatDate((String) map.get("enddate"));
			// Equal dates show one date, as for a single-day query; otherwise both are joined with
			// " - ".
			if (startDate.equals(endDate)) {
				dateText.setText(startDate);
			}else
				dateText.setText(startDate+" - "+endDate);
		}
	}

	/**
	 * The pageSize parameter hides the field, but callers pass the field's value.
	 */
	private void updateLoadMoreState(int pageSize, int count, int totalNumber)
	{
		Logger.d("pageSize = " + pageSize + ", " +
				"count = " + count + ", " +
				"totalNumber = " + totalNumber
				+ ", listSize = " +getPageCount(totalNumber+""));
		// Disables load-more when the page came back short or page has reached the last page. With
		// totalNumber 17 there are 3 pages: page 2 with 8 items keeps it on, and page 3 turns it
		// off.
		if (pageSize > count || page >= getPageCount(totalNumber+"")) {
			listView.setPullLoadEnabled(false);
		}
		else
		{
			listView.setPullLoadEnabled(true);
		}
	}

	private void resetList()
	{
		// Both are null until the first response and adapter creation. In that case nothing is
		// cleared and page is left alone here.
		if (dataList != null && adapter != null)
		{
			dataList.clear();
			adapter.clear();
			page = 1;
		}
	}

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_gathering_record);
		// The adapter is created before switchTab(0) below, because that call clears it and starts
		// the first load.
		adapter = new OrderAdapter(this);
		appSession = PayManager.getInstance();
		account = appSession.getUser();
		titleBar = (TitleBar) findViewById(R.id.titlebar_gatheringrecord);
		titleBar.showTabs();
		listView = (XListView) findViewById(R.id.gathering);
		// Load-more stays off until a response shows more pages exist.
		listView.setPullLoadEnabled(false);
		listView.setAdapter(adapter);
		titleBar.setTitle("");
		tabAll = (TextView) findViewById(R.id.tab_all);
		tabToday = (TextView) findViewById(R.id.tab_today);
		tabWeek = (TextView) findViewById(R.id.tab_week);
		tabMonth = (TextView) findViewById(R.id.tab_month);
		moneyText = (TextView) findViewById(R.id.currency_caculate_title_text);
		countText = (TextView) findViewById(R.id.currency_caculate_count_title_text);
		hintText = (TextView) findViewById(R.id.summary_layout_hint);
		moneyText.setText("0.00元");
		dateText= (TextView) findViewById(R.id.gathering_title_date);
		filterIcon = (ImageView) findViewById(R.id.gathering_title_icon);
		typeIndex = 0;
		// Starts the first load from initView, before loadData has wired the listeners.
		switchTab(0);
	}
	/**
	 * Needs startDate and endDate set by showSummary first. While they are null, isEmpty throws.
	 */
	final void refreshSummary() {
		moneyText.setText(totalMoney +getResources().getString(R.string.yuan));
		countText.setText(totalCount+getResources().getString(R.string.bi));
		if (startDate.isEmpty() || endDate.isEmpty())
			dateText.setText("");
		else if (startDate.equals(endDate)) {
			dateText.setText(startDate);
		}else
			dateText.setText(startDate+" - "+endDate);
	}
	protected void loadRecords()
	{
		if (refreshOnLoad)
		{
			LoadingDialog.showLoadingWithListener(this, true, new
					GatheringRecordCancelListener(this));
			resetList();
		}
		// The task gets this activity and runs on a pool thread, so UI changes go through
		// handleCustomMessage.
		GatheringRecordLoadTask task = new GatheringRecordLoadTask(this);
		ThreadPoolManager.getInstance().execute(task);
	}

	@Override
	protected void loadData()
	{
		bindTitleBar(titleBar);
		titleBar.setTabClickListener(new GatheringRecordTabListener(this));
		tabToday.setOnClickListener(new GatheringRecordFilterOneClickListener(this));
		tabAll.setOnClickListener(new GatheringRecordFilterZeroClickListener(this));
		tabWeek.setOnClickListener(new GatheringRecordFilterTwoClickListener(this));
		tabMonth.setOnClickListener(new GatheringRecordPickClickListener(this));
		listView.setRefreshListener(new GatheringRecordRefreshListener(this));
		filterIcon.setOnClickListener(new GatheringRecordAddClickListener(this));
		listView.setOnItemClickListener(new GatheringRecordItemClickListener(this));
	}


	/**
	 * Tabs 0 to 2 load at once. Tab 3 only clears the list and shows the filter icon, so no
	 * records load until a range arrives in onActivityResult. The selected tab gets the literal
	 * color value, and the others get the dark-mode resource color.
	 */
	final void switchTab(int index)
	{
		tabIndex = index;
		page = 1;
		switch (index)
		{
			case 0:
				refreshOnLoad = true;
				adapter.clear();
				loadRecords();
				tabAll.setTextColor(-16208905);
				tabToday.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabWeek.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabMonth.setTextColor(getColorRes(R.color.white_color_darkmode));
				filterIcon.setVisibility(View.GONE);
				break;

			case 1:
				refreshOnLoad = true;
				adapter.clear();
				loadRecords();
				tabAll.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabToday.setTextColor(-16208905);
				tabWeek.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabMonth.setTextColor(getColorRes(R.color.white_color_darkmode));
				filterIcon.setVisibility(View.GONE);
				break;

			case 2:
				refreshOnLoad = true;
				adapter.clear();
				loadRecords();
				tabAll.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabToday.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabWeek.setTextColor(-16208905);
				tabMonth.setTextColor(getColorRes(R.color.white_color_darkmode));
				filterIcon.setVisibility(View.GONE);
				break;

			case 3:
				refreshOnLoad = true;
				adapter.clear();
				tabAll.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabToday.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabWeek.setTextColor(getColorRes(R.color.white_color_darkmode));
				tabMonth.setTextColor(-16208905);
				filterIcon.setVisibility(View.VISIBLE);
				break;

		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		PushManager.getInstance(this).clearAllNotifications();
	}

	final void stopRefresh()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		// Header shows the time of the last refresh, formatted as HH:mm:ss.
		listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
	}

	/**
	 * Ceiling division: 16 with pageSize 8 gives 2, and 17 gives 2 plus 1 for the remainder, so 3.
	 * A null total gives 0, and a non-numeric total throws.
	 */
	private int getPageCount(String totalNumber)
	{
		if (totalNumber == null || pageSize == 0) return 0;
		int tn = Integer.parseInt(totalNumber);
		return tn % pageSize == 0 ? tn / pageSize : tn / pageSize + 1;
	}

	final void buildQuery()
	{
		// Tab 0 asks for today through tomorrow, tab 1 for the first of the month through today,
		// and tab 2 for Monday through today. Tab 3 keeps whatever bounds onActivityResult stored.
		switch (tabIndex)
		{
			case 0:
				queryStart = todayDate();
				queryEnd = tomorrowDate();
				dateRange ="1";
				break;
			case 1:
				queryStart = firstDayOfMonthDate();
				queryEnd = todayDate();
				dateRange ="2";
				break;
			case 2:
				queryStart = mondayDate();
				queryEnd = todayDate();
				dateRange ="3";
				break;
			case 3:

				break;
		}
		// Cases 1, 2, 7, 8 and 9 give a quoted, comma-separated list of codes, and the rest give
		// one digit. An index above 9 leaves type unchanged.
		switch (typeIndex)
		{
			case 0:
				type = "4";
				break;
			case 1:
				type = "'TENSCANCODEPAY','TENBARCODEPAY','JSAPI','wxapp'";//微信支付
				break;
			case 2:
				type = "'alipay','Createandpay','zfbapp','alipaytwo','Createandpaytwo'";//支付宝支付
				break;
			case 3:
				type = "3";
				break;
			case 4:
				type = "8";
				break;
			case 5:
				type = "6";
				break;
			case 6:
				type = "7";
				break;
			case 7:
				type = "'QQSCANCODEPAY','QQBARCODEPAY'";//QQ支付
				break;
			case 8:
				type = "'JDSCANCODEPAY','JDBARCODEPAY'";//京东支付
				break;
			case 9:
				type = "'zfb-mobilewap','kjzf'";
				break;

		}

	}

	private String tomorrowDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// 获取当前时间，用于加上天数条件，取未来一天的时间
		Date curData = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curData);
		calendar.add(Calendar.DATE, 1);// 数字1代表把当前时间这一天+1，也可以把1设置成-1，代表减1天
		return formatter.format(calendar.getTime());
	}

	private String todayDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// 获取当前时间
		Date curData = new Date(System.currentTimeMillis());
		return formatter.format(curData);
	}

	private String mondayDate()
	{
		Calendar now = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// Steps back to the most recent Monday (today when today is Monday), whatever day the
		// default locale starts its week on.
		now.add(Calendar.DATE, -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return formatter.format(now.getTime());
	}

	private String firstDayOfMonthDate()
	{
		Calendar now = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// Keeps the current time of day, but only the date part is formatted.
		now.set(Calendar.DAY_OF_MONTH,1);
		return formatter.format(now.getTime());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击返回键的逻辑
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Runs before super.onKeyDown, which still performs its own back handling afterwards.
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void back(){
		ActivityManager manager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the top running task. If this activity is its only one, WelcomeActivity is opened
		// before finishing, so the app does not close from here.
		ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1).get(
				0);
		int number = cinfo.numActivities;
		Log.e("tag", "numbe:" + number);
		if (number == 1) {
			openActivity(WelcomeActivity.class);
			super.onBackPressed();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int
			resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// OK stores the picked bounds with range "4". Cancel falls back to the today range "1".
		// Both reload with the current tabIndex and refreshOnLoad.
		if (requestCode == 102) {
			if (resultCode == RESULT_OK) {
				queryStart = data.getStringExtra("start");
				queryEnd = data.getStringExtra("end");
				dateRange = "4";
				loadRecords();
			}else if (resultCode == RESULT_CANCELED) {
				queryStart = todayDate();
				queryEnd = tomorrowDate();
				dateRange = "1";
				loadRecords();
			}
		}
	}
}
