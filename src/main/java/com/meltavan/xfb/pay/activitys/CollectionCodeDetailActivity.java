/*
 * Shows a paged, pull-to-refresh list of collection-code records. refreshList clears the list and
 * resets the page when refreshOnStart is set. loadPage then shows a cancelable loading dialog and
 * runs CollectionCodeLoadTask on the thread pool. handleCustomMessage reads queryResult: message 1
 * replaces the list and message 2 appends a further page. Both messages turn pull-to-load on or
 * off from the page size and the total count.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.MapItemAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;

public class CollectionCodeDetailActivity extends BaseActivity {

	private TitleBar titleBar;
	private XListView listView;
	private MapItemAdapter collectionAdapter;
	XmlDataModel queryResult;
	ArrayList dataList;
	boolean firstLoad = true;
	boolean refreshOnStart = true;
	boolean showLoading = true;
	/**
	 * Starts at 0, but clearList sets it to 1 for the first load; it is compared against the page
	 * count when a page is appended.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	String type;
	String storeCode;
	String storeName;
	
	@Override
	protected void handleCustomMessage(Message msg) {

		Logger.info("flag:" + (String) queryResult.getData().get("flag") + "what" +msg.what);
		switch (msg.what) {
		case 1:
			stopRefreshing();
			if(null == queryResult){
				return;
			}
			// A flag of "213" is treated as the end of the data: a toast is shown, pull-to-load is
			// turned off and the list is left unchanged.
			if("213".equals(queryResult.getData().get("flag"))){
				Logger.info("最后一条");
				ToastUtil.show(getResources().getString(R.string.last_page_content));
				listView.setPullLoadEnabled(false);
				return;
				
			}
			ArrayList subDataList = queryResult.getTrades();
			Logger.debug("3333333333333333333="+subDataList);
			if (subDataList.size() > 0) {
				if (queryResult.getData().containsKey("totalnumber")) {
					String total = (String) queryResult.getData()
							.get("totalnumber");
					updateLoadMore(pageSize, subDataList.size(),
							Integer.parseInt(total));
				}
				// A refresh replaces the list contents rather than appending, so after pulling
				// down only the returned page is shown.
				if (dataList != null) {
					dataList.clear();
					dataList.addAll(subDataList);
				} else {
					dataList.addAll(subDataList);
				}
				collectionAdapter.setItems(dataList);
				collectionAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.show("没有更多了");
			}
			break;
		case 2:
			stopRefreshing();
			if(null == queryResult){
				return;
			}
			if("213".equals(queryResult.getData().get("flag"))){
				Logger.info("最后一条");
				ToastUtil.show(getResources().getString(R.string.last_page_content));
				listView.setPullLoadEnabled(false);
				return;
				
			}
			ArrayList loadMoreList = queryResult.getTrades();
			Logger.debug("444444444444444444444444="+loadMoreList);
			if (loadMoreList.size() > 0) {
				if (queryResult.getData().containsKey("totalnumber")) {
					String total = (String) queryResult.getData()
							.get("totalnumber");
					updateLoadMore(pageSize, loadMoreList.size(),
							Integer.parseInt(total));
					// When pageIndex has passed the page count, the new rows are dropped; for
					// example, 25 items in pages of 10 give 3 pages, so pageIndex 4 stops here.
					// Without a totalnumber entry nothing is appended.
					if(pageIndex > calcPageCount((String) queryResult.getData().get("totalnumber"))){
						ToastUtil.show("没有更多了");
						break;
					}
					dataList.addAll(loadMoreList);
					collectionAdapter.replaceItems(dataList);
					collectionAdapter.notifyDataSetChanged();
				}else {
					Logger.debug("测试！");
				}
				
			} else {
				ToastUtil.show("没有更多了");
			}
			break;
		}

	}

	/**
	 * Pull-to-load stays on only when a full page came back and the page size differs from the
	 * total. With a page size of 10, 7 rows turn it off, 10 rows of 25 keep it on, and 10 rows of
	 * exactly 10 turn it off.
	 */
	private void updateLoadMore(int pageSize, int size, int totalNum) {
		Logger.debug("pageSize = " + pageSize + ", count = " + size
				+ ", totalNumber = " + totalNum);
		if(pageSize > size || pageSize == totalNum){
			listView.setPullLoadEnabled(false);
		}else{
			listView.setPullLoadEnabled(true);
		}
		
	}
	

	@Override
	protected void initView() {
		setContentView(R.layout.activity_collection_code_detail);

		titleBar = (TitleBar) findViewById(R.id.collection_code_detail_title_bar);
		listView = (XListView) findViewById(R.id.list_view);
		collectionAdapter = new MapItemAdapter(getApplicationContext());
		dataList = new ArrayList();
		listView.setPullLoadEnabled(false);
		listView.setAdapter(collectionAdapter);
		type = getIntent().getStringExtra("type");
		storeCode = getIntent().getStringExtra("storecode");
		storeName = getIntent().getStringExtra("storename");
		// The first load starts here, after the adapter is attached and the intent extras are
		// read.
		refreshList();
	}

	@Override
	protected void loadData() {
		titleBar.setTitle(getResources().getString(R.string.collection_code_detail_text));
		bindTitleBar(titleBar);
		
		 listView.setRefreshListener(new CollectionCodeRefreshListener(this));
		
		 listView.setOnItemClickListener(new CollectionCodeItemClickListener(this));
	}
	

	
	final void refreshList() {
		if (refreshOnStart) {
			clearList();    
		}
		loadPage();
	}

	private void clearList() {

		if (dataList != null && collectionAdapter != null) {
			dataList.clear();
			collectionAdapter.clearItems();
			pageIndex = 1;
		}
	}
	
	/**
	 * Rounds total/pageSize up: 25 gives 3 and 20 gives 2; a null total gives 0.
	 */
	private int calcPageCount(String totalnumber) {
		int pageCount = 0;
		if (totalnumber != null && pageSize != 0) {
			int total = Integer.parseInt(totalnumber);
			if (total % pageSize == 0){
				pageCount = total / pageSize;
			}
			else{
				pageCount = total / pageSize + 1;
			}
		}
		return pageCount;
	}
	
	/**
	 * Ends both the header refresh and the footer load-more state, whichever one started the load,
	 * and stamps the header with the current time.
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
	}
	
	/**
	 * The dialog is cancelable through CollectionCodeCancelListener. The task runs on the shared
	 * thread pool, so this method returns before any data arrives.
	 */
	private void loadPage() {
		if (showLoading) {
			LoadingDialog.showLoadingWithListener(this, true,
					new CollectionCodeCancelListener(this));
		}
		CollectionCodeLoadTask loadTask = new CollectionCodeLoadTask(this);
		ThreadPoolManager.getInstance().execute(loadTask);
	}

}
