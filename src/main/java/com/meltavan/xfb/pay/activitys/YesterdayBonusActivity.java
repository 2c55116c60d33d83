/*
 * Paged list of yesterday's bonus records. initView builds the list and adapter and starts the
 * first load. loadBonusData runs LoadBonusPageTask on the request executor, and handler message 1
 * then reads the shared response field. The handler shows the total and the date, decides whether
 * load-more is offered, and passes the new page to the adapter according to isRefresh. pageNo,
 * pageSize, isRefresh, showLoading and response are package-visible state shared across these
 * steps.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.BonusListAdapter;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.OrderInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 昨日红利
 */
public class YesterdayBonusActivity extends BaseActivity {

    private TitleBar titleBar;
    private XListView listView;
    private TextView totalText;
    private TextView dateText;

    private ArrayList bonusList;
    private BonusListAdapter adapter;

    /**
     * Pages start at 1, and resetList sets this back to 1.
     */
    int pageNo = 1;
    /**
     * Eight rows per page; this is also the divisor in calcPageCount.
     */
    int pageSize = 8;
    boolean isRefresh = true;
    /**
     * While true, each load shows the loading dialog and clears the list first.
     */
    boolean showLoading = true;
    XmlDataModel response;
    String queryType = "1";

    @Override
    protected void initView() {

        super.initView();
        setContentView(R.layout.activity_yesterday_bonus);

        titleBar = (TitleBar) findViewById(R.id.yest_bonus_title_bar);
        listView = (XListView) findViewById(R.id.yest_bonus_list);
        totalText = (TextView) findViewById(R.id.yest_bonus_total);
        dateText = (TextView) findViewById(R.id.yest_bonus_date);

        // Load-more stays off until a response shows that more pages remain.
        listView.setPullLoadEnabled(false);//上拉刷新 不显示
        titleBar.setTitleText("昨日红利");

        bonusList = new ArrayList<>();
        adapter = new BonusListAdapter(this, bonusList);
        listView.setAdapter(adapter);

        loadBonusData();
    }

    final void loadBonusData() {
        // A load with the dialog also resets the list and the page number, so it starts again from
        // page 1.
        if (showLoading) {
            LoadingDialog.showLoading(this);
            resetList();
        }

        LoadBonusPageTask task = new LoadBonusPageTask(this);
        ThreadPoolManager.getRequestExecutor().execute(task);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                // The refresh and load-more indicators stop before the response is checked, even
                // when it is null.
                stopListRefresh();
                if (response != null) {
                    if ("00".equals(response.getFlag())) {
                        int count = 0;
                        ArrayList orders = OrderInfo.parseOrders(response);
                        HashMap<String, Object> map = response.getData();

                        // count and totalnumber default to 0 when absent and are parsed as ints
                        // from strings.
                        if (map.containsKey("count"))
                            count = Integer.parseInt((String) map.get("count"));
                        int totalNumber = 0;
                        if (map.containsKey("totalnumber"))
                            totalNumber = Integer.parseInt((String) map.get("totalnumber"));

                        if (map.containsKey("dividendtotal"))//昨日红利 总额
                            totalText.setText(StringUtil.formatAmount((String) map.get("dividendtotal")));

                        if (map.containsKey("startdate"))//昨日红利 截止时间
                            dateText.setText((CharSequence) map.get("startdate"));
                        updatePagination(pageSize, count, totalNumber);

                        if (isRefresh) {
                            adapter.updateData(orders, true);
                        } else {
                            adapter.updateData(orders, false);
                        }
                    }
                } else {
                    // A null response shows the no-more toast; a flag other than "00" shows
                    // nothing.
                    ToastUtil.show("没有更多了");
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setRefreshListener(new BonusListRefreshListener(this));
        titleBar.setBackClickListener(new BonusBackClickListener(this));
    }

    /**
     * 重置列表
     */
    private void resetList() {
        // Clearing needs both the list and the adapter; if either is null, pageNo is left
        // unchanged.
        if (bonusList != null && adapter != null) {
            bonusList.clear();
            adapter.clearData();
            pageNo = 1;
        }
    }

    /**
     * 更新分页信息
     *
     * @param totalNumber 总条数
     */
    private void updatePagination(int pageSize, int count, int totalNumber) {
        Logger.debug("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber + ", listSize = " + calcPageCount("" + totalNumber));
        // Load-more shows only when this page came back full and more pages remain. For example,
        // size 8, count 8 and total 20 give 3 pages, so it is on at pages 1 and 2 and off at page
        // 3.
        if (pageSize <= count && pageNo < calcPageCount("" + totalNumber)) {//显示加载更多
            listView.setPullLoadEnabled(true);
        } else {
            listView.setPullLoadEnabled(false);
        }
    }

    /**
     * Rounds up: total 20 with size 8 gives 2 remainder 4, so 3 pages, while total 16 gives
     * exactly 2. A null string or a page size of 0 returns 0.
     */
    private int calcPageCount(String totalNumber) {
        int pageCount = 0;
        if (totalNumber != null && pageSize != 0) {
            int total = Integer.parseInt(totalNumber);
            if (total % pageSize == 0) {
                pageCount = total / pageSize;
            } else {
                pageCount = total / pageSize + 1;
            }
        }

        return pageCount;
    }

    /**
     * Stops both the header and footer indicators and stamps the header with the current time as
     * HH:mm:ss.
     */
    private void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
    }
}
