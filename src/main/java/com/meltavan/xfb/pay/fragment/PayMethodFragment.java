/*
 * Shows per-payment-method totals for a chosen date range as a summary header, two line charts and
 * two card lists. loadData shows a loading dialog and runs a query task on the shared thread pool.
 * handleMessage then reads the dataModel field: message 1 fills the summary and amount chart and
 * may queue a second task through loadCharts, and message 2 fills the count chart. Each chart row
 * carries its own nested XML in a listlinedetail value, which parseResponse turns into a map of
 * top-level values plus a list of row maps. The dateFlag, startDate and endDate fields, set by
 * refreshView, are handed back to the activity when the user opens the detail view.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.IncomeStatementActivity;
import com.meltavan.xfb.pay.adapter.CardListAdapter;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.BankAccount;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.ObservableScrollView;
import com.meltavan.xfb.pay.view.ScrollCallback;
import com.github.mikephil.charting.charts.LineChart;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Serves as its own click listener for the export icon, summary layout and detail button, and as
 * the scroll callback of its ObservableScrollView so the summary layout can be kept in view while
 * scrolling.
 */
public class PayMethodFragment extends BaseFragment implements View.OnClickListener, ScrollCallback {
        
    /**
     * Assigned in initData from PayManager.getInstance() and used there only to obtain the user.
     */
    private PayManager controller;
    
    /*滚动时吸顶的汇总布局*/
    private LinearLayout summaryLayout;
    /**
     * Hidden together with summaryLayout when the response carries the "0221" flag, and shown
     * again for any other flag.
     */
    private LinearLayout detailLayout;

    /*导出图标*/
    private ImageView exportIcon;

    /**
     * Plots one line per payment method, with each nested row's amount as the y value.
     */
    private LineChart amountChart;
    /**
     * Same layout as amountChart, but the y value is each nested row's tradingnumber.
     */
    private LineChart countChart;
    private ListView amountListView;
    private ListView countListView;
    /**
     * Both populate methods replace this adapter, so after both messages have run it refers to the
     * count list's adapter.
     */
    private CardListAdapter listAdapter;
    private Button detailButton;

    /**
     * Its top edge is the smallest translation summaryLayout gets in onScrollChanged.
     */
    private View anchorView;
    private View rootView;

    ObservableScrollView scrollView;

    UserInfo presenter;
    /**
     * Both handleMessage cases dereference this without a null check, so it must hold the parsed
     * response for that message before the message is handled.
     */
    XmlDataModel dataModel;
    /**
     * Starts as "0" and is replaced by refreshView or setDateFlag; it is forwarded with startDate
     * and endDate to the activity in onClick.
     */
    String dateFlag = "0";
    String startDate;
    String endDate;

    private ArrayList pendingItems = new ArrayList();

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                HashMap hashMap = dataModel.getData();
                Logger.debug("flag===============" + (String) hashMap.get("flag"));
                // With flag "0221" the total shows as zero and both layouts are hidden; any other
                // flag shows them, fills the amount chart and starts the follow-up load.
                if (((String) hashMap.get("flag")).equals("0221")) {
                    ((TextView) rootView.findViewById(R.id.pay_method_money)).setText("￥" + "0.00");
                    // The date label is written only when both dates are present: equal dates show
                    // one formatted date, while different dates show start, a dash and end.
                    if (hashMap.get("startdate") != null && hashMap.get("enddate") != null){
                        if (!((String) hashMap.get("startdate")).equals((String) hashMap.get("enddate"))) {
                            ((TextView) rootView.findViewById(R.id.pay_method_date)).setText(StringUtil.formatDate((String) hashMap.get("startdate")) + "—" + StringUtil.formatDate((String) hashMap.get("enddate")));
                        }else {
                            ((TextView) rootView.findViewById(R.id.pay_method_date)).setText(StringUtil.formatDate((String) hashMap.get("startdate")));
                        }
                    }
                    summaryLayout.setVisibility(View.INVISIBLE);
                    detailLayout.setVisibility(View.INVISIBLE);

                }else{
                    summaryLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);

                    ArrayList trades = dataModel.getTrades();
                    // The chart and card list are rebuilt only when there is at least one row;
                    // with none, whatever was drawn before stays.
                    if (trades.size() > 0) {
                        populateAmountChart(trades);
                    }

