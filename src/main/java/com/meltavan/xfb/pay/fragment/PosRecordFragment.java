/*
 * Shows POS card-payment trade records in a pull-to-refresh list and fetches them one page at a
 * time in the background. loadData3 runs reqQueryRecord on the thread pool using the shared type,
 * date, status, store and paging fields. On a reply it advances pageNo and posts message 1
 * (replace the list) or 2 (append), and it posts 3 when the fetch fails. handleMessage then works
 * on the main thread: it fills or extends the adapter, toggles the empty view and pull-to-load,
 * and dismisses the loading dialog. needReload and pageNo are shared between the worker and the
 * handler, so refresh and refreshRecords set needReload to make the next reply replace the list
 * rather than append to it.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.PayResultActivity;
import com.meltavan.xfb.pay.adapter.OrderAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.OrderItem;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

//pos刷卡交易
public class PosRecordFragment extends LazyLoadFragment {
	private XListView listView;
	private LinearLayout emptyView;
	OrderAdapter adapter;
	private PayManager appContext;
	UserInfo session;
	XmlDataModel response;
	String startDate;
	String endDate;
	/**
	 * Defaults to "1" and is overwritten by refreshRecords; it is sent with every query.
	 */
	String dateFlag = "1";
	String payStatus;
	String payStore;
	/**
	 * Replaced by each parsed reply, so it holds only the latest page, not the whole list shown.
	 */
	ArrayList records;
	private boolean initialized;
	private int offset=0;
	String type;
	/**
	 * 1-based number of the page to request next; the worker raises it after every non-null reply.
	 */
	int pageNo=1;
	int pageSize = 8;
	boolean canLoadMore = true;
	/**
	 * True means the next reply replaces the list; the worker clears it before posting message 1.
	 */
	boolean needReload = true;
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			finishRefresh();//刷新完毕
			if (response != null) {
				// A flag of "213" always turns pull-to-load off; the list is rebuilt only when
				// totalMoney is present and not positive.
				if ("213".equals(response.getData().get("flag"))) {
					Logger.d("最后一条");
					listView.setPullLoadEnable(false);
					if (response.getData().containsKey("totalMoney")) {
						String totalMoney = (String) response.getData().get( "totalMoney");
						// A positive totalMoney only hides the empty view and leaves the list as
						// it is; the amount may have decimals, such as "0.00".
						if (Double.parseDouble(totalMoney)>0) {
							// Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE, so the empty
							// view keeps its layout space while hidden.
							emptyView.setVisibility(4);
						}else {
							records = ListParser.toTradeRecords(response);//获取交易记录列表
							if (records.size() > 0) {
								adapter.setItems(records);
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(4);
							}else {
								adapter.clear();
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(0);
							}
						}
					}
				}else {
					records = ListParser.toTradeRecords(response);//获取交易记录列表
					// Without a totalnumber key, updatePaging is skipped and pull-to-load keeps
					// its previous state.
					if (response.getData().containsKey( "totalnumber")) {
						String totalnumber = (String) response.getData().get(
								"totalnumber");
							updatePaging(pageSize, records.size(),
									Integer.parseInt(totalnumber));
					}
					if (records.size() > 0) {
						adapter.setItems(records);
						adapter.notifyDataSetChanged();
						emptyView.setVisibility(4);
					}else {
						emptyView.setVisibility(0);
					}
				}
			}
			LoadingDialog.dismiss();//停止显示加载框
			
			break;
		case 2://加载更多

			finishRefresh();//刷新完毕
			if (response != null) {
				if ("213".equals(response.getData().get("flag"))) {
					Logger.d("最后一条");
					listView.setPullLoadEnable(false);
					if (response.getData().containsKey("totalMoney")) {
						String totalMoney = (String) response.getData().get( "totalMoney");
						if (Double.parseDouble(totalMoney)>0) {
							emptyView.setVisibility(4);
						}else {
							records = ListParser.toTradeRecords(response);//获取交易记录列表
							if (records.size() > 0) {
								adapter.setItems(records);
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(4);
							}else {
								adapter.clear();
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(0);
							}
						}
					}
				}else {
					records = ListParser.toTradeRecords(response);//获取交易记录列表
					// Only a non-empty page that also carries totalnumber is appended; a page
					// without that key adds nothing.
					if (records.size() > 0) {//数据至少有一条
						if (response.getData().containsKey( "totalnumber")) {
							String totalnumber =(String) response.getData().get("totalnumber");
							//更新分页
							updatePaging(pageSize, records.size(),
									Integer.parseInt(totalnumber));
							// pageNo has already been advanced, so pageNo - 1 is the page just
							// fetched; it passes pageCount only when that page lies beyond the
							// last one.
							if (pageNo - 1 > pageCount(totalnumber)) {
								ToastUtil.showText(("没有更多了"));
							}else {
								// addItems keeps the rows already shown, unlike the setItems used
								// on a reload.
								adapter.addItems(records);
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(4);
							}
							
						}				
					}else {
						ToastUtil.showText(("没有更多了"));
					}
				}
			}
			LoadingDialog.dismiss();//停止显示加载框
			break;
		case 3:
			finishRefresh();
			LoadingDialog.dismiss();
			break;
		}
		
	}

	
	@Override
	protected View createView() {
		// Pull-to-load starts disabled and is switched on only by updatePaging once a reply shows
		// more pages.
		View v = activity.inflateView(R.layout.fragment_record_pos);
		listView = (XListView) v.findViewById(R.id.lstRecord);
		emptyView=(LinearLayout) v.findViewById(R.id.emptyView);
		adapter = new OrderAdapter(activity);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		appContext = PayManager.getInstance();
		session = appContext.getUser();
		
		// The default range runs from today to tomorrow, both as yyyyMMdd strings.
		startDate=todayDate();
		endDate=tomorrowDate();
		dateFlag = "1";
		
		type="6";
		// Set before loadData so that the first fetch happens here if the fragment is already
		// visible.
		initialized = true;
		loadData();
		
		return v;
	}
	
	

	@Override
	protected void loadData() {
		if (initialized && visible) {
			Logger.d("PosRecordFragment is loading");
			loadData3();
		}
	}
	

	@Override
	protected void bindListeners() {
		// onRefresh resets paging and forces a reload; onLoadMore leaves needReload false so the
		// reply for the current pageNo is appended.
		listView.setRefreshListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				PayManager.getInstance().clearBackActions();
				pageNo = 1;
				needReload = true;
				loadData3();
			}

			@Override
			public void onLoadMore() {
				PayManager.getInstance().clearBackActions();
				loadData3();
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The click position is shifted down by one to map a list row onto its adapter
				// item.
				OrderItem order = (OrderItem) adapter.getItem(position - 1);
				// The order is marked successful only when its state text equals "支付成功".
				PayOrder payOrder = new PayOrder(order.getOrderid(), "支付成功".equals(order.getStateText()));
				payOrder.setAmount(order.getAmount());
				Intent intent = new Intent(activity,PayResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(PayResultActivity.KEY_NAME_ORDER, payOrder);
				bundle.putSerializable("payType", "POS");
				intent.putExtras(bundle);
				startActivityForResult(intent, 15);
				
			}
			
		});
	}
	
	
	/**供给外部加载数据
	 * 这时候需要重置数据
	 */
	@Override
	public void refreshRecords(String dateFlag, String strDate, String endDate,
			String type, String payStatus, String payStore) {
		super.refreshRecords(dateFlag, strDate, endDate, type, payStatus, payStore);
		this.dateFlag = dateFlag;
		this.startDate = strDate;
		this.endDate = endDate;
		Logger.i("dateFlag="+dateFlag);
		Logger.i("startdate="+strDate);
		Logger.i("enddate="+endDate);
		this.payStatus = payStatus;
		this.payStore = payStore;
		Logger.i("paystatus="+payStatus);
		Logger.i("paystore="+payStore);
		needReload = true;
		
		loadData3();
	}
	
	
	/**
	 * Only a reload shows the cancellable loading dialog and clears the rows; load-more fetches
	 * with no dialog.
	 */
	protected void loadData3() {
		if (needReload) {
			LoadingDialog.showLoadingWithListener(activity, true, new PosRecordCancelListener(this));
			clearRecords();
		}
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					// The worker reads the filter and paging fields when it runs, not when it is
					// queued; page values are sent as strings.
					response = PayManager.getInstance().reqQueryRecord(type,dateFlag,startDate, endDate,pageNo+"",pageSize+"",payStatus,payStore);
					Logger.d("response="+response);
					if (response != null) {
						// pageNo moves on only after a non-null reply, so a failed fetch asks for
						// the same page again.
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
					//出现异常时中断下拉刷新状态
				}
			}
		};		
		ThreadPoolManager.getInstance().execute(task);//统一管理线程池
	}
	
	
	 /**
	  * Also resets pageNo to 1; it does nothing while records is still null, which is the case
	  * before the first reply.
	  */
	 private void clearRecords() {
			if(records!=null&&adapter!=null){
			records.clear();
			adapter.clear();
			pageNo=1;
			}
		}
	 
	 /**
	  * Stops both indicators and stamps the current time as HH:mm:ss.
	  */
	 final void finishRefresh() {
		 listView.stopRefresh();
			listView.stopLoadMore();
			String date = StringUtil
					.getCurrentTime("HH:mm:ss");
			listView.setRefreshTime(date);
	}
	
	 private String todayDate() {
		 SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		 Date date = new Date(System.currentTimeMillis());
		 String nowDateStr = fmt.format(date);
		 return nowDateStr;
	}
	 
	 /**
	  * Calendar.add with DAY_OF_MONTH rolls over month and year ends, so the last day of a month
	  * gives the first day of the next.
	  */
	 private String tomorrowDate() {
		 SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		 Date date = new Date(System.currentTimeMillis());
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime(date);
		 calendar.add(Calendar.DAY_OF_MONTH,1);
		 Date date2 = calendar.getTime();
		 String nowDateStr = fmt.format(date2);
		 return nowDateStr;
	}
	 /**
	  * Called after pageNo has advanced; with pageSize 8 and totalnumber 20 the page count is 3,
	  * so a full first page leaves pageNo at 2 and pull-to-load on, and a 4-row third page turns
	  * it off.
	  */
	 private void updatePaging(int pageSize,int listSize,int totalNumber){
		 Logger.i("pageSize = " + pageSize + ", count = " + listSize + ", totalNumber = " + totalNumber + ", listSize = " + pageCount(totalNumber+""));
			// Turns pull-to-load off when the page was short or pageNo has passed the page count.
			if (pageSize > listSize || pageNo > pageCount(totalNumber+"")) {// 无新数据
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
	}
	/**
	 * Ceiling division of totalnumber by pageSize: 16 gives 2 and 20 gives 3; a null total or a
	 * pageSize of 0 gives 0.
	 */
	private int pageCount(String totalnumber){
		int pageCount =0;
		if (totalnumber!=null&&pageSize!=0) {
		int totalNum = Integer.parseInt(totalnumber);
		pageCount = totalNum %pageSize==0?totalNum /pageSize:totalNum /pageSize +1;
		}
		return pageCount;
	}
	
	
}
