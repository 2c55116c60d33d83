/*
 * Shows the merchant's unsettled total and a paged list of trade records. initView resets the
 * paging state and calls loadData2, which runs a LoadOutstandingTask on the primary thread pool.
 * The task and the refresh listener both receive this activity and use its package-visible fields.
 * The response arrives through the result field and is handled in handleCustomMessage: message 1
 * replaces the rows and message 2 appends a page. Both paths stop the list animations, update the
 * total from the response map and turn load-more on or off through updatePageState.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.PaymentRecordAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 未结算金额
 */
public class OutstandingAmountActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView totalAmountText;
    private XListView listView;
    private PaymentRecordAdapter adapter;
    /**
     * 数据
     */
    private ArrayList dataList;

    UserInfo merchantInfo;
    /**
     * This class never assigns it; handleCustomMessage reads it when message 1 or 2 arrives.
     */
    XmlDataModel result;


    /**
     * Page number counted from 1; reset and clearData put it back to 1, and it is compared with
     * calculatePageCount to decide whether more pages exist.
     */
    int pageIndex = 1;
    /**
     * Divisor for the page count and the row count a full page must reach before load-more stays
     * on.
     */
    int pageSize = 8;
    /**
     * When true, loadData2 shows the loading dialog and clears old rows before starting the task;
     * reset sets it to true.
     */
    boolean refreshing = true;

    boolean firstLoad = true;

    @Override
    protected void handleCustomMessage(Message msg) {
        if (result != null) {
            Logger.debug("flag:" + result.getData().get("flag") + "what" + msg.what);
        }

        switch (msg.what) {
            case 1:
                stopRefresh();
                //刷新
                if (result != null) {
                    // Flag 213 means there are no further records: load-more is switched off and
                    // only the total is refreshed, so the rows already shown stay as they are.
                    if ("213".equals(result.getData().get("flag"))) {
                        //最后一条数据
                        Logger.debug("最后一条");
                        listView.setLoadMoreEnabled(false);
                        if (result.getData() != null) {
                            showTotalAmount(result.getData());
                        }
                        ToastUtil.show("没有更多了");
                    } else {
                        dataList = ListParser.toTradeRecords(result);

                        if (result.getData().containsKey("totalnumber")) {
                            String number = (String) result.getData().get("totalnumber");
                            // Example: totalnumber 20 gives 3 pages, so 8 rows on page 1 keep
                            // load-more on; 5 rows would switch it off.
                            updatePageState(pageSize, dataList.size(), Integer.parseInt(number));
                        }
                        showTotalAmount(result.getData());

                        if (dataList.size() > 0) {
                            adapter.replaceData(dataList);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("没有更多了");
                        }
                    }

                }
                // The loading dialog is dismissed on every path, even when result is null.
                LoadingDialog.dismissLoading();

                break;
            case 2:

                //加载更多
                stopRefresh();
                if (result != null) {
                    if ("213".equals(result.getData().get("flag"))) {
                        //最后一条数据
                        Logger.debug("最后一条");
                        listView.setLoadMoreEnabled(false);
                        if (result.getData() != null) {
                            showTotalAmount(result.getData());
                        }
                        ToastUtil.show("没有更多了");
                    } else {
                        dataList = ListParser.toTradeRecords(result);

                        showTotalAmount(result.getData());

                        if (dataList.size() > 0) {
                            if (result.getData().containsKey("totalnumber")) {
                                String number = (String) result.getData().get("totalnumber");
                                updatePageState(pageSize, dataList.size(), Integer.parseInt(number));
                                // Rows for a page past the last one are not appended; for example,
                                // totalnumber 16 gives 2 pages, so a pageIndex of 3 only shows the
                                // toast.
                                if (pageIndex > calculatePageCount(number)) {
                                    ToastUtil.show("没有更多了");
                                } else {
                                    // appendData keeps the earlier rows, unlike replaceData in the
                                    // refresh branch.
                                    adapter.appendData(dataList);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                Logger.info("测试！");
                            }
                        } else {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                LoadingDialog.dismissLoading();
                break;
            default:
        }
    }

    /**
     * Leaves the label unchanged when the map has no totalmoney key; otherwise formats the value
     * with StringUtil.formatMoney and adds the yuan suffix.
     */
    private void showTotalAmount(HashMap map) {
        if (map.containsKey("totalmoney")) {
            totalAmountText.setText(StringUtil.formatMoney((String) map.get("totalmoney")) + "元");
        }
    }

    /**
     * Load-more stays on only when the page came back full (count at least pageSize) and pageIndex
     * is before the last page. For example, pageSize 8 and count 5 switch it off whatever
     * totalNumber is.
     */
    private void updatePageState(int pageSize, int count, int totalNumber) {
        Logger.info("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber);
        if (pageSize <= count && pageIndex < calculatePageCount("" + totalNumber)) {
            //可以加载更多
            listView.setLoadMoreEnabled(true);
        } else {
            //没有更多数据了
            listView.setLoadMoreEnabled(false);
        }
    }

    /**
     * Rounds the division of the total by pageSize upward: 17 records with pageSize 8 give 2 plus
     * 1, so 3 pages. Returns 0 for a null total or a zero pageSize, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private int calculatePageCount(String totalNumber) {
        if (totalNumber != null && pageSize != 0) {
            int number = Integer.parseInt(totalNumber);
            int pageCount = number % pageSize == 0 ? number / pageSize : number / pageSize + 1;
            return pageCount;
        } else {
            return 0;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_outstanding_amount);
        sessionManager = PayManager.getInstance();
        merchantInfo = sessionManager.getUser();

        titleBar = (TitleBar) findViewById(R.id.outstanding_amount_title_bar);
        titleBar.setTitle("未结算金额");

        totalAmountText = (TextView) findViewById(R.id.total_amount_text);
        listView = (XListView) findViewById(R.id.listview);

        adapter = new PaymentRecordAdapter(this);
        // Load-more starts disabled and is enabled only by updatePageState after a response.
        listView.setLoadMoreEnabled(false);
        listView.setAdapter(adapter);
        totalAmountText.setText("0.00元");

        // reset needs adapter and totalAmountText, so it must come after they are set up.
        reset();

    }

    /**
     * Goes back to page 1 with an empty list and a zero total, then starts a full refresh.
     */
    private void reset() {
        pageIndex = 1;
        resetTotalText();
        refreshing = true;
        adapter.clearData();
        loadData2();
    }

    /**
     * 重置总金额
     */
    private void resetTotalText() {
        totalAmountText.setText("0.00元");

    }

    /**
     * Shared by refresh and load-more: when refreshing is false, the dialog and the clearing are
     * skipped so the existing rows remain for appending.
     */
    protected void loadData2() {
        if (refreshing) {
            LoadingDialog.showLoading(this);
            clearData();
        }
        LoadOutstandingTask task = new LoadOutstandingTask(this);

        ThreadPoolManager.getPrimaryExecutor().execute(task);
    }

    /**
     * Does nothing until the first response, because dataList is null until then; otherwise it
     * empties the rows and goes back to page 1.
     */
    private void clearData() {
        if (dataList != null && adapter != null) {
            dataList.clear();
            adapter.clearData();
            pageIndex = 1;
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more animations, because either message may
     * follow either gesture, and records the current time as the last refresh time.
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.getCurrentTime("HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        bindTitleBar(titleBar);
        // The listener receives this activity so it can start reloads through its members.
        listView.setRefreshListener(new OutstandingRefreshListener(this));
        super.loadData();
    }


}
