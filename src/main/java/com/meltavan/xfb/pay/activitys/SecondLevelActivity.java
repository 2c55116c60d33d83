/*
 * Lists sub-merchants under a title about invited second-level merchants, with loading done on a
 * pooled worker by SecondLevelLoadTask. Loading starts once from initView, not on each resume.
 * handleCustomMessage reads the shared payOrder on message 1, converts it with
 * SubMerchant.fromResponseList and passes the refreshing flag to addItems. The paging fields are
 * package-private, so the refresh listener and task built with this activity can read and set
 * them.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.SubMerchantAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.SubMerchant;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondLevelActivity extends BaseActivity {

    private TitleBar titleBar;
    private XListView listView;
    private SubMerchantAdapter adapter;
    XmlDataModel payOrder;
    private ArrayList items;

    int currentPage = 1;
    int pageSize = 8;
    boolean refreshing = true;
    boolean showLoadingDialog = true;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_second_level);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        listView = (XListView) findViewById(R.id.lv_orders);
        listView.setPullLoadEnabled(false);
        titleBar.setTitle("已成功邀请二级商户列表");

        items = new ArrayList();
        adapter = new SubMerchantAdapter(this, items);
        listView.setAdapter(adapter);

        // Called from initView, before loadData attaches the refresh and back listeners.
        loadList();
    }

    final void loadList() {
        if (showLoadingDialog) {
            LoadingDialog.showLoading(this);
            resetItems();
        }
        ThreadPoolManager.getExecutor().execute(new SecondLevelLoadTask(this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                // Indicators stop before the response is checked, so a null or failed response
                // still ends the spinner.
                finishRefresh();
                if (payOrder != null) {
                    String flag = payOrder.getFlag();
                    // Only a flag of 00 changes the rows; any other flag leaves the list as it was
                    // and shows no message.
                    if ("00".equals(flag)) {
                        ArrayList<SubMerchant> items = SubMerchant.fromResponseList((com.meltavan.xfb.pay.model.ApiResponse) payOrder);
                        HashMap data = payOrder.getData();
                        int count = 0;
                        // Missing count or totalnumber counts as 0, and a count of 0 is below
                        // pageSize, so load-more turns off.
                        if (data.containsKey("count")) {
                            count = Integer.parseInt((String) data.get("count"));
                        }
                        int totalNumber = 0;
                        if (data.containsKey("totalnumber")) {
                            totalNumber = Integer.parseInt((String) data.get("totalnumber"));
                        }
                        // 更新加载更多
                        updateLoadMore(pageSize, count, totalNumber);
                        if (refreshing) {
                            adapter.addItems(items, true);
                        } else {
                            adapter.addItems(items, false);
                        }
                    }
                } else {
                    ToastUtil.show("没有更多了");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setRefreshListener(new SecondLevelRefreshListener(SecondLevelActivity.this));
        titleBar.setOnBackClickListener(new SecondLevelBackListener(SecondLevelActivity.this));
    }


    /**
     * Both the list and the adapter must exist; currentPage goes back to 1 along with the cleared
     * rows.
     */
    private void resetItems() {
        if (items != null && adapter != null) {
            items.clear();
            adapter.clearItems();
            currentPage = 1;
        }
    }

    /**
     * For example, pageSize 8, count 8 and a total of 24 on page 1 give 3 pages, so pull-load
     * turns on.
     */
    private void updateLoadMore(int pageSize, int count, int totalNumber) {
        Logger.debug("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber + ", listSize = " + calculatePageCount("" + totalNumber));
        if (pageSize > count || currentPage >= calculatePageCount("" + totalNumber)) {
            listView.setPullLoadEnabled(false);
        } else {
            listView.setPullLoadEnabled(true);
        }
    }


    /**
     * Rounds up, so "9" gives 1 page plus 1 for the remainder, making 2; null or pageSize 0 gives
     * 0.
     */
    private int calculatePageCount(String totalNumberAlias) {
        int pageCount = 0;
        if (totalNumberAlias != null && pageSize != 0) {
            int totalNumber = Integer.parseInt(totalNumberAlias);
            if (totalNumber % pageSize == 0) {
                pageCount = totalNumber / pageSize;
            } else {
                pageCount = totalNumber / pageSize + 1;
            }
        }
        return pageCount;
    }

    /**
     * Stops both indicators and writes the current time into the header text.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
    }
}
