/*
 * Shows payment-count statistics as a line chart for a period chosen from the title-bar options.
 * initView starts with period "1", and switchPeriod updates the summary line and queues a query
 * task on the query pool under a loading dialog. Message 27 makes loadChartData read httpResult:
 * the total from "countbusiness" goes into the summary, and each trade map becomes one chart point
 * plus, when present, one x-axis label. showChart then styles the axes and animates the data in.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;
import android.os.Message;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * 收款笔数分析页面
 * 
 */
public class TransBusinessActicity extends BaseActivity {
    /**
     * Option texts passed to the title bar in initView; static, so all instances share them.
     */
    private static String[] periodLabels = {"近7天","本月","本年"};
    private TitleBar titleBar;
    /** 用户信息 */
    UserInfo merchantInfo;
    private LineChart          lineChart;
    private TextView             summaryText;
    /**
     * Holds the last total from a response; switchPeriod shows it, or 0 before any response, while
     * a new query runs.
     */
    private String countBusiness;
    XmlDataModel httpResult;
    
    /** 查询周期，默认为1 */
    String period="1";
    
    
    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 27:
                loadChartData();
                break;
            default:
        }
    }
    
    @Override
    protected void initView() {
        setContentView(R.layout.activity_trans_details_chart);
        
        sessionManager = PayManager.getInstance();
        merchantInfo = sessionManager.getUser();
        
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleOptions("收款笔数分析", periodLabels);
        
        lineChart = (LineChart) findViewById(R.id.lineChart);
        summaryText = (TextView) findViewById(R.id.summaryText);
        
        switchPeriod("1");
    }




    private void loadChartData() {
        if (httpResult != null) {
            // The total is kept in the field so later switchPeriod calls can show it until the
            // next response replaces it.
            countBusiness = (String) httpResult.getData().get("countbusiness");
            updateSummary(period, countBusiness);
            ArrayList<Entry> entries = new ArrayList<Entry>();
            ArrayList<String> labels = new ArrayList<String>();
            String value;
            // 获取图表数据
            ArrayList<HashMap<String,String>> mapList = httpResult.getTrades();
            for (int i = 0; i < mapList.size(); i++) {
                HashMap<String, String> dataMap = mapList.get(i);
                // Each row starts from "0", so a row with no week, month or year count plots as
                // zero.
                value = "0";
                Set<String> keys = dataMap.keySet();
                for (String key : keys) {
                    // Keys match case-insensitively; if a row carried more than one count key,
                    // whichever the HashMap keySet yields last wins.
                    if (key.equalsIgnoreCase("weekBusiness") || key.equalsIgnoreCase("monthBusiness") || key.equalsIgnoreCase("yearBusiness")) {
                        value = dataMap.get(key);
                    } else if (key.equalsIgnoreCase("dates")) {
                        // Labels are added only for rows that have a "dates" key, so the label
                        // list can be shorter than the entry list.
                        labels.add(dataMap.get(key));
                    }
                }
                // The row index i is the x position; Float.parseFloat throws NumberFormatException
                // on a non-numeric count.
                entries.add(new Entry(Float.parseFloat(value), i));
            }
            
            LineDataSet dataSet = new LineDataSet(entries, "全部 ");
            dataSet.setLineWidth(2.5f);
            dataSet.setCircleSize(4.5f);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setDrawValues(false);

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(dataSet); // add the datasets

            // A single dataset is plotted against the collected x labels.
            LineData data = new LineData(labels, dataSets);
            showChart(data);
        }
    }
    
    @Override
    protected void loadData() {
        bindTitleBar(titleBar);
        titleBar.setOnOptionSelectedListener(new TransBusinessTypeListener(this));
        
    }


    private void showChart(LineData data) {
        
        if (data != null) {
            
            lineChart.setDescription("");
            
            lineChart.setDrawGridBackground(false);
            
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(typeface);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTypeface(typeface);
            // Five labels are requested on each y axis; only the right axis hides its grid lines.
            leftAxis.setLabelCount(5);
            
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTypeface(typeface);
            rightAxis.setLabelCount(5);
            rightAxis.setDrawGridLines(false);
            
            lineChart.setData(data);
            
            // Animates along the x axis over 750 milliseconds each time new data is shown.
            lineChart.animateX(750);
        }
    }
    
    
    /**
     * 切换查询日期
     */
    public void switchPeriod(String period) {
        updateSummary(period, countBusiness);

        LoadingDialog.showLoading(this);
        TransBusinessQueryTask httpTask = new TransBusinessQueryTask(this, period);
        ThreadPoolManager.getQueryPool().execute(httpTask);
    }
    
    private void updateSummary(String period, String countBusiness) {
        // "1" maps to the last-7-days text and "2" to this month; any other value, including null,
        // maps to this year. An empty or null count shows as 0.
        String periodStr = ("1".equals(period) ? "近7天(不含当日)" : ("2".equals(period) ? "本月(不含当日)" : "本年(不含当日)"));
        summaryText.setText(periodStr + ",累计交易笔数" + (StringUtil.isEmpty(countBusiness) ? "0" : countBusiness) + "笔");
    }
}
