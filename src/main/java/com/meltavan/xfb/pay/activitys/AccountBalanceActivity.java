/*
 * Shows the withdrawable balance, a list of balance trades and a settlement status text, and sends
 * the withdraw tap to a screen chosen by certification state. initView reads sflag from the intent
 * or from PrefsUtil, builds the views and adapter, and queues the trade-list and D0-status tasks
 * on ThreadPoolManager. onResume queues a balance query behind a cancelable loading dialog.
 * Results come back through handleCustomMessage, which reads tradeQuery, balanceQuery or d0Query
 * depending on msg.what. onClick then reads startFlag, withdrawBalance, bankCode, bankInfo and
 * d0Flag, which those messages set.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.AccountBalanceAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.model.BankCardModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.risenumber.RiseNumberTextView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc: 账户余额页面
 */
public class AccountBalanceActivity extends BaseActivity implements OnClickListener
{
    private TitleBar titleBar;

    private LinearLayout explainRow, detailRow;//分别是查看账户余额说明和余额明细
    private RelativeLayout auditRow;//点击打开对应说明页
    private TextView withdrawView;//账户余额提现
    private Button featureButton;//功能开发中
    private RiseNumberTextView balanceNumber;//账户余额
    private ListView tradeList;//账户余额交易列表

    /**
     * accountBalance is stored from message 2 but not displayed in this class.
     */
    private String accountBalance;//账户余额
    /**
     * withdrawBalance is the raw string from the query; it is animated in message 2 and compared
     * as text in openWithdraw.
     */
    private String withdrawBalance;//可提现金额
    private String reason;//账户余额审核未通过的原因
    private String bankCode;//银行编号
    private String bankName;

    /**
     * d0Flag stays null until message 3 succeeds, and until then the audit row opens opentype 9.
     */
    private String d0Flag;//控制审核状态，跳转到对应的文案

    /**
     * trades is replaced on each message 1 with the list built by convertTrades.
     */
    ArrayList trades;//账户余额交易列表
    private AccountBalanceAdapter tradeAdapter;
    private TextView statusText;//审核状态
    /**
     * tradeQuery is package-private and is not assigned in this class; message 1 skips work while
     * it is null.
     */
    XmlDataModel tradeQuery;//账户交易请求

    XmlDataModel balanceQuery;//余额页面查询
    XmlDataModel d0Query;//D0状态查询

    private BankCardModel bankInfo;//银行信息
    /**
     * startFlag keeps "-1" when there is no intent, and the withdraw tap then only shows a retry
     * toast.
     */
    private String startFlag = "-1";

