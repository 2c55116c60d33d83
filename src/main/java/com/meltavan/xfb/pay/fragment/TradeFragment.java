/*
 * Hosts a three-page trade screen (trade records, shop records and POS records) behind a title bar
 * and builds the filter popup used to narrow them. createView creates the child fragments and
 * pager adapter, and bindListeners then wires the title bar and the record fragment's unread
 * callback, so it relies on createView having run. Building the popup fills the pay type and
 * status grids at once and starts an asynchronous store load; its result comes back as message 1,
 * and handleMessage turns the returned trades into the store grid. Chosen filters reach the
 * visible child pages through refreshFragments.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Context;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.SelectableAdapter;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.SelectItem;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.MyGridView;
import com.meltavan.xfb.pay.view.NoScrollViewPager;
import com.meltavan.xfb.pay.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 主fragment，有3个子fragment
 */

public class TradeFragment extends BaseFragment {
    TitleBar titleBar;
    NoScrollViewPager viewPager;
    //TabFragment组合集合
    private ArrayList fragmentList;
    private TabPagerAdapter pagerAdapter;
    ArrayList payTypeList;
    private ArrayList statusList;
    private ArrayList storeList;
    private MyGridView storeGrid;
    private TradeRecordFragment tradeRecordFragment;
    public PayApi sessionManager;
    /**
     * Default filter codes used until a selection changes them.
     */
    String selectedStatus = "4";
    String startTime = "";
    String endTime = "";
    String selectedPayType = "1";
    String selectedStore = "12";
    /**
     * Result of the store load, read by handleMessage; it may still be null when message 1
     * arrives.
     */
    XmlDataModel dataModel;
    String payTypeMode = "1";
    /**
     * Created as one-element arrays each time the popup views are built, holding a single Calendar
     * each.
     */
    Calendar startCalendars[];
    Calendar endCalendars[];
    PopupWindow filterPopup;
    SelectableAdapter payTypeAdapter;
    SelectableAdapter statusAdapter;
    SelectableAdapter storeAdapter;
    OnBadgeClearedListener tradeListener;


    /**
     * initFragments must run before the adapter is built because the adapter receives
     * fragmentList; the first tab is selected before the adapter is attached.
     */
    @Override
    protected View createView() {
        View view = activity.inflateView(R.layout.fragment_trade_manage);
        titleBar = (TitleBar) view.findViewById(R.id.trade_title_bar);
        titleBar.init();
        viewPager = (NoScrollViewPager) view.findViewById(R.id.trade_manage_viewpager);
        initFragments();
        pagerAdapter = new TabPagerAdapter(TradeFragment.this, fragmentList, getChildFragmentManager());
        titleBar.selectTab(0);
        viewPager.setAdapter((android.support.v4.view.PagerAdapter) pagerAdapter);
        viewPager.addOnPageChangeListener((android.support.v4.view.ViewPager.OnPageChangeListener) pagerAdapter);
        sessionManager = PayApi.getInstance();
        return view;
    }

    /**
     * Only message 1 is handled; all other codes are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        Logger.debug("flag:" + (dataModel != null ? dataModel.getData().get("flag") : null) + "what" + msg.what);
        switch (msg.what) {
            case 1:
                if (dataModel != null) {
                    // Two different flags are checked: getFlag decides success "00" or "99", and
                    // the "flag" entry inside the data map marks the "213" case that only shows a
                    // toast.
                    String flag = dataModel.getFlag();
                    if ("00".equals(flag)) {
                        if ("213".equals( dataModel.getData().get("flag"))){
                            Logger.debug("最后一条");
                            ToastUtil.show(activity.getResources().getString(R.string.last));
                        }else {
                            ArrayList listData = dataModel.getTrades();
                            Logger.log("3333333333333333333="+listData);
                            if (listData.size() > 0) {
                                // An empty trade list shows a toast instead of replacing the store
                                // grid, so an earlier list stays visible.
                                ArrayList list = buildStoreFilter(listData);
                                showStoreList(list);
                            }else{
                                ToastUtil.show("没有更多了");
                            }
                        }
                    } else if ("99".equals(flag)) {
                        ToastUtil.show(activity.getResources().getString(R.string.net_work_error));
                    }
                } else {
                    ToastUtil.show("没有更多了");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new adapter and click listener are made per call, so earlier selections in the grid are
     * discarded; the grid height is then recomputed to fit the new items.
     */
    private void showStoreList(ArrayList storeList){
        storeAdapter = new SelectableAdapter(activity, storeList);
        storeGrid.setAdapter(storeAdapter);
        storeGrid.setOnItemClickListener(new StoreItemClickListener(TradeFragment.this,storeList));
        setGridHeight(storeGrid);
    }

