/*
 * Shows a pie chart of how collected money splits across the payment channels that are enabled,
 * with the period in the centre and in the title. updateChart builds the pie data from the reply's
 * "eachTodayMoney" string, then sets the period text. buildLabels and fillPieEntries walk the same
 * PayManager channel checks in the same order, so the i-th entry, label and colour all describe
 * one channel. Amounts are looked up by name in the string, summed per channel and drawn as
 * percentages. createView calls updateChart with null, which sets only the texts.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.TransMoneyActicity;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransMoneyPieChartFragment extends BaseFragment
{
    private PieChart pieChart;
    private Button switchButton;
    private TextView titleText;
    /**
     * Holds the last period label and starts as the 7-day label. An unrecognised type in
     * updateChart leaves it unchanged.
     */
    private String period = "近7天";

    @Override
    protected View createView()
    {
        View view = activity.inflateView(R.layout.fragment_trans_money_piechart);
        pieChart = (PieChart) view.findViewById(R.id.chart);
        switchButton = (Button) view.findViewById(R.id.accounts_img);
        titleText = (TextView) view.findViewById(R.id.item_content_text);

        TransMoneyActicity transMoneyActivity = (TransMoneyActicity) activity;
        // With a null response no pie data is built, and only the centre text and title are set
        // from the activity's current period.
        updateChart(transMoneyActivity.getPeriod(), null);
        return view;
    }

    private void buildPieData(XmlDataModel response)
    {
        if (response != null)
        {
            ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
            HashMap<String, String> map = response.getData();
            // Without the "eachTodayMoney" key the data set stays empty, while buildLabels still
            // adds a label for each enabled channel.
            if (map.containsKey("eachTodayMoney"))
                fillPieEntries(values, map.get("eachTodayMoney"));

            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(values, "");
            dataSet.setSliceSpace(2f);
            ArrayList<Integer> colors = new ArrayList<>();
            // buildLabels refills colors in place, so this one call yields both the labels and
            // their matching colours.
            ArrayList<String> labels = buildLabels(colors);
            dataSet.setColors(colors);
            com.github.mikephil.charting.data.PieData pieData = new com.github.mikephil.charting.data.PieData(labels, dataSet);

            drawChart(pieData);
        }
    }

    /**
     * Clears colors first so repeated calls don't pile up colours. Each enabled channel then adds
     * one label and one colour, in the same order that fillPieEntries adds entries. With no
     * channel enabled, both lists come back empty.
     */
    private ArrayList buildLabels(List<Integer> colors )
    {
        ArrayList<String> labels = new ArrayList<>();
        colors.clear();
        if (PayManager.hasCashPayChannel())
        {
            labels.add("现金");
            colors.add(Color.rgb(254, 170, 51));
        }
        if (PayManager.hasAlipayChannel())
        {
            labels.add("支付宝");
            colors.add(Color.rgb(0, 170, 238));
        }
        if (PayManager.hasTenBarcodeChannel())
        {
            labels.add("微信");
            colors.add(Color.rgb(120, 210, 87));
        }
        if (PayManager.hasBfbBarcodeChannel())
        {
            labels.add("百度钱包");
            colors.add(Color.rgb(237, 88, 86));
        }
        if (PayManager.hasReservedChannelB())
        {
            labels.add("会员宝");
            colors.add(Color.rgb(255, 142, 142));
        }
        if (PayManager.hasQqBarcodeChannel())
        {
            labels.add("QQ钱包");
            colors.add(Color.rgb(40, 179, 236));
        }
        return labels;
    }

    @Override
    protected void bindListeners()
    {
        switchButton.setOnClickListener(new SwitchClickListener(this));
    }

    private void drawChart(com.github.mikephil.charting.data.PieData pieData)
    {
        pieChart.setDescription("");
        pieChart.setHoleRadius(52f);
        pieChart.setTransparentCircleRadius(57f);
        // This centre text still holds the period from before the current update, because
        // updateChart builds the data first and replaces the text afterwards.
        pieChart.setCenterText(period);
        pieChart.setCenterTextTypeface(activity.typeface);
        pieChart.setCenterTextSize(18f);
        // Percent values with PercentFormatter show each slice as its share of the total. For
        // example, amounts 30 and 10 show as 75 % and 25 %.
        pieChart.setUsePercentValues(true);
        pieData.setValueFormatter(new com.github.mikephil.charting.utils.PercentFormatter());
        pieData.setValueTypeface(activity.typeface);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        pieChart.getLegend().setPosition(com.github.mikephil.charting.components.Legend.LegendPosition.RIGHT_OF_CHART);
        // 绘制图表
        pieChart.animateXY(900, 900);
    }

    public void updateChart(String type, XmlDataModel response)
    {
        Logger.v("typeMethod:" + type);
        // The pie is built and drawn before period is updated, so the text drawChart sets is
        // replaced below.
        buildPieData(response);
        if ("1".equals(type))
        {
            period = "近7天";
            pieChart.setCenterText(period);
        }
        else if ("2".equals(type))
            period = "本月";
        else if ("3".equals(type))
            period = "本年";
        // The final centre text adds the excluding-today suffix for every type, replacing both the
        // text set by drawChart and the one set in the "1" branch.
        pieChart.setCenterText(period + "(不含当日)");
        if (titleText != null)
            titleText.setText(period + "，收款方式占比统计");
    }

    /**
     * todayMoney is parsed as "name,amount" pairs separated by ";". The alipay, ten-barcode, bfb and
     * QQ channels add together several names.
     */
    private void fillPieEntries(ArrayList<com.github.mikephil.charting.data.Entry> values, String todayMoney)
    {
        // Each entry takes values.size() as its x index, so indices run 0, 1, 2… in channel order,
        // matching buildLabels. Example: with only cash and alipay enabled,
        // "CashPay,5;alipay,3;Createandpay,2" gives entries (5, 0) and (5, 1).
        if (PayManager.hasCashPayChannel())
        {
            String cashMoney = parseAmount("CashPay", todayMoney);
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { cashMoney }), values.size()));
        }
        if (PayManager.hasAlipayChannel())
        {
            String alipayMoney = parseAmount("alipay", todayMoney);
            String alipayfwMoney = parseAmount("Createandpay", todayMoney);
            // A channel's value is the sum of all its names, so the two alipay names make one
            // slice.
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { alipayMoney, alipayfwMoney }), values.size()));
        }
        if (PayManager.hasTenBarcodeChannel())
        {
            String jsapiMoney = parseAmount("JSAPI", todayMoney);
            String tenMoney = parseAmount("TENSCANCODEPAY", todayMoney);
            String tenbarcodeMoney = parseAmount("TENBARCODEPAY", todayMoney);
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { jsapiMoney, tenMoney, tenbarcodeMoney }), values.size()));
        }
        if (PayManager.hasBfbBarcodeChannel())
        {
            String bfbscancodeMoney = parseAmount("bfbscancode", todayMoney);
            String bfbbarcodeMoney = parseAmount("bfbbarcode", todayMoney);
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { bfbscancodeMoney, bfbbarcodeMoney }), values.size()));
        }
        if (PayManager.hasReservedChannelB())
        {
            String cardMoney = parseAmount("CardPay", todayMoney);
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { cardMoney }), values.size()));
        }
        if (PayManager.hasQqBarcodeChannel())
        {
            String scancodeMoney = parseAmount("QQSCANCODEPAY", todayMoney);
            String barcodeMoney = parseAmount("QQBARCODEPAY", todayMoney);
            values.add(new com.github.mikephil.charting.data.Entry(sumAmounts(new String[] { scancodeMoney, barcodeMoney }), values.size()));
        }
    }

    /**
     * todayMoney must be non-null. It is split on ";" and each part on ","; the first part whose
     * name equals str exactly, case included, returns its text after the comma. With no match the
     * result is "0.00". A non-empty part without a comma throws inside the try, and the method
     * returns "0.00" at once, skipping later parts. Example: ("CashPay", "alipay,3;CashPay,5")
     * returns "5".
     */
    private String parseAmount(String str, String todayMoney)
    {
        String[] payInfoArray = todayMoney.split(";");
        for (int i = 0; i < payInfoArray.length; i++)
        {
            String amount = "0.00";
            String payInfo = payInfoArray[i];
            // Empty parts, such as the one after a trailing ";", are skipped.
            if (!TextUtils.isEmpty(payInfo))
                try
                {
                    String[] singleInfo = payInfo.split(",");
                    if (str.equals(singleInfo[0]))
                    {
                        return singleInfo[1];
                    }
                }
                catch (Exception e)
                {
                    return amount;
                }
        }
        return "0.00";
    }

    /**
     * Adds up the parsed floats. Text that doesn't parse, null included, counts as 0, and a null
     * array gives 0. Example: {"3", "x", "2.5"} gives 5.5.
     */
    private float sumAmounts(String[] strings)
    {
        float totalAmount = 0f;
        if (strings != null)
        {
            for (int i = 0; i < strings.length; i++)
            {
                float amount = 0;
                try
                {
                    amount = Float.parseFloat(strings[i]);
                }
                catch (Exception e)
                {
                }
                totalAmount += amount;
            }
        }
        return totalAmount;
    }
}
