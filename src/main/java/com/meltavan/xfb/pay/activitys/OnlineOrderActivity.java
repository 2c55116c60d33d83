/*
 * Shows a paged list of online orders under four tabs, each tab mapping to an orderType code.
 * selectTab resets paging and calls loadOrders, which submits a LoadOnlineOrdersTask to the shared
 * thread pool. The results reach handleCustomMessage through the shared response field: message 1
 * replaces the list, message 2 appends a further page, and message 22 only reports that nothing
 * more exists. onResume selects the remembered tab again, so every return to the screen fetches
 * page 1 afresh. Pull-to-load is switched on or off by updatePagination from the page size and the
 * reply's "totalnumber".
 */
package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.BillAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.OrderRecord;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** 线上订单查询 */
public class OnlineOrderActivity extends BaseActivity {

    /**
     * Static reference assigned in initView each time the screen is created; nothing in this class
     * clears it.
     */
    public static OnlineOrderActivity instance;

    private PayManager appContext;

    private TitleBar titleBar;

    private TextView tabAll;

    private TextView tabTypeOne;

    private TextView tabTypeZero;

    private TextView tabTypeThree;

    private ImageView markOne;

    private ImageView markThree;

    private ImageView markZero;

    private XListView listView;

    BillAdapter adapter;

    /**
     * Backing list handed to BillAdapter in initView; resetList empties it.
     */
    ArrayList orderList;

    /**
     * Latest server reply, read by handleCustomMessage for messages 1 and 2; while it is null
     * those messages only stop the list's refresh indicators.
     */
    XmlDataModel response;

    UserInfo userInfo;

    /**
     * 1-based page number; selectTab and resetList set it back to 1.
     */
    int pageIndex = 1;

    /**
     * Rows per page; pageCount divides by it and updatePagination compares it with the number of
     * rows received.
     */
    int pageSize = 8;

    boolean hasMore = true;

    /**
     * When true, loadOrders shows the loading dialog and clears the list before fetching;
     * selectTab sets it to true for every tab.
     */
    boolean needReload = true;

    // 当前选择的标签
    private int currentTab = 0;

    /**
     * Order type code for the current tab: tab 0 gives "1", tab 1 gives "2", tab 2 gives "0", and
     * tab 3 gives "3".
     */
    String orderType = "1";