    /**
     * Replaces the storeList field; the result always starts with a selected "all" entry, so three
     * trade rows give four items.
     */
    private ArrayList buildStoreFilter(ArrayList listData){
        storeList=new ArrayList();
        storeList.add(new SelectItem("全部", 4, true));
        for(int i=0;i<listData.size();i++){
            SelectItem selectItem=new SelectItem();
            // Only rows with verifystatus "1" get a name and store code; every row still adds one
            // item, keeping positions matched to listData.
            if("1".equals(((HashMap)listData.get(i)).get("verifystatus"))){
                String storeName=(String)((HashMap)listData.get(i)).get("storename");
                String storeCode=(String)((HashMap)listData.get(i)).get("storecode");
                selectItem.setName(storeName);
                selectItem.setStoreCode(storeCode);
                selectItem.setSelected(false);
            }
            storeList.add(selectItem);
        }
        return storeList;
    }

    /**
     * The record fragment is kept in its own field as well, because bindListeners later registers
     * a callback on it.
     */
    private void initFragments() {
        fragmentList = new ArrayList();
        tradeRecordFragment = new TradeRecordFragment();
        fragmentList.add(tradeRecordFragment);
        fragmentList.add(new ShopRecordFragment());
        fragmentList.add(new PosRecordFragment());
        Logger.debug("TradeFragment is loading");
    }

    /**
     * Each title bar listener receives this fragment; the unread callback lets the record fragment
     * report back to this one.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();
        titleBar.setLeftClickListener(new TitleLeftClickListener(TradeFragment.this));
        titleBar.setRightClickListener(new TitleRightClickListener(TradeFragment.this));
        titleBar.setMiddleClickListener(new TitleMiddleClickListener(TradeFragment.this));
        titleBar.setFilterClickListener(new TitleFilterClickListener(TradeFragment.this));
        //implements inter-fragment communication,become a listener of TradeRecordFragment
        tradeRecordFragment.setUnreadListener(new RecordCallback(TradeFragment.this));
    }

    // build the filter popup window
    final void showFilterPopup(Context context) {
        // A fresh popup and fresh views are built on each call, so filter lists and adapters are
        // recreated too.
        View view = LayoutInflater.from(context).inflate(R.layout.trades_filter, null);
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Focusable and outside-touchable are set so the popup takes input and receives touches
        // outside its content.
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        initPopupViews(view);
        view.setOnTouchListener(new PopupTouchListener(TradeFragment.this));
    }

    /**
     * Fills the pay type and status lists, creates their adapters, starts the store load, and
     * connects the date fields and buttons to their listeners.
     */
    private void initPopupViews(final View view) {
        final EditText etStartTime = (EditText) view.findViewById(R.id.et_starttime);
        final EditText etEndTime = (EditText) view.findViewById(R.id.et_endtime);
        payTypeList = new ArrayList();
        statusList = new ArrayList();
        // Pay type mode "1" lists the payment channels; any other mode offers only the single
        // bank-card entry.
        if (payTypeMode.equals("1")) {
            addPayTypeFilters();
        } else {
            loadBankFilters();
        }
        MyGridView payTypeGrid = (MyGridView) view.findViewById(R.id.paytype_choice_menu);
        // The pay type grid is hidden but still gets its adapter, listener and height.
        payTypeGrid.setVisibility(View.GONE);
        payTypeAdapter = new SelectableAdapter(activity, payTypeList);
        payTypeGrid.setAdapter(payTypeAdapter);
        payTypeGrid.setOnItemClickListener(new PayTypeItemListener(TradeFragment.this));
        setGridHeight(payTypeGrid);
        addStatusFilters();
        // Starts the asynchronous store load; the store grid is only filled later, when
        // handleMessage calls showStoreList.
        loadStoreFilters();
        MyGridView statusGrid = (MyGridView) view.findViewById(R.id.state_choice_menu);
        statusAdapter = new SelectableAdapter(activity, statusList);
        statusGrid.setAdapter(statusAdapter);
        statusGrid.setOnItemClickListener(new StatusItemListener(TradeFragment.this));
        setGridHeight(statusGrid);
        storeGrid = (MyGridView) view.findViewById(R.id.store_choice_menu);
        // TYPE_NULL keeps the keyboard from opening, so these fields change only through their
        // click listeners.
        etStartTime.setInputType(InputType.TYPE_NULL);
        etEndTime.setInputType(InputType.TYPE_NULL);
        // Dates saved in preferences under "starttime" and "endtime" prefill the fields when
        // present.
        if (PrefsUtil.getString(activity, "starttime") != null) {
            etStartTime.setText(PrefsUtil.getString(activity, "starttime"));
        }
        if (PrefsUtil.getString(activity, "endtime") != null) {
            etEndTime.setText(PrefsUtil.getString(activity, "endtime"));
        }
        Button resetButton = (Button) view.findViewById(R.id.reset_button);
        resetButton.setOnClickListener(
                new ResetDateListener(TradeFragment.this, etStartTime, etEndTime));
        Button confirmButton = (Button) view.findViewById(R.id.confirm_fliter);
        confirmButton.setOnClickListener(
                new ConfirmDateListener(TradeFragment.this, etStartTime, etEndTime));
        final Calendar calendar = Calendar.getInstance();
        startCalendars = new Calendar[1];
        endCalendars = new Calendar[1];
        etStartTime.setOnClickListener(
                new StartDateClickListener(TradeFragment.this, etStartTime, calendar));
        etEndTime.setOnClickListener(
                new EndDateClickListener(TradeFragment.this, etEndTime, calendar));
    }

