package com.meltavan.xfb.pay.fragment;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.OrderAdapter;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Lazily loaded list of trade records for the current store. Pages are fetched on a pool thread
 * and applied through handleMessage: what 1 replaces the list, what 2 appends a page.
 */
public class TradeRecordFragment extends LazyLoadFragment
{
    /**
     * Set to the most recent instance whose view was created, so the static clearUnreadIfVisible
     * can reach it.
     */
    private static TradeRecordFragment instance;
    /**
     * Static, so it is shared by every instance. Set from setUserVisibleHint and cleared in
     * onPause.
     */
    public static boolean userVisible = false;

    XmlDataModel response;
    UserInfo payAccount;

    private UnreadRefresher unreadRefresher;
    private XListView listView;
    private LinearLayout emptyLayout;
    private PayManager payConfig;

    OrderAdapter adapter;
    ArrayList records;
    private int offset = 0;
    int pageSize = 8;
    /**
     * Static, so the page position outlives the fragment instance. It is reset to 1 when the view
     * is created and when records are cleared.
     */
    static int currentPage = 1;
    boolean showLoading = true;
    /**
     * Static, shared by every instance.
     */
    static boolean initialLoad = true;

    String startDate;
    String endDate;
    String dateFlag = "1";
    String type;
    private String payType;
    String payStatus;
    String payStore;
    private boolean viewCreated;

    public TradeRecordFragment()
    {
        Logger.d("==================TradeRecordFragment==================");
    }

    @Override
    protected void bindListeners()
    {
        listView.setRefreshListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected View createView()
    {
        Logger.d("==================createLoadedView==================");

        View view = activity.inflateView(R.layout.fragment_trade_record);
        instance = this;
        adapter = new OrderAdapter(activity);

        listView = (XListView) view.findViewById(R.id.order_listview);
        emptyLayout = (LinearLayout) view.findViewById(R.id.toast_layout);
        listView.setLoadMoreEnabled(false);
        // Resets the shared page counter so a recreated view starts again from the first page.
        currentPage = 1;
        listView.setAdapter(adapter);
        payConfig = PayManager.getInstance();
        payAccount = payConfig.getUser();
        payStore = payAccount.getStoreCode();
        startDate = getTodayDate();
        endDate = getTomorrowDate();
        // Overrides the field default of "1", so the first load here uses flag "5" with today and
        // tomorrow as its dates.
        dateFlag = "5";
        type = "4";

        // Must be set before loadData, which loads nothing until the view exists and the fragment
        // is visible.
        viewCreated = true;
        loadData();

        return view;
    }

    @Override
    protected void loadData()
    {
        if ((viewCreated) && (visible))
        {
            Logger.v("TradeRecordFragment is loading");
            loadRecords();
        }
    }

    /**
     * Assumes instance is set. If it is called before any view has been created while userVisible
     * is true, it fails on a null instance.
     */
    public static void clearUnreadIfVisible()
    {
        if (userVisible)
            instance.clearUnread();
    }

    public void clearUnread()
    {
        PushManager.getInstance(activity).clearAllNotifications();
        listView.resetUnreadState();
        PrefsUtil.put(activity, "hasTradeMsg", false);
        PrefsUtil.put(activity, "unreadmes", 0);
        // 让桌面 logo 上的数字消失
        me.leolin.shortcutbadger.ShortcutBadger.removeCount(activity);
    }

    /**
     * Mirrors the visibility hint into the static flag that onResume and clearUnreadIfVisible
     * read.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint())
            userVisible = true;
        else
            userVisible = false;
    }

    @Override
    public void refreshRecords(String dateFlag, String startDate, String endDate, String payType, String payStatus, String payStore)
    {
        this.dateFlag = dateFlag;
        this.startDate = startDate;
        this.endDate = endDate;
        Logger.d("dateFlag=" + dateFlag);
        Logger.d("startdate=" + this.startDate);
        Logger.d("enddate=" + this.endDate);
        this.payType = payType;
        this.payStatus = payStatus;
        this.payStore = payStore;
        Logger.d("payType=" + this.payType);
        Logger.d("paystatus=" + this.payStatus);
        Logger.d("paystore=" + this.payStore);
        // The payType filter also replaces type, which was "4" by default.
        this.type = this.payType;

        // Forces the loading dialog and a cleared list, so filtered results replace the old ones
        // instead of being appended.
        showLoading = true;
        loadRecords();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.d("==================onResume==================");
        // Only clears unread state while the tab is visible. unreadRefresher must already be set
        // through setUnreadListener, or this call fails.
        if (userVisible)
        {
            PrefsUtil.put(activity, "hasTradeMsg", false);
            PrefsUtil.put(activity, "unreadmes", 0);
            PushManager.getInstance(activity).clearAllNotifications();
            unreadRefresher.onReload();

            me.leolin.shortcutbadger.ShortcutBadger.removeCount(activity);
        }
    }

    public void setUnreadListener(UnreadRefresher refresher)
    {
        this.unreadRefresher = refresher;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        userVisible = false;
    }

    public void loadRecords()
    {
        // When showLoading is false the list is kept, for example when loading more pages, and no
        // dialog is shown.
        if (showLoading)
        {
            LoadingDialog.show(activity, true, new LoadingCancelListener(this));
            clearRecords();
        }

        RecordLoadTask recordLoadTask = new RecordLoadTask(this);
        ThreadPoolManager.getInstance().execute(recordLoadTask);
    }

    /**
     * Does nothing until a page has been parsed into records, so the page counter is not reset
     * before the first response.
     */
    private void clearRecords()
    {
        if ((records != null) && (adapter != null))
        {
            records.clear();
            adapter.clear();
            currentPage = 1;
        }
    }

    final void finishRefresh()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        String text = StringUtil.getCurrentTime("HH:mm:ss");
        listView.setRefreshTime(text);
    }