    /**
     * Puts query results on screen. msg.what selects which result field to read, and each case
     * first checks that field for null; cases 2 and 3 also need flag "00". A query that has not
     * finished or has failed therefore changes nothing.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (tradeQuery != null) {
                    Object flag = tradeQuery.getData().get("flag");
                    // Flag "213" in the trade data shows the last-record toast and leaves the list
                    // as it was.
                    if ("213".equals(flag)) {
                        Logger.info("最后一条");
                        ToastUtil.show(getResources().getString(R.string.last_record));
                    } else {
                        ArrayList traditem = tradeQuery.getTrades();
                        Logger.debug("trades======" + traditem);
                        // The list is replaced, not appended. An empty batch keeps the old rows
                        // and shows a toast instead.
                        trades = convertTrades(traditem);
                        if (trades.size() > 0) {
                            tradeAdapter.setRecords(trades);
                            tradeAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show("没有了");
                        }
                    }
                }
                break;
            case 2:
                if (balanceQuery != null && "00".equals(balanceQuery.getFlag())) {
                    // The keys "accountblance" and "withdrawBlance" are read with exactly this
                    // spelling.
                    accountBalance = (String) balanceQuery.getData().get("accountblance");//账户余额
                    withdrawBalance = (String) balanceQuery.getData().get("withdrawBlance");//可提现余额
                    // Bank code and name come only from the first entry; with no entries they keep
                    // earlier values, so on a first load bankCode stays unset and openWithdraw
                    // sends the user to BankInfoActivity.
                    if (balanceQuery.getTrades().size() >= 1) {//银行卡相关信息
                        //银行账户相关信息
                        bankCode = (String) (((HashMap) (balanceQuery.getTrades().get(0))).get("bankcode"));
                        bankName = (String) (((HashMap) (balanceQuery.getTrades().get(0))).get("bankname"));
                    }
                    //审核状态
                    HashMap d0Data = balanceQuery.getData();
                    bankInfo = BankCardModel.parseBankInfo(balanceQuery);
                    // The key "reson" is read with this spelling; the value goes to
                    // AuditStateActivity when startFlag is "3".
                    reason = (String) d0Data.get("reson");
                    //赋值
                    if (!StringUtil.isEmpty(withdrawBalance)) {
                        balanceNumber.setNumber(Float.parseFloat(withdrawBalance));
                    } else {
                        balanceNumber.setNumber(0);
                    }
                    // Duration and start follow setNumber, so the one-second count-up runs toward
                    // the new value.
                    balanceNumber.setDuration(1000);
                    balanceNumber.start();
                }
                break;
            case 3:
                if (d0Query != null && "00".equals(d0Query.getFlag())) {
                    d0Flag = (String) d0Query.getData().get("d0flag");
                    // Both texts are URL-decoded before display; d0flag "1" shows d0text1, and any
                    // other value shows t1text.
                    String t1Text = URLDecoder.decode(((String) d0Query.getData().get("t1text")));
                    String d0Text = URLDecoder.decode(((String) d0Query.getData().get("d0text1")));
                    Logger.debug("d0State=" + d0Flag + ",t1Text=" + t1Text + ",d0Text=" + d0Text);
                    if ("1".equals(d0Flag)) {
                        statusText.setText((d0Text));
                    } else {
                        statusText.setText((t1Text));
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With a null intent, startFlag keeps its default "-1".
        if (intent != null) {
            // 没有带 sflag 时用“我的”页保存的认证状态
            startFlag = intent.hasExtra("sflag") ? intent.getStringExtra("sflag") : PrefsUtil.getString(this, "sflag");
        }
        setContentView(R.layout.activity_account_balance);
        titleBar = (TitleBar) findViewById(R.id.tb_bar_balance);
        //账户余额提现
        withdrawView = (TextView) findViewById(R.id.tv_balance_withdraw);
        //功能开发中
        featureButton = (Button) findViewById(R.id.btn_feature_devloping);
        //账户余额说明
        explainRow = (LinearLayout) findViewById(R.id.rl_row_explain);
        //账户余额明细
        detailRow = (LinearLayout) findViewById(R.id.rl_row_detail);
        //账户余额
        balanceNumber = (RiseNumberTextView) findViewById(R.id.tv_balance_amount);
        tradeList = (ListView) findViewById(R.id.lv_account_record);
        //在状态跳转到审核页
        auditRow = (RelativeLayout) findViewById(R.id.rl_row_audit);
        statusText = (TextView) findViewById(R.id.tv_audit_status);
        //余额适配器
        tradeAdapter = new AccountBalanceAdapter(this);
        // The list starts empty until the first message 1 replaces it.
        trades = new ArrayList();
        //绑定适配器
        tradeList.setAdapter(tradeAdapter);
        //加载交易列表
        loadTrades();
        //加载D0状态
        loadD0Status();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance query runs on every resume, so each return to this screen reloads balance,
        // bank details and bankInfo.
        refreshData();
    }

    @Override
    protected void loadData() {
        // loadData uses the views found in initView and must run after it.
        bindTitleBar(titleBar);
        titleBar.setTitleText(getResources().getString(R.string.line_account_balance));
        withdrawView.setOnClickListener(this);
        featureButton.setOnClickListener(this);
        auditRow.setOnClickListener(this);
        explainRow.setOnClickListener(this);
        detailRow.setOnClickListener(this);
        tradeList.setOnItemClickListener(new AccountBalanceItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_balance_withdraw://账户余额提现
                // The "0" to "3" states map to real-name auth, audit, withdraw and audit. For
                // example, "3" opens AuditStateActivity with start_type 2 and the stored reason.
                // Any other value, including the default "-1", shows a retry toast.
                if ("0".equals(startFlag)) {//未实名认证
                    openRealNameAuth();
                } else if ("1".equals(startFlag)) {//审核中
                    openAuditState();
                } else if ("2".equals(startFlag)) {//可提现
                    openWithdraw();
                } else if ("3".equals(startFlag)) {//审核未通过
                    openAuditState();
                } else {
                    ToastUtil.show("请重试");
                }
                break;
            case R.id.btn_feature_devloping://功能开发中
                ToastUtil.show("功能开发中，敬请期待...");
                break;
            case R.id.rl_row_explain://账户余额说明
                // The dialog gets the title, the button text, an empty string and the balance
                // explanation text; its callback wraps both this activity and the dialog.
                ConfirmDialog dialog = new ConfirmDialog(this, "账户余额", "我知道了", "", getResources().getString(R.string.explain_balance));
                dialog.show();
                dialog.setCallback(new AccountBalanceDialogCallback(this, dialog));
                break;
            case R.id.rl_row_detail://余额明细
                openActivity(AccountBalanceDetailActivity.class);
                break;
            case R.id.rl_row_audit://跳转到说明页
                Intent intent = new Intent(this, WebActivity.class);
                // While d0Flag is still null, this check fails and opentype 9 is used.
                if ("1".equals(d0Flag)) {//D0
                    intent.putExtra("opentype", 8);
                } else {//T+1
                    intent.putExtra("opentype", 9);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 加载交易列表
     */
    private void loadTrades() {
        // The task gets this activity; its result is read in handleCustomMessage, which only uses
        // tradeQuery once it is set.
        ThreadPoolManager.getExecutor().execute(new AccountBalanceTradeLoadTask(this));
    }

