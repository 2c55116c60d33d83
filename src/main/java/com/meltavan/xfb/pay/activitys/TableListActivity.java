/*
 * Paged list of tables for a store, with pull-to-refresh, load-more, item taps, an add button and
 * swipe-menu delete. Every onResume resets to page 1 and queues a load task on the task pool.
 * Responses arrive in handleCustomMessage: message 1 replaces the adapter contents and message 2
 * appends, and both parse the trade maps in httpResult into MerchantAccount items. Delete goes
 * through a confirm dialog and a task, and messages 3 and 4 reset paging and reload on a "00"
 * flag. pageIndex, pageSize and "totalnumber" together decide, through updatePaging, whether
 * load-more stays enabled.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.OrderListAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantAccount;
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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class TableListActivity extends BaseActivity {
    // Backing list handed to the adapter in initView; clearList empties it together with the
    // adapter.
    ArrayList  tableList;

    private SwipeMenuListView         listView;
    private LinearLayout addLayout,backLayout;
    private LinearLayout loadingLayout;
    OrderListAdapter adapter;
    /** 页码 */
    int                      pageIndex = 1;
    /** 每页显示多少条 */
    int                      pageSize  = 8;
    /** 是否第一页 */
    boolean                  isFirstPage        = true;
    /** 是否下拉刷新（替换列表） */
    boolean                  isRefresh          = true;
    private UserInfo m_MerInfo;
    String       storeCode;
    String       storeName;
    /** 是否允许加载 */
    boolean                  autoLoadEnabled    = true;

    XmlDataModel httpResult;
    
    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);

        switch (msg.what) {
            // Message 18 only reveals the inline loading view; messages 1 and 2 hide it again at
            // their end.
            case 18:
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Stops both the pull-refresh and load-more indicators before parsing, whatever
                // the response holds.
                refreshListComplete();

                // 继续执行数据加载任务
                if (httpResult != null) {
                    Object flag = httpResult.getData().get("flag");
                    // A "022" flag disables load-more and shows the no-more toast without touching
                    // the list.
                    if ("022".equals(flag)) {
                        Logger.debug("最后一条");
                        listView.setPullLoadEnable(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList<HashMap<String,String>> mapList = httpResult.getTrades();
                        ArrayList<MerchantAccount> items = new ArrayList<>();
                        if (mapList != null) {
                            for (HashMap<String,String> item : mapList) {
                                // Maps that fromMap turns into null are skipped, so items can be
                                // shorter than the server's list.
                                MerchantAccount currentItem = MerchantAccount.fromMap(item);
                                if (currentItem != null) {
                                    items.add(currentItem);
                                }
                            }
                        }
                        //根据返回的条数和每页的条数，判断是否还有数据刷新
                        String totalNumber = (String) httpResult.getData().get("totalnumber");
                        // A missing "totalnumber" counts as 0. calcPageCount then returns 0, so
                        // pageIndex 1 is not below it and load-more is disabled.
                        updatePaging(pageSize, items.size(), totalNumber == null ? 0 : Integer.parseInt(totalNumber));
                        if (items.size() > 0) {
                            // setItems replaces the rows rather than appending, so this branch
                            // serves first-page and refresh loads.
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                LoadingDialog.dismissLoading();
                break;
            case 2:
                refreshListComplete();

                // 继续执行数据加载任务
                if (httpResult != null) {
                    Log.i("ooo",(String)httpResult.getData().get("flag"));
                    Object flag = httpResult.getData().get("flag");
                    if ("022".equals(flag)) {
                        Logger.debug("最后一条");
                        listView.setPullLoadEnable(false);
                        ToastUtil.show("没有更多了");
                    } else {
                        ArrayList<HashMap<String,String>> mapList = httpResult.getTrades();
                        ArrayList<MerchantAccount> items = new ArrayList<>();
                        if (mapList != null) {
                            for (HashMap<String,String> item : mapList) {
                                MerchantAccount currentItem = MerchantAccount.fromMap(item);
                                if (currentItem != null) {
                                    items.add(currentItem);
                                }
                            }
                        }
                        if (items.size() > 0) {
                            //根据返回的条数和每页的条数，判断是否还有数据刷新
                            updatePaging(pageSize, items.size(), Integer.parseInt((String) httpResult.getData().get("totalnumber")));
                            // Pages beyond the computed count are dropped. With "totalnumber" "17"
                            // and pageSize 8 there are 3 pages, so a pageIndex of 4 shows the
                            // no-more toast instead of appending.
                            if (pageIndex > calcPageCount((String)httpResult.getData().get("totalnumber"))) {
                                ToastUtil.show("没有更多了");
                            }
                            else {
                                // addItems appends to the rows already shown, for load-more.
                                adapter.addItems(items);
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
                if (httpResult != null) {
                    String flag = (String)httpResult.getData().get("flag");
                    // On "00" the list is cleared and reloaded from page 1 so the removed table
                    // disappears; any other flag, or a null response, only shows the failure
                    // toast.
                    if ("00".equals(flag)) {
                        ToastUtil.show("删除桌子成功");
                        pageIndex = 1;
                        isFirstPage = true;
                        adapter.clear();
                        loadData6();
                    } else {
                        ToastUtil.show("删除桌子失败");
                    }
                } else {
                    ToastUtil.show("删除桌子失败");
                }
                break;

            // Same reset-and-reload path as message 3, with reset-specific toasts.
            case 4:
                if (httpResult != null) {
                    String flag = (String)httpResult.getData().get("flag");
                    if ("00".equals(flag)) {
                        ToastUtil.show("重置桌子成功");
                        pageIndex = 1;
                        isFirstPage = true;
                        adapter.clear();
                        loadData6();
                    } else {
                        ToastUtil.show("重置桌子失败");
                    }
                } else {
                    ToastUtil.show("重置桌子失败");
                }
                break;
        }
    }

    /**
     * 刷新列表完成
     */
    final void refreshListComplete() {

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(StringUtil.getCurrentTime("HH:mm:ss"));     //下拉刷新时显示刷新时间
    }


    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_table_list);

        sessionManager = PayManager.getInstance();
        m_MerInfo = sessionManager.getUser();

        addLayout = (LinearLayout) findViewById(R.id.add);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_view);
        // The adapter is built over tableList here, and clearList only acts once both exist.
        tableList = new ArrayList();
        adapter = new OrderListAdapter(this, tableList);
        listView.setAdapter(adapter);

        // Load-more starts disabled; only updatePaging turns it on after a full page arrives.
        listView.setPullLoadEnable(false);

        storeCode = getIntent().getStringExtra("storecode");
        storeName = getIntent().getStringExtra("storename");
        // Without a "storecode" extra, the list falls back to AppConfig.merchantId.
        if(TextUtils.isEmpty(storeCode)){
            storeCode =  AppConfig.merchantId;
        }

        // create a MenuCreator
        TableListMenuCreator creator = new TableListMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        //每次进该界面刷新数据
        pageIndex = 1;
        // Paging state is reset before every reload on resume, so coming back from the add page or
        // any other screen starts the list over from page 1.
        isFirstPage = true;
        adapter.clear();
        loadData6();
    }
    
    @Override
    protected void loadData() {
        super.loadData();

        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //新建桌子
        addLayout.setOnClickListener(new TableListAddClickListener(this));
        //refresh or load more
        listView.setListViewListener(new TableListRefreshListener(this));
        //item点击监听
        listView.setOnItemClickListener(new TableListItemClickListener(this));
        //左滑菜单删除桌子
        listView.setOnMenuItemClickListener(new TableListMenuItemListener(this));

        
    }
    
    // Converts dp to pixels using the screen density and truncates the result: 10 dp at density
    // 2.0 gives 20 px, and 10 dp at 1.5 gives 15.
    final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, this.getResources().getDisplayMetrics());
    }

    /**
     * 删除桌子二次确认框
     * @param item 要删除的桌子的merchantaccount对象
     */
    void showDeleteConfirm(final MerchantAccount item) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "删除桌子", "删除", "取消", "确定删除该桌子吗");
        confirmDialog.show();
        // deleteTable runs from the onIgnore callback; onCancel is empty, so that choice sends no
        // request.
        confirmDialog.setCallback(new ConfirmDialog.ConfirmCallBack() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onIgnore() {
                //删除操作
                deleteTable(item);
            }
        });
    }

    /**
     * 删除桌子
     * @param item 目标桌子
     */
    void deleteTable(final MerchantAccount item) {   //删除请求
        // A null item shows the failure toast without sending any request.
        if(null == item){
            ToastUtil.show("删除桌子失败");
        }else {
            LoadingDialog.showLoading(this);
            TableListQueryTask httpTask = new TableListQueryTask(this, item);
            ThreadPoolManager.getTaskPool().execute(httpTask);
        }
    }
    
    final void loadData6() {
        // Only a first-page load shows the blocking dialog and clears the list; later pages load
        // without the dialog and keep the existing rows.
        if (isFirstPage) {
            LoadingDialog.showLoadingWithListener(this, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
            clearList();
        }
        // The task is handed this activity and runs on the task pool, off the UI thread.
        TableListLoadTask httpTask = new TableListLoadTask(this);
        ThreadPoolManager.getTaskPool().execute(httpTask);
    }
    
    /**
     * 清除已有列表
     */
    private void clearList() {
        // Does nothing, not even resetting pageIndex, when either the list or the adapter is null.
        if (tableList != null && adapter != null) {
            tableList.clear();
            adapter.clear();
            pageIndex = 1;
        }
    }
    // Load-more stays on only when the page came back full and more pages remain. With pageSize 8,
    // 8 items, "totalnumber" 17 and pageIndex 1, the page count is 3, so it is enabled; 5 items,
    // or pageIndex 3, disables it. The pageSize parameter shadows the field.
    private void updatePaging(int pageSize, int count, int totalNumber) {
        Logger.info("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber);
        // totalNumber+"" turns the int back into a string so calcPageCount can parse it.
        if (pageSize <= count && pageIndex < calcPageCount(totalNumber+"")) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }
    // Ceiling division of the total by pageSize: "17" with size 8 gives 2 with remainder 1, so 3
    // pages, and "16" gives exactly 2. A null string or a zero pageSize returns 0, and a
    // non-numeric string makes Integer.parseInt throw NumberFormatException.
    private int calcPageCount(String totalNumber) {
        if (totalNumber == null || pageSize == 0) {
            return 0;
        } else {
            int pages = Integer.parseInt(totalNumber);
            return pages % pageSize == 0 ? pages / pageSize : pages / pageSize + 1;
        }
    }
}
