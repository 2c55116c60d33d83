/*
 * Withdrawal screen. init loads the bundled bank name list. initView then reads bankcode,
 * withdrawbalance and bankname from the launch extras, shows the balance as the amount hint, and
 * starts background loads for the card details and the D0 state. On submit, checkPayPassword
 * checks the pay-password setup, and validateAndWithdraw checks the amount against the balance
 * before opening a password dialog. handleCustomMessage reads the shared response field for
 * message 10 (card details) and message 11 (password check); a successful check then starts the
 * withdrawal request.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayType;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.InputDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

public class WithdrawActivity extends BaseActivity {

    /**
     * Bank code from the launch extras. When the response has no card number, this field is
     * formatted and shown in its place.
     */
    String bankCode;
    /**
     * Card tail number taken from the message-10 response.
     */
    String cardNumber;
    String bankCardNumber;
    /**
     * PayType entries built from the bankname asset, one per line.
     */
    private ArrayList bankList;
    private String bankName;

    private TextView changeBankText;

    /**
     * Package-visible shared result; messages 10 and 11 read whatever it holds when they arrive.
     */
    XmlDataModel response;

    /**
     * Withdrawable amount as a decimal string from the extras. It is used for the input hint and
     * as the upper limit in validateAndWithdraw.
     */
    private String withdrawBalance;
    private TitleBar titleBar;
    private SmartImageView bankLogo;
    private TextView bankNameText;
    private TextView cardNumberText;
    private TextView cardTypeText;
    private Button submitButton;
    private EditText amountInput;
    private UserInfo userInfo;
    private ImageView helpIcon;
    private TextView hintText;

    @Override
    protected void init() {
        super.init();
        loadBankNames();
    }


    @Override
    protected void initView() {

        setContentView(R.layout.activity_withdraw);
        titleBar = (TitleBar) findViewById(R.id.withdraw_title_bar);
        amountInput = (EditText) findViewById(R.id.withdraw_amount) ;
        cardNumberText = (TextView) findViewById(R.id.withdraw_card_number);
        submitButton = (Button) findViewById(R.id.withdraw_submit_btn);
        changeBankText = (TextView) findViewById(R.id.change_bank);
        helpIcon = (ImageView) findViewById(R.id.help_icon);
        bankLogo = (SmartImageView) findViewById(R.id.bank_logo);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        cardTypeText = (TextView) findViewById(R.id.card_type);
        hintText = (TextView) findViewById(R.id.amount_hint);

        // userInfo is read once here. checkPayPassword still reads the phone from PayManager
        // directly.
        userInfo = PayManager.getInstance().getUser();

        Bundle bundle = getIntent().getExtras();//得到传过来的bundle
        if (bundle != null) {
            bankCode = bundle.getString("bankcode");
            withdrawBalance = bundle.getString("withdrawbalance");
            bankName = bundle.getString("bankname");

            Logger.debug("mBankName1111===============" + bankName);

            // The hint becomes the hint text followed by the formatted balance.
            if (!StringUtil.isEmpty(withdrawBalance)) {
                amountInput.setHint(getResources().getString(R.string.text_withdraw_amount_hint) + StringUtil.formatAmount(withdrawBalance));
            }

            // Card details are fetched only when a bank code was passed in.
            if (!StringUtil.isEmpty(bankCode)) {
                refreshBankCard();
            }
        }

        loadBankInfo();
        loadData();
    }

    private void loadBankInfo() {
        QueryD0StateTask task = new QueryD0StateTask(this);
        ThreadPoolManager.getTaskExecutor().execute(task);
    }

    @Override
    protected void loadData() {

        titleBar.setTitleText(getResources().getString(R.string.text_wallet_withdraw));
        bindTitleBar(titleBar);
        submitButton.setOnClickListener(new WithdrawClickListener(this));
        changeBankText.setOnClickListener(new OpenWebPageClickListener(this));
        helpIcon.setOnClickListener(new ArrivalTimeDialogClickListener(this));
    }


    /**
     * 点击提交事件
     */
    final void checkPayPassword() {

        // Only user type "0" goes on; any other type makes the submit click do nothing. The stored
        // havekey value must equal the current user's phone. A missing or different value sends
        // the user to set up a pay password first.
        if ("0".equals(userInfo.getUserType())) {

            if (PrefsUtil.readString(this, "havekey") == null) {
                openActivity(InitPayPwdActivity.class);
            } else if (PrefsUtil.readString(this, "havekey").equals(PayManager.getInstance().getUser().getPhone())) {
                //检查提现金额
                validateAndWithdraw();
            } else {
                openActivity(InitPayPwdActivity.class);
            }
        }
    }

    /**
     * 验证提现金额
     */
    private void validateAndWithdraw() {

        String amount = amountInput.getText().toString();
        String user = "";
        if (userInfo != null) {
            user = userInfo.getPhone();
        }
        if (!StringUtil.isEmpty(amount) && StringUtil.isValidAmount(amount)) {
            // Rejects the strings "0." and "0.00", and any whole number that is not above zero,
            // with a toast.
            if (amount.equals("0.") || amount.equals("0.00") || (StringUtil.isInteger(amount) && Integer.parseInt(amount) <= 0)) {//等于0元
                ToastUtil.show("金额必须大于0元");
            } else {//大于0元

                // Both amounts become whole cents, truncated. For example, input "12.349" gives
                // 1234 and balance "12.34" gives 1234, so the input is accepted; "12.35" gives
                // 1235 and is refused.
                BigDecimal dInput = new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.DOWN);
                BigDecimal dBalance = new BigDecimal(withdrawBalance).movePointRight(2).setScale(0, RoundingMode.DOWN);
                if (dInput.compareTo(dBalance) > 0) {//请输入小于最高金额
                    ToastUtil.show("最多只能提现" + withdrawBalance);
                } else {//弹出交易密码对话框

                    showPasswordDialog(amount, user);
                }
            }
        } else {
            ToastUtil.show("请输入正确的提现金额");
        }
    }

    private void showPasswordDialog(String amount, String user) {
        InputDialog dialog = new InputDialog(WithdrawActivity.this);
        // The dialog shows the amount; WithdrawCallback is given the dialog, the amount and the
        // user.
        dialog.show(amount, new WithdrawCallback(this, dialog, amount, user));
    }

    /**
     * 提交交易密码
     */
    final void submitPayPassword(String pwd, String user, String amount) {

        // An empty password, or one shorter than 6 characters, shows a hint and sends nothing.
        // Otherwise FetchBankInfoTask runs on the request executor with the password and user.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(getResources().getString(R.string.text_transaction_password_hint));
        } else if (pwd.length() < 6) {
            //密码长度不对
            ToastUtil.show(getResources().getString(R.string.text_password_length_short));
        } else {

            ThreadPoolManager.getRequestExecutor().execute(new FetchBankInfoTask(this, pwd, user));
        }
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        // Message 11: a null response shows the wrong-password toast. Flag "00" submits the
        // withdrawal with the password from msg.obj. Flag "116" shows the error count and
        // remaining tries from the response; any other flag shows nothing.
        if (msg.what == 11) {
            String pwd = (String) msg.obj;

            if (response == null) {
                ToastUtil.show("交易密码错误");
            } else {
                String flag = (String) response.getData().get("flag");
                if ("00".equals(flag)) {
                    submitWithdraw(pwd, userInfo != null ? userInfo.getPhone() : "");
                } else if ("116".equals(flag)) {
                    ToastUtil.show("密码错误" + (String) response.getData().get("numbererrors") + "次，还剩" + (String) response.getData().get("manytimes") + "次机会！");
                }
            }
        } else if (msg.what == 10) {//获取对应银行卡信息
            // Message 10: flag "00" with data fills in the card number, bank name and logo; flag
            // "99" shows a card-check failure toast.
            Logger.debug("datas=================" + response.getTrades());
            String flag = response.getFlag();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map = response.getData();
            Logger.debug("map================" + map);
            Logger.debug("flag===============" + flag);
            if ("00".equals(flag)) {
                if (map != null) {
                    cardNumber = (String) map.get("cardno");
                    String bankCode = (String) map.get("bankcode");
                    String bankname = (String) map.get("bankname");
                    String bankcardtype = (String) map.get("bankcardtype");
                    String bankcardtypecn = (String) map.get("bankcardtypeCN");
                    String imgurl = (String) map.get("imgurl");

                    // With a card number, the text is a tail-number prefix followed by that
                    // number; without one, the bank code is formatted instead.
                    if (!StringUtil.isEmpty(cardNumber)) {
                        cardNumberText.setText("尾号 " + cardNumber);
                    } else {
                        // this.bankCode is the field from the launch extras, not the local
                        // bankCode read from the response.
                        cardNumberText.setText(StringUtil.formatCardNumber(this.bankCode));
                    }

                    // Name and logo change only when the response has them, so earlier values stay
                    // otherwise.
                    if (!StringUtil.isEmpty(bankname)) {
                        bankNameText.setText(bankname);
                    }

                    if (!StringUtil.isEmpty(imgurl)) {
                        bankLogo.setImageUrl(imgurl);
                    }
                }
            } else if (flag.equals("99")) {
                ToastUtil.show("校验银行卡信息失败");
            }
        }
    }

    /**
     * Shows the loading dialog, then runs WithdrawRequestTask with the password and phone on the
     * task executor.
     */
    private void submitWithdraw(String pwd, String username) {
        LoadingDialog.showLoading(this);
        WithdrawRequestTask task = new WithdrawRequestTask(this, pwd, username);
        ThreadPoolManager.getTaskExecutor().execute(task);
    }

    /**
     * Reads the whole bankname asset in one read sized by available() and decodes it as UTF-8.
     * Each line is split on commas, and its first two fields build a PayType. An IOException is
     * printed and leaves the list with whatever was already added.
     */
    private void loadBankNames() {
        bankList = new ArrayList();
        try {
            InputStream inputStream = getAssets().open("bankname");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String bankNameString = EncodingUtils.getString(buffer, "UTF-8");
            String[] bankNames = bankNameString.split("\n");

            for (int i = 0; i < bankNames.length; i++) {
                String[] info = bankNames[i].split(",");
                PayType pt = new PayType(info[0], info[1]);
                bankList.add(pt);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void refreshBankCard() {

        fetchBankCard();
    }

    /**
     * Shows the loading dialog, then starts LoadDataTask on the task executor.
     */
    private void fetchBankCard() {

        //显示加载框
        LoadingDialog.showLoading(this);

        LoadDataTask task = new LoadDataTask(this);
        ThreadPoolManager.getTaskExecutor().execute(task);
    }


}
