/*
 * Shows a merchant's online orders in a pull-to-refresh list with four tabs, backed by a
 * BillAdapter. Selecting a tab, which also happens on every resume, sets a status filter, clears
 * the list and hands an OnlineOrderLoadTask to the shared thread pool. handleMessage then reads
 * the parsed reply from the response field. Message 1 replaces the list, message 2 appends a
 * further page, and message 22 only ends the refresh animation. pageNo and pageSize decide whether
 * pull-to-load-more stays enabled.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.BillAdapter;
import com.meltavan.xfb.pay.model.OrderRecord;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlineOrderFragment extends BaseFragment
{

	/**
	 * This list is given to the adapter in initView and is cleared together with the adapter's
	 * items in resetList.
	 */
	ArrayList orderList; // 账单数据列表
	BillAdapter orderAdapter; // 数据适配器
	/**
	 * selectTab and resetList set this back to 1; it is compared with pageCount to decide whether
	 * more pages exist.
	 */
	int pageNo = 1; // 页码
	/**
	 * Also the divisor in pageCount, and a reply with fewer records than this counts as the last
	 * page.
	 */
	int pageSize = 8; // 一页显示的数量
	private XListView listView; // 列表控件

	UserInfo account; // 商户账户信息
	boolean canRefresh = true; // 可否刷新，没有更多了就不刷新
	private View rootView3; // 主视图
	private TitleBar titleBar; // 最上面的标题栏
	boolean showLoading = true; // 是否显示加载Dialog，false表示刷新
	private TextView tabOne, tabTwo, tabThree, tabFour; // 按钮集
	private ImageView imageOne, imageTwo, imageThree;
	private int currentTab = 0; // 当前选中的选项卡

	/**
	 * Read by handleMessage for messages 1 and 2; when it is null, those cases only stop the
	 * refresh animation.
	 */
	XmlDataModel response; // 解析后的返回报文

	private PayManager appContext;

	/**
	 * selectTab sets this per tab: tab 0 gives "1", tab 1 gives "2", tab 2 gives "0" and tab 3
	 * gives "3".
	 */
	String statusFilter = "1";
	boolean isRefresh = true; // true 下拉刷新替换列表，false 加载更多追加
	boolean refreshing; // 正在加载

	@Override
	protected View createView()
	{
		rootView3 = activity.inflateView(R.layout.fragment3);
		initView();
		return rootView3;
	}

	@Override
	protected void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// Replaces the list. A flag of "213" disables load-more, shows the no-more toast and skips
		// all parsing.
		case 1:
			stopRefresh();
			if (response != null)
			{
				if ("213".equals(response.getData().get("flag")))
				{
					Logger.logInfo("最后一条");
					listView.setPullLoadEnabled(false);
					ToastUtil.show("没有更多了");
					break;
				}
				ArrayList tradeList = response.getTrades();
				// Trade maps for which OrderRecord.fromMap returns null are dropped, so this list
				// can be shorter than the reply.
				ArrayList<OrderRecord> list = new ArrayList();
				if (tradeList != null)
				{
					for (Object obj : tradeList)
					{
						HashMap trade = (HashMap) obj;
						OrderRecord record = OrderRecord.fromMap(trade);
						if (record != null)
						{
							list.add(record);
						}

					}
				}
				// Paging is updated with the count of parsed records. A totalnumber that is not
				// numeric makes Integer.parseInt throw NumberFormatException.
				if (response.getData().containsKey("totalnumber"))
				{
					String totalNumber = (String) response.getData().get("totalnumber");
					updatePaging(pageSize, list.size(), Integer.parseInt(totalNumber));
				}
				// An empty result keeps the items already shown and only shows the toast.
				if (list.size() > 0)
				{
					orderAdapter.replaceItems(list);
					orderAdapter.notifyDataSetChanged();
				}
				else
				{
					ToastUtil.show("没有更多了");
				}
			}
			break;
		// Appends a further page, using the same flag check and parsing as case 1.
		case 2:
			stopRefresh();
			if (response != null)
			{
				if ("213".equals(response.getData().get("flag")))
				{
					Logger.logInfo("最后一条");
					listView.setPullLoadEnabled(false);
					ToastUtil.show("没有更多了");
					break;
				}
				ArrayList tradeList = response.getTrades();
				ArrayList<OrderRecord> list = new ArrayList();
				if (tradeList != null)
				{
					for (Object obj : tradeList)
					{
						HashMap trade = (HashMap) obj;
						OrderRecord record = OrderRecord.fromMap(trade);
						if (record != null)
						{
							list.add(record);
						}

					}
				}
				if (list.size() > 0)
				{
					// Records are appended only when the reply carries totalnumber and pageNo has
					// not passed the page count. With a total of 17 there are 3 pages, so pageNo 4
					// shows the toast and appends nothing.
					if (response.getData().containsKey("totalnumber"))
					{
						String totalNumber = (String) response.getData().get("totalnumber");
						updatePaging(pageSize, list.size(), Integer.parseInt(totalNumber));
						if (pageNo > pageCount(totalNumber))
						{
							ToastUtil.show("没有更多了");
						}
						else
						{
							orderAdapter.appendItems(list);
							orderAdapter.notifyDataSetChanged();
						}
					}
					else
					{
						Logger.logDebug("测试！");
					}
				}
				else
				{
					ToastUtil.show("没有更多了");
				}
			}
			break;
		// Only stops the animation and reports that there is no more data.
		case 22:
			stopRefresh();
			ToastUtil.show("没有更多了");
			break;
		default:
			break;
		}
	}

	/**
	 * Ceiling division of the total by pageSize. For 17 orders at 8 per page, 17/8 = 2, plus 1 for
	 * the remainder, gives 3; 16 orders give exactly 2. A null total or a pageSize of 0 gives 0.
	 */
	private int pageCount(String totalNumber)
	{
		int count = 0;
		if (totalNumber != null && pageSize != 0)
		{
			int total = Integer.parseInt(totalNumber);
			count = (total % pageSize == 0) ? (total / pageSize) : (total / pageSize + 1);
		}
		return count;
	}

	/**
	 * Load-more stays on only while the reply filled a whole page and pageNo is below the page
	 * count. With pageSize 8, 8 records and a total of 17 (3 pages), pageNo 1 or 2 enables it and
	 * pageNo 3 disables it; 5 records disable it at once. The parameter shadows the field, and
	 * callers pass the field.
	 */
	private void updatePaging(int pageSize, int listSize, int totalNumber)
	{
		Logger.logDebug("pageSize = " + pageSize + ", count = " + listSize + ", totalNumber = " + totalNumber
				+ ", listSize = " + pageCount("" + totalNumber));
		if (pageSize > listSize || pageNo >= pageCount("" + totalNumber))
		{
			listView.setPullLoadEnabled(false);
		}
		else
		{
			listView.setPullLoadEnabled(true);
		}
	}

	/**
	 * Does nothing, and leaves pageNo unchanged, until initView has created both the list and the
	 * adapter.
	 */
	private void resetList()
	{
		if (orderList != null && orderAdapter != null)
		{
			orderList.clear();
			orderAdapter.clearItems();
			pageNo = 1;
		}
	}

	/**
	 * The adapter must exist before setAdapter and before selectTab calls clearItems on it, which
	 * is why createView runs this first.
	 */
	private void initView()
	{
		orderList = new ArrayList();
		orderAdapter = new BillAdapter(activity, orderList);
		appContext = PayManager.getInstance();
		account = appContext.getUser();
		titleBar = (TitleBar) rootView3.findViewById(R.id.title_bar);
		listView = (XListView) (rootView3.findViewById(R.id.listView));
		imageOne = (ImageView) (rootView3.findViewById(R.id.textview_img));
		imageThree = (ImageView) (rootView3.findViewById(R.id.textview_img3));
		imageTwo = (ImageView) (rootView3.findViewById(R.id.textview_img2));

		// 默认关闭上拉模式，等有数据再开启
		listView.setPullLoadEnabled(false);
		listView.setAdapter(orderAdapter);
		// 设置标题
		titleBar.setTitle("线上订单");
		tabOne = (TextView) rootView3.findViewById(R.id.tv_title);
		tabTwo = (TextView) rootView3.findViewById(R.id.tv_title2);
		tabThree = (TextView) rootView3.findViewById(R.id.tv_title3);
		tabFour = (TextView) rootView3.findViewById(R.id.tv_title4);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads the last selected tab from page 1 every time the fragment resumes.
		selectTab(currentTab);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * 加载
	 */
	protected void loadOrders()
	{
		// 需要显示加载进度条
		if (showLoading)
		{
			LoadingDialog.showLoading(activity);
			// 清除列表数据
			resetList();
		}
		// The task is given this fragment and runs on the shared executor instead of on the
		// calling thread.
		OnlineOrderLoadTask loadTask = new OnlineOrderLoadTask(this);
		// 任务给任务池去执行
		ThreadPoolManager.getExecutor().execute(loadTask);
	}

	@Override
	protected void bindListeners()
	{
		// The listener class names do not match the tab fields: tabTwo gets the TabOne listener,
		// tabOne gets the TabZero listener, and so on. Each listener receives this fragment.
		tabTwo.setOnClickListener(new OnlineOrderTabOneClickListener(this));
		tabOne.setOnClickListener(new OnlineOrderTabZeroClickListener(this));
		tabFour.setOnClickListener(new OnlineOrderTabThreeClickListener(this));
		tabThree.setOnClickListener(new OnlineOrderTabTwoClickListener(this));
		// Pull-down refresh and item clicks are also handled by listener classes that hold this
		// fragment.
		listView.setRefreshListener(new OnlineOrderRefreshListener(this));
		listView.setOnItemClickListener(new OnlineOrderItemClickListener(this));
	}

	@SuppressLint("NewApi")
	final void selectTab(int index)
	{
		// index表示当前点击的那个TabTxt
		currentTab = index;
		// Together with currentTab, each tab switch restarts paging from the first page under the
		// new filter.
		pageNo = 1;
		switch (index)
		{
		case 0:
			statusFilter = "1";
			// Because showLoading is true, loadOrders shows the dialog and runs resetList before
			// it starts the task.
			showLoading = true;
			orderAdapter.clearItems();
			// Each tab shows a different mix of the three image views. The rest of each case
			// highlights its own tab with the 0xff08ABF7 background and white text, and resets the
			// other tabs.
			imageOne.setVisibility(View.GONE);
			imageThree.setVisibility(View.VISIBLE);
			imageTwo.setVisibility(View.VISIBLE);
			loadOrders();
			// 选项卡重置为默认颜色
			tabOne.setBackgroundColor(0xff08ABF7);
			tabOne.setTextColor(this.getColor2(R.color.white));
			tabThree.setTextColor(this.getColor2(R.color.textcolor3));
			tabThree.setBackgroundColor(Color.TRANSPARENT);
			tabTwo.setTextColor(this.getColor2(R.color.textcolor3));
			tabTwo.setBackgroundColor(Color.TRANSPARENT);
			tabFour.setTextColor(this.getColor2(R.color.textcolor3));
			tabFour.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 1:
			statusFilter = "2";
			showLoading = true;
			orderAdapter.clearItems();
			loadOrders();
			tabOne.setTextColor(this.getColor2(R.color.textcolor3));
			tabOne.setBackgroundColor(Color.TRANSPARENT);
			tabThree.setTextColor(this.getColor2(R.color.textcolor3));
			tabThree.setBackgroundColor(Color.TRANSPARENT);
			tabTwo.setTextColor(this.getColor2(R.color.white));
			tabTwo.setBackgroundColor(0xff08ABF7);
			tabFour = (TextView) rootView3.findViewById(R.id.tv_title4);
			tabFour.setTextColor(this.getColor2(R.color.textcolor3));
			imageOne.setVisibility(View.GONE);
			imageThree.setVisibility(View.GONE);
			imageTwo.setVisibility(View.VISIBLE);
			tabFour.setBackgroundColor(Color.TRANSPARENT);
			break;
		case 2:
			statusFilter = "0";
			showLoading = true;
			orderAdapter.clearItems();
			loadOrders();
			tabOne.setTextColor(this.getColor2(R.color.textcolor3));
			tabOne.setBackgroundColor(Color.TRANSPARENT);
			tabTwo.setTextColor(this.getColor2(R.color.textcolor3));
			tabTwo.setBackgroundColor(Color.TRANSPARENT);
			tabThree.setTextColor(this.getColor2(R.color.white));
			tabThree.setBackgroundColor(0xff08ABF7);
			tabFour = (TextView) rootView3.findViewById(R.id.tv_title4);
			tabFour.setTextColor(this.getColor2(R.color.textcolor3));
			tabFour.setBackgroundColor(Color.TRANSPARENT);
			imageOne.setVisibility(View.VISIBLE);
			imageThree.setVisibility(View.GONE);
			imageTwo.setVisibility(View.GONE);
			break;
		case 3:
			statusFilter = "3";
			showLoading = true;
			orderAdapter.clearItems();
			loadOrders();
			tabOne.setTextColor(this.getColor2(R.color.textcolor3));
			tabOne.setBackgroundColor(Color.TRANSPARENT);
			tabTwo.setTextColor(this.getColor2(R.color.textcolor3));
			tabTwo.setBackgroundColor(Color.TRANSPARENT);
			tabThree.setTextColor(this.getColor2(R.color.textcolor3));
			tabThree.setBackgroundColor(Color.TRANSPARENT);
			tabFour = (TextView) rootView3.findViewById(R.id.tv_title4);
			tabFour.setTextColor(this.getColor2(R.color.white));
			tabFour.setBackgroundColor(0xff08ABF7);
			imageOne.setVisibility(View.VISIBLE);
			imageThree.setVisibility(View.VISIBLE);
			imageTwo.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Ends both the pull-down and load-more animations and sets the header to the current time in
	 * HH:mm:ss; each handled message code calls this first.
	 */
	final void stopRefresh()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
	}

	// 根据资源id获取颜色值
	public int getColor2(int color)
	{
		// Used by selectTab to get the white and textcolor3 tab text colors.
		return activity.getResources().getColor(color);
	}

}
