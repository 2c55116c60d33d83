package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PaymentChannel;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The income statement opened from the home page shows the period's total and one row per pay type, each the
 * sum of the orders collected with it (the seeded merchant's orders of the past days and a cash order collected now);
 * the day tab counts today's order only; a row opens its order list.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeStatementActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // 现在收一笔现金
        assertEquals("00", PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "12.34", Gateway.SEED_ACCOUNT, "").getFlag());
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void statementSumsTheOrdersPerPayType() {
        IncomeStatementActivity screen = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe5261.84");

        ListView list = (ListView) screen.findViewById(R.id.lv_items);
        ListAdapter adapter = list.getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        int first = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PaymentChannel) {
                PaymentChannel row = (PaymentChannel) adapter.getItem(i);
                rows.put(row.getPayName(), row.getRate());
                first = first < 0 ? i : first;
            }
        }
        assertEquals("163.00", rows.get("微信刷卡"));
        assertEquals("66.50", rows.get("支付宝刷卡"));
        assertEquals("32.34", rows.get("现金"));

        // 当日：只有刚收的现金
        screen.findViewById(R.id.tab_day).performClick();
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe512.34");

        // 点支付方式一行：列出该支付方式的订单
        screen.findViewById(R.id.tab_week).performClick();
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe5261.84");
        list.performItemClick(null, first, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IncomeListActivity.class.getName(), next.getComponent().getClassName());
        IncomeListActivity orders = Robolectric.buildActivity(IncomeListActivity.class, next).setup().get();
        waitFor(() -> orders.adapter.getCount() > 0);
    }

    @Test
    public void failedLoadMoreAsksForThatPageAgain() {
        for (int i = 0; i < 9; i++) {
            PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "1.00", Gateway.SEED_ACCOUNT, "");
        }
        IncomeStatementActivity screen = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        screen.findViewById(R.id.tab_day).performClick();
        waitFor((TextView) screen.findViewById(R.id.tv_total), "\uffe521.34");
        ListView list = (ListView) screen.findViewById(R.id.lv_items);
        int cash = 0;
        while (!(list.getAdapter().getItem(cash) instanceof PaymentChannel)
                || !"现金".equals(((PaymentChannel) list.getAdapter().getItem(cash)).getPayName())) {
            cash++;
        }
        list.performItemClick(null, cash, 0);
        IncomeListActivity orders = Robolectric.buildActivity(IncomeListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> orders.adapter.getCount() == 8);

        // 第二页请求失败（签名不对），再加载一次仍是第二页
        String payKey = AppConfig.payKey;
        AppConfig.payKey = "wrong";
        new IncomeListRefreshListener(orders).onLoadMore();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getExecutor();
        waitFor(() -> "签名校验失败".equals(ShadowToast.getTextOfLatestToast()) && pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppConfig.payKey = payKey;
        new IncomeListRefreshListener(orders).onLoadMore();
        waitFor(() -> orders.adapter.getCount() == 10);
    }
}
