/*
 * Shows the account's balance and unsettled amounts, each with its own hide toggle. On resume it
 * shows a loading dialog and queues LoadAccountInfoTask on the thread pool. It then reads the two
 * visibility flags from preferences and repaints both amounts from the current fields.
 * handleMessage case 1 reads the response field; on flag "00" it stores the amounts, bank code,
 * sflag, bank card model and reason, then repaints. The five layouts get listener objects, each
 * given this fragment.
 */
package com.meltavan.xfb.pay.fragment;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.BankCardModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;

import java.util.HashMap;

public class MyAccountFragment extends BaseFragment {

    private TitleBar titleBar;
    private LinearLayout integralLayout;
    private LinearLayout withdrawLayout;
    private LinearLayout bankCardLayout;
    private LinearLayout balanceLayout;
    private LinearLayout unsettledLayout;
    private View rootView2;
    /**
     * This field is package-private, like balance, unsettled, response and the show flags, so
     * classes in this package that hold this fragment, such as the listeners, can read and set it.
     */
    TextView balanceView;
    ImageView balanceEyeIcon;
    TextView unsettledView;
    ImageView unsettledEyeIcon;
    /**
     * Starts at "0.0", so the first onResume paints a formatted zero before any reply arrives.
     */
    String balance = "0.0";
    String unsettled = "0.0";
    private String withdrawBalance = "0.0";//可提现余额
    private String bankCode;//银行卡编号
    private String shopFlag = "-1";
    private String reason;
    private BankCardModel accountInfo;
    /**
     * handleMessage reads this field, not msg.obj, so it has to be set before message 1 is
     * handled.
     */
    XmlDataModel response;

    boolean showBalance = true;//资产
    boolean showUnsettled = true;//未就绪资金

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (response != null) {
                    Logger.info("aa=" + response.getFlag());
                    if ("00".equals(response.getFlag())) {
                        balance = (String) response.getData().get("accountblance");
                        unsettled = (String) response.getData().get("unsettleAmount");
                        withdrawBalance = (String) response.getData().get("withdrawBlance");
                        // Only the first trade's bankcode is kept, and only when the trade list is
                        // non-empty; otherwise bankCode keeps its previous value.
                        if (response.getTrades().size() > 0) {
                            bankCode = (String) ((HashMap) response.getTrades().get(0)).get("bankcode");
                        }
                        HashMap map = response.getData();
                        // shopFlag stays "-1" unless the reply carries an sflag key.
                        if (map != null && map.containsKey("sflag")) {
                            shopFlag = (String) map.get("sflag");
                        }
                        accountInfo = BankCardModel.parseBankInfo(response);
                        reason = (String) map.get("reson");
                        updateAmountView(showBalance, balanceView, balanceEyeIcon, StringUtil.formatAmount(balance));
                        updateAmountView(showUnsettled, unsettledView, unsettledEyeIcon, StringUtil.formatAmount(unsettled));
                    }
                }
                break;
        }
    }

    @Override
    protected View createView() {
        rootView2 = activity.inflateView(R.layout.fragment_my_account);
        initView();
        return rootView2;
    }

    private void initView() {
        titleBar = (TitleBar) rootView2.findViewById(R.id.title_bar);
        titleBar.setTitle("资产");
        balanceLayout = (LinearLayout) rootView2.findViewById(R.id.layout_balance_special);
        unsettledLayout = (LinearLayout) rootView2.findViewById(R.id.layout_unsettled_special);
        balanceView = (TextView) rootView2.findViewById(R.id.tv_balance_special);
        unsettledView = (TextView) rootView2.findViewById(R.id.tv_unsettled_special);
        balanceEyeIcon = (ImageView) rootView2.findViewById(R.id.ic_account_visibility_special);
        unsettledEyeIcon = (ImageView) rootView2.findViewById(R.id.ic_unsettled_visibility_special);
        balanceEyeIcon.setImageResource(R.drawable.icon_eye);
        unsettledEyeIcon.setImageResource(R.drawable.icon_eye);
        integralLayout = (LinearLayout) rootView2.findViewById(R.id.layout_integral_special);
        withdrawLayout = (LinearLayout) rootView2.findViewById(R.id.layout_withdraw_special);
        bankCardLayout = (LinearLayout) rootView2.findViewById(R.id.layout_bank_card_special);
    }

    /**
     * When hidden, the amount is masked as four asterisks and the closed-eye icon is shown. In
     * both branches the text size is set to 30.
     */
    void updateAmountView(boolean show, TextView amountView, ImageView iconView, String amount) {
        if (!show) {
            amountView.setText("****");
            amountView.setTextSize(30.0f);
            iconView.setImageResource(R.drawable.ep_eye_close_icon);
        } else {
            amountView.setText(amount);
            amountView.setTextSize(30.0f);
            iconView.setImageResource(R.drawable.icon_eye);
        }
    }

    @Override
    protected void bindListeners() {
        balanceLayout.setOnClickListener(new AccountVisibilityToggleListener(this));
        unsettledLayout.setOnClickListener(new NoBalanceVisibilityToggleListener(this));
        withdrawLayout.setOnClickListener(new AccountBalanceClickListener(this));
        bankCardLayout.setOnClickListener(new AccountBalanceDetailClickListener(this));
        integralLayout.setOnClickListener(new OutstandingAmountClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccount();
        // Both flags default to true, so the amounts are shown until those preference keys are
        // written. The values painted below come from the fields, meaning the last reply or the
        // "0.0" defaults, because loadAccount only queues the request.
        showBalance = PrefsUtil.getBoolean(activity, "isShow_account", true);
        showUnsettled = PrefsUtil.getBoolean(activity, "isShow_NoBalance", true);
        Log.e("tag", showBalance + "   " + showUnsettled);
        updateAmountView(showBalance, balanceView, balanceEyeIcon, StringUtil.formatAmount(balance));
        updateAmountView(showUnsettled, unsettledView, unsettledEyeIcon, StringUtil.formatAmount(unsettled));

    }

    // 账户信息
    private void loadAccount() {
        LoadingDialog.showLoading(activity);
        ThreadPoolManager.getInstance().execute(new LoadAccountInfoTask(this));
    }
}
