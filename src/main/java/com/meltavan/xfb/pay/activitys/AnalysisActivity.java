/*
 * Shows the income report: a total for today plus one grid cell per enabled payment channel.
 * initView finds the views and starts AnalysisLoadTask on the thread pool behind a loading dialog.
 * When a message with what 200 arrives, showReport reads the reportData map and asks PayManager
 * which channels are enabled. For each enabled channel it adds a MenuItem whose amount is summed
 * from entries in the eachTodayMoney string. The three menu rows open other report screens through
 * listeners set in loadData.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.PayItemAdapter;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MenuItem;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.CommonMenuItem;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalysisActivity extends BaseActivity {

    private TitleBar titleBar;

    private TextView totalMoneyView;

    private CommonMenuItem firstMenuItem;

    private CommonMenuItem secondMenuItem;

    private CommonMenuItem thirdMenuItem;

    private GridView reportGrid;
    /**
     * Raw list of MenuItem entries, rebuilt from scratch on every showReport call and handed to a
     * new PayItemAdapter.
     */
    private ArrayList reportItems;

    UserInfo userInfo;
    /**
     * Package-private and never assigned in this class; showReport treats null as no data and then
     * hides the grid.
     */
    XmlDataModel reportData;

    /**
     * Only what code 200 triggers showReport; all other codes are ignored.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 200:
                showReport();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_transanalysis);
        sessionManager = PayManager.getInstance();
        userInfo = sessionManager.getUser();

        titleBar = (TitleBar) findViewById(R.id.title_transanalysis);
        titleBar.setTitleText("收入报表");
        totalMoneyView = (TextView) findViewById(R.id.tv_money_transanalysis);
        firstMenuItem = (CommonMenuItem) findViewById(R.id.item_first_transanalysis);
        secondMenuItem = (CommonMenuItem) findViewById(R.id.item_second_transanalysis);
        thirdMenuItem = (CommonMenuItem) findViewById(R.id.item_third_transanalysis);

        reportGrid = (GridView) findViewById(R.id.grid_view_analysis);
        // Loading starts only after all views are found, because showReport later writes into
        // totalMoneyView and reportGrid.
        loadReport();
    }

    private void loadReport() {
        LoadingDialog.showLoading(this);
        AnalysisLoadTask task = new AnalysisLoadTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Grid order follows the order of these channel checks, not the order of entries in
     * eachTodayMoney. Both map values are cast to String, so they must be strings or null.
     */
    private void showReport() {
        reportItems = new ArrayList();

        if (reportData != null) {

            HashMap map = reportData.getData();
            totalMoneyView.setText("￥" + StringUtil.formatAmount((String) map.get("sumTodayMoney")));
            String eachMoney = (String) map.get("eachTodayMoney");

            if (PayManager.hasAlipayChannel()) {
                addPayTypeItem(PayChannel.ALIPAY, eachMoney);
            }

            if (PayManager.hasTenBarcodeChannel()) {
                addPayTypeItem(PayChannel.WEIXIN, eachMoney);
            }

            if (PayManager.hasBfbBarcodeChannel()) {
                addPayTypeItem(PayChannel.BAIDU, eachMoney);
            }

            if (PayManager.hasCashPayChannel()) {
                addPayTypeItem(PayChannel.XIANJIN, eachMoney);
            }

            if (PayManager.hasReservedChannelA()) {
                addPayTypeItem(PayChannel.POS, eachMoney);
            }

            if (PayManager.hasReservedChannelB()) {
                addPayTypeItem(PayChannel.JSAPI, eachMoney);
            }

            if (PayManager.hasQqBarcodeChannel()) {
                addPayTypeItem(PayChannel.QQ, eachMoney);
            }

        }

        refreshGrid();
    }


    @Override
    protected void loadData() {
        super.loadData();

        bindTitleBar(titleBar);

        // Each row gets its own listener object that holds this activity.
        firstMenuItem.setOnClickListener(new AnalysisToTransMoneyListener(this));
        secondMenuItem.setOnClickListener(new AnalysisToTransBusinessListener(this));
        thirdMenuItem.setOnClickListener(new AnalysisToGatheringRecordListener(this));
    }

    /**
     * 添加支付方式的报表信息
     */
    private void addPayTypeItem(PayChannel payType, String eachMoney) {
        // These defaults cover a channel with no case below: the item then shows an empty name,
        // "0.00" and the Alipay icon, and is still added to the list.
        String payName = "";
        String payMoney = "0.00";

        Drawable itemDrawble = getResources().getDrawable(R.drawable.item_icon_alipay);

        switch (payType) {

            case ALIPAY:
                payName = "支付宝";
                // Alipay combines two entries; for "Createandpay,5.00;alipay,2.50" sumAmounts adds
                // 2.5 and 5.0 and passes "7.5" to StringUtil.formatAmount.
                String runmoney = findAmount("Createandpay", eachMoney);
                String widmoney = findAmount("alipay", eachMoney);
                payMoney = sumAmounts(new String[]{widmoney, runmoney});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_alipay);
                break;

            case BAIDU:
                payName = "百度钱包";
                String bfbScancode = findAmount("bfbscancode", eachMoney);
                String bfbBarcode = findAmount("bfbbarcode", eachMoney);
                payMoney = sumAmounts(new String[]{bfbScancode, bfbBarcode});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_baidu);
                break;

            case WEIXIN:
                payName = "微信";
                // WeChat sums three entries, JSAPI, TENSCANCODEPAY and TENBARCODEPAY; a key that
                // is absent counts as 0.00.
                String wxTraMoney = findAmount("JSAPI", eachMoney);
                String wxInnerMoney = findAmount("TENSCANCODEPAY", eachMoney);
                String wxScancodeMoney = findAmount("TENBARCODEPAY", eachMoney);
                payMoney = sumAmounts(new String[]{wxTraMoney, wxInnerMoney, wxScancodeMoney});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_weixin);
                break;

            // The JSAPI enum value reads the CardPay entry, not a JSAPI entry, and uses the member
            // card icon.
            case JSAPI:
                payName = "会员宝";
                String memberPay = findAmount("CardPay", eachMoney);
                payMoney = sumAmounts(new String[]{memberPay});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_hyb);

                break;

            case QQ:
                payName = "QQ钱包";
                String qqScan = findAmount("QQSCANCODEPAY", eachMoney);
                String qqScancode = findAmount("QQBARCODEPAY", eachMoney);
                payMoney = sumAmounts(new String[]{qqScan, qqScancode});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_qq);
                break;

            case POS:
                payName = "POS刷卡";
                String posMoney = findAmount("POS", eachMoney);
                payMoney = sumAmounts(new String[]{posMoney});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_pos);
                break;

            case XIANJIN:
                payName = "现金";
                String cashMoney = findAmount("CashPay", eachMoney);
                payMoney = sumAmounts(new String[]{cashMoney});
                itemDrawble = getResources().getDrawable(R.drawable.item_icon_xianjin);

                break;

            default:
                break;
        }


        MenuItem menuItem = new MenuItem(payName, payMoney, itemDrawble);
        reportItems.add(menuItem);
    }

    /**
     * 查找该支付类型的金额
     */
    private String findAmount(String key, String eachMoney) {
        // Parses eachMoney as ";"-separated "key,amount" pairs and returns the amount of the first
        // pair whose key matches exactly, case included. For "alipay,12.50;CashPay,3.00" and key
        // CashPay, the second pair matches and "3.00" is returned. An absent key returns "0.00".
        String ret = "0.00";
        if (TextUtils.isEmpty(eachMoney)) return ret;

        String[] items = eachMoney.split(";");
        String itemStr = "";
        String[] perItem;
        for (int i = 0; i < items.length; i++) {
            itemStr = items[i];
            // Empty segments, such as one after a trailing ";", are skipped.
            if (TextUtils.isEmpty(itemStr)) continue;

            try {
                // A segment with no comma leaves perItem with one element. If that element equals
                // the key, reading perItem[1] throws and the method returns "0.00" at once without
                // checking later segments.
                perItem = itemStr.split(",");
                if (key.equals(perItem[0])) {
                    return perItem[1];
                }
            } catch (Exception e) {
                return ret;
            }

        }

        return ret;
    }

    /**
     * 对数组中的所有数进行求和
     */
    private String sumAmounts(String[] args) {
        // Each entry is parsed as a float, and null or unparsable entries count as 0. For {"12.5",
        // "abc", "3"} the sum is 15.5, and its string form "15.5" goes to StringUtil.formatAmount.
        if (args == null) return "0.00";

        float count = 0f;
        for (int i = 0; i < args.length; i++) {
            float moneyValue = 0f;
            try {
                moneyValue = Float.parseFloat(args[i]);
            } catch (Exception e) {
            }
            count += moneyValue;
        }

        return StringUtil.formatAmount(count + "");
    }

    /**
     * An empty list hides the grid entirely; otherwise a fresh adapter replaces any earlier one.
     */
    private void refreshGrid() {
        if (reportItems.size() == 0)
            reportGrid.setVisibility(View.GONE);
        else {
            reportGrid.setVisibility(View.VISIBLE);
            PayItemAdapter adapter = new PayItemAdapter(this, reportItems);
            reportGrid.setAdapter(adapter);
        }
    }
}
