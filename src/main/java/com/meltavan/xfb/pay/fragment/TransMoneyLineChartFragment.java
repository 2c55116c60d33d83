/*
 * Draws a line chart of collected money for the period chosen in TransMoneyActicity, and titles it
 * with that period. createView finds the views and calls updateChart with a null response, so at
 * first only the title is set. A later updateChart call with a reply builds one data set from the
 * reply's trades list, and drawChart styles the axes and draws it.
 */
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

public class TransMoneyLineChartFragment extends BaseFragment
{
    private LineChart lineChart;
    private Button periodButton;
    private TextView titleText;

    @Override
    protected View createView()
    {
        View view = activity.inflateView(R.layout.fragment_trans_money_linechart);
        lineChart = (LineChart) view.findViewById(R.id.linechart);
        periodButton = (Button) view.findViewById(R.id.addstore_img);
        titleText = (TextView) view.findViewById(R.id.item_title_text);

        TransMoneyActicity transMoneyActivity = (TransMoneyActicity) activity;
        // A null response builds no chart data, so only the title text is set until a reply is
        // passed in.
        updateChart(transMoneyActivity.getPeriod(), null);
        return view;
    }

    @Override
    protected void bindListeners()
    {
        periodButton.setOnClickListener(new PeriodClickListener(this));
    }

    public void updateChart(String type, XmlDataModel response)
    {
        buildChartData(response);
        // Type "1" picks the last 7 days and "2" this month. Any other value, null included, picks
        // this year, and every label excludes today.
        String period = "1".equals(type) ? "近7天(不含当日)" : "2".equals(type) ? "本月(不含当日)" : "本年(不含当日)";
        // The null check lets updateChart run before createView has set titleText.
        if (titleText != null)
            titleText.setText(period + ",收款趋势图");
    }

    private void buildChartData(XmlDataModel response)
    {
        if (response != null)
        {
            // Each trade becomes one point whose x index is its position in the list. Its "dates"
            // value, when present, becomes an x label in the dates list.
            ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
            ArrayList<String> dates = new ArrayList<>();
            ArrayList<HashMap<String, String>> trades = response.getTrades();
            for (int i = 0; i < trades.size(); i++)
            {
                // Key names are matched ignoring case, and a trade without a totalmoney key plots
                // as 0. Example: trade 2 holding {TotalMoney=12.5, Dates=d1} gives entry (12.5, 2)
                // and label "d1".
                String totalMoney = "0";
                HashMap<String, String> map = trades.get(i);
                for (String key : map.keySet())
                {
                    if (key.equalsIgnoreCase("totalmoney"))
                        totalMoney = map.get(key);
                    else if (key.equalsIgnoreCase("dates"))
                        dates.add(map.get(key));
                }
                // Float.parseFloat throws NumberFormatException for a non-numeric amount, and that
                // exception leaves updateChart before the title is set.
                values.add(new com.github.mikephil.charting.data.Entry(Float.parseFloat(totalMoney), i));
            }

            // One data set with 2.5 line width, 4.5 circle size and no value text on the points,
            // paired with the dates list as x labels.
            com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(values, "全部 ");
            dataSet.setLineWidth(2.5f);
            dataSet.setCircleSize(4.5f);
            dataSet.setHighLightColor(Color.rgb(244, 117, 117));
            dataSet.setDrawValues(false);
            ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dates, dataSets);
            drawChart(lineData);
        }
    }

    private void drawChart(com.github.mikephil.charting.data.LineData lineData)
    {
        if (lineData != null)
        {
            // The empty description hides the chart's default description text.
            lineChart.setDescription("");
            lineChart.setDrawGridBackground(false);
            com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(activity.typeface);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setTypeface(activity.typeface);
            leftAxis.setLabelCount(5);
            com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setTypeface(activity.typeface);
            rightAxis.setLabelCount(5);
            rightAxis.setDrawGridLines(false);
            // setData replaces any earlier data, and animateX(750) redraws it with a 750 ms sweep
            // along x.
            lineChart.setData(lineData);
            lineChart.animateX(750);
        }
    }
}
