/*
 * Lists the records for one store over a date flag and range taken from the launching Intent,
 * under a header of amount, trade count, record count and dates. initView reads the extras, titles
 * the screen with the store name and calls loadCashierList, which runs a LoadCashierListTask on
 * the shared executor. handleCustomMessage then reads the dataModel field and parses it with
 * ListParser.toAccountRecords: message 1 replaces the ImageListAdapter's rows and message 2
 * appends them. Paging compares the response's totalnumber with pageIndex and pageSize to switch
 * XListView's load-more on or off.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ImageListAdapter;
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

public class IncomeStatementCashierActivity extends BaseActivity {

	private TitleBar titleBar;
	XmlDataModel dataModel;
	UserInfo user;
	ArrayList dataList;
	private TextView dateText;
	private TextView tradeCountText;
	private TextView amountText;
	private TextView countText;
	private XListView listView;
	private PayManager payManager;
	ImageListAdapter adapter;
	String storeCode;
	private String storeName;
	String startDate;
	String endDate;

	/**
	 * 1-based page counter; resetList puts it back to 1.
	 */
	int pageIndex = 1;
	int pageSize = 8;

	boolean hasMore = true;
	boolean isRefresh = true;
	boolean showLoading = true;

	private int initialOffset = 0;
	private int initialPage = 1;
	/**
	 * Replaced in initView by the "dateflag" extra, which may be null.
	 */
	String dateFlag = "";

	/**
	 * Both cases stop the XListView indicators first and dismiss the loading dialog last, even
	 * when dataModel is null.
	 */
	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		case 1:
			finishRefresh();
			if (dataModel != null) {
				// A "213" flag skips parsing: load-more is turned off, only the header is
				// refreshed and a no-more toast shows.
				if ("213".equals(dataModel.getData().get("flag"))) {
					Logger.info("最后一条");
					listView.setPullLoadEnable(false);
					if (dataModel.getData() != null) {
						updateSummary(dataModel.getData());
					}
					ToastUtil.show("没有更多了");
				} else {
					dataList = ListParser.toAccountRecords(dataModel);
					Logger.debug("datas111111111111==========" + dataList);
					// Without totalnumber, updatePaging is skipped and load-more keeps its
					// previous state.
					if (dataModel.getData().containsKey("totalnumber")) {
						String totalnumber = (String) dataModel.getData().get(
								"totalnumber");
						updatePaging(pageSize, dataList.size(),
								Integer.parseInt(totalnumber));
					}
					updateSummary(dataModel.getData());
					if (dataList.size() > 0) {
						adapter.replaceItems(dataList);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtil.show("没有更多了");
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
					ToastUtil.show("没有更多了");
				} else {
					dataList = ListParser.toAccountRecords(dataModel);
					Logger.debug("datas222222222222==========" + dataList);
					updateSummary(dataModel.getData());
					if (dataList.size() > 0) {
						if (dataModel.getData().containsKey("totalnumber")) {
							String totalnumber = (String) dataModel.getData()
									.get("totalnumber");
							updatePaging(pageSize, dataList.size(),
									Integer.parseInt(totalnumber));

							// Example: totalnumber "20" with pageSize 8 gives 3 pages, so
							// pageIndex 4 shows the toast instead of appending.
							if (pageIndex > calcPageCount(totalnumber)) {
								ToastUtil.show("没有更多了");
							} else {
								
									adapter.appendItems(dataList);
									adapter.notifyDataSetChanged();
									
							}
						} else {

							Logger.debug("测试！");

						}

					} else {
						ToastUtil.show("没有更多了");
					}
				}

			}
			LoadingDialog.dismissLoading();
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_income_statement_cashier);

		adapter = new ImageListAdapter(this);

		payManager = PayManager.getInstance();
		user = payManager.getUser();
		dateText = (TextView) findViewById(R.id.tv_date);
		tradeCountText = (TextView) findViewById(R.id.tv_trade_count);
		amountText = (TextView) findViewById(R.id.tv_amount);
		countText = (TextView) findViewById(R.id.tv_count);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		listView = (XListView) findViewById(R.id.lv_cashier);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);

		Intent intent = getIntent();

		storeCode = intent.getStringExtra("storecode");
		storeName = intent.getStringExtra("storename");
		dateFlag = intent.getStringExtra("dateflag");
		startDate = intent.getStringExtra("startdate");
		endDate = intent.getStringExtra("enddate");

		if (storeName != null) {
			titleBar.setTitle(storeName);
		} else {
			// A fixed title is used when no store name was passed.
			titleBar.setTitle("XXX店");
		}
		
		// The date label is set from the Intent first; updateSummary later rewrites it from the
		// response's startdate and enddate.
		if (startDate != null && endDate != null) {
			if (startDate.equals(endDate)) {
				dateText.setText(StringUtil.formatDate(startDate));
			} else {
				dateText.setText(StringUtil.formatDate(startDate) + "—" + StringUtil.formatDate(endDate));
			}
		}
		

		Logger.debug("dateFlag=============" + dateFlag);
		Logger.debug("startDate=============" + startDate);
		Logger.debug("endDate=============" + endDate);
		if (storeCode != null) {
			Logger.debug("storeCode==========" + storeCode);

			// Nothing loads unless both storeCode and dateFlag arrived.
			if (dateFlag != null) {
				loadCashierList(dateFlag, storeCode, startDate, endDate);

			}

		}
	}

	/**
	 * The amount and counts are written only when totalamount and totalnumber are present, while
	 * the labels themselves read the tradingnumber and count keys. The date part runs regardless
	 * and expects startdate in the map, joining start and end with a dash when they differ.
	 */
	private void updateSummary(HashMap data) {
		Logger.debug("data====================" + data);
		if (data.containsKey("totalamount")
				&& data.containsKey("totalnumber")) {
			amountText.setText("￥"
					+ StringUtil.formatAmount((String) data.get("totalamount"))
					+ getResources().getString(R.string.collection_yuan));
			tradeCountText.setText((String) data.get("tradingnumber")
					+ getResources().getString(R.string.pen));
			countText.setText("("+(String) data.get("count")
					+ getResources().getString(R.string.count)+")");
			
			

		} 
		if (!((String) data.get("startdate")).equals((String) data.get("enddate"))) {
			dateText.setText(StringUtil.formatDate((String) data.get("startdate")) + "—" + StringUtil.formatDate((String) data.get("enddate")));
		} else {
			dateText.setText(StringUtil.formatDate((String) data.get("startdate")));
		}
	}

	/**
	 * Load-more stays on only after a full page with pages left: pageSize 8, count 8 and total 20
	 * give 3 pages, so pageIndex 2 enables it and pageIndex 3 does not.
	 */
	private void updatePaging(int pageSize2, int count, int totalNumber) {

		Logger.debug("pageSize = " + pageSize2 + ", count = " + count
				+ ", totalNumber = " + totalNumber + ", listSize = "
				+ calcPageCount("" + totalNumber));
		if (pageSize2 <= count && pageIndex < calcPageCount("" + totalNumber)) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	/**
	 * With showLoading set, the dialog opens and rows are cleared before the request; the task
	 * takes dateFlag then storeCode, the same order as this method.
	 */
	protected void loadCashierList(String dateFlag, String storeCode,
			String startDate, String endDate) {
		if (showLoading) {
			LoadingDialog.showLoading(IncomeStatementCashierActivity.this);

			resetList();
		}

		LoadCashierListTask task = new LoadCashierListTask(this, dateFlag,
				storeCode, startDate, endDate);
		ThreadPoolManager.getExecutor().execute(task);

	}

	/**
	 * Skipped until dataList exists, so before the first response pageIndex is not touched.
	 */
	private void resetList() {
		if (dataList != null && adapter != null) {
			dataList.clear();
			adapter.clearItems();
			pageIndex = 1;
		}
	}

	/**
	 * Stops both indicators, whichever was active, and shows the current time as the last refresh.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil.getCurrentTime("HH:mm:ss"));
	}

	/**
	 * Ceiling division: with pageSize 8, 16 rows make 2 pages and 17 make 3; a null total gives 0.
	 */
	private int calcPageCount(String totalNumber) {
		if (totalNumber != null && pageSize != 0) {
			int num = Integer.parseInt(totalNumber);
			return num % pageSize == 0 ? num / pageSize : num / pageSize + 1;
		} else {
			return 0;
		}
	}

	/**
	 * Registers the pull-refresh and item-click listeners, each holding this activity.
	 */
	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		listView.setRefreshListener(new CashierRefreshListener(
				IncomeStatementCashierActivity.this));
		listView.setOnItemClickListener(new CashierItemClickListener(
				IncomeStatementCashierActivity.this));
	}
}
