/*
 * Shows a per-store income report as a line chart plus a total amount and a date range, and sends
 * the user back to the income statement screen. initData and refreshView both go through loadData,
 * which shows a loading dialog and submits a LoadDataTask to the shared thread pool. handleMessage
 * reacts to message 1 by reading the dataModel field, filling the header texts and, when trades
 * exist, passing them to buildChart. buildChart turns each store's embedded XML into one line
 * using parseReply, then hands the finished data to renderChart. The date filter fields are kept
 * so a tap on the header or query button can pass them back to IncomeStatementActivity.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.IncomeStatementActivity;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.ObservableScrollView;
import com.meltavan.xfb.pay.view.ScrollCallback;
import com.github.mikephil.charting.charts.LineChart;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StoreFragment extends BaseFragment implements View.OnClickListener,ScrollCallback{
    /**
     * Sub-view holding the back button and the total and date texts; every lookup of those views
     * goes through it, not the root view.
     */
    private View contentView;
    private ImageView backButton;
    private PayManager payConfig;
    UserInfo storeSession;
    ObservableScrollView scrollView;
    private View emptyView;
    private LinearLayout headerLayout;
    private LinearLayout detailLayout;
    private LinearLayout legendLayout;
    /**
     * Date filter code last received from refreshView or updateBackButton; passed unchanged to
     * dispatchFilter when the header or query button is tapped.
     */
    String dateFlag="0";
    String startDate;
    String endDate;
    private Button queryButton;
    private LineChart lineChart;
    /**
     * Read by handleMessage on message 1 without a null check, so it must be set before that
     * message is handled.
     */
    XmlDataModel dataModel;

    /**
     * Only message 1 is handled: the "flag" entry chooses between an empty report and a full one,
     * and both paths write the date label the same way.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                HashMap dataMap = dataModel.getData();
                // Flag "0221" hides the header, detail, legend and empty views and shows a zero
                // total; the chart is left untouched, so any earlier chart stays in place.
                if (dataMap.get("flag").equals("0221")) {
                    detailLayout.setVisibility(View.INVISIBLE);
                    legendLayout.setVisibility(View.INVISIBLE);
                    headerLayout.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                    TextView totalReceiptView = (TextView)contentView.findViewById(R.id.total_income);
                    totalReceiptView.setText("￥0.00");
                    // The date label is written only when both dates are present; equal dates show
                    // one formatted date, different dates show the start and end joined by a dash.
                    if(dataMap.get("startdate")!=null&&dataMap.get("enddate")!=null){
                        if(!((String)dataMap.get("startdate")).equals(dataMap.get("enddate"))){
                            TextView receiptTimeView = (TextView)contentView.findViewById(R.id.tv_receipt_time);
                            receiptTimeView.setText(StringUtil.formatDate((String)dataMap.get("startdate"))+"—"+StringUtil.formatDate((String)dataMap.get("enddate")));

                        }else{
                            TextView receiptTimeView = (TextView)contentView.findViewById(R.id.tv_receipt_time);
                            receiptTimeView.setText(StringUtil.formatDate((String)dataMap.get("startdate")));
                        }
                    }
                }else{
                    detailLayout.setVisibility(View.VISIBLE);
                    legendLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    // The chart is rebuilt only when there is at least one trade, so an empty
                    // trade list keeps the previous chart.
                    ArrayList tradeList=dataModel.getTrades();
                    if(tradeList.size()>0) {
                        buildChart(tradeList);
                    }
                    // The total text keeps its old value when "totalamount" is missing; otherwise
                    // the raw string is shown after the currency sign, without reformatting.
                    if(dataMap.get("totalamount")!=null){
                        TextView totalReceiptView = (TextView)contentView.findViewById(R.id.total_income);
                        totalReceiptView.setText("￥"+(String) dataMap.get("totalamount"));
                    }
                    if(dataMap.get("startdate")!=null&&dataMap.get("enddate")!=null){
                        if(!((String)dataMap.get("startdate")).equals(dataMap.get("enddate"))){
                            TextView receiptTimeView = (TextView)contentView.findViewById(R.id.tv_receipt_time);
                            receiptTimeView.setText(StringUtil.formatDate((String)dataMap.get("startdate"))+"—"+StringUtil.formatDate((String)dataMap.get("enddate")));

                        }else{
                            TextView receiptTimeView = (TextView)contentView.findViewById(R.id.tv_receipt_time);
                            receiptTimeView.setText(StringUtil.formatDate((String)dataMap.get("startdate")));
                        }
                    }
                }
                break;
        }

    }
    /**
     * Inflates the layout, looks up the views and registers this fragment as click listener for
     * the back button, header and query button and as scroll callback.
     */
    protected View createView() {
        View view=activity.inflateView(R.layout.fragment_store);
        // The back button is searched inside this sub-view, so it must be a descendant of
        // store_detail in the layout.
        contentView=view.findViewById(R.id.store_detail);
        backButton=(ImageView)contentView.findViewById(R.id.backIncomeStatement);
        backButton.setOnClickListener(this);
        headerLayout=(LinearLayout)view.findViewById(R.id.header);
        detailLayout=(LinearLayout)view.findViewById(R.id.detailLayout);
        legendLayout=(LinearLayout)view.findViewById(R.id.legendLayout);
        headerLayout.setOnClickListener(this);
        queryButton=(Button)view.findViewById(R.id.query);
        lineChart = (LineChart) view.findViewById(R.id.chart1);
        queryButton.setOnClickListener(this);
        scrollView=(ObservableScrollView)view.findViewById(R.id.scrollView);
        scrollView.setScrollCallback(this);
        emptyView=view.findViewById(R.id.empty_view);
        // The listener runs on every global layout pass of the scroll view's tree, not just once.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(StoreFragment.this));
        return view;
    }

    /**
     * Takes the shared PayManager and its current user, then starts the first load with the
     * default date filter.
     */
    @Override
    protected void initData() {
        super.initData();
        payConfig = PayManager.getInstance();
        storeSession = payConfig.getUser();
        loadData();

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }

    /**
     * Always stores the new filter, but reloads only when the request comes from
     * IncomeStatementActivity; other sources just update what the next header or query tap sends
     * back.
     */
    @Override
    public void refreshView(String dateFlag, String startDate, String endDate, String source) {
        super.refreshView(dateFlag, startDate, endDate, source);
        this.dateFlag=dateFlag;
        this.startDate=startDate;
        this.endDate=endDate;
        Log.e(StoreFragment.class.getSimpleName(),"refreshView");
        Logger.log("dateFlag="+dateFlag);
        Logger.log("startdate="+startDate);
        Logger.log("enddate="+endDate);
        if(source!=null&&source.equals("IncomeStatementActivity")){
            loadData();
        }
    }

    /**
     * Flag "3" shows the back button and any other non-null flag hides it; a null flag is still
     * stored but leaves the button as it was.
     */
    public void updateBackButton(String dateFlag){
        this.dateFlag=dateFlag;
        Logger.log("dateFlag=================="+this.dateFlag);
        if(this.dateFlag!=null) {
            if ("3".equals(this.dateFlag)) {
                backButton.setVisibility(View.VISIBLE);
            }else{
                backButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The loading dialog is shown here, before the task is queued; it is not closed in this
     * method.
     */
    private void loadData(){
        LoadingDialog.show(activity);
        LoadDataTask loadDataTask = new LoadDataTask(StoreFragment.this);
        //提交线程执行
        ThreadPoolManager.getInstance().execute(loadDataTask);

    }
    /**
     * Builds one line per store; a store's position in reportList chooses its colour, and more than
     * 16 stores reuse the colour table from the start.
     */
    private void buildChart(ArrayList reportList){
        // Index into reportList; it is also the position that chooses each store's colour.
        int i = 0;
        ArrayList<XmlDataModel> models = new ArrayList<XmlDataModel>();
        Logger.log("list.size====="+reportList.size());
        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>() ;
        XmlDataModel dataModelDetails = null;
        // Holds the x-axis labels; it is replaced for each store, so after the loop it holds the
        // dates of the last store that got past parseReply.
        ArrayList dataType=new ArrayList();
        String[] colors=new String[]{"#9758ec","#56cb31","#00a9f1","#ed5856","#feaa33","#ff8e8e","#44ddff","#55eeff","#66efff","#77aaff","#11efff","#22efff","#3efcff","#73aeff","#65ecff","#a7accf"};
        while(i<reportList.size()) {
            Logger.log("i===="+i);
            Logger.log("count===="+(String)(((HashMap)reportList.get(i)).get("count")));
            Logger.log("replyList===="+(String)(((HashMap)reportList.get(i)).get("replyList")));
            Logger.log("listlinedetail===="+(String)(((HashMap)reportList.get(i)).get("listlinedetail")));
            //parseXML
            try {
                XmlDataModel dataModelDetails1=null;
                dataModelDetails1 = new XmlDataModel();
                // Each report row carries its own XML document under "listlinedetail"; a parse
                // failure throws PayException and skips only this store.
                dataModelDetails = parseReply((String)(((HashMap)reportList.get(i)).get("listlinedetail")));
                Logger.log("dataModelDetailsData=========="+dataModelDetails.getData());
                models.add(dataModelDetails);
                ArrayList tradeList=dataModelDetails.getTrades();
                Logger.log("trades==111111111111111111111111111111111"+tradeList);
                ArrayList<com.github.mikephil.charting.data.Entry> ivs = new ArrayList<com.github.mikephil.charting.data.Entry>();
                // Reset after parsing succeeds, so a store whose XML fails leaves the previous
                // store's labels in place.
                dataType=new ArrayList();
                for (int j = 0; j < tradeList.size(); j++) {
                    HashMap replies=(HashMap)tradeList.get(j);
                    Set s = replies.keySet(); //要先取keys,得到key的set集合
                    // A trade without an "amount" key is plotted as zero, and keys are matched
                    // regardless of case.
                    String amount="0";
                    for(String key :(Set<String>)s) {
                        if(key.equalsIgnoreCase("amount")){
                            amount=(String)replies.get(key);
                        }else if(key.equalsIgnoreCase("adddate")){
                            dataType.add(replies.get(key));
                        }
                    }
                    // A non-numeric amount throws NumberFormatException, which is caught below,
                    // so only that store is skipped.
                    ivs.add(new com.github.mikephil.charting.data.Entry(Float.parseFloat(amount), j));
                }
                Logger.log("storename=================="+(String)(((HashMap)reportList.get(i)).get("storename")));
                // The x position of each entry is its index in that store's trade list, so stores
                // line up point by point with the label list taken from the last store.
                com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(ivs, (String)(((HashMap)reportList.get(i)).get("storename")));
                set.setColor(Color.parseColor(colors[i % colors.length]));
                set.setLineWidth(2.5f);
                set.setCircleSize(4.5f);
                set.setHighLightColor(Color.rgb(244, 117, 117));
                set.setDrawValues(false);
                dataSets.add(set);
            } catch (PayException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Logger.log("totalamount===="+(String)(((HashMap)reportList.get(i)).get("totalamount")));
            Logger.log("paytype===="+(String)(((HashMap)reportList.get(i)).get("paytype")));
            i++;
        }
        Logger.log("dataType============="+dataType);
        Logger.log("sets============="+dataSets);
        // At least two labels are needed to draw; with one or zero dates nothing is passed to
        // renderChart and the old chart stays.
        if(dataType.size()>1) {
            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataType, dataSets);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9.0F);
            renderChart(data);
        }else{
            Logger.log("the date is less ============");
        }
    }
    /**
     * Parses an XML reply into a data map and a trade list; for example, a root holding flag 00
     * and a replyList with one item holding amount 5 gives data {flag=00} and trades [{amount=5}].
     */
    public static XmlDataModel parseReply(String replyInfo) throws PayException {
        PayException payException=new PayException();
        InputStream is =null;
        try {
            is = new ByteArrayInputStream(replyInfo.getBytes("UTF-8"));
            org.dom4j.io.SAXReader reader = new org.dom4j.io.SAXReader();
            org.dom4j.Element root = reader.read(is).getRootElement();
            List<org.dom4j.Element> children = root.elements();
            HashMap<String, String> dataMap = new HashMap<String, String>();
            ArrayList<HashMap> tradesMap = new ArrayList<HashMap>();
            for (org.dom4j.Element child : children) {
                // Children of a replyList element, in either spelling, each become one trade map
                // of child name to text; only one level inside each item is read.
                if(child.getName().equals("replyList")||child.getName().equals("replylist")) {
                    List<org.dom4j.Element> listChildren = child.elements();
                    Logger.log("list:" + listChildren.size());
                    for (org.dom4j.Element listchild : listChildren) {
                        HashMap<String, String> tradeMap = new HashMap<String, String>();
                        List<org.dom4j.Element> listtree = listchild.elements();
                        Logger.log("listtt:" + listtree.size());
                        for (org.dom4j.Element listBranch : listtree) {
                            String nodeName = listBranch.getName();
                            String nodeValue = listBranch.getText();
                            tradeMap.put(nodeName, nodeValue);
                        }
                        tradesMap.add(tradeMap);
                    }
                }else{
                    // Every other direct child of the root becomes a data entry; a repeated name
                    // keeps the last value.
                    String nodeName = child.getName();
                    String nodeValue = child.getText();
                    dataMap.put(nodeName, nodeValue);
                }
            }
            XmlDataModel dataModel = new XmlDataModel();
            dataModel.setData(dataMap);
            dataModel.setTrades(tradesMap);
            return dataModel;
        } catch (Exception e) {
            e.printStackTrace();
            throw  payException.setErrorCode(7);
        }
    }
    /**
     * Styles the axes with the activity's typeface, with five labels on each y axis, then sets the
     * data and animates along x; null data leaves the chart unchanged.
     */
    private void renderChart(com.github.mikephil.charting.data.LineData data){
        if (data != null) {
            lineChart.setDescription("");
            lineChart.setDrawGridBackground(false);
            // base setting
            // x轴坐标
            com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM); //将坐标显示到下面
            xAxis.setTypeface(activity.typeface); //设置字体
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            // 左边y轴
            com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTypeface(activity.typeface);
            leftAxis.setLabelCount(5); //标签个数
            // 右边y轴
            com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTypeface(activity.typeface);
            rightAxis.setLabelCount(5);
            rightAxis.setDrawGridLines(false);
            lineChart.setData(data);
            lineChart.animateX(750); //动画
        }
    }

    /**
     * Keeps the header no higher than the empty view's top: with that top at 300, a scroll of 100
     * gives 300 and a scroll of 500 gives 500.
     */
    @Override
    public void onScrollChanged(int y) {
        headerLayout.setTranslationY(Math.max(emptyView.getTop(), y));
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    /**
     * The casts require the host activity to be an IncomeStatementActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Query and header share one path: the current filter is sent back with this fragment
            // as source before the income statement fragment is shown.
            case R.id.query :
            case R.id.header:
                ((IncomeStatementActivity)activity).dispatchFilter(dateFlag,startDate,endDate, "StoreFragment");
                ((IncomeStatementActivity)activity).showFragment(IncomeStatementFragment.class.getSimpleName());
                break;
            case R.id.backIncomeStatement :
                ((IncomeStatementActivity)activity).showFragment(IncomeStatementFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

}
