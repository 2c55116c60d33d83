/*
 * Lets a user attach a phone number to a cashier account in two steps: requesting an SMS code,
 * then confirming with the code that came back. Network work runs on the thread pool, and results
 * come back as handler messages that read the shared response field. Message 101 stores the
 * returned code and starts a 60-second lock on the send button. Message 102 reports whether the
 * phone update succeeded. The typed code is checked locally against the stored code before any
 * update request is sent.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class CashierAddPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar2;

    private Button confirmButton;
    private TextView hintView;
    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    /**
     * Holds a non-empty error value set by setPendingCode; resetAndCommit clears it before
     * querying again.
     */
    private String pendingCode = null;
    /**
     * 请求参数
     */
    String userId;
    String codeText;

    /**
     * 请求响应内容
     */
    XmlDataModel response;
    private SmsCountDownTimer countDownTimer;
    private String smsCode;
    /**
     * One listener instance is created here and attached to every countdown timer made in
     * handleCustomMessage.
     */
    private CountdownListener countDownListener = new PhoneVerifyCallback(this);

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 101:
                if(response != null) {
                    // A new timer is built on each 101 message, covering 60000 ms in 1000 ms
                    // ticks; it is given the send button so it can act on it.
                    countDownTimer = new SmsCountDownTimer(60*1000, 1*1000, sendCodeButton);
                    countDownTimer.start();
                    countDownTimer.setCountdownListener(countDownListener);
                    // Disabling the button while the timer runs stops a second code request from
                    // being sent during the countdown.
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
                    // The code the server returned is kept here; validateAndCommit compares
                    // against it, so until this runs no typed code can pass.
                    smsCode = (String) response.getData().get("msg");
                    Logger.d("已获取手机验证码");
                }
                break;
            case 102:
                if(response != null) {
                    // A flag of "00" is the only outcome treated as success.
                    if("00".equals(response.getFlag())){
                        ToastUtil.show("修改手机号成功");
                        // Also closes the cashier detail screen, which registered itself with
                        // ActivityCollector, so the user does not return to a screen that shows no
                        // phone.
                        ActivityCollector.getInstance().finishActivity(CashierDetailActivity.class.getSimpleName());
                        finish();
                    }else {
                        ToastUtil.show("修改手机号失败");
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cashier_add_phone);
        titleBar2 = (TitleBar)findViewById(R.id.titlebar);
        hintView = (TextView) findViewById(R.id.addcashier_hint_tv);
        phoneEdit = (EditText) findViewById(R.id.cashier_add_phone_phone_edit);
        codeEdit = (EditText) findViewById(R.id.addcashier_code_et);
        codeText = codeEdit.getText().toString().trim();
        sendCodeButton = (Button) findViewById(R.id.dialog_resendCode_btn);
        sendCodeButton.setEnabled(true);
        confirmButton = (Button) findViewById(R.id.updatePhone_confirm);
        highlightHint();
        confirmButton.setOnClickListener(this);
        // The cashier id comes from the launching intent and is null if the "userid" extra is
        // absent.
        userId = getIntent().getStringExtra("userid");

    }
    private void highlightHint() {
        SpannableStringBuilder style = new SpannableStringBuilder(hintView.getText().toString());
        // Colors characters 4 through 9 red (the end index 10 is exclusive); the hint text must be
        // at least 10 characters or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.RED), 4, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        hintView.setText(style);
    }
    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar2);
        titleBar2.setTitle("添加手机号");
        sendCodeButton.setOnClickListener(new PhoneSubmitClickListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    // -------------------------------------------------------------------------
    // View Actions
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.updatePhone_confirm:
                validateAndCommit();
                break;
        }
    }
    /**
     * The checks run in order and stop at the first failure, so at most one toast is shown and
     * nothing is sent.
     */
    private void validateAndCommit(){
        String phoneNo = phoneEdit.getText().toString().trim();
        if(!StringUtil.isMobileNumber(phoneNo)){
            ToastUtil.show("请输入正确的的手机号");
            return;
        }
        if(TextUtils.isEmpty(phoneNo)){
            ToastUtil.show("请输入添加人员的手机号");
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtil.show("请输入验证码");
            return;
        }
        // If no code has been received yet, smsCode is null, so this check fails and reports a
        // wrong code.
        if(!code.equals(smsCode)){
            ToastUtil.show("验证码错误");
            return;
        }
        commit();
    }
    private void commit(){
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new AddCashierRunnable(this));
    }

    // -------------------------------------------------------------------------
    // Helpers
    final void resetAndCommit() {
        // The pending value is cleared before the query starts so an old error does not outlast
        // the new request.
        clearPendingCode();
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getInstance().execute(new QueryCashierRunnable(this));
    }
    final void setPendingCode(String error) {
        // Null or empty values are ignored, so an earlier pending value stays until
        // clearPendingCode runs.
        if (!StringUtil.isEmpty(error)) {
            pendingCode = error;
        }
    }

    private void clearPendingCode() {
        pendingCode = null;
    }

}
