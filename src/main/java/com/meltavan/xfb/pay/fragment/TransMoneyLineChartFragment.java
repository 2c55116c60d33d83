package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.TransMoneyActicity;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Line chart of collected amounts over the period selected in the hosting TransMoneyActicity.
 */
public class TransMoneyLineChartFragment extends BaseFragment
{
    private LineChart lineChart;
    private Button periodButton;
    private TextView titleText;

    @Override
    protected View createLoadedView()
    {
        View view = activity.inflateView(R.layout.fragment_trans_money_linechart);
        lineChart = (LineChart) view.findViewById(R.id.linechart);
        periodButton = (Button) view.findViewById(R.id.addstore_img);
        titleText = (TextView) view.findViewById(R.id.item_title_text);

        // Throws ClassCastException if this fragment is hosted anywhere other than
        // TransMoneyActicity.
        TransMoneyActicity transMoneyActivity = (TransMoneyActicity) activity;
        updateChart(transMoneyActivity.getPeriodType(), null);
        return view;
    }

    @Override
    protected void initListeners()
    {
        periodButton.setOnClickListener(new PeriodClickListener(this));
    }

    /**
     * With a null response the chart is left as it was and only the title text changes. Any type
     * other than "1" or "2" is labelled as the current year.
     */
    public void updateChart(String type, XmlDataModel response)
    {
        buildChartData(response);
        String period = "1".equals(type) ? "近7天(不含当日)" : "2".equals(type) ? "本月(不含当日)" : "本年(不含当日)";
        if (titleText != null)
            titleText.setText(period + ",收款趋势图");
    }

    private void buildChartData(XmlDataModel response)
    {
        if (response != null)
        {
            ArrayList<com.github.mikephil.charting.d.h> values = new ArrayList<>();
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<HashMap<String, String>> trades = response.getTrades();
            for (int i = 0; i < trades.size(); i++)
            {
                // A trade without a totalmoney key is plotted as 0. The match on the key ignores
                // case.
                String totalMoney = "0";
                HashMap<String, String> map = trades.get(i);
                for (String key : map.keySet())
                {
                    if (key.equalsIgnoreCase("totalmoney"))
                        totalMoney = map.get(key);
                    else if (key.equalsIgnoreCase("dates"))
                        dates.add(map.get(key));
                }
                // Uses the trade's index as the x position. A non-numeric amount throws
                // NumberFormatException.
                values.add(new com.github.mikephil.charting.d.h(Float.parseFloat(totalMoney), i));
            }

            com.github.mikephil.charting.d.j dataSet = new com.github.mikephil.charting.d.j(values, "全部 ");
            dataSet.N(2.5f);
            dataSet.M(4.5f);
            dataSet.gz(Color.rgb(244, 117, 117));
            dataSet.bn(false);
            ArrayList<com.github.mikephil.charting.d.j> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.d.i lineData = new com.github.mikephil.charting.d.i(dates, dataSets);
            drawChart(lineData);
        }
    }

    private void drawChart(com.github.mikephil.charting.d.i lineData)
    {
        if (lineData != null)
        {
            lineChart.setDescription("");
            lineChart.bf(false);
            com.github.mikephil.charting.c.j xAxis = lineChart.GY();
            xAxis.a(com.github.mikephil.charting.c.k.BOTTOM);
            xAxis.setTypeface(activity.typeface);
            xAxis.bk(false);
            xAxis.bl(true);
            com.github.mikephil.charting.c.l leftAxis = lineChart.GW();
            leftAxis.setTypeface(activity.typeface);
            leftAxis.gw(5);
            com.github.mikephil.charting.c.l rightAxis = lineChart.GX();
            rightAxis.setTypeface(activity.typeface);
            rightAxis.gw(5);
            rightAxis.bk(false);
            lineChart.a(lineData);
            lineChart.gp(750);
        }
    }
}
