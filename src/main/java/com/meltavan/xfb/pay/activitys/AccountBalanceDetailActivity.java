/*
 * Shows the account balance history as a paged, pull-to-refresh list. initView builds the adapter
 * and calls refresh, which clears the list when refreshOnCreate is set and then runs
 * AccountBalanceDetailLoadTask on the shared thread pool behind a loading dialog.
 * handleCustomMessage reads the shared response field: what 1 replaces the shown rows with a fresh
 * page, and what 2 appends a further page. After each page, updatePagination decides whether
 * pull-to-load stays enabled. calculatePageCount and currentPage stop appends that run past the
 * last page.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ItemClickListener;
import com.meltavan.xfb.pay.adapter.PayRecordAdapter;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.model.CheckableItem;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountBalanceDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private XListView listView;
	private PayRecordAdapter adapter;
	/**
	 * Backing list given to the adapter: cleared by resetList, refilled in place on what 1, and
	 * grown on what 2.
	 */
	ArrayList records;
	private List tabs;
	XmlDataModel response;

	boolean loadMoreEnabled = true;
	/**
	 * When true, refresh empties the list and sets currentPage to 1 before fetching.
	 */
	boolean refreshOnCreate = true;
	
	/**
	 * Controls whether fetchRecords shows the loading dialog before it starts the task.
	 */
	boolean showProgress = true;
	/**
	 * Starts at 0 and resetList sets it to 1; the append branch compares it with the page count
	 * from the server total.
	 */
	int currentPage = 0;
	/**
	 * Rows expected per page; a page shorter than this means the end was reached.
	 */
	int pageSize = 8;
	
	@Override
	protected void handleCustomMessage(Message msg) {
		Logger.info("flag:" + (response == null ? null : (String) response.getData().get("flag"))
				+ "what"+msg.what );
		switch(msg.what){
		case 1:
			// Runs before the null check so the refresh and load-more indicators stop even when no
			// response arrived.
			finishLoading();
			if (response == null) {
                break;
            }
            // When the flag is "213", no rows are converted; the no-more-data message is shown and
            // pull-to-load is turned off.
            if ("213".equals(response.getData().get("flag"))){
				Logger.info("最后一条");
				ToastUtil.show(getResources().getString(R.string.err_no_more_data));
				listView.setPullLoadEnable(false);
            }else{
    			ArrayList datas = response.getTrades();
    			Logger.debug("3333333333333333333=" + datas);
    			ArrayList records = new ArrayList();
    			records = convertToRecords(datas);
                if (records.size() > 0) {
                    // Pagination is updated only when the server sends totalnumber;
                    // Integer.parseInt throws NumberFormatException if it is not numeric.
                    if(response.getData().containsKey("totalnumber")){
                    	String totalNumber = (String) response.getData().get("totalnumber");
                        updatePagination(pageSize, records.size(), Integer.parseInt(totalNumber));
                    }
                    
                    // Refills the same list instance in place so the adapter keeps the reference
                    // it already holds.
                    if (this.records != null) {
    					this.records.clear();
    					this.records.addAll(records);
    				} else {
                        this.records.addAll(records);
                    }
    				
                    adapter.setRecords(this.records);
                    adapter.notifyDataSetChanged();
                }else{
                	ToastUtil.show("没有更多了");
                }
            }
			break;
		// Append branch: the rows are added only when the server total is present and currentPage
		// has not gone past the last page.
		case 2:
			finishLoading();
			if (response == null) {
                break;
            }
            if ("213".equals(response.getData().get("flag"))){
				Logger.info("最后一条");
				ToastUtil.show(getResources().getString(R.string.err_no_more_data));
				listView.setPullLoadEnable(false);
            }else{
    			ArrayList datas = response.getTrades();
    			Logger.debug("444444444444444444444444=" + datas);
    			ArrayList records = new ArrayList();
    			records = convertToRecords(datas);
                if (records.size() > 0) {
                	if(response.getData().containsKey("totalnumber")){
                		String totalNumber = (String) response.getData().get("totalnumber");
                        updatePagination(pageSize, records.size(), Integer.parseInt(totalNumber));
                        // Example: totalnumber "20" with pageSize 8 gives 3 pages; if currentPage
                        // is 4, only the toast is shown and the fetched rows are dropped.
                        if (currentPage > calculatePageCount((String)response.getData().get("totalnumber"))){
                        	ToastUtil.show("没有更多了");
    					} else {
    						this.records.addAll(records);
    	                    adapter.updateRecords(this.records);
    	                    adapter.notifyDataSetChanged();
                        }
                	}else{
                		Logger.debug("测试！");
                	}
                }else{
                	ToastUtil.show("没有更多了");
                }
            }
			break;
		}
	}
	
	/**
	 * Item-click callback object that holds a reference to this activity.
	 */
	ItemClickListener callback = new AccountBalanceDetailItemToastListener(this);
	
	

	/**
	 * 下拉或向上拉时计算是否允许加载更多
	 * 
	 * @param pageSize
	 * @param records
	 * @param totalNumber
	 */
	private void updatePagination(int pageSize, int records, int totalNumber) {
		Logger.debug("pageSize = " + pageSize + ", count = " + records
				+ ", totalNumber = " + totalNumber);
		// Example: pageSize 8 with 5 rows disables loading (8 > 5); 8 rows of a total of 20 keeps
		// it enabled; a total of exactly 8 disables it.
		if (pageSize > records || pageSize == totalNumber) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_account_balance_detail);
		titleBar = (TitleBar) findViewById(R.id.account_balance_detail_title_bar);
		listView = (XListView) findViewById(R.id.account_balance_detail_list_view);

		tabs = new ArrayList();
		tabs.add(new CheckableItem("全部", true));
		tabs.add(new CheckableItem("收入"));
		tabs.add(new CheckableItem("支出"));

		adapter = new PayRecordAdapter(getApplicationContext());
		records = new ArrayList();

		// Pull-to-load starts disabled and is turned on only by updatePagination after a full page
		// comes back.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		
		refresh();
	}

	@Override
	protected void loadData() {
		titleBar.setTitle(getResources().getString(R.string.title_account_balance_detail));
		bindTitleBar(titleBar);
		
		// Refresh and item-click handlers get this activity so they can call refresh and read its
		// records.
		listView.setRefreshListener(new AccountBalanceRefreshListener(this));
		listView.setOnItemClickListener(new AccountBalanceDetailItemClickListener(this));
	}

	final void refresh() {
		if (refreshOnCreate) {
			resetList();
		}
		fetchRecords();
	}

	private void resetList() {
		// Does nothing until initView has created both the list and the adapter, so currentPage is
		// reset only once both exist.
		if (records != null && adapter != null) {
			records.clear();
			adapter.clear();
			currentPage = 1;
		}
	}

	/**
	 * Ceiling division of the server total by pageSize: "17" gives 17/8 = 2 plus 1 = 3, "16" gives
	 * 2, and a null total or a pageSize of 0 gives 0.
	 */
	private int calculatePageCount(String total) {
		int pageCount = 0;
		if (total != null && pageSize != 0) {
			int totalInt = Integer.parseInt(total);

			if (totalInt % pageSize == 0) {
				pageCount = totalInt / pageSize;
			} else {
				pageCount = totalInt / pageSize + 1;
			}
			return pageCount;
		}

		return pageCount;
	}

	/**
	 * Ends both list animations and stamps the refresh header with the current time in HH:mm:ss.
	 */
	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtil.getCurrentTime("HH:mm:ss"));
	}

	/**
	 * The work runs on the shared executor; its results reach the UI through handleCustomMessage.
	 */
	private void fetchRecords() {
		if (showProgress) {
			LoadingDialog.showLoading(this);
		}

		AccountBalanceDetailLoadTask task = new AccountBalanceDetailLoadTask(this);
		ThreadPoolManager.getExecutor().execute(task);
	}

	/**
	 * Each element must be a HashMap of strings; keys are read exactly as spelled, such as trano
	 * and accountblance. A missing key leaves that field null, and an empty input gives an empty
	 * list, which the callers report as no more data.
	 */
	private ArrayList convertToRecords(ArrayList datas) {
		ArrayList records = new ArrayList();
		for (int i = 0; i < datas.size(); i++) {
			AccountBalanceItem record = new AccountBalanceItem();
			record.setAmount((String) ((HashMap) datas.get(i)).get("amount"));
			record.setType((String) ((HashMap) datas.get(i)).get("type"));
			record.setAddTime((String) ((HashMap) datas.get(i)).get("addtime"));
			record.setTradeNo((String) ((HashMap) datas.get(i)).get("trano"));
			record.setBalance((String) ((HashMap) datas.get(i))
					.get("accountblance"));
			record.setExamFlag((String) ((HashMap) datas.get(i))
					.get("examflag"));
			records.add(record);
		}
		return records;
	}
}
