/*
 * Runs a paged list of a store's staff in pages of 8. Every onResume calls refreshList, which
 * queues a background load. Message 1 replaces the list and builds a new adapter. Message 2
 * appends a further page. Messages 3 and 4 report a delete or reset and, on success, reload from
 * page 1. Message 18 shows the loading footer. All handlers read the shared response field, which
 * the background tasks must fill before posting. updatePagination and pageCount decide whether
 * load-more stays enabled.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.TransactionAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CashierListActivity extends BaseActivity {
    /**
     * 服务端请求数据
     */
    private UserInfo accountInfo;

    /**
     * UI组件
     */
    private LinearLayout addRow;
    private LinearLayout backRow;
    private SwipeMenuListView listView;
    private LinearLayout loadingView;

    /**
     * 类成员
     */
    int page = 1;
    int pageSize = 8;
    /**
     * When true, refreshList shows a cancelable loading dialog and clears the list before
     * fetching.
     */
    boolean needRefresh = true;
    boolean firstLoad = true;
    /**
     * Holds MerchantModel objects for the first page; it is cleared and refilled on each message
     * 1.
     */
    ArrayList staffList;
    TransactionAdapter adapter;

    /**
     * 请求参数
     */
    String storeCode;
    String storeName;

    /**
     * 请求响应内容
     */
    XmlDataModel response;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                finishRefresh();
                if (response != null) {
                    // The old rows are dropped before refilling, so message 1 always replaces the
                    // list and never appends.
                    staffList.clear();
                    String flag = (String) response.getData().get("flag");
                    // A flag of "022" means there are no records, so load-more is turned off and
                    // the list is left empty.
                    if ("022".equals(flag)) {
                        Logger.d("最后一条");
                        listView.setLoadMoreEnabled(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList trades = response.getTrades();
                        if (trades != null) {
                            for (Object trade : trades) {
                                HashMap tradeMap = (HashMap) trade;
                                MerchantModel merchantModel = MerchantModel.fromMap(tradeMap);
                                // Entries that MerchantModel.fromMap cannot turn into a model are
                                // skipped.
                                if (merchantModel != null)
                                    staffList.add(merchantModel);
                            }
                        }
                        String totalNumber = (String) response.getData().get("totalnumber");
                        // A missing totalnumber counts as 0. Example: 5 items against a page size
                        // of 8 gives 8 > 5, so load-more is disabled.
                        updatePagination(pageSize, staffList.size(), totalNumber == null ? 0 : Integer.parseInt(totalNumber));

                        if (staffList.size() > 0) {
                            // A new adapter is created on each non-empty first page; appendItems
                            // in message 2 relies on it existing.
                            adapter = new TransactionAdapter(CashierListActivity.this, staffList);
                            listView.setAdapter(adapter);
                        }else {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                finishRefresh();
                if (response != null) {
                    Log.i("ooo", (String)(response.getData().get("flag")));
                    String flag = (String) response.getData().get("flag");
                    if ("022".equals(flag)) {
                        Logger.d("最后一条");
                        listView.setLoadMoreEnabled(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList trades = response.getTrades();
                        ArrayList cashierList = new ArrayList();
                        if (trades != null) {
                            for (Object trade : trades) {
                                HashMap tradeMap = (HashMap) trade;
                                MerchantModel merchantModel = MerchantModel.fromMap(tradeMap);
                                if (merchantModel != null)
                                    cashierList.add(merchantModel);
                            }
                        }

                        if (cashierList.size() > 0) {
                            // In this branch totalnumber must be present and numeric for parseInt
                            // to succeed.
                            updatePagination(pageSize, cashierList.size(), Integer.parseInt((String) response.getData().get("totalnumber")));
                            // Example: with 20 in total and a page size of 8 there are 3 pages, so
                            // a page value of 4 is rejected instead of appended.
                            if (page > pageCount((String) response.getData().get("totalnumber"))) {
                                ToastUtil.show("没有更多了");
                            }else{
                                adapter.appendItems(cashierList);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                loadingView.setVisibility(View.GONE);
                break;
            case 3:
                // Returning here skips the flag check, because there is no response to read.
                if (response == null) {
                    ToastUtil.show("删除人员失败");
                    return;
                }
                String flag = (String) response.getData().get("flag");
                if ("00".equals(flag)) {
                    ToastUtil.show("删除人员成功");
                    // After a successful delete, paging restarts at 1 and the adapter is emptied
                    // before reloading; this assumes an adapter already exists.
                    page = 1;
                    needRefresh = true;
                    adapter.clearItems();
                    refreshList();
                } else {
                    ToastUtil.show("删除人员失败");
                }
                break;
            case 4:
                if (response == null) {
                    ToastUtil.show("重置人员失败");
                    return;
                }
                String flag0 = (String) response.getData().get("flag");
                if ("00".equals(flag0)) {
                    ToastUtil.show("重置人员成功");
                    page = 1;
                    needRefresh = true;
                    adapter.clearItems();
                    refreshList();
                } else {
                    ToastUtil.show("重置人员失败");
                }
                break;
            case 18:
                loadingView.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_cashier_list);
        // sessionManager is an inherited field; the signed-in user is read from it once here.
        sessionManager = PayManager.getInstance();
        accountInfo = sessionManager.getUser();
        addRow = (LinearLayout)findViewById(R.id.cashier_list_add);
        backRow = (LinearLayout)findViewById(R.id.avatar_ll);
        listView = (SwipeMenuListView)findViewById(R.id.cashier_list_lv);
        loadingView = (LinearLayout)findViewById(R.id.cashier_list_loading);
        // Load-more stays off until updatePagination finds more pages after the first load.
        listView.setLoadMoreEnabled(false);
        storeCode = getIntent().getStringExtra("storecode");
        storeName = getIntent().getStringExtra("storename");
        // With no "storecode" extra, the configured merchant id is used as the store code.
        if(TextUtils.isEmpty(storeCode)) {
            storeCode = AppConfig.merchantId;
        }
        /**
         * 给listview添加滑出删除item菜单
         */

        CashierSwipeMenuCreator cashierSwipeMenuCreator = new CashierSwipeMenuCreator(CashierListActivity.this);
        listView.setMenuCreator(cashierSwipeMenuCreator);
        staffList = new ArrayList();
    }

    @Override
    protected void loadData() {
        super.loadData();
        backRow.setOnClickListener(new CashierListBackListener(this));
        addRow.setOnClickListener(new CashierListAddListener(this));
        listView.setRefreshListener(new CashierListRefreshListener(this));
        listView.setOnItemClickListener(new CashierListItemClickListener(this));
        listView.setOnMenuItemClickListener(new CashierListSwipeMenuListener(this));
    }

    void showDeleteDialog(final MerchantModel staff){
        ConfirmDialog dialog = new ConfirmDialog(this, "删除人员", "删除", "取消", "确定删除该人员吗");
        dialog.show();
        dialog.setCallback(new CashierDeleteConfirmListener(this,staff));
    }
    void deleteStaff(MerchantModel staff) {
        if (staff == null) {
            ToastUtil.show("删除人员失败");
            return;
        }
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new CashierListLoadTask(CashierListActivity.this,staff));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so changes made on other screens appear when the user
        // returns.
        refreshList();
    }

    // -------------------------------------------------------------------------
    // Helpers
    final void refreshList() {
        // When needRefresh is false the fetch still runs, but without the dialog and with page and
        // list unchanged.
        if(needRefresh) {
            LoadingDialog.showLoadingWithListener(this, true ,new CashierListCancelListener(this));
            resetList();
        }
        ThreadPoolManager.getInstance().execute(new CashierListRefreshRunnable(this));
    }
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.getCurrentTime("HH:mm:ss"));
    }
    private void resetList() {
        // Nothing is reset until an adapter exists; before the first load, staffList is still
        // empty anyway.
        if(staffList != null && adapter != null){
            staffList.clear();
            adapter.clearItems();
            page = 1;
        }
    }
    private void updatePagination(int pageSize, int size, int totalNumber) {
        Logger.i("pageSize = " + pageSize + ", count = " + size + ", totalNumber = " + totalNumber);
        // Load-more is disabled when a page comes back short or the current page is the last.
        // Example: page 1 of total 20 with 8 items gives 3 pages, so it stays enabled; on page 3
        // it turns off.
        if(pageSize > size || page >= pageCount(totalNumber+"")) {
            listView.setLoadMoreEnabled(false);
        } else {
            listView.setLoadMoreEnabled(true);
        }
    }

    private int pageCount(String totalnumber) {
        int pageCount = 0;
        // Returns 0 for a null total or a zero page size; non-numeric text makes parseInt throw.
        if(totalnumber != null && pageSize != 0) {
            int totalNumber = Integer.parseInt(totalnumber);
            // Ceiling division: 17 items at 8 per page gives 2 remainder 1, so 3 pages; 16 gives
            // exactly 2.
            pageCount = totalNumber % pageSize == 0 ? totalNumber / pageSize : totalNumber / pageSize + 1;
        }
        return pageCount;
    }
    /**
     * Converts dp to pixels with the display density and truncates the result, so 10 dp at density
     * 2.0 gives 20 px; package-private so helpers given this activity can call it.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


}
