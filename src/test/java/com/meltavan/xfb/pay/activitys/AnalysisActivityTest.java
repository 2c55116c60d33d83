/*
 * Logs in and records a 12.34 cash order, then opens the analysis screen from the home chart. One
 * test checks today's total and the daily sums plotted by the amount trend screen. The other taps
 * each menu row by its words and checks which screen starts.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForValue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The analysis screen (opened from the home page's chart) shows today's takings (a cash order collected now); its amount analysis charts the 7 days
 * before today, one point per day holding that day's sum of the orders collected (the seeded merchant's orders of the
 * past three days). Its menu rows are tapped by their words.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {

    @Before
    public void logIn() {
        HomeActivityTest.logIn();
        // Today's order counts in today's total but falls outside the chart's seven days.
        assertEquals("00", PayApi.getInstance().prepayCash(StringUtil.getOrderid(), "12.34", Gateway.SEED_ACCOUNT, "").getFlag());
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void chartHoldsOnePointPerDayWithItsSum() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AnalysisActivity screen = (AnalysisActivity) HomeActivityTest.open(home, R.id.trade_chart);
        TextView today = (TextView) screen.findViewById(R.id.tv_money_transanalysis);
        waitFor(today, "\uffe512.34");

        screen.findViewById(R.id.item_first_transanalysis).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransMoneyActicity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded Intent gives the trend screen the same extras the click put
        // there.
        TransMoneyActicity trend = Robolectric.buildActivity(TransMoneyActicity.class, next).setup().get();
        LineChart chart = (LineChart) trend.findViewById(R.id.linechart);
        // Chart data is filled in later, so it is waited for rather than read once.
        LineData data = waitForValue(chart::getData);
        List<String> days = new ArrayList<>();
        // Labels run from seven days ago to yesterday, oldest first, as MM-dd; today is left out.
        for (int d = 7; d >= 1; d--) {
            days.add(LocalDate.now().minusDays(d).format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        assertEquals(days, data.getXVals());
        List<Float> sums = new ArrayList<>();
        for (Entry e : data.getDataSets().get(0).getYVals()) {
            sums.add(e.getVal());
        }
        // Only the last three days carry orders: 20 + 35 + 194.5 = 249.5, the amount the balance
        // screen shows as withdrawable; the four earlier days are zero.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 20f, 35f, 194.5f), sums);
    }

    @Test
    public void menuRowsOpenWhatTheyRead() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AnalysisActivity screen = (AnalysisActivity) HomeActivityTest.open(home, R.id.trade_chart);
        String[] words = {"收款额分析", "收款笔数分析", "收款记录"};
        Class<?>[] opened = {TransMoneyActicity.class, TransBusinessActicity.class, GatheringRecordActivity.class};
        // The parent of the matched text view, the row around the words, is clicked rather than
        // the text itself.
        for (int i = 0; i < words.length; i++) {
            ((View) Waits.viewWithText(screen.getWindow().getDecorView(), words[i]).getParent()).performClick();
            // Each click must start the screen at the same index in opened; waitForNext waits for
            // that started Intent.
            assertEquals(opened[i].getName(), Waits.waitForNext(screen).getComponent().getClassName());
        }
    }
}
