/*
 * Payment-amount analysis page that shows either a line-chart or a pie-chart fragment for the
 * selected period. showLineChart and showPieChart set currentMode, queue a query task on the query
 * pool under a loading dialog, and add the matching fragment. Message 26 then hands period and
 * httpResult to whichever fragment currentMode names. initView opens in line mode.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.TransMoneyLineChartFragment;
import com.meltavan.xfb.pay.fragment.TransMoneyPieChartFragment;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 收款额分析界面
 * 
 */
@SuppressWarnings({ "unused", "unchecked" })
public class TransMoneyActicity extends BaseActivity {
    static int MODE_LINE = 1;
    private static int MODE_PIE = 2;

    private static String[] periodLabels = {"近7天", "本月", "本年"};
    // Static, so the mode outlives this activity instance and is shared by every instance; in this
    // class only showLineChart and showPieChart change it.
    static int currentMode = MODE_LINE;
    private TitleBar           titleBar;
    /** 查询周期，默认为1 */
    String period="1";
    /** 用户信息 */
    UserInfo merchantInfo;
    
    TransMoneyLineChartFragment lineChartFragment;
    TransMoneyPieChartFragment pieChartFragment;
    XmlDataModel httpResult;
    
    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 26:
                loadChartData();
                break;
            default:
        }
    }
    
    @Override
    protected void initView() {
        setContentView(R.layout.activity_trans_money_chart);
        
        sessionManager = PayManager.getInstance();
        merchantInfo = sessionManager.getUser();
        
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleOptions("收款额分析", periodLabels);
        
        lineChartFragment = new TransMoneyLineChartFragment();
        pieChartFragment = new TransMoneyPieChartFragment();
        
        showLineChart();
    }

    private void loadChartData() {
        // Any mode other than MODE_LINE goes to the pie fragment.
        if (currentMode == MODE_LINE) {
            lineChartFragment.updateChart(period, httpResult);
        } else {
            pieChartFragment.updateChart(period, httpResult);
        }
    }


    public void showLineChart() {
        currentMode = MODE_LINE;
        
        // The query is queued before the fragment is added. When message 26 arrives, loadChartData
        // routes by currentMode, not by which fragment was added last.
        queryChartData(period);
        addFragment(R.id.fragment_content, lineChartFragment);
    }
    
    public void showPieChart() {
        currentMode = MODE_PIE;
        
        queryChartData(period);
        addFragment(R.id.fragment_content, pieChartFragment);
    }
    
    @Override
    protected void loadData() {
        bindTitleBar(titleBar);
        titleBar.setOnOptionSelectedListener(new TransMoneyTypeListener(this));
        
        
    }


    public void queryChartData(String period) {
        LoadingDialog.showLoading(this);
        TransMoneyQueryTask task = new TransMoneyQueryTask(this, period);
        ThreadPoolManager.getQueryPool().execute(task);
    }
    
    
    
    // Returns the period string, which starts as "1".
    public String getPeriod() {
        return period;
    }

}
