/*
 * Shows a paged list of income orders for one filter taken from the launching Intent (date flag,
 * creator, pay type, store code, date range), under a header of total amount, trade count and
 * dates. initView reads the extras, then picks the title and which filter fields to blank by the
 * "fromflag" extra. It then calls loadList, which runs a LoadIncomeListTask on the shared
 * executor. handleCustomMessage later reads the dataModel field: message 1 replaces the adapter's
 * items and message 2 appends them. pageIndex, pageSize and calcPageCount decide whether
 * XListView's pull-to-load-more stays enabled.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.IncomeOrderAdapter;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class IncomeListActivity extends BaseActivity {

	private TitleBar titleBar;
	XmlDataModel dataModel;
	/**
	 * Rows parsed from the latest response; reassigned on each handled message and null until the
	 * first one.
	 */
	ArrayList dataList;
	private TextView dateText;
	private TextView countText;
	private TextView amountText;
	private XListView listView;
	IncomeOrderAdapter adapter;

	/**
	 * 1-based page counter compared against calcPageCount; resetList sets it back to 1.
	 */
	int pageIndex = 1;
	/**
	 * Expected rows per page: a page shorter than this turns load-more off, and zero makes
	 * calcPageCount return 0.
	 */
	int pageSize = 8;

	boolean hasMore = true;
	boolean isRefresh = true;
	boolean showLoading = true;

	private int initialOffset = 0;
	private int initialPage = 1;
	String dateFlag = "1";
	String startDate;
	String endDate;

	String creator = "";
	String payType = "";
	private String payName = "";
	String storeCode = "";
	/**
	 * Set to "1" only on the "sotre" route in initView.
	 */
	String tabType = "0";

	private PayManager payManager;
	UserInfo user;

	/**
	 * Both cases stop the XListView indicators first and dismiss the loading dialog last, even
	 * when dataModel is null; case 1 rebuilds the list and case 2 appends a further page.
	 */
	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		case 1:
			finishRefresh();

			if (dataModel != null) {

				// A flag of "213" skips parsing: load-more is turned off, only the summary header
				// is updated and the no-more toast is shown.
				if ("213".equals(dataModel.getData().get("flag"))) {
					Logger.info("最后一条");
					listView.setPullLoadEnable(false);
					if (dataModel.getData() != null) {
						updateSummary(dataModel.getData());
					}
					ToastUtil.show(getResources().getString(R.string.no_more));
				} else {
					dataList = ListParser.parseIncomeList(dataModel);
					Logger.debug("datas111111111111==========" + dataList);
					if (dataModel.getData().containsKey("tradingnumber")) {
						String totalRecordcount = (String) dataModel.getData()
								.get("tradingnumber");
						// Load-more is re-evaluated from this page's row count and the server's
						// total before the adapter changes; without tradingnumber it keeps its
						// previous state.
						updatePaging(pageSize, dataList.size(),
								Integer.parseInt(totalRecordcount));
					} else {

						Logger.debug("00000000000000000000000");
					}
					updateSummary(dataModel.getData());
					if (dataList.size() > 0) {
						// replaceItems drops earlier pages, so this branch shows only the freshly
						// parsed page.
						adapter.replaceItems(dataList);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show(getResources().getString(
								R.string.no_more));
					}
				}

			}
			LoadingDialog.dismissLoading();
			break;
		case 2:
			finishRefresh();
			if (dataModel != null) {
				if ("213".equals(dataModel.getData().get("flag"))) {
					Logger.info("最后一条");
					listView.setPullLoadEnable(false);
					if (dataModel.getData() != null) {
						updateSummary(dataModel.getData());
					}
					ToastUtil.show(getResources().getString(R.string.no_more));
				} else {
					dataList = ListParser.parseIncomeList(dataModel);
					Logger.debug("datas222222222222==========" + dataList);
					// Here the summary is refreshed before the empty check, so an empty page still
					// updates the totals.
					updateSummary(dataModel.getData());
					if (dataList.size() > 0) {

						if (dataModel.getData().containsKey("tradingnumber")) {
							String totalRecordCount = (String) dataModel
									.getData().get("tradingnumber");

							updatePaging(pageSize, dataList.size(),
									Integer.parseInt(totalRecordCount));

							// Example: tradingnumber "17" with pageSize 8 gives 3 pages, so a
							// pageIndex of 4 shows the toast and the rows are not appended.
							if (pageIndex > calcPageCount(totalRecordCount)) {
								ToastUtil.show(getResources().getString(
										R.string.no_more));
							} else {
								
									adapter.appendItems(dataList);
									adapter.notifyDataSetChanged();
									
							}
						} else {

							Logger.debug("测试！");

						}

					} else {
						ToastUtil.show(getResources().getString(
								R.string.no_more));
					}
				}

			}
			LoadingDialog.dismissLoading();
			break;
		}
	}

	/**
	 * Writes the amount, count and date labels only when the response holds both totalamount and
	 * tradingnumber; otherwise the header keeps its previous text. Dates come from the Intent
	 * fields, not the response: two dates joined by a dash when start and end differ, one date
	 * when they match or when only startDate is set.
	 */
	private void updateSummary(HashMap data) {
		if (data.containsKey("totalamount")
				&& data.containsKey("tradingnumber")) {
			amountText.setText("￥"
					+ StringUtil.formatAmount((String) data.get("totalamount"))
					+ getResources().getString(R.string.collection_yuan));
			countText.setText((String) data.get("tradingnumber")
					+ getResources().getString(R.string.pen));

			if (startDate != null && endDate != null) {
				if (!startDate.equals(endDate)) {
					dateText.setText(StringUtil.formatDate((String) startDate)
							+ "—"
							+ StringUtil.formatDate((String) endDate));
				} else {
					dateText.setText(StringUtil
							.formatDate((String) startDate));
				}
			} else if(startDate != null) {
				dateText.setText(StringUtil.formatDate((String) startDate));
			}

		}
	}

	/**
	 * Enables load-more only when this page was full and more pages remain. Example: pageSize 8,
	 * count 8 and total 17 give 3 pages, so pageIndex 1 enables it, while count 5 or pageIndex 3
	 * disables it. The pageSize2 argument is compared, while calcPageCount uses the pageSize
	 * field.
	 */
	private void updatePaging(int pageSize2, int count, int totalRecordcount) {

		Logger.debug("pageSize = " + pageSize2 + ", count = " + count
				+ ", totalNumber = " + totalRecordcount + ", listSize = "
				+ calcPageCount("" + totalRecordcount));
		if (pageSize2 <= count && pageIndex < calcPageCount("" + totalRecordcount)) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	/**
	 * Any extra may be null. Each route loads only when dateFlag is set, and an unknown or missing
	 * fromflag loads nothing and leaves the layout's title.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_income_list);

		adapter = new IncomeOrderAdapter(this);

		payManager = PayManager.getInstance();
		user = payManager.getUser();

		dateText = (TextView) findViewById(R.id.tv_date);
		countText = (TextView) findViewById(R.id.tv_count);
		amountText = (TextView) findViewById(R.id.tv_amount);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		listView = (XListView) findViewById(R.id.lv_income_list);
		// Load-more starts disabled and only updatePaging switches it on.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);

		Intent intent = getIntent();

		String fromFlag = intent.getStringExtra("fromflag");
		dateFlag = intent.getStringExtra("dateflag");
		creator = intent.getStringExtra("creator");
		payType = intent.getStringExtra("paytype");
		payName = intent.getStringExtra("payname");
		storeCode = intent.getStringExtra("storecode");
		startDate = intent.getStringExtra("startdate");
		endDate = intent.getStringExtra("enddate");

		Logger.debug("fromFlag=============" + fromFlag);
		Logger.debug("dateFlag=============" + dateFlag);
		Logger.debug("creator=============" + creator);
		Logger.debug("paytype=============" + payType);
		Logger.debug("payname=============" + payName);
		Logger.debug("storecode=============" + storeCode);
		Logger.debug("startDate=============" + startDate);
		Logger.debug("endDate=============" + endDate);

		if (fromFlag != null) {
			if (fromFlag.equals("total")) {
				titleBar.setTitle(getResources()
						.getString(R.string.order_total));

				if (dateFlag != null) {
					if (creator != null) {

						// The total route clears payType and swaps a missing creator for an empty
						// string.
						payType = "";
						loadList(dateFlag, creator, payType, storeCode,
								startDate, endDate);

					} else {

						creator = "";
						payType = "";
						loadList(dateFlag, creator, payType, storeCode,
								startDate, endDate);
					}

				}
			} else if (fromFlag.equals("cashier")) {

				if (creator != null) {

					titleBar.setTitle(getResources().getString(
							R.string.order_cashier)
							+ creator
							+ getResources().getString(R.string.order_total));
				}

				// The cashier route loads only when both dateFlag and creator were supplied.
				if (dateFlag != null) {
					if (creator != null) {

						payType = "";
						loadList(dateFlag, creator, payType, storeCode,
								startDate, endDate);

					}

				}
			} else if (fromFlag.equals("paytype")) {

				if (payName != null) {

					titleBar.setTitle(payName
							+ getResources().getString(R.string.order_total));
				}

				if (dateFlag != null) {
					// The paytype route clears creator and loads only with a non-null payType.
					if (payType != null) {

						creator = "";
						Logger.debug("storecode=============" + storeCode);
						loadList(dateFlag, creator, payType, storeCode,
								startDate, endDate);

					}

				}
			} else if (fromFlag.equals("sotre")) {

				if (payName != null) {

					titleBar.setTitle(payName
							+ getResources().getString(R.string.order_total));
				}

				// The "sotre" route clears creator, sets tabType to "1" and loads with whatever
				// payType and storeCode arrived, null included.
				if (dateFlag != null) {

					creator = "";
					tabType = "1";
					Logger.debug("storecode=============" + storeCode);
					loadList(dateFlag, creator, payType, storeCode, startDate, endDate);

				}
			}

		}
	}

	/**
	 * Wires the title bar plus the pull-refresh and item-click listeners, each handed this
	 * activity.
	 */
	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		listView.setRefreshListener(new IncomeListRefreshListener(
				IncomeListActivity.this));
		listView.setOnItemClickListener(new IncomeListItemClickListener(
				IncomeListActivity.this));
	}

	/**
	 * Does nothing before the first response, while dataList is still null, so pageIndex is then
	 * left as is.
	 */
	private void resetList() {
		if (dataList != null && adapter != null) {
			dataList.clear();
			adapter.clearItems();
			pageIndex = 1;
		}
	}

	/**
	 * With showLoading set, shows the dialog and empties the list before the request; with it
	 * cleared, existing rows stay. The task constructor takes storeCode before creator, unlike
	 * this method's parameter order.
	 */
	protected void loadList(String dateFlag, String creator, String payType,
			String storeCode, String startDate, String endDate) {

		if (showLoading) {
			LoadingDialog.showLoading(IncomeListActivity.this);

			resetList();
		}

		LoadIncomeListTask task = new LoadIncomeListTask(
				IncomeListActivity.this, dateFlag, storeCode, creator,
				payType, startDate, endDate);
		ThreadPoolManager.getExecutor().execute(task);

	}

	/**
	 * Stops both the refresh and load-more indicators, whichever was running, and stamps the
	 * refresh time as HH:mm:ss.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil
				.getCurrentTime("HH:mm:ss"));
	}

	/**
	 * Ceiling division of the total by pageSize: with pageSize 8, 16 gives 2 and 17 gives 3. A
	 * null total returns 0; a non-numeric one makes parseInt throw NumberFormatException.
	 */
	private int calcPageCount(String totalNumber) {
		if (totalNumber != null && pageSize != 0) {
			int num = Integer.parseInt(totalNumber);
			return num % pageSize == 0 ? num / pageSize : num / pageSize + 1;
		} else {
			return 0;
		}
	}
}