    @Override
    protected void handleCustomMessage(Message msg) {
        // Every branch that handles a result first stops the refresh and load-more animations, so
        // the list never stays stuck in a loading state.
        switch (msg.what) {
            case 1:
                stopRefresh();

                if (response != null) {
                    // A reply flag of "213" marks that there are no more records; pull-to-load is
                    // turned off and the trades are not read.
                    if ("213".equals(response.getData().get("flag"))) {
                        Logger.info("最后一条");
                        listView.setPullLoadEnabled(false);
                        ToastUtil.showToast("没有更多了");
                        break;
                    }

                    ArrayList list = response.getTrades();
                    ArrayList<OrderRecord> items = new ArrayList<OrderRecord>();
                    if (list != null) {
                        Iterator i = list.iterator();
                        while (i.hasNext()) {
                            HashMap map = (HashMap) i.next();
                            // Entries for which OrderRecord.fromMap returns null are dropped, so
                            // items can be shorter than the raw trade list.
                            OrderRecord o = OrderRecord.fromMap(map);
                            if (o != null) {
                                items.add(o);
                            }
                        }
                    }
                    // Paging is updated only when the reply carries "totalnumber". The value goes
                    // through Integer.parseInt, so text that is not a number throws
                    // NumberFormatException.
                    if (response.getData().containsKey("totalnumber")) {
                        String ss = (String) response.getData().get("totalnumber");
                        updatePagination(pageSize, items.size(), Integer.parseInt(ss));
                    }
                    // An empty page leaves the adapter's current rows in place and only shows the
                    // toast.
                    if (items.size() > 0) {
                        adapter.replaceItems(items);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    ToastUtil.showToast("没有更多了");
                    break;
                }
                break;

            case 2:
                stopRefresh();
                if (response != null) {
                    if ("213".equals(response.getData().get("flag"))) {
                        Logger.info("最后一条");
                        listView.setPullLoadEnabled(false);
                        ToastUtil.showToast("没有更多了");
                        break;
                    }
                    ArrayList list = response.getTrades();
                    ArrayList<OrderRecord> items = new ArrayList<OrderRecord>();
                    if (list != null) {
                        Iterator i = list.iterator();
                        while (i.hasNext()) {
                            HashMap map = (HashMap) i.next();
                            OrderRecord o = OrderRecord.fromMap(map);
                            if (o != null) {
                                items.add(o);
                            }
                        }
                    }
                    if (items.size() > 0) {
                        if (response.getData().containsKey("totalnumber")) {
                            {
                                String ss = (String) response.getData().get("totalnumber");
                                updatePagination(pageSize, items.size(), Integer.parseInt(ss));
                                // Stops rows being appended past the last page: a total of "20"
                                // with a page size of 8 gives 3 pages, so pageIndex 4 shows the
                                // toast instead of adding rows.
                                if (pageIndex > pageCount(ss)) {
                                    ToastUtil.showToast("没有更多了");
                                    break;
                                }
                                adapter.appendItems(items);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        } else {
                            Logger.debug("测试！");
                        }
                        break;
                    }
                    ToastUtil.showToast("没有更多了");
                    break;
                }
                break;

            case 22:
                stopRefresh();
                ToastUtil.showToast("没有更多了");
                break;

            default:
                break;
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.online_billquery);
        instance = this;
        orderList = new ArrayList<OrderRecord>();
        adapter = new BillAdapter(this, orderList);
        appContext = PayManager.getInstance();
        userInfo = appContext.getUser();

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (XListView) findViewById(R.id.listview_bill);
        markOne = (ImageView) findViewById(R.id.iv_tag_type_one);
        markZero = (ImageView) findViewById(R.id.iv_tag_type_zero);
        markThree = (ImageView) findViewById(R.id.iv_tag_type_three);
        // Pull-to-load starts disabled; updatePagination enables it only when a full page arrives
        // and more pages remain.
        listView.setPullLoadEnabled(false);
        listView.setAdapter(adapter);
        titleBar.setTitleText("线上订单");

        tabAll = (TextView) findViewById(R.id.bill_tab_all);
        tabTypeOne = (TextView) findViewById(R.id.bill_tab_type_one);
        tabTypeZero = (TextView) findViewById(R.id.bill_tab_type_zero);
        tabTypeThree = (TextView) findViewById(R.id.bill_tab_type_three);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selecting the current tab again resets to page 1 and refetches, so the list is reloaded
        // on every resume, including the first one.
        selectTab(currentTab);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Submits a LoadOnlineOrdersTask built with this activity to the shared thread pool. When
     * needReload is true, it first shows the loading dialog and empties the list. The flag is not
     * cleared here.
     */
    protected void loadOrders() {
        if (needReload) {
            LoadingDialog.showLoading(this);
            resetList();
        }
        LoadOnlineOrdersTask task = new LoadOnlineOrdersTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    protected void loadData() {
        bindTitleBar(titleBar);
        // The listener numbers do not follow the view names: tabTypeZero gets the Tab2 listener,
        // and selectTab case 2 is the branch that highlights tabTypeZero.
        tabTypeOne.setOnClickListener(new OnlineOrderTab1Listener(this));
        tabAll.setOnClickListener(new OnlineOrderTab0Listener(this));
        tabTypeThree.setOnClickListener(new OnlineOrderTab3Listener(this));
        tabTypeZero.setOnClickListener(new OnlineOrderTab2Listener(this));
        listView.setRefreshListener(new OnlineOrderRefreshListener(this));
        listView.setOnItemClickListener(new OnlineOrderItemClickListener(this));
    }

    @SuppressLint("NewApi")
    final void selectTab(int idx) {
        currentTab = idx;
        pageIndex = 1;
        switch (idx) {
            case 0:
                orderType = "1";
                needReload = true;
                adapter.clearItems();
                markOne.setVisibility(View.GONE);
                markZero.setVisibility(View.VISIBLE);
                markThree.setVisibility(View.VISIBLE);
                loadOrders();
                tabAll.setBackgroundColor(0xff08abf7);
                tabAll.setTextColor(getColorRes(R.color.white));
                tabTypeZero.setTextColor(getColorRes(R.color.gray));
                tabTypeZero.setBackgroundColor(0);
                tabTypeOne.setTextColor(getColorRes(R.color.gray));
                tabTypeOne.setBackgroundColor(0);
                tabTypeThree.setTextColor(getColorRes(R.color.gray));
                tabTypeThree.setBackgroundColor(0);
                break;
            case 1:
                orderType = "2";
                needReload = true;
                adapter.clearItems();
                loadOrders();
                tabAll.setTextColor(getColorRes(R.color.gray));
                tabAll.setBackgroundColor(0);
                tabTypeZero.setTextColor(getColorRes(R.color.gray));
                tabTypeZero.setBackgroundColor(0);
                tabTypeOne.setTextColor(getColorRes(R.color.white));
                tabTypeOne.setBackgroundColor(0xff08abf7);
                tabTypeThree = (TextView) findViewById(R.id.bill_tab_type_three);
                tabTypeThree.setTextColor(getColorRes(R.color.gray));
                markOne.setVisibility(View.GONE);
                markZero.setVisibility(View.GONE);
                markThree.setVisibility(View.VISIBLE);
                tabTypeThree.setBackgroundColor(0);
                break;
            case 2:
                orderType = "0";
                needReload = true;
                adapter.clearItems();
                loadOrders();
                tabAll.setTextColor(getColorRes(R.color.gray));
                tabAll.setBackgroundColor(0);
                tabTypeOne.setTextColor(getColorRes(R.color.gray));
                tabTypeOne.setBackgroundColor(0);
                tabTypeZero.setTextColor(getColorRes(R.color.white));
                tabTypeZero.setBackgroundColor(0xff08abf7);
                tabTypeThree = (TextView) findViewById(R.id.bill_tab_type_three);
                tabTypeThree.setTextColor(getColorRes(R.color.gray));
                tabTypeThree.setBackgroundColor(0);
                markOne.setVisibility(View.VISIBLE);
                markZero.setVisibility(View.GONE);
                markThree.setVisibility(View.GONE);
                break;
            case 3:
                orderType = "3";
                needReload = true;
                adapter.clearItems();
                loadOrders();
                tabAll.setTextColor(getColorRes(R.color.gray));
                tabAll.setBackgroundColor(0);
                tabTypeOne.setTextColor(getColorRes(R.color.gray));
                tabTypeOne.setBackgroundColor(0);
                tabTypeZero.setTextColor(getColorRes(R.color.gray));
                tabTypeZero.setBackgroundColor(0);
                tabTypeThree = (TextView) findViewById(R.id.bill_tab_type_three);
                tabTypeThree.setTextColor(getColorRes(R.color.white));
                tabTypeThree.setBackgroundColor(0xff08abf7);
                markOne.setVisibility(View.VISIBLE);
                markZero.setVisibility(View.VISIBLE);
                markThree.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Ends both the pull-down refresh and the load-more animations and stamps the header with the
     * current time as HH:mm:ss.
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
    }

    /**
     * Ceiling division of the total by pageSize: "17" with a page size of 8 gives 2 + 1 = 3, and
     * "16" gives exactly 2. A null total or a page size of 0 returns 0 instead of dividing.
     */
    private int pageCount(String totalString) {
        int count = 0;
        if (totalString == null || pageSize == 0) {
            return count;
        }
        int total = Integer.parseInt(totalString);
        if (total % pageSize == 0) {
            count = total / pageSize;
        } else {
            count = total / pageSize + 1;
        }
        return count;
    }

    /**
     * Enables pull-to-load only when the page came back full and the current page is before the
     * last one. With a page size of 8, 8 rows received and a total of 20, pageCount is 3:
     * pageIndex 1 enables loading and pageIndex 3 disables it. A page of only 5 rows disables it
     * regardless of the page number. The pageSize parameter hides the field, but pageCount still
     * divides by the field; the callers here pass that same field.
     */
    private void updatePagination(int pageSize, int resultSize, int totalNumber) {
        Logger.debug("pageSize = " + pageSize + ", count = " + resultSize + ", totalNumber = "
                + totalNumber + ", listSize = " + pageCount(totalNumber + ""));
        if (pageSize > resultSize) {
            listView.setPullLoadEnabled(false);
        } else if (pageIndex >= pageCount(totalNumber + "")) {
            listView.setPullLoadEnabled(false);
        } else {
            listView.setPullLoadEnabled(true);
        }
    }

    /**
     * Empties both the backing list and the adapter and goes back to page 1. It does nothing while
     * either of them is still null, which is the case before initView.
     */
    private void resetList() {
        if (orderList != null && adapter != null) {
            orderList.clear();
            adapter.clearItems();
            pageIndex = 1;
        }
    }


}