    private String getTodayDate()
    {
        String pattern = "yyyyMMdd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    /**
     * Adds one calendar day, so month and year rollover are handled. For example, 20231231 becomes
     * 20240101.
     */
    private String getTomorrowDate()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date newdate = new Date(System.currentTimeMillis());
        Calendar cal_1 = Calendar.getInstance();
        cal_1.setTime(newdate);
        cal_1.add(Calendar.DATE, 1);
        return sdf.format(cal_1.getTime());
    }

    /**
     * Turns off load-more when the page came back short, or when the current page has reached the
     * page count. For example, 17 total with 8 per page gives 3 pages.
     */
    private void updateLoadMore(int pageSize, int count, int totalNumber)
    {
        Logger.d("pageSize = " + pageSize + ", count = " + count + ", totalNumber = " + totalNumber + ", listSize = " + getPageCount(""+totalNumber));
        if (pageSize > count || currentPage >= getPageCount(""+totalNumber))
            listView.setLoadMoreEnabled(false);
        else
            listView.setLoadMoreEnabled(true);
    }

    /**
     * Rounds up the page count: 16 gives 2 pages and 17 gives 3. Returns 0 for a null total. A
     * non-numeric total throws NumberFormatException.
     */
    private int getPageCount(String totalNumber)
    {
        if ((totalNumber != null) && pageSize != 0)
        {
            int count = Integer.parseInt(totalNumber);
            return (count % pageSize) == 0 ? count / pageSize : count / pageSize + 1;
        }
        return 0;
    }

    @Override
    protected void handleMessage(Message msg)
    {
        // Case 1 handles a full reload and case 2 handles a loaded-more page. Both always dismiss
        // the loading dialog, even when response is null.
        switch (msg.what)
        {
            case 1:
                finishRefresh();
                if (response != null)
                {
                    // Flag "213" marks the last page: load-more is switched off and no totalnumber
                    // check is made.
                    if ("213".equals(response.getData().get("flag")))
                    {
                        Logger.v("最后一条");
                        listView.setLoadMoreEnabled(false);
                        if (response.getData().containsKey("totalMoney"))
                        {
                            // totalMoney may have decimals, such as "0.00".
                            if (Double.parseDouble((String) response.getData().get("totalMoney")) > 0)
                            {
                                emptyLayout.setVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                records = ListParser.toTradeRecords(response);
                                if (records.size() > 0)
                                {
                                    adapter.setItems(records);
                                    adapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    else
                    {
                        records = ListParser.toTradeRecords(response);
                        if (response.getData().containsKey("totalnumber"))
                        {
                            String totalNumber = (String) response.getData().get("totalnumber");
                            updateLoadMore(pageSize, records.size(), Integer.parseInt(totalNumber));
                        }

                        if (records.size() > 0)
                        {
                            adapter.setItems(records);
                            adapter.notifyDataSetChanged();
                            emptyLayout.setVisibility(View.INVISIBLE);
                        }
                        else
                            emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                LoadingDialog.dismiss();
                break;
            case 2:
                finishRefresh();
                if (response != null)
                {
                    if ("213".equals(response.getData().get("flag")))
                    {
                        Logger.v("最后一条");
                        listView.setLoadMoreEnabled(false);
                        if (response.getData().containsKey("totalMoney"))
                        {
                            if (Double.parseDouble((String) response.getData().get("totalMoney")) > 0)
                            {
                                emptyLayout.setVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                records = ListParser.toTradeRecords(response);
                                if (records.size() > 0)
                                {
                                    adapter.setItems(records);
                                    adapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    else
                    {
                        records = ListParser.toTradeRecords(response);
                        if (records.size() > 0)
                        {
                            if (response.getData().containsKey("totalnumber"))
                            {
                                String totalNumber = (String) response.getData().get("totalnumber");
                                updateLoadMore(pageSize, records.size(), Integer.parseInt(totalNumber));

                                // A page past the computed count is not appended. It only shows
                                // the "no more" toast.
                                if (currentPage > getPageCount(totalNumber))
                                    ToastUtil.show("没有更多了");
                                else
                                {
                                    adapter.addItems(records);
                                    adapter.notifyDataSetChanged();
                                    emptyLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        else
                        {
                            ToastUtil.show("没有更多了");
                        }
                    }
                }
                LoadingDialog.dismiss();
                break;

            default:
                break;
        }
    }
}
