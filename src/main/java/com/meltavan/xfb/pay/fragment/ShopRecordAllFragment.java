/*
 * Lists today's combined trade statements for the status passed in the fragment arguments, ten per
 * page. loadData4 runs reqQueryRecordAll on the thread pool with type "6", that status and today's
 * date. It advances pageNo on a reply and posts 1 to replace or 2 to append, depending on
 * needReload, or posts 3 on failure. handleMessage applies the reply to records and the
 * StatementAdapter on the main thread. Fetches start from createView and the pull gestures, since
 * loadData is empty.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.StatementAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

//交易记录中的总单
public class ShopRecordAllFragment extends LazyLoadFragment {
	private XListView listView;
	private LinearLayout emptyView;
	/**
	 * Accumulates every page shown so far; it is cleared only when message 1 arrives.
	 */
	private ArrayList records;
	XmlDataModel response;
	private StatementAdapter adapter;
	/**
	 * Read from the "status" argument in initData, so the fragment must be created with arguments.
	 */
	String status;
	boolean needReload = true;
	private boolean initialized = false;
	int pageNo=1;
	int pageSize = 10;
	boolean canLoadMore = true;
	
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			finishRefresh();//刷新完毕
			if (response != null) {
				records.clear();
				// A flag of "22" turns pull-to-load off and shows the empty view; records has
				// already been cleared at this point.
				if ("22".equals(response.getData().get("flag"))) {
					Logger.d("最后一条");
					listView.setPullLoadEnable(false);
					emptyView.setVisibility(View.VISIBLE);
				}else {
					ArrayList trades = response.getTrades();
					if (trades.size() > 0) {
						emptyView.setVisibility(View.GONE);
						if (response.getData().containsKey( "totalnumber")) {
							String totalnumber = (String) response.getData().get(
									"totalnumber");
								// Paging is updated only when the reply carries totalnumber, and
								// only for a non-empty page.
								updatePaging(pageSize, trades.size(),
										Integer.parseInt(totalnumber));
						}
						records.addAll(trades);
						adapter.setRows(records);
						adapter.notifyDataSetChanged();
					}else {
						emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case 2://加载更多
			finishRefresh();
			if (response != null){
				if ("22".equals(response.getData().get("flag"))) {
					listView.setPullLoadEnable(false);
					emptyView.setVisibility(View.VISIBLE);
				}else {
					ArrayList trades = response.getTrades();
					if (trades.size() > 0) {//数据至少有一条
						emptyView.setVisibility(View.GONE);
						if (response.getData().containsKey( "totalnumber")) {
							String totalnumber =(String) response.getData().get("totalnumber");
							//更新分页
							updatePaging(pageSize, trades.size(),
									Integer.parseInt(totalnumber));
							// pageNo is already one past the page received: with totalnumber 25
							// and pageSize 10 the page count is 3, so this holds only for a page
							// past page 3.
							if (pageNo - 1 > pageCount(totalnumber)) {
								ToastUtil.showText(("没有更多了"));
							}else {
								records.addAll(trades);
								// The whole accumulated list goes to the adapter, not just the new
								// page.
								adapter.refreshRows(records);
								adapter.notifyDataSetChanged();
							}
						}	
					}else {
						emptyView.setVisibility(View.VISIBLE);
					}
					
				}
			}
			break;
		case 3:
			finishRefresh();
			break;
		}
	}

	
	@Override
	protected void initData() {
		super.initData();
		status = getArguments().getString("status");
	}
	@Override
	protected View createView() {
		View v = activity.inflateView(R.layout.fragment_record_all);
		listView = (XListView) v.findViewById(R.id.lstRecordAll);
		emptyView=(LinearLayout) v.findViewById(R.id.emptyViewAll);
		records=new ArrayList();
		listView.setPullLoadEnable(false);
		adapter = new StatementAdapter(activity);
		listView.setAdapter(adapter);
		initialized = true;
		loadData4();
		return v;
	}

	/**
	 * Empty, so visibility changes trigger no fetch here.
	 */
	@Override
	protected void loadData() {
	}
	
	
	

	@Override
	protected void bindListeners() {
		super.bindListeners();
		listView.setRefreshListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting pageNo and needReload makes the next reply replace the list through
				// message 1.
				pageNo = 1;
				needReload = true;
				loadData4();
			}

			@Override
			public void onLoadMore() {
				PayManager.getInstance().clearBackActions();
				loadData4();
			}
		});
	}
	
	public void loadData4() {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					// The date is recomputed on each run, so a fetch after midnight asks for the
					// new day.
					response = PayManager.getInstance().reqQueryRecordAll("6",status, todayDate(), pageNo+"", pageSize+"");
					if (response != null) {
						// pageNo moves on only after a non-null reply; after a failure the same
						// page is requested again.
						pageNo++;
						if (needReload) {
							needReload = false;
							handler.sendEmptyMessage(1);
						}else {
							handler.sendEmptyMessage(2);
						}
					}else {
						Logger.d("网络连接错误");
						ToastUtil.showAsync(activity, "网络连接错误");
						handler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showAsync(activity, "网络连接异常");
					handler.sendEmptyMessage(3);
				}
			}
		};
		ThreadPoolManager.getInstance().execute(task);
	}
	

	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		String date = StringUtil
				.getCurrentTime("HH:mm:ss");
		listView.setRefreshTime(date);
	}
	
	
	/**
	 * Turns pull-to-load off for a short page or when pageSize equals the total: 10 rows with a
	 * total of 10 turn it off, and 10 rows with a total of 25 leave it on.
	 */
	private void updatePaging(int pageSize, int listSize, int total) {
		Logger.i("pageSize = " + pageSize + ", count = " + listSize
				+ ", totalNumber = " + total );
		if (pageSize > listSize || pageSize == total) {// 无新数据
			listView.setPullLoadEnable(false);
		}else {
			 listView.setPullLoadEnable(true);
		}
	}
	/**
	 * Ceiling division by pageSize: 30 gives 3 and 31 gives 4; a null total or a pageSize of 0
	 * gives 0.
	 */
	private int pageCount(String totalStr){
		int pageCount =0;
		if (totalStr!=null&&pageSize!=0) {
		int totalNum = Integer.parseInt(totalStr);
		pageCount = totalNum %pageSize==0?totalNum /pageSize:totalNum /pageSize +1;
		}
		return pageCount;
	}
	/**
	 * Formats the current time as yyyyMMdd in the device's default time zone.
	 */
	private String todayDate() {
		 SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		 Date date = new Date(System.currentTimeMillis());
		 String nowDateStr = fmt.format(date);
		 return nowDateStr;
	}
}
