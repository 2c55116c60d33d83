/*
 * Collects the settlement bank-card details for a merchant and submits them. initView finds the
 * views, reads batchnumber, storecode and merid from the launching intent, disables submit and
 * loads the bank list from an asset. loadData then attaches helper listener classes that call back
 * into the package-private methods and fields here. handleCustomMessage reacts to the inherited
 * payOrder response: message 101 or 102 brings a bank name from a card lookup, 103 the submit
 * result and 104 a sent SMS code. The bank and region pickers return through onActivityResult with
 * request codes 104 and 100.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayType;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 企业实名认证第二步：绑定结算银行卡（对公 / 对私账户、开户银行、支行、地区、手机验证码）
 */
public class MerchantBindingBankcardActivity extends BaseActivity {

    private TitleBar titleBar;

    /** 账户类型：0 对公，1 对私 */
    private RadioGroup accountTypeGroup;

    /** 公司名称 / 开户姓名 */
    TextView accountNameLabel;
    EditText nameEdit;

    /** 银行卡号 */
    EditText cardNumberEdit;
    /**
     * Set in initView to the same view as cardNumberEdit.
     */
    EditText cardNumberInput;

    /** 开户银行 */
    private TextView bankNameView;

    /** 开户支行 */
    EditText bankBranchEdit;

    /** 开户地区 */
    private TextView regionView;

    /** 预留手机号 */
    EditText phoneEdit;

    /** 验证码 */
    EditText codeEdit;

    /** 手机号错误提示 */
    TextView errorView;

    /** 获取验证码 */
    Button sendCodeButton;

    /** 提交 */
    Button submitButton;

    /**
     * Package-private, like the fields below, so the helper listener classes in this package can
     * read and set them.
     */
    int accountType = 0;
    String accountName;
    String cardNumber;
    String bankName;
    String bankCode;
    String branchName;
    /**
     * These start as empty strings so they are non-null until a region result arrives. That result
     * can set them to null if a key is missing from its map.
     */
    String provinceCode = "";
    String cityCode = "";
    String districtCode = "";

    /** 输入的验证码 / 服务器返回的验证码 */
    String inputCode;
    /**
     * In this class it is set only from a successful message 104 response, so it stays null until
     * a code has been sent.
     */
    String expectedCode;

    /** 可选的开户银行（asset bankname） */
    ArrayList selectDatas;

    /**
     * Read from the launching intent in initView. Each is null if that extra was absent.
     */
    String batchNumber;
    String storeCode;
    String merchantId;

