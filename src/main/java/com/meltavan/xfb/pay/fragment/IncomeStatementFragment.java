/*
 * Shows an income report with a total, a date range and a sticky-header list of rows per payment
 * type and per store, and opens a detail list when a row is tapped. initData starts a background
 * query, and handleMessage builds the screen from response. For what 1 it fills the header and,
 * unless the flag is "0221", adds payment-type rows and starts a second query whose store rows
 * arrive as what 2 and are appended page by page. startDate, endDate and dateFlag are shared
 * state: replies, the host activity's filter and header taps update them, and item taps pass them
 * on to the detail screen.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.IncomeListActivity;
import com.meltavan.xfb.pay.activitys.IncomeStatementActivity;
import com.meltavan.xfb.pay.adapter.PageSource;
import com.meltavan.xfb.pay.adapter.StickyPagedAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PaymentChannel;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.stickylistheaders.OnHeaderClickListener;
import com.meltavan.xfb.pay.view.stickylistheaders.OnStickyHeaderListener;
import com.meltavan.xfb.pay.view.stickylistheaders.StickyHeadersAdapter;
import com.meltavan.xfb.pay.view.stickylistheaders.StickyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IncomeStatementFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, OnHeaderClickListener {

    private View headerView;
    private ImageView filterButton;
    private TextView dateText;
    private TextView totalText;
    private StickyListView listView;
    private RelativeLayout container;
    private PayManager dataManager;
    // 报表接口
    PayApi dataModel = PayApi.getInstance();
    private List dataList;
    private View footerView;
    private StickyPagedAdapter listAdapter;
    XmlDataModel response;
    String startDate;
    String endDate;
    /**
     * Paging source for loading further pages. It is attached to the adapter only in the branch
     * that shows payment-type rows.
     */
    public PageSource adapterCallback = new IncomeLoadMoreSource(this);
    /**
     * Date filter code; "3" is the only value for which setDateFlag shows the filter button.
     */
    String dateFlag = "0";
    /**
     * Page number passed to appendItems; reset returns it to 1.
     */
    int pageNum = 1;
    /**
     * Rows per page for the paged adapter. The "0221" branch builds its adapter with 0 instead.
     */
    int pageSize = 5;
    UserInfo storeInfo;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                HashMap data = response.getData();
                Logger.info("flag===============" + data.get("flag"));
                // Flag "0221" only refreshes or creates an adapter over the current dataList, with
                // page size 0 and no page source, and drops the footer. Any other flag also adds
                // payment-type rows and queries store rows.
                if (data.get("flag").equals("0221")) {

                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter = new StickyPagedAdapter(activity, dataList, 0);
                        listView.setStickyAdapter((StickyHeadersAdapter) listAdapter);
                    }
                    hideFooter();

                    totalText.setText("\uffe5" + StringUtil.formatAmount((String) data.get("totalamount")));
                    // Equal start and end dates show a single date; otherwise the header shows
                    // start—end. Both values are stored in either case so that item taps reuse
                    // them.
                    if (!((String) data.get("startdate")).equals(data.get("enddate"))) {
                        startDate = (String) data.get("startdate");
                        endDate = (String) data.get("enddate");
                        dateText.setText(StringUtil.formatDate((String) data.get("startdate")) + "—"+ StringUtil.formatDate((String) data.get("enddate")));
                    } else {

                        startDate = (String) data.get("startdate");
                        endDate = (String) data.get("enddate");
                        dateText.setText(StringUtil.formatDate((String) data.get("startdate")));
                    }
                } else {

                    totalText.setText("\uffe5" + StringUtil.formatAmount((String) data.get("totalamount")));
                    if (!((String) data.get("startdate")).equals(data.get("enddate"))) {
                        startDate = (String) data.get("startdate");
                        endDate = (String) data.get("enddate");
                        dateText.setText(StringUtil.formatDate((String) data.get("startdate")) + "—"+ StringUtil.formatDate((String) data.get("enddate")));
                    } else {

                        startDate = (String) data.get("startdate");
                        endDate = (String) data.get("enddate");
                        dateText.setText(StringUtil.formatDate((String) data.get("startdate")));
                    }

                    // Appends to whatever dataList holds. loadData's reset clears it first, so a
                    // reload does not duplicate rows.
                    dataList.addAll(this.parsePayTypes(response.getTrades()));
                    Logger.info("bussItem=====================" + dataList);

                    if (dataList != null) {

                        // A new adapter with page size 5 and the page source replaces the old one,
                        // then loadDetailData requests the store rows.
                        listAdapter = new StickyPagedAdapter(activity, dataList, pageSize);
                        listAdapter.setPageSource(adapterCallback);
                        listView.setStickyAdapter((StickyHeadersAdapter) listAdapter);
                        loadDetailData();
                    } else {
                        listAdapter = new StickyPagedAdapter(activity, dataList, pageSize);
                        listAdapter.notifyDataSetChanged();
                        listView.setStickyAdapter((StickyHeadersAdapter) listAdapter);
                    }
                    listView.setOnStickyHeaderListener((OnStickyHeaderListener) listAdapter);
                }
                break;
            case 2:
                // For store rows, totalnumber is parsed as an int and passed to appendItems with
                // pageNum. The step is skipped when trades or totalnumber is missing.
                String total = (String) response.getData().get("totalnumber");
                if (response.getTrades() != null && total != null) {
                    listAdapter.appendItems(parseStores(response.getTrades()), pageNum, Integer.parseInt(total));
                }
                break;
        }
    }

    @Override
    protected View createView() {
        View view = activity.inflateView(R.layout.fragment_platform_income_statement);

        headerView = activity.inflateView(R.layout.header_income_statement);
        footerView = activity.inflateView(R.layout.footer_payment);

        filterButton = (ImageView) headerView.findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        dateText = (TextView) headerView.findViewById(R.id.tv_date);
        totalText = (TextView) headerView.findViewById(R.id.tv_total);
        listView = (StickyListView) view.findViewById(R.id.lv_items);
        container = (RelativeLayout) activity.findViewById(R.id.container);

        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);

        // The header takes position 0, which shifts list positions by one; onItemClick undoes this
        // shift.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        listView.setHeadersSticky(true);
        listView.setDrawingUnderHeader(true);
        listView.setDivider(null);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();

        dataList = new ArrayList();
        dataManager = PayManager.getInstance();
        storeInfo = dataManager.getUser();
        // storeInfo supplies the store code sent with total and payment-type detail requests.
        loadData();
    }

    /**
     * Goes back to page 1 and empties dataList in place, so any adapter built on the same list
     * sees it empty. The adapter is not notified here.
     */
    public void reset() {
        pageNum = 1;
        if (dataList != null) {
            dataList.clear();
        }
    }

    private void loadData() {

        reset();
        // The dialog can be cancelled; IncomeDialogCancelListener receives the cancel.
        LoadingDialog.showLoadingWithListener(activity, true, new IncomeDialogCancelListener(this));

        IncomeQueryTask task = new IncomeQueryTask(this);

        ThreadPoolManager.getQueryExecutor().execute(task);
    }


    private void loadDetailData() {

        IncomeLoadTask task = new IncomeLoadTask(this);
        ThreadPoolManager.getQueryExecutor().execute(task);
    }

    public void showFooter() {
        if (listView != null) {
            // Removes the footer first so it is never added twice.
            hideFooter();
            listView.addFooterView(footerView);
        }
    }

    public void hideFooter() {
        if (listView != null) {
            listView.removeFooter(footerView);
        }
    }

    /**
     * Maps each reply row to a type 1 PaymentChannel, storing fields under setters with other
     * names: totalamount as rate, percentageamount as minAmount, tradingnumber as fee, imgurl as
     * maxAmount and paytype as subtitle. Null or empty input gives an empty list.
     */
    private List parsePayTypes(ArrayList hashMaps) {
        List items = new ArrayList();
        ArrayList<HashMap> bussItems = hashMaps;

        if (bussItems != null && bussItems.size() > 0) {
            for (int i = 0; i < bussItems.size(); i++) {
                HashMap item = bussItems.get(i);
                String channel = (String) item.get("paytype");
                String payname = (String) item.get("payname");
                PaymentChannel channelModel = new PaymentChannel(payname, 1);
                channelModel.setSubtitle(channel);
                channelModel.setRate((String) item.get("totalamount"));
                channelModel.setMinAmount((String) item.get("percentageamount"));
                channelModel.setFee((String) item.get("tradingnumber"));
                channelModel.setMaxAmount((String) item.get("imgurl"));

                items.add(channelModel);
            }
        }
        return items;
    }

    /**
     * Works like parsePayTypes but builds type 2 store rows, with storecode as description and
     * storename as both name and remark. Unlike parsePayTypes, null or empty input returns null
     * rather than an empty list.
     */
    final List parseStores(ArrayList hashMaps) {
        List items = null;
        ArrayList<HashMap> bussItems = hashMaps;

        if (bussItems != null && bussItems.size() > 0) {
            items = new ArrayList();
            for (int i = 0; i < bussItems.size(); i++) {
                HashMap item = bussItems.get(i);
                PaymentChannel storeModel = new PaymentChannel(
                        (String) item.get("storename"), 2);
                storeModel.setRate((String) item.get("totalamount"));
                storeModel.setMinAmount((String) item.get("percentageamount"));
                storeModel.setFee((String) item.get("tradingnumber"));
                storeModel.setDescription((String) item.get("storecode"));
                storeModel.setRemark((String) item.get("storename"));

                items.add(storeModel);
            }
        }
        return items;
    }

    /**
     * Stores the new filter after clearing the rows. Only the "IncomeStatementActivity" title
     * triggers a reload; other titles just keep the values.
     */
    public void onFilterChanged(String flag, String start, String end,
                                String title) {
        reset();
        this.dateFlag = flag;
        this.startDate = start;
        this.endDate = end;
        Logger.info("dateFlag==================" + dateFlag);

        if (title != null) {
            if (title.equals("IncomeStatementActivity")) {
                loadData();
            } else if (title.equals("PayMethodFragment")) {
            } else if (title.equals("StoreFragment")) {
            }
        }
    }

    public void setDateFlag(String dateFlag){
        this.dateFlag = dateFlag;
        Logger.info("dateFlag==================" + this.dateFlag);
        // A null flag leaves the button as it was; "3" shows it and any other value hides it.
        if(this.dateFlag != null){

            if("3".equals(this.dateFlag)){

                filterButton.setVisibility(View.VISIBLE);
            }else{
                filterButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requires the host to be IncomeStatementActivity, which opens the date picker.
            case R.id.iv_filter:
                ((IncomeStatementActivity) activity).openDatePicker();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {


        // Position 0 is the header view, so row n sits at position n+1; for example, position 1
        // reads dataList[0]. Positions outside 1 to size, such as the header, open the total list.
        if (position > 0 && position <= dataList.size()) {


            PaymentChannel payType = (PaymentChannel) dataList.get(position - 1);

            String sotrecode = payType.getDescription();
            String storeName = payType.getRemark();
            com.meltavan.xfb.pay.model.PayChannel payWay = payType.getChannel();
            String payType2 = payType.getSubtitle();
            String payname = payType.getPayName();
            int type = payType.getType();

            Logger.info("sotrecode=============" + sotrecode);
            Logger.info("type=============" + type);

            // Payment-type rows (type 1) send the user's store code, while store rows (type 2)
            // send the row's own store code, held in its description.
            if (type == 1) {
                Intent intent = new Intent(activity, IncomeListActivity.class);
                intent.putExtra("fromflag", "paytype");

                if (storeInfo.getStoreCode() != null) {
                    intent.putExtra("storecode", storeInfo.getStoreCode());
                }

                intent.putExtra("dateflag", dateFlag);
                if (payType2 != null) {
                    intent.putExtra("paytype", payType2);
                }
                if (payname != null) {
                    intent.putExtra("payname", payname);
                }
                intent.putExtra("startdate", startDate);
                intent.putExtra("enddate", endDate);
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(activity, IncomeListActivity.class);
                intent.putExtra("fromflag", "sotre");

                if (sotrecode != null) {
                    intent.putExtra("storecode", sotrecode);
                }
                intent.putExtra("dateflag", dateFlag);
                if (payType2 != null) {
                    intent.putExtra("paytype", payType2);
                }
                if (payname != null) {
                    intent.putExtra("payname", payname);
                }
                intent.putExtra("startdate", startDate);
                intent.putExtra("enddate", endDate);
                startActivity(intent);
            }
        } else {

            Logger.info("startdate=" + startDate);
            Logger.info("enddate=" + endDate);

            Intent intent = new Intent(activity, IncomeListActivity.class);
            intent.putExtra("fromflag", "total");
            intent.putExtra("dateflag", dateFlag);

            if (storeInfo.getStoreCode() != null) {
                intent.putExtra("storecode", storeInfo.getStoreCode());
            }
            intent.putExtra("startdate", startDate);
            intent.putExtra("enddate", endDate);
            startActivity(intent);
        }

    }

    @Override
    public void onHeaderClick(StickyListView l, View header, int itemPosition,
                              long headerId, boolean currentlySticky) {
        // Header id 1 sends the filter with "1" and switches to PayMethodFragment; any other id
        // sends "2" and switches to StoreFragment. The current flag and dates go along in both
        // cases.
        if (headerId == 1) {
            ((IncomeStatementActivity) activity).dispatchFilter(dateFlag, startDate, endDate,
                    "1");
            ((IncomeStatementActivity) activity)
                    .showFragment(PayMethodFragment.class.getSimpleName());
        } else {
            ((IncomeStatementActivity) activity).dispatchFilter(dateFlag, startDate, endDate,
                    "2");
            ((IncomeStatementActivity) activity)
                    .showFragment(StoreFragment.class.getSimpleName());
        }

        // Clears the rows and the page number after handing off to the other fragment.
        reset();

    }

}