    /**
     * Both branches leave exactly one selected bank-card entry, clearing any earlier items first.
     */
    private void loadBankFilters() {
        if (payTypeList.size() > 0) {
            payTypeList.clear();
            payTypeList.add(new SelectItem("银行刷卡", 4, true));
        } else {
            payTypeList.add(new SelectItem("银行刷卡", 4, true));
        }
    }

    private void loadStoreFilters() {
        loadStores();
    }

    /**
     * Four status choices with the first one selected; all share the same second argument.
     */
    private void addStatusFilters() {
        statusList.add(new SelectItem("全部", 4, true));
        statusList.add(new SelectItem("成功", 4, false));
        statusList.add(new SelectItem("已退款", 4, false));
        statusList.add(new SelectItem("失败", 4, false));
    }

    /**
     * Shows the loading dialog, then queues the store task on the shared thread pool.
     */
    private void loadStores() {
        LoadingDialog.show(activity);
        LoadStoresTask loadStoresTask = new LoadStoresTask(TradeFragment.this);
        //提交线程执行
        ThreadPoolManager.getInstance().execute(loadStoresTask);
    }

    // add pay type filters
    public void addPayTypeFilters() {
        // Appends without clearing, so payTypeList must be fresh; the "all" entry comes first and
        // is selected, followed by one entry per enabled channel.
        payTypeList.add(new SelectItem("全部", 4, true));
        // Either Alipay channel adds the same single entry, so both enabled still give one item.
        if (PayManager.hasAlipayChannel()
                    ||PayManager.hasAlipayTwoChannel()) {
            payTypeList.add(
                    new SelectItem(getResources().getString(R.string.channel_alipay),
                           1, false));
        }
        if (PayManager.hasTenBarcodeChannel()) {
            payTypeList.add(
                    new SelectItem(getResources().getString(R.string.channel_tenpay),
                            2, false));
        }
        if (PayManager.hasBfbBarcodeChannel()) {
            payTypeList.add(
                    new SelectItem(getResources().getString(R.string.channel_bfb),
                            7, false));
        }
        if (PayManager.hasCashPayChannel()) {
            payTypeList.add(
                    new SelectItem(getResources().getString(R.string.channel_cash),
                            3, false));
        }
        if (PayManager.hasReservedChannelA()) {
            payTypeList.add(
                    new SelectItem("POS",
                            6, false));
        }
        if (PayManager.hasReservedChannelB()) {
            payTypeList.add(
                    new SelectItem("会员宝",
                            8, false));
        }
        if (PayManager.hasQqBarcodeChannel()) {
            payTypeList.add(
                    new SelectItem(getResources().getString(R.string.channel_qqpay),
                            9, false));
        }
        if (PayManager.hasJdBarcodeChannel()) {
            payTypeList.add(
                    new SelectItem("JD钱包",
                            9, false));
        }
    }

    /**
     * 重新设置GridView的高度
     *
     * @param gridView
     */
    public static void setGridHeight(GridView gridView) {
        // Without an adapter the grid is left unchanged.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // Steps by three, measuring the first item of each group of three as one row height;
            // seven items measure items 0, 3 and 6 and sum three heights.
            for (int i = 0, len = listAdapter.getCount(); i < len; i += 3) {
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
            // The cast below needs the grid's layout params to be margin params; it also sets
            // right and bottom margins of 10.
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 10, 10);
            gridView.setLayoutParams(params);
        }
    }

    /**
     * refresh the view in all fragments which are in the container of viewpager
     *
     * @param startDateTime
     * @param endDateTime
     * @param payType
     * @param payStatus
     * @param payStore
     */
    public void refreshFragments(String dateFlag,String startDateTime,
                                 String endDateTime,
                                 String payType, String payStatus,
                                 String payStore) {
        // Every filter value is passed through unchanged to each visible page.
        Logger.log("paytype=" + payType + ",paystatus=" + payStatus+",paystore="+payStore);
        ArrayList allFragments = pagerAdapter.getFragments();
        for (int i = 0, len = allFragments.size(); i < len; i++) {
            // Only pages currently visible are refreshed; hidden pages keep their old records
            // until refreshed later.
            if (((BaseFragment) allFragments.get(i)).isVisible()) {
                //refresf with start date, endd date
                ((BaseFragment) allFragments.get(i)).refreshRecords(dateFlag,
                        startDateTime, endDateTime, payType, payStatus,payStore);
            }
        }
    }

    /**
     * Formats the current day as yyyyMMdd in the device's default time zone.
     */
    final String today() {
        String pattern = "yyyyMMdd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Adds one day through Calendar, so the last day of a month rolls over to the first of the
     * next month, and a year end rolls into the new year.
     */
    final String tomorrow() {
        String pattern = "yyyyMMdd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Holds one listener; a new call replaces the earlier one.
     */
    public void setTradeListener(OnBadgeClearedListener listener) {
        this.tradeListener = listener;
    }

}
