/*
 * Shows system messages in a pull-to-refresh list with optional load-more paging. initView binds
 * the adapter to the messages list, clears the "hasMsg" preference and calls loadMessages.
 * loadMessages shows state 3, clears old items when needReload is set, and runs
 * LoadMessageListTask on the secondary executor. Message 1 then reads the result field, stops the
 * refresh indicators, fills the adapter and re-decides paging. The refresh listener and the
 * error-view click are helper classes given this activity, and they share the package-visible
 * currentPage, appendMode and needReload fields.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.TitledListAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.StoreNotice;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.MultiStateView;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessgeActivity extends BaseActivity {
    private TitleBar titleBar;
    private ArrayList messages;
    private TitledListAdapter adapter;
    private XListView listView;
    MultiStateView stateView;

    XmlDataModel result;
    int currentPage = 1;
    int pageSize = 8;
    /**
     * Decides in handleCustomMessage whether the parsed page is appended to the adapter or
     * replaces its contents.
     */
    boolean appendMode = true;
    boolean needReload = true;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_messge);
        titleBar = (TitleBar) findViewById(R.id.messge_title_bar);
        titleBar.setTitleText(getResources().getString(R.string.text_system_message));
        listView = (XListView) findViewById(R.id.activity_messge_xListView);
        stateView = (MultiStateView) findViewById(R.id.msg_state_view);
        // State 1 is the error state shown when no result arrives. Tapping its error_view starts
        // another load.
        stateView.getStateView(1).findViewById(R.id
                .error_view).setOnClickListener(new RefreshClickListener(this));

        messages = new ArrayList();
        adapter = new TitledListAdapter(this, messages);
        listView.setAdapter(adapter);
        // Load-more starts disabled and is switched on only by updatePaging once a response shows
        // more pages remain.
        listView.setPullLoadEnabled(false);
        loadMessages();

        // Opening this screen clears the "hasMsg" flag in preferences.
        PrefsUtil.putBoolean(this, "hasMsg", false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setLeftClickListener(new BackClickListener(this));
        listView.setRefreshListener(new OrderListRefreshListener(this));
    }

    final void loadMessages() {
        stateView.setViewState(3);
        if (needReload) {
            clearMessages();
        }
        ThreadPoolManager.getSecondaryExecutor().execute(new LoadMessageListTask(this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1: {
                finishRefresh();
                // The result field is read here. A null result switches to the error state and
                // shows a "no more" toast.
                if (result != null) {
                    stateView.setViewState(0);
                    // With any flag other than "00" the content state is shown but the list and
                    // the load-more setting are left unchanged.
                    if ("00".equals(result.getFlag())) {
                        ArrayList list = StoreNotice.parseList(result);
                        int count = 0;
                        int totalNumber = 0;
                        HashMap data = result.getData();
                        // A missing "count" or "totalnumber" stays 0, which turns load-more off in
                        // updatePaging.
                        if (data.containsKey("count")) {
                            count = Integer.parseInt((String) data.get("count"));
                        }
                        if (data.containsKey("totalnumber")) {
                            totalNumber = Integer.parseInt((String) data.get("totalnumber"));
                        }

                        updatePaging(pageSize, count, totalNumber);
                        if (appendMode) {
                            adapter.setItems(list, true);
                        } else {
                            adapter.setItems(list, false);
                        }
                    }
                } else {
                    stateView.setViewState(1);
                    ToastUtil.show("没有更多了");
                }
                break;
            }
            default:
                break;
        }
    }

    private void clearMessages() {
        if (messages != null && adapter != null) {
            messages.clear();
            adapter.clearItems();
            // The page counter resets to 1 only when both the list and the adapter exist.
            currentPage = 1;
        }
    }

    private void updatePaging(int pageSize, int count, int totalNumber) {
        Logger.info("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " +
                totalNumber + ", listSize = " + countPages(totalNumber + ""));
        // Load-more stays on only if this page came back full and more pages exist. Example:
        // pageSize 8, count 8, total 20 gives 3 pages, so it is enabled while currentPage is 1 or
        // 2 and disabled at 3. Any count under 8 disables it.
        if (pageSize <= count && currentPage < countPages(totalNumber + "")) {
            listView.setPullLoadEnabled(true);
        } else {
            listView.setPullLoadEnabled(false);
        }
    }

    // Number of pages needed for the given total, rounded up
    private int countPages(String totalNumber) {
        // A pageSize of 0 returns 0 instead of dividing by zero.
        if (totalNumber == null || pageSize == 0) {
            return 0;
        }

        int total = Integer.parseInt(totalNumber);
        // With pageSize 8, a total of 16 gives 2 pages and a total of 17 gives 2 + 1 = 3.
        if (total % pageSize == 0) {
            return total / pageSize;
        } else {
            return total / pageSize + 1;
        }
    }

    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The list header shows the time of the last completed refresh, formatted as HH:mm:ss.
        listView.setHeaderText(StringUtil.getCurrentTime("HH:mm:ss"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs first, and the key event then still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        // getRunningTasks(1) returns the foreground task. When that task holds only this activity,
        // WelcomeActivity is opened before going back, so the task is not left empty.
        if (tasksInfo.get(0).numActivities == 1) {
            openActivity(WelcomeActivity.class);
            onBackPressed();
        }
    }
}