                    ((TextView) rootView.findViewById(R.id.pay_method_money)).setText("￥" + (String) hashMap.get("totalamount"));
                    if (hashMap.get("startdate") != null && hashMap.get("enddate") != null) {
                        if (!((String) hashMap.get("startdate")).equals((String) hashMap.get("enddate"))) {
                            ((TextView) rootView.findViewById(R.id.pay_method_date)).setText(StringUtil.formatDate((String) hashMap.get("startdate")) + "—" + StringUtil.formatDate((String) hashMap.get("enddate")));
                        } else {
                            ((TextView) rootView.findViewById(R.id.pay_method_date)).setText(StringUtil.formatDate((String) hashMap.get("startdate")));
                        }
                    }
                    // Queues the follow-up task on the shared pool; reached only outside the
                    // "0221" branch.
                    loadCharts();
                }
                break;
            case 2:
                Logger.debug("dddddddddddddddddddddddddddddd");
                // Uses only the rows of the second response; the totalnumber value is read but not
                // displayed.
                HashMap hashMap1 = dataModel.getData();
                ArrayList trades = dataModel.getTrades();
                if (trades.size() > 0) {
                    populateCountChart(trades);
                }
                String tradingnumber = (String) hashMap1.get("totalnumber");
                break;
        }
    }

    @Override
    protected View createView() {
        // Inflates the layout and caches every view the other methods touch. handleMessage,
        // setDateFlag, the populate methods and onScrollChanged all assume these fields are set,
        // so createView has to run before them.
        View contentView = activity.inflateView(R.layout.frame_pay_method);
        // The total and date labels in handleMessage are looked up under this inner layout rather
        // than under contentView.
        rootView = contentView.findViewById(R.id.pay_method_layout);

        exportIcon = (ImageView)rootView.findViewById(R.id.pay_method_export_icon);
        exportIcon.setOnClickListener(this);

        scrollView = (ObservableScrollView) contentView.findViewById(R.id.pay_method_scrollview);
        // Registers this fragment so onScrollChanged receives each vertical offset.
        scrollView.setScrollCallback(this);

        summaryLayout = (LinearLayout) contentView.findViewById(R.id.pay_method_summary_layout);
        detailLayout = (LinearLayout) contentView.findViewById(R.id.pay_method_detail_layout);
        // The summary layout is clickable and opens the same detail view as the detail button.
        summaryLayout.setOnClickListener(this);

        amountChart = (LineChart) contentView.findViewById(R.id.pay_method_amount_chart);
        countChart = (LineChart) contentView.findViewById(R.id.pay_method_count_chart);
        amountListView = (ListView) contentView.findViewById(R.id.pay_method_amount_listview);
        countListView = (ListView) contentView.findViewById(R.id.pay_method_count_listview);

        detailButton = (Button) contentView.findViewById(R.id.pay_method_detail_button);
        detailButton.setOnClickListener(this);

        anchorView = contentView.findViewById(R.id.pay_method_anchor_view);
        // The global layout listener receives this fragment so it can act on the views cached
        // above.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new PayMethodScrollListener(this));

        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        controller = PayManager.getInstance();
        presenter = controller.getUser();
        loadData();
    }

    @Override
    protected void cancelRequests() {

    }

    @Override
    public void refreshView(String dateFlag, String startDate, String endDate, String callbacktag) {
        super.refreshView(dateFlag, startDate, endDate, callbacktag);
        this.dateFlag = dateFlag;
        this.startDate = startDate;
        this.endDate = endDate;
        Log.e(PayMethodFragment.class.getSimpleName(), "refreshView");
        Logger.debug("dateFlag=" + this.dateFlag);
        Logger.debug("startdate=" + this.startDate);
        Logger.debug("enddate="+this.endDate);
        if(callbacktag != null && callbacktag.equals("IncomeStatementActivity")) {
            loadData();
        }
    }

    /**
     * Shows the export icon only for flag "3" and hides it for any other non-null flag. A null
     * flag is stored but leaves the icon as it was; exportIcon must already exist, so this needs
     * createView first.
     */
    public void setDateFlag(String dateFlag){
        this.dateFlag = dateFlag;
        Logger.debug("dateFlag==================" + this.dateFlag);
        if(this.dateFlag != null)
        {
            //dateFlag 为 "3" 时显示导出图标
            if("3".equals(this.dateFlag))
            {
                exportIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                exportIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loading dialog on the calling thread, then hands a query task bound to this
     * fragment to the shared executor so the task's work runs off the calling thread.
     */
    private void loadData() {
        LoadingDialog.show(activity);
        PayMethodQueryTask task = new PayMethodQueryTask(this);
        ThreadPoolManager.getExecutor().execute(task);
    }

    private void loadCharts()
    {
        // Runs the second task on the same shared executor, again bound to this fragment.
        PayMethodLoadTask task = new PayMethodLoadTask(this);
        ThreadPoolManager.getExecutor().execute(task);
    }

    @Override
    public void onScrollChanged(final int scrollY) {
        // The translation is the larger of the anchor's top and the scroll offset. For example,
        // with an anchor top of 300, scrollY 120 gives 300 and the layout stays put, while scrollY
        // 450 gives 450 and the layout moves down with the scroll.
        summaryLayout.setTranslationY(Math.max(anchorView.getTop(), scrollY));
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onClick(View v) {
        // The detail button and the summary layout both push the current filter to the activity,
        // tagged "PayMethodFragment", before switching to IncomeStatementFragment. Every branch
        // casts the host to IncomeStatementActivity.
        switch (v.getId()) {
            case R.id.pay_method_detail_button:
            case R.id.pay_method_summary_layout:
                ((IncomeStatementActivity) activity).dispatchFilter(dateFlag,startDate,endDate, "PayMethodFragment");
                ((IncomeStatementActivity) activity).showFragment(IncomeStatementFragment.class.getSimpleName());
                break;
            case R.id.pay_method_export_icon:
                //导出数据
                ((IncomeStatementActivity) activity).exportData();
            default:
                break;
        }
    }


    //解析xml的静态方法
    public static XmlDataModel parseResponse(String responseBytes) throws PayException {
        // Reads the string as UTF-8 XML with dom4j. Each direct child of the root named replyList
        // or replylist becomes a list of maps, one per grandchild, mapping each great-grandchild's
        // name to its text. Every other direct child goes into the data map as name to text. Any
        // exception, including one from a null input, is rethrown as this prepared PayException
        // with error code 7.
        PayException exception = new PayException();
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(responseBytes.getBytes("UTF-8"));
            HashMap data = new HashMap();
            ArrayList data_list = new ArrayList();
            org.dom4j.io.SAXReader parser = new org.dom4j.io.SAXReader();
            /*得到根节点的所有子节点*/
            List firstLevelChildren = parser.read(stream).getRootElement().elements();
            /*所有顶级元素*/
            Iterator firstLevelIt = firstLevelChildren.iterator();

            /*迭代所有顶级元素*/
            while (firstLevelIt.hasNext()) {
                org.dom4j.Element firstLevelElemnet = (org.dom4j.Element) firstLevelIt
                        .next();
                // For example, root children flag=x and a replyList holding one row with amount 5
                // give data {flag=x} and trades [{amount=5}]. Rows from several replyList elements
                // are appended to the same list.
                if (firstLevelElemnet.getName().equals("replyList") || firstLevelElemnet.getName().equals("replylist")) {
                    List list = firstLevelElemnet.elements();
                    Logger.debug("list:"+list.size());
                    Iterator listIt = list.iterator();
                     /*迭代所有二级元素*/
                    while (listIt.hasNext()) {
                        org.dom4j.Element listElemnet = (org.dom4j.Element) listIt
                                .next();
                        HashMap data_listmap = new HashMap();
                        List listtt = listElemnet.elements();
                        Logger.debug("listtt:"+listtt.size());
                        Iterator listttIt = listtt.iterator();
                        while (listttIt.hasNext()) {
                            org.dom4j.Element listttElemnet = (org.dom4j.Element) listttIt
                                    .next();
                            // Repeated names within a row keep the last text, because HashMap.put
                            // overwrites. Only an element's own text is stored, not that of deeper
                            // children.
                            data_listmap.put(listttElemnet.getName(), listttElemnet.getText());
                        }
                        data_list.add(data_listmap);
                    }
                } else {
                    // Repeated top-level names also keep only the last value.
                    data.put(firstLevelElemnet.getName(), firstLevelElemnet.getText());
                }
            }
            XmlDataModel dataModel = new XmlDataModel();
            dataModel.setData(data);
            dataModel.setTrades(data_list);
            return dataModel;
        } catch (Exception e) {
            e.printStackTrace();
            throw exception.setErrorCode(7);
        }
    }

    /**
     * Each row is one payment method whose listlinedetail holds nested XML. Its nested rows give
     * one point each, with amount as y and row position as x. Each method becomes one LineDataSet
     * labelled by payname and coloured by colours, plus one BankAccount card storing colours,
     * payname and totalamount in its bank name, bank code and account name fields.
     */
    private void populateAmountChart(ArrayList list) {
        ArrayList<String> dataType = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.data.LineDataSet> sets = new ArrayList<>();
        ArrayList<XmlDataModel> dataListAmount = new ArrayList<>();
        Logger.debug("list.size=====" + list.size());
        ArrayList modelList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BankAccount bankAccount = new BankAccount();
            Logger.debug("i====" + i);
            Logger.debug("count====" + (String) ((HashMap) list.get(i)).get("count"));
            Logger.debug("replyList====" + (String) ((HashMap) list.get(i)).get("replyList"));
            Logger.debug("listlinedetail====" + (String) ((HashMap) list.get(i)).get("listlinedetail"));
            ArrayList<String> currency;
            try {
                XmlDataModel dataModelDetails = new XmlDataModel();
                dataModelDetails = parseResponse((String) ((HashMap) list.get(i)).get("listlinedetail"));
                Logger.debug("dataModelDetailsData==========" +dataModelDetails.getData());
                dataListAmount.add(dataModelDetails);

                ArrayList trades = dataModelDetails.getTrades();
                Logger.debug("trades==111111111111111111111111111111111"+trades);
                ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<com.github.mikephil.charting.data.Entry>();
                currency = new ArrayList<String>();

                //金额作为y值，序号作为x值，adddate作为x轴标签
                for (int z = 0; z < trades.size(); z++) {
                    HashMap listData = (HashMap) trades.get(z);
                    // A row without an amount key plots as 0; the key match ignores case.
                    String str_amount = "0";
                    //遍历Map数据
                    Set keys = listData.keySet();
                    for (Object key : keys) {
                        if (((String) key).equalsIgnoreCase("amount")) {
                            str_amount = (String) listData.get(key);
                        }else if (((String) key).equalsIgnoreCase("adddate")) {
                            // Adds one x-axis label for each row that has an adddate key.
                            currency.add((String) listData.get(key));
                        }
                    }
                    float amnt = Float.parseFloat(str_amount);
                    // Entry takes the value first and the x index second, so the z-th nested row
                    // plots at x = z.
                    values.add(new com.github.mikephil.charting.data.Entry(amnt, z));
                }
                Logger.debug("paytype==================" + (String) ((HashMap) list.get(i)).get("paytype"));
                Logger.debug("payname==================" + (String) ((HashMap) list.get(i)).get("payname"));
                Logger.debug("colours==================" + (String) ((HashMap) list.get(i)).get("colours"));
                com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(values, (String) ((HashMap) list.get(i)).get("payname"));
                // Color.parseColor expects text such as #RRGGBB; rows without colours are drawn in
                // red.
                if (((HashMap) list.get(i)).get("colours") != null) {
                    Logger.debug("color=================" + (String) ((HashMap) list.get(i)).get("colours"));
                    set.setColor(Color.parseColor((String) ((HashMap) list.get(i)).get("colours")));
                } else {
                    set.setColor(Color.RED);
                }
                set.setLineWidth(2.5f);
                set.setCircleSize(4.5f);
                set.setHighLightColor(Color.rgb(244, 117, 117));
                set.setDrawValues(false);
                set.isVisible();
                sets.add(set);
            } catch (PayException e) {
                e.printStackTrace();
                // 解析失败时沿用上一组x轴标签
                currency = dataType;
            }
            Logger.debug("totalamount====" + (String) ((HashMap) list.get(i)).get("totalamount"));
            Logger.debug("paytype====" + (String) ((HashMap) list.get(i)).get("paytype"));
            bankAccount.setBankName((String) ((HashMap) list.get(i)).get("colours"));
            bankAccount.setBankCode((String) ((HashMap) list.get(i)).get("payname"));
            bankAccount.setAccountName((String) ((HashMap) list.get(i)).get("totalamount"));
            modelList.add(bankAccount);
            // After the loop, dataType holds only the last row's labels, and these become the
            // shared x-axis labels for every set.
            dataType = currency;
        }
        Logger.debug("dataType=============" + dataType);
        Logger.debug("sets=============" + sets);
        // At least two labels are needed to draw. With zero or one, the chart keeps its previous
        // data while the card list is still rebuilt.
        if (dataType.size() > 1) {
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataType, sets);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            setupAmountChart(data);
        } else {
            Logger.debug("the date is less ============");
        }
        Logger.debug("modelList=======================" + modelList);
        listAdapter = new CardListAdapter(activity, modelList);
        amountListView.setAdapter(listAdapter);
        fitListViewHeight(amountListView);
    }
    /**
     * Sets a ListView's height to the sum of its rows so that all rows show at once. Each row is
     * built through the adapter and measured with unspecified size, and dividers are added between
     * rows: three rows of 60px with 1px dividers give 182. The layout params must be
     * MarginLayoutParams, because 10px margins are set on every side.
     */
    private void fitListViewHeight(ListView view){
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = view.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            // 计算子项View 的宽高
            View listItem = listAdapter.getView(i, null, view);

            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();

        params.height = totalHeight + view.getDividerHeight() * (listAdapter.getCount() - 1);
        // listAdapter.getCount()返回数据项的数目
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        view.setLayoutParams(params);
    }

    /**
     * Follows the same steps as populateAmountChart over the count response, with these
     * differences: the y value is each nested row's tradingnumber, the card stores tradingnumber
     * in its account number field instead of totalamount in its account name, and the results go
     * to countChart and countListView.
     */
    private void populateCountChart(ArrayList trades) {
        ArrayList<String> dataType = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.data.LineDataSet> sets = new ArrayList<>();
        ArrayList<XmlDataModel> dataListAmount = new ArrayList<>();
        Logger.debug("list.size=====" + trades.size());
        ArrayList modelList = new ArrayList();
        for (int i = 0; i < trades.size(); i++) {
            BankAccount bankAccount = new BankAccount();
            Logger.debug("i====" + i);
            Logger.debug("count====" + (String) ((HashMap) trades.get(i)).get("count"));
            Logger.debug("replyList====" + (String) ((HashMap) trades.get(i)).get("replyList"));
            Logger.debug("listlinedetail====" + (String) ((HashMap) trades.get(i)).get("listlinedetail"));
            ArrayList<String> currency;
            try {
                XmlDataModel dataModelDetails = new XmlDataModel();
                dataModelDetails = parseResponse((String) ((HashMap) trades.get(i)).get("listlinedetail"));
                Logger.debug("dataModelDetailsData==========" +dataModelDetails.getData());
                dataListAmount.add(dataModelDetails);

                ArrayList replyList = dataModelDetails.getTrades();
                Logger.debug("trades==22222222222222222222222222222"+replyList);

                ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<com.github.mikephil.charting.data.Entry>();
                currency = new ArrayList<String>();

                //交易笔数作为y值，序号作为x值，adddate作为x轴标签
                for (int z = 0; z < replyList.size(); z++) {
                    HashMap listData = (HashMap) replyList.get(z);
                    String str_count = "0";
                    //遍历Map数据
                    Set keys = listData.keySet();
                    for (Object key : keys) {
                        if (((String) key).equalsIgnoreCase("tradingnumber")) {
                            str_count = (String) listData.get(key);
                        }else if (((String) key).equalsIgnoreCase("adddate")) {
                            currency.add((String) listData.get(key));
                        }
                    }
                    // A row without a tradingnumber key plots as 0.
                    float amnt = Float.parseFloat(str_count);
                    values.add(new com.github.mikephil.charting.data.Entry(amnt, z));
                }
                Logger.debug("paytype22222==================" + (String) ((HashMap) trades.get(i)).get("paytype"));
                Logger.debug("payname==================" + (String) ((HashMap) trades.get(i)).get("payname"));
                Logger.debug("colours22222==================" + (String) ((HashMap) trades.get(i)).get("colours"));
                Logger.debug("tradingnumber22222==================" + (String) ((HashMap) trades.get(i)).get("tradingnumber"));
                com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(values, (String) ((HashMap) trades.get(i)).get("payname"));
                if (((HashMap) trades.get(i)).get("colours") != null) {
                    set.setColor(Color.parseColor((String) ((HashMap) trades.get(i)).get("colours")));
                } else {
                    set.setColor(Color.RED);
                }
                set.setLineWidth(2.5f);
                set.setCircleSize(4.5f);
                set.setHighLightColor(Color.rgb(244, 117, 117));
                set.setDrawValues(false);
                sets.add(set);
            } catch (PayException e) {
                e.printStackTrace();
                // 解析失败时沿用上一组x轴标签
                currency = dataType;
            }
            Logger.debug("totalamount====" + (String) ((HashMap) trades.get(i)).get("totalamount"));
            Logger.debug("paytype====" + (String) ((HashMap) trades.get(i)).get("paytype"));
            bankAccount.setBankName((String) ((HashMap) trades.get(i)).get("colours"));
            bankAccount.setBankCode((String) ((HashMap) trades.get(i)).get("payname"));
            bankAccount.setAccountNo((String) ((HashMap) trades.get(i)).get("tradingnumber"));
            modelList.add(bankAccount);
            // As in populateAmountChart, the last row's labels become the shared x-axis labels.
            dataType = currency;
        }
        Logger.debug("dataType=============" + dataType);
        Logger.debug("sets=============" + sets);
        // Needs at least two labels to draw; otherwise countChart keeps its previous data.
        if (dataType.size() > 1) {
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataType, sets);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            setupCountChart(data);
        } else {
            Logger.debug("the date is less ============");
        }
        Logger.debug("modelList=======================" + modelList);
        listAdapter = new CardListAdapter(activity, modelList);
        countListView.setAdapter(listAdapter);
        fitListViewHeight(countListView);
    }

    /**
     * Turns off the description and grid background, puts the x-axis at the bottom with its axis
     * line and no grid lines, and gives both y-axes five labels in the activity typeface, with
     * right-side grid lines off. It then sets the data and animates along x over 750 ms. Null data
     * leaves the chart untouched.
     */
    private void setupAmountChart(com.github.mikephil.charting.data.LineData data) {
        if (data != null) {
            amountChart.setDescription("");
            amountChart.setDrawGridBackground(false);
            // 横坐标
            com.github.mikephil.charting.components.XAxis xAxis_pro = amountChart.getXAxis();
            xAxis_pro.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM); //x轴显示位置
            xAxis_pro.setTypeface(activity.typeface);// 字体
            xAxis_pro.setDrawGridLines(false);
            xAxis_pro.setDrawAxisLine(true);
            // 左侧纵坐标
            com.github.mikephil.charting.components.YAxis left = amountChart.getAxisLeft();
            left.setTypeface(activity.typeface);
            left.setLabelCount(5);
            // 右侧纵坐标
            com.github.mikephil.charting.components.YAxis right = amountChart.getAxisRight();
            right.setTypeface(activity.typeface);
            right.setLabelCount(5);
            right.setDrawGridLines(false);
            amountChart.setData(data);
            amountChart.animateX(750);
        }
    }

    /**
     * Applies the same styling and 750 ms animation as setupAmountChart, to countChart.
     */
    private void setupCountChart(com.github.mikephil.charting.data.LineData data) {
        if (data != null) {
            countChart.setDescription("");
            countChart.setDrawGridBackground(false);
            // 横坐标
            com.github.mikephil.charting.components.XAxis xAxis_pro = countChart.getXAxis();
            xAxis_pro.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM); //x轴显示位置
            xAxis_pro.setTypeface(activity.typeface);// 字体
            xAxis_pro.setDrawGridLines(false);
            xAxis_pro.setDrawAxisLine(true);
            // 左侧纵坐标
            com.github.mikephil.charting.components.YAxis left = countChart.getAxisLeft();
            left.setTypeface(activity.typeface);
            left.setLabelCount(5);
            // 右侧纵坐标
            com.github.mikephil.charting.components.YAxis right = countChart.getAxisRight();
            right.setTypeface(activity.typeface);
            right.setLabelCount(5);
            right.setDrawGridLines(false);
            countChart.setData(data);
            countChart.animateX(750);
        }
    }
}