    /**
     * Replaced by a new 60-second timer on each successful code request.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Built during field initialization with this activity, and given to each new timer after that
     * timer starts.
     */
    private CountdownListener countdownListener = new BindCompleteHandler(this);

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            // 卡号查到的银行
            case 101:
            case 102:
                // "00" is the success flag in every case here. A null payOrder or any other flag
                // leaves the bank fields unchanged.
                if (payOrder != null && "00".equals(payOrder.getFlag())) {
                    HashMap dataMap = payOrder.getData();
                    String bank = null;
                    if (dataMap != null) {
                        // Prefers the uname key whenever it is present, even if its value is null,
                        // and reads bankname only when uname is absent.
                        bank = (String) (dataMap.containsKey("uname") ? dataMap.get("uname") : dataMap.get("bankname"));
                    }
                    // A null or empty name skips matching, so the unsupported-bank toast does not
                    // appear.
                    if (!TextUtils.isEmpty(bank)) {
                        matchBank(bank);
                    }
                }
                break;
            // 提交结果
            case 103:
                if (payOrder != null) {
                    String flag = payOrder.getFlag();
                    if ("00".equals(flag)) {
                        ToastUtil.show("提交成功");
                        // On success the audit-state screen opens with start_type 1 and this
                        // screen finishes, so back does not return here.
                        Intent intent = new Intent(this, AuditStateActivity.class);
                        intent.putExtra("start_type", 1);
                        startActivity(intent);
                        finish();
                    } else if ("284".equals(flag)) {
                        ToastUtil.show("审核已经通过,请勿重新上传");
                    } else {
                        ToastUtil.show("提交失败,请重试");
                    }
                }
                break;
            // 验证码已发送
            case 104:
                if (payOrder != null && "00".equals(payOrder.getFlag())) {
                    // Keeps the msg entry of the response as the expected code.
                    expectedCode = (String) payOrder.getData().get("msg");
                    // 60000 ms in total with 1000 ms ticks gives a 60-second countdown shown on
                    // sendCodeButton.
                    countDownTimer = new SmsCountDownTimer(60000L, 1000L, sendCodeButton);
                    countDownTimer.start();
                    countDownTimer.setListener(countdownListener);
                    sendCodeButton.setEnabled(false);
                    // 倒计时结束前不能提交
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
                    Logger.debug("手机验证码已获取");
                } else {
                    // Reached both for a null payOrder and for a non-success flag. The buttons
                    // keep their current state.
                    ToastUtil.show("获取验证码失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before any findViewById, which would otherwise return null.
        setContentView(R.layout.activity_merchant_binding_bankcard);

        titleBar = (TitleBar) findViewById(R.id.merchant_binding_title_bar);
        accountTypeGroup = (RadioGroup) findViewById(R.id.merchant_binding_account_type);
        accountNameLabel = (TextView) findViewById(R.id.merchant_binding_name_label);
        nameEdit = (EditText) findViewById(R.id.merchant_binding_name_edit);
        cardNumberEdit = (EditText) findViewById(R.id.merchant_binding_card_number);
        cardNumberInput = cardNumberEdit;
        bankNameView = (TextView) findViewById(R.id.merchant_binding_bank_name);
        bankBranchEdit = (EditText) findViewById(R.id.merchant_binding_branch_edit);
        regionView = (TextView) findViewById(R.id.merchant_binding_region);
        phoneEdit = (EditText) findViewById(R.id.merchant_binding_phone_edit);
        codeEdit = (EditText) findViewById(R.id.merchant_binding_code_edit);
        errorView = (TextView) findViewById(R.id.merchant_binding_error);
        sendCodeButton = (Button) findViewById(R.id.merchant_binding_send_code);
        submitButton = (Button) findViewById(R.id.merchant_binding_submit);

        batchNumber = getIntent().getStringExtra("batchnumber");
        storeCode = getIntent().getStringExtra("storecode");
        merchantId = getIntent().getStringExtra("merid");

        // 提交按钮在手机号填写完整前不可用
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        loadBankNames();
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitle("绑定银行卡");
        bindTitleBar(titleBar);

        // Each helper gets this activity and works through its package-private members.
        accountTypeGroup.setOnCheckedChangeListener(new MerchantAccountTypeListener(this));
        bankNameView.setOnClickListener(new MerchantBankSelectClickListener(this));
        regionView.setOnClickListener(new MerchantRegionClickListener(this));
        cardNumberEdit.addTextChangedListener(new BankCardNumberWatcher(this));
        phoneEdit.addTextChangedListener(new BankcardPhoneWatcher(this));
        sendCodeButton.setOnClickListener(new MerchantBindingSendCodeListener(this));
        submitButton.setOnClickListener(new MerchantBindingSubmitListener(this));
    }

    /**
     * 读取可选的开户银行：asset bankname 每行 "编号,名称"
     */
    private void loadBankNames() {
        // The list is created before the try, so an IOException leaves it empty rather than null,
        // and matchBank then reports every bank as unsupported.
        selectDatas = new ArrayList();
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open("bankname");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // The text is decoded as UTF-8 and split on \n. The trim below drops the trailing \r
            // of CRLF lines.
            String[] lines = new String(buffer, "UTF-8").split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] bank = lines[i].trim().split(",");
                // Lines with fewer than two comma-separated fields, such as blank lines, are
                // skipped. Fields after the second are ignored.
                if (bank.length >= 2) {
                    selectDatas.add(new PayType(bank[0], bank[1]));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按名称在可选银行中找到开户银行
     */
    private void matchBank(String bank) {
        for (Object item : selectDatas) {
            PayType payType = (PayType) item;
            String typeName = payType.getTypeName();
            // A match happens when either name contains the other, and the first entry in asset
            // order wins. For example, a looked-up name "ABC Bank Co" matches a list entry "ABC
            // Bank".
            if (typeName.indexOf(bank) != -1 || bank.indexOf(typeName) != -1) {
                bankCode = payType.getId();
                bankName = typeName;
                bankNameView.setText(bankName);
                return;
            }
        }
        // Reached only when nothing matches. bankCode and bankName keep their previous values.
        ToastUtil.show("暂不支持该银行卡！");
    }

    /**
     * 卡号输入到 10 位时查询所属银行
     */
    final void lookupBank(String cardPrefix) {
        if (TextUtils.isEmpty(cardPrefix)) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new LoadBankInfoTask(this, cardPrefix));
    }

    /**
     * 获取验证码
     */
    final void sendSmsCode() {
        String phone = phoneEdit.getText().toString();
        // Empty input gets a toast and a malformed number only sets the errorView text. Only a
        // valid number shows the loading dialog and starts the request task.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
        } else if (!StringUtil.isMobileNumber(phone)) {
            errorView.setText("请输入正确的手机号");
        } else {
            LoadingDialog.showLoading(this);
            ThreadPoolManager.getInstance().execute(new MerchantBindingSmsTask(this, phone));
        }
    }

    /**
     * 倒计时结束后恢复按钮，可以再次开始倒计时
     */
    final void startCountdown(Button button) {
        button.setEnabled(true);
        button.setText("重新获取");
    }

    final void hideKeyboard() {
        View view = getCurrentFocus();
        // Does nothing when no view has focus, because there is then no window token to pass.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // 选择的银行
            case 104:
                bankName = data.getStringExtra("data");
                bankCode = data.getStringExtra("id");
                bankNameView.setText(bankName);
                break;
            // 选择的地区
            case 100: {
                Bundle bundle = data.getExtras();
                // Missing extras or a missing result_data entry leave the region unchanged.
                if (bundle != null && bundle.get("result_data") != null) {
                    HashMap map = (HashMap) bundle.getSerializable("result_data");
                    provinceCode = (String) map.get("proviceName");
                    cityCode = (String) map.get("cityName");
                    districtCode = (String) map.get("districtName");
                    // The three values are joined by commas, e.g. A,B,C. A missing key appears as
                    // null in the text.
                    regionView.setText(provinceCode + "," + cityCode + "," + districtCode);
                }
                break;
            }
            default:
                break;
        }
    }
}
