/*
 * Shows a paged store list in an XListView. onResume calls refresh, which clears the rows when
 * needsReload is set and runs StoreListLoadTask on the thread pool. The response is read from
 * netResponse: message 1 replaces the rows and message 2 appends them. updateLoadMoreState turns
 * pull-to-load on or off from the page size, the rows returned and the server "count". It is also
 * turned off when the data flag is "213".
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.StoreAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;

/**
 * 门店列表
 * 
 */
public class StoreListActivity extends BaseActivity {
	
	private TitleBar titleBar7;
	private XListView listView;
	private StoreAdapter listAdapter;
	/**
	 * Rows given to the adapter. Created in initView and emptied by clearList.
	 */
	ArrayList storeList;
	XmlDataModel netResponse;
	boolean canLoadMore = true;
	boolean isRefresh = true;
	/**
	 * When set, refresh empties the list and resets the page before loading.
	 */
	boolean needsReload = true;
	/**
	 * Controls whether loadStores shows the cancellable loading dialog.
	 */
	boolean showLoading = true;
	// 请求页码
	int pageIndex = 0;
	// 每页大小
	int pageSize = 10;
	
	@Override
	protected void handleCustomMessage(Message msg) {
		String code;
		String flag;
		int totalNumber;
		Logger.debug("flag:" + (String) netResponse.getData().get("flag") + "what" + msg.what);
		switch(msg.what) {
			// 刷新
			case 1:
				// Refresh result. Pull state is stopped before any early return.
				stopListLoading();
				if (netResponse != null) {
					code = netResponse.getFlag();
					flag = (String) netResponse.getData().get("flag");
					// "00" in getFlag is the only code that changes rows. A data flag of "213"
					// instead turns load-more off and returns, leaving the list as it was. "99"
					// shows a server error toast, and any other code does nothing.
					if ("00".equals(code)) {
						if("213".equals(flag)){
							ToastUtil.show(getResources().getString(R.string.no_more_message));
							listView.setPullLoadEnabled(false);
							return;
						}
						ArrayList stores = netResponse.getTrades();
						Logger.info("3333333333333333333=" + stores);
						if(stores.size() > 0){
							String count;
							if(netResponse.getData().containsKey("count")){
								count = (String) netResponse.getData().get("count");
								// parseInt throws if "count" is not a number.
								totalNumber = Integer.parseInt(count);
								updateLoadMoreState(pageSize, stores.size(), totalNumber);
							}
							// The current rows are replaced by this page.
							if (storeList != null) {
								storeList.clear();
								storeList.addAll(stores);
							} else {
								storeList.addAll(stores);
							}
							listAdapter.setRows(storeList);
							listAdapter.notifyDataSetChanged();
						}else{
							ToastUtil.show("没有更多了");
						}
					} else if ("99".equals(code)) {
						ToastUtil.show(getResources().getString(R.string.error_connect_server));
					}
				} else {
					ToastUtil.show("没有更多了");
				}
				break;

			case 2:
				stopListLoading();
				// 获取更多数据
				if(netResponse != null) {
					code = netResponse.getFlag();
					// Load-more result, handled like a refresh except that rows are appended.
					flag = (String) netResponse.getData().get("flag");
					if ("00".equals(code)) {
						if("213".equals(flag)){
							Logger.debug("最后一条");
							ToastUtil.show(getResources().getString(R.string.no_more_message));
							listView.setPullLoadEnabled(false);
							return;
						}
						ArrayList stores = netResponse.getTrades();
						Logger.info("444444444444444444444444=" + stores.size());
						if(stores.size() > 0){
							String count;
							// 更新刷新状态
							if(netResponse.getData().containsKey("count")){
								count = (String) netResponse.getData().get("count");
								totalNumber = Integer.parseInt(count);
								updateLoadMoreState(pageSize, stores.size(), totalNumber);
								// Example: with count "25" and pageSize 10 there are 3 pages, so a
								// pageIndex of 4 shows a toast and appends nothing. A response
								// without "count" also returns without appending.
								if(pageIndex > computePageCount(count)) {
									ToastUtil.show("没有更多了");
									return;
								}
							}else{
								Logger.info("测试！");
								return;
							}
							// 通知数据发生了改变
							storeList.addAll(stores); 
							listAdapter.refreshRows(storeList);
							listAdapter.notifyDataSetChanged();
						}else{
							ToastUtil.show("没有更多了");
						}
					} else if ("99".equals(code)) {
						ToastUtil.show(getResources().getString(R.string.error_connect_server));
					}
				}else{
					ToastUtil.show("没有更多了");
				}
				break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.fragment_store);
		listView = (XListView) findViewById(R.id.store_list);
		titleBar7 = (TitleBar) findViewById(R.id.panel_title_service);
		titleBar7.setTitle(getResources().getString(R.string.store_title));
		listAdapter = new StoreAdapter(this);
		storeList = new ArrayList();
		// Load-more stays off until a response shows that more pages exist.
		listView.setPullLoadEnabled(false);  
		listView.setAdapter(listAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 刷新数据
		refresh();
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar7);
		titleBar7.setRightClickListener(new StoreListAddClickListener(this));
		listView.setOnItemClickListener(new StoreListItemClickListener(this));
		listView.setRefreshListener(new StoreListRefreshListener(this));
	}

	/**
	 * 清空列表、重新加载
	 */
	final void refresh() {
		if (needsReload) {
			clearList();
		}
		loadStores();
	}

	/**
	 * 清除现有的数据
	 */
	private void clearList() {
		// Resets pageIndex to 1, while the field itself starts at 0.
		if(storeList != null && listAdapter != null){
			// 清空原有数据
			storeList.clear();
			listAdapter.clearRows();
			// 重置请求页数
			pageIndex = 1;
		}
	}
	
	/**
	 * 加载门店列表
	 */
	private void loadStores() {
		if(showLoading){
			LoadingDialog.showLoadingWithListener(this, true, new StoreListCancelListener(this));
		}
		ThreadPoolManager.getInstance().execute(new StoreListLoadTask(this));
	}
	
	/**
	 * 加载完毕，关闭任务
	 */
	final void stopListLoading() {
		// Stops both refresh and load-more, and stamps the header with the current time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
	}
	
	/**
	 * 更新加载状态
	 */
	private void updateLoadMoreState(int pageSize, int pageNumber, int totalNumber) {
		Logger.info("pageSize = " + pageSize + ", count = " + pageNumber + ", totalNumber = " + totalNumber);
		// Example: pageSize 10 with 7 rows returned turns loading off. 10 rows with a total of 10
		// also turns it off. 10 rows with a total of 30 turns it on.
		if((pageSize > pageNumber) || pageSize == totalNumber){
			listView.setPullLoadEnabled(false);
		}else{
			listView.setPullLoadEnabled(true);
		}
	}
	
	/**
	 * 计算页数
	 */
	private int computePageCount(String totalCount) {
		int pageCount = 0;
		if(totalCount != null && pageSize != 0) {
			int count = Integer.parseInt(totalCount);
			// Rounds up: "25" with pageSize 10 gives 25 % 10 = 5, so 2 + 1 = 3. "20" gives 2. A
			// null count gives 0.
			pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
		}
		return pageCount;
	}
}
