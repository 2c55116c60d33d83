package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyScratchTest {

    @Before
    public void logIn() {
        HomeActivityTest.logIn();
        PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "12.34", Gateway.SEED_ACCOUNT, "");
    }

    @Test
    public void payMethodAndStoreCharts() {
        IncomeStatementActivity screen = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        AccountBalanceActivityTest.waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe5261.84");
        screen.dispatchFilter("0", "", "", "1");
        screen.showFragment("PayMethodFragment");
        for (int i = 0; i < 20; i++) IncomeStatementActivityTest.idle();
        LineChart chart = (LineChart) screen.findViewById(R.id.pay_method_amount_chart);
        for (int i = 0; i < 100 && chart.getData() == null; i++) IncomeStatementActivityTest.idle();
        System.out.println("PAYMETHOD sets=" + chart.getData().getDataSets().size() + " x=" + chart.getData().getXVals());
        LineChart count = (LineChart) screen.findViewById(R.id.pay_method_count_chart);
        for (int i = 0; i < 100 && count.getData() == null; i++) IncomeStatementActivityTest.idle();
        System.out.println("COUNT sets=" + count.getData().getDataSets().size());
        screen.dispatchFilter("0", "", "", "2");
        screen.showFragment("StoreFragment");
        for (int i = 0; i < 20; i++) IncomeStatementActivityTest.idle();
        LineChart store = (LineChart) screen.findViewById(R.id.chart1);
        for (int i = 0; i < 100 && store.getData() == null; i++) IncomeStatementActivityTest.idle();
        System.out.println("STORE sets=" + store.getData().getDataSets().size());
    }

    @Test
    public void listDetailAndCashier() {
        Intent i = new Intent().putExtra("fromflag", "total").putExtra("dateflag", "0").putExtra("storecode", "M10000101");
        IncomeListActivity list = Robolectric.buildActivity(IncomeListActivity.class, i).setup().get();
        for (int k = 0; k < 100 && list.adapter.getCount() == 0; k++) IncomeStatementActivityTest.idle();
        System.out.println("LIST n=" + list.adapter.getCount() + " " + ((TextView) list.findViewById(R.id.tv_amount)).getText());
        ((ListView) list.findViewById(R.id.lv_income_list)).performItemClick(null, 1, 0);
        Intent d = shadowOf(list).getNextStartedActivity();
        IncomeListDetailActivity detail = Robolectric.buildActivity(IncomeListDetailActivity.class, d).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        LaunchAppPrint.print(detail);
        Intent c = new Intent().putExtra("storecode", "M10000101").putExtra("storename", "示例门店").putExtra("dateflag", "0");
        IncomeStatementCashierActivity cashier = Robolectric.buildActivity(IncomeStatementCashierActivity.class, c).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        LaunchAppPrint.print(cashier);
    }

    @Test
    public void balanceScreens() {
        OutstandingAmountActivity out = Robolectric.buildActivity(OutstandingAmountActivity.class).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        LaunchAppPrint.print(out);
        PayApi.getInstance().withdraw("10", Gateway.SEED_ACCOUNT);
        AccountBalanceDetailActivity det = Robolectric.buildActivity(AccountBalanceDetailActivity.class).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        LaunchAppPrint.print(det);
        TransBusinessActicity tb = Robolectric.buildActivity(TransBusinessActicity.class).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        LineChart lc = (LineChart) tb.findViewById(R.id.lineChart);
        System.out.println("TB " + (lc.getData() == null ? null : lc.getData().getXVals()));
        LaunchAppPrint.print(tb);
        TransMoneyActicity tm = Robolectric.buildActivity(TransMoneyActicity.class).setup().get();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        tm.showPieChart();
        for (int k = 0; k < 40; k++) IncomeStatementActivityTest.idle();
        PieChart pc = (PieChart) tm.findViewById(R.id.chart);
        System.out.println("PIE " + (pc == null || pc.getData() == null ? null : pc.getData().getXVals()));
    }
}
