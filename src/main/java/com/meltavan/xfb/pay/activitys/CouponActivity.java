package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

/**
 * 使用优惠券：输入或扫码得到优惠金额，返回给调用者（couponprice）
 */
public class CouponActivity extends BaseActivity {

    private TitleBar titleBar;

    /** 优惠金额 */
    EditText priceEdit;

    /** 验证通过的券码，随优惠金额返回 */
    String couponCode;

    private ImageView scanButton;

    private Button confirmButton;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_coupon);

        titleBar = (TitleBar) findViewById(R.id.coupon_title_bar);
        priceEdit = (EditText) findViewById(R.id.coupon_price_edit);
        scanButton = (ImageView) findViewById(R.id.coupon_scan);
        confirmButton = (Button) findViewById(R.id.coupon_confirm);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitle("优惠券");
        bindTitleBar(titleBar);

        // A scan result comes back through onActivityResult with request code 300.
        scanButton.setOnClickListener(new CouponScanClickListener(this));
        confirmButton.setOnClickListener(new CouponConfirmClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300: 扫到的券码（DefaultScanQRCode 类型 2 返回 {code}）先验证，优惠金额填入输入框
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && data != null) {
            HashMap result = (HashMap) data.getSerializableExtra("result_data");
            if (result != null && result.get("code") != null) {
                LoadingDialog.showLoading(this);
                // The check runs off the UI thread. CouponCheckTask closes the dialog in every
                // outcome.
                ThreadPoolManager.getInstance().execute(new CouponCheckTask(this, (String) result.get("code")));
            }
        }
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        // 1: 券已验证，obj 为优惠金额
        if (msg.what == 1 && msg.obj != null) {
            // obj must be a String, which is the couponprice value that CouponCheckTask posts.
            String price = (String) msg.obj;
            priceEdit.setText(price);
            // Puts the cursor after the last digit so further typing appends to the price.
            priceEdit.setSelection(price.length());
        }
    }
}
