/*
 * Shows a paged list of rooms for one store, with swipe menus, and lets the user delete or reset a
 * room. Loads run on a pooled worker thread, and handleCustomMessage reads the shared payOrder
 * field when a message arrives. Message 1 replaces the rows, 2 appends a page, 3 and 4 report
 * delete and reset results, and 18 a failed load. Every onResume, and every delete or reset that
 * succeeds, starts again from page 1 with an emptied adapter. currentPage, refreshing,
 * showLoadingDialog and payOrder are package-private, so the listener and task classes built with
 * this activity can read and set them.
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
import com.meltavan.xfb.pay.adapter.IndexedItemAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantInfo;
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

public class RoomListActivity extends BaseActivity {
    private SwipeMenuListView listView;
    private LinearLayout backButton;
    private LinearLayout addButton;
    private LinearLayout loadingLayout;
    private UserInfo user;
    /**
     * Backing list handed to the adapter, which resetItems clears along with the adapter.
     */
    ArrayList items;
    IndexedItemAdapter adapter;
    /**
     * Latest server response, read by every message case; when it is null, cases 1 and 2 leave the
     * rows unchanged.
     */
    XmlDataModel payOrder;

    /**
     * One-based page index, used with pageSize for the page-count checks.
     */
    int currentPage = 1;
    int pageSize = 8;
    /**
     * When true, loadRooms shows a cancellable dialog and empties the list before starting the
     * load.
     */
    boolean showLoadingDialog = true;
    /**
     * Only when this is false does a failed load (message 18) step currentPage back.
     */
    boolean refreshing = true;
    String storeCode;
    String storeName;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            // Replaces the adapter contents with the page that came back; a flag of 022 is handled
            // as the end of the data and turns pull-load off.
            case 1:
                finishRefresh();
                if (payOrder != null) {
                    String flag = (String) payOrder.getData().get("flag");
                    if ("022".equals(flag)) {
                        Logger.info("最后一条");
                        listView.setPullLoadEnabled(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList trades = payOrder.getTrades();
                        ArrayList<MerchantInfo> newItems = new ArrayList<MerchantInfo>();
                        if (trades != null) {
                            MerchantInfo t;
                            // Entries for which MerchantInfo.fromMap returns null are dropped, so
                            // newItems can be shorter than the page the server sent.
                            for (HashMap data : (ArrayList<HashMap>) trades) {
                                t = MerchantInfo.fromMap(data);
                                if (t != null) {
                                    newItems.add(t);
                                }
                            }
                        }
                        String total = (String) payOrder.getData().get("totalnumber");
                        // A missing totalnumber counts as 0, which gives a page count of 0 and so
                        // turns load-more off.
                        int totalNumber = total == null ? 0 : Integer.parseInt(total);
                        // For example, pageSize 8, 8 items and a total of 20 give 3 pages, and on
                        // page 1 pull-load is turned on.
                        updateLoadMore(pageSize, newItems.size(), totalNumber);
                        if (newItems.size() > 0) {
                            adapter.replaceData(newItems);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                // Runs on every path, including a null payOrder, so the inline loading layout and
                // dialog are always cleared.
                loadingLayout.setVisibility(View.GONE);
                LoadingDialog.dismissLoading();
                break;
            // Appends the next page of rows instead of replacing them.
            case 2:
                finishRefresh();
                if (payOrder != null) {
                    String flag = (String) payOrder.getData().get("flag");
                    Log.i("ooo", flag);
                    if ("022".equals(flag)) {
                        Logger.info("最后一条");
                        listView.setPullLoadEnabled(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList trades = payOrder.getTrades();
                        ArrayList<MerchantInfo> newItems = new ArrayList<MerchantInfo>();
                        if (trades != null) {
                            MerchantInfo t;
                            for (HashMap data : (ArrayList<HashMap>) trades) {
                                t = MerchantInfo.fromMap(data);
                                if (t != null) {
                                    newItems.add(t);
                                }
                            }
                        }
                        if (newItems.size() > 0) {
                            int totalNumber = Integer.parseInt((String) payOrder.getData().get("totalnumber"));
                            updateLoadMore(pageSize, newItems.size(), totalNumber);
                            // A page past the computed count is not appended; with totalnumber 16
                            // there are 2 pages, so rows returned for page 3 only produce the
                            // toast.
                            if (currentPage > calculatePageCount((String) payOrder.getData().get("totalnumber"))) {
                                ToastUtil.show("没有更多了");
                            } else {
                                adapter.appendData(newItems);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                LoadingDialog.dismissLoading();
                break;
            case 3:
                if (payOrder == null) {
                    ToastUtil.show("删除房间失败");
                } else {
                    // Only a flag of 00 counts as success, and success reloads from page 1 with
                    // the dialog shown.
                    if ("00".equals(payOrder.getData().get("flag"))) {
                        ToastUtil.show("删除房间成功");
                        currentPage = 1;
                        showLoadingDialog = true;
                        adapter.clearData();
                        loadRooms();
                    } else {
                        ToastUtil.show("删除房间失败");
                    }
                }
                break;
            case 4:
                if (payOrder == null) {
                    ToastUtil.show("重置房间失败");
                } else {
                    // Same success test and reload as the delete case above.
                    if ("00".equals(payOrder.getData().get("flag"))) {
                        ToastUtil.show("重置房间成功");
                        currentPage = 1;
                        showLoadingDialog = true;
                        adapter.clearData();
                        loadRooms();
                    } else {
                        ToastUtil.show("重置房间失败");
                    }
                }
                break;
            // What 18 (a failed load) shows the inline loading layout and takes a load-more's page
            // back. What 1 or 2 hides the layout again.
            case 18:
                loadingLayout.setVisibility(View.VISIBLE);
                // 加载失败时页码退回
                if (!refreshing && currentPage > 1) {
                    currentPage--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_room_list);
        sessionManager = PayManager.getInstance();
        user = sessionManager.getUser();

        addButton = (LinearLayout) findViewById(R.id.ll_add);
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        listView = (SwipeMenuListView) findViewById(R.id.lv_members);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        items = new ArrayList();
        adapter = new IndexedItemAdapter(this, items);
        listView.setAdapter(adapter);
        // Pull-load starts off, and updateLoadMore turns it on only after a full page that is not
        // the last one.
        listView.setPullLoadEnabled(false);

        storeCode = getIntent().getStringExtra("storecode");
        storeName = getIntent().getStringExtra("storename");
        // A missing or empty storecode extra falls back to AppConfig.merchantId.
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = AppConfig.merchantId;
        }

        RoomListSwipeMenuCreator menuCreator = new RoomListSwipeMenuCreator(this);

        listView.setMenuCreator(menuCreator);
    }


    /**
     * Attaches listeners to the views found in initView, so initView must already have run.
     */
    @Override
    protected void loadData() {
        super.loadData();
        backButton.setOnClickListener(new RoomListBackListener(RoomListActivity.this));
        addButton.setOnClickListener(new RoomListAddClickListener(RoomListActivity.this));
        listView.setRefreshListener(new RoomListRefreshListener(RoomListActivity.this));
        listView.setOnItemClickListener(new RoomListItemClickListener(RoomListActivity.this));
        listView.setOnMenuItemClickListener(new RoomListMenuItemListener(RoomListActivity.this));
    }


    /**
     * Nothing is deleted here; the deletion is left to the dialog callback, which is given the
     * room.
     */
    void showDeleteConfirm(final MerchantInfo info) {
        final ConfirmDialog dialog = new ConfirmDialog(this, "删除房间", "删除", "取消", "确定删除该房间吗");
        dialog.show();
        dialog.setCallback(new RoomListDeleteConfirmListener(this, info));
    }

    /**
     * A null room only shows the failure toast; otherwise the loading dialog is shown and
     * RoomListDeleteTask runs on the pool.
     */
    void deleteRoom(MerchantInfo info) {
        if (info == null) {
            ToastUtil.show("删除房间失败");
        } else {
            LoadingDialog.showLoading(this);
            ThreadPoolManager.getExecutor().execute(new RoomListDeleteTask(this, info));
        }
    }

    /**
     * Runs each time the activity comes back to the foreground, so the list is always reloaded
     * from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        showLoadingDialog = true;
        adapter.clearData();
        loadRooms();
    }


    /**
     * Without the dialog flag, as in pull-to-refresh or load-more, the current rows stay until
     * message 1 or 2 replaces or appends them.
     */
    final void loadRooms() {
        if (showLoadingDialog) {
            LoadingDialog.showLoadingWithListener(this, true, new RoomListCancelListener(this));
            resetItems();
        }
        ThreadPoolManager.getExecutor().execute(new RoomListLoadTask(this));
    }

    /**
     * Stops both the refresh and load-more indicators and stamps the header with the current time.
     */
    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setHeaderHint(StringUtil.getCurrentTime("HH:mm:ss"));
    }


    /**
     * Both the list and the adapter must exist, and currentPage goes back to 1 with them.
     */
    private void resetItems() {
        if (items != null && adapter != null) {
            items.clear();
            adapter.clearData();
            currentPage = 1;
        }
    }

    /**
     * Pull-load turns off when the page is shorter than pageSize or no later page exists; for
     * example, count 5 turns it off, and count 8 with a total of 16 on page 2 also turns it off.
     */
    private void updateLoadMore(int pageSize, int count, int totalNumber) {
        Logger.debug("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber);
        if (pageSize > count || currentPage >= calculatePageCount("" + totalNumber)) {
            listView.setPullLoadEnabled(false);
        } else {
            listView.setPullLoadEnabled(true);
        }
    }


    /**
     * Rounds the division up, so "17" with pageSize 8 gives 2 and a remainder of 1, which makes 3
     * pages; null or pageSize 0 gives 0.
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
     * Scales by display density and truncates, so 90 dp at density 2.0 gives 180 px.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