    private void loadD0Status() {
        // The D0 status task also gets this activity; the status text changes only when d0Query
        // has flag "00".
        ThreadPoolManager.getExecutor().execute(new AccountBalanceD0QueryTask(this));
    }

    /**
     * 未实名认证打开实名认证
     */
    private void openRealNameAuth() {
        // The stored register_merid and register_storecode are blanked before auth opens. bankInfo
        // is null if no balance query has succeeded yet.
        ToastUtil.show("在您提现之前，请先将相关信息资料补充完整");
        PrefsUtil.putString(this, "register_merid", "");
        PrefsUtil.putString(this, "register_storecode", "");
        Intent intent = new Intent(this, RealNameAuthActivity.class);
        intent.putExtra("start_type", 2);
        intent.putExtra("bankinfo", bankInfo);
        intent.putExtra("enter_type", 1);
        intent.putExtra("isHasback", false);
        startActivity(intent);
    }

    /**
     * 打开审核页
     */
    private void openAuditState() {
        Intent intent = new Intent(this, AuditStateActivity.class);
        // Only startFlag "1" or "3" leads here, so exactly one of these branches runs.
        if ("1".equals(startFlag)) {
            intent.putExtra("start_type", 1);
        } else if ("3".equals(startFlag)) {
            intent.putExtra("start_type", 2);
            intent.putExtra("reson", reason);
        }
        intent.putExtra("bankinfo", bankInfo);
        intent.putExtra("enter_type", 1);
        startActivity(intent);
    }

    /**
     * 可提现
     */
    private void openWithdraw() {
        // Zero is matched only as the text "0", "0.0" or "0.00"; an empty amount shows the same
        // zero toast.
        if (!StringUtil.isEmpty(withdrawBalance)) {
            if ("0".equals(withdrawBalance) || "0.00".equals(withdrawBalance) || "0.0".equals(withdrawBalance)) {
                ToastUtil.show("可提现金额0元");
            } else if (StringUtil.isEmpty(bankCode)) {//未绑定提现银行卡
                openActivity(BankInfoActivity.class);
            } else {
                Intent intent = new Intent(this, WithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bankcode", bankCode);
                bundle.putString("withdrawbalance", withdrawBalance);
                bundle.putString("bankname", bankName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            ToastUtil.show("可提现金额0元");
        }
    }


    private void refreshData() {
        // Cancelling the dialog finishes the activity, so backing out during the query leaves this
        // screen.
        LoadingDialog.showLoadingWithListener(this, true, new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        ThreadPoolManager.getExecutor().execute(new AccountBalanceQueryTask(this));
    }

    /**
     * Each input element must be a HashMap of string values. Output order and size match the
     * input, and a missing key leaves that field null.
     */
    private ArrayList convertTrades(ArrayList swaps) {
        ArrayList<AccountBalanceItem> models = new ArrayList<>();
        for (int i = 0; i < swaps.size(); i++) {
            //模型
            AccountBalanceItem item = new AccountBalanceItem();
            String amount = (String) ((HashMap) swaps.get(i)).get("amount");
            item.setAmount(amount);
            String type = (String) ((HashMap) swaps.get(i)).get("type");
            item.setType(type);
            //时间
            String addtime = (String) ((HashMap) swaps.get(i)).get("addtime");
            item.setAddTime(addtime);
            //交易编号
            String trano = (String) ((HashMap) swaps.get(i)).get("trano");
            item.setTradeNo(trano);
            //余额
            String balance = (String) ((HashMap) swaps.get(i)).get("accountblance");
            item.setBalance(balance);
            //审核标志
            String examflag = (String) ((HashMap) swaps.get(i)).get("examflag");
            item.setExamFlag(examflag);
            //收集
            models.add(item);
        }
        return models;
    }
}
