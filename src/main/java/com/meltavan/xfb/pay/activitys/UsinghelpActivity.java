/*
 * Help page that fills its content area with one of ten instruction images chosen from the intent.
 * The "usehelp" int picks one of five topics, and the "usehelptype" string picks between the
 * "_wechat" and "_alipay" drawable of that topic. init reads the extras, initView sets the layout
 * and calls showHelpImage, and loadData wires the confirm button to a back listener.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.StringUtil;

public class UsinghelpActivity extends BaseActivity {
    
    /** 待显示图片类型 */
    private int type;
    
    /** 收银类型 */
    private String cashierType;
    
    /** 收款帮助页面显示内容父布局 */
    private LinearLayout contentLayout;
    
    /** 确定 */
    private Button confirmButton;
    
    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        
    }
    
    @Override
    protected void init() {
        super.init();

        // 信息传递
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays 0 and cashierType stays null, so showHelpImage matches no
        // case and no image is set.
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which also falls to the default case.
            type = bundle.getInt("usehelp");
            cashierType = bundle.getString("usehelptype");
        }
    }
    
    
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_usinghelp);
        
        confirmButton = (Button) findViewById(R.id.usinghelp_confirm);
        contentLayout = (LinearLayout) findViewById(R.id.using_help_content);
        
        // Depends on init having already filled type and cashierType.
        showHelpImage();

    }
    
    /**
     * 显示帮助页面图片
     */
    private void showHelpImage() {
        switch (type) {
            case 1:
                // An empty cashierType, or one that differs from CashierActivity.sourceKey,
                // selects the "_wechat" drawable; only an exact match selects the "_alipay" one.
                // Cases 2 to 5 follow the same rule.
                if (StringUtil.isEmpty(cashierType) || (!CashierActivity.sourceKey.equals(cashierType))) {
                    setImageResource(R.drawable.usinghelp_paycodepay_wechat);
                } else {
                    setImageResource(R.drawable.usinghelp_paycodepay_alipay);
                }
                break;
            case 2:
                if (StringUtil.isEmpty(cashierType) || (!CashierActivity.sourceKey.equals(cashierType))) {
                    setImageResource(R.drawable.usinghelp_tagcode_wechat);
                } else {
                    setImageResource(R.drawable.usinghelp_tagcode_alipay);
                }
                break;
            case 3:
                if (StringUtil.isEmpty(cashierType) || (!CashierActivity.sourceKey.equals(cashierType))) {
                    setImageResource(R.drawable.usinghelp_addtable_wechat);
                } else {
                    setImageResource(R.drawable.usinghelp_addtable_alipay);
                }
                break;
            case 4:
                if (StringUtil.isEmpty(cashierType) || (!CashierActivity.sourceKey.equals(cashierType))) {
                    setImageResource(R.drawable.usinghelp_sourcecode_wechat);
                } else {
                    setImageResource(R.drawable.usinghelp_sourcecode_alipay);
                }
                break;
            case 5:
                if (StringUtil.isEmpty(cashierType) || (!CashierActivity.sourceKey.equals(cashierType))) {
                    setImageResource(R.drawable.usinghelp_sourcecodereturn_wechat);
                } else {
                    setImageResource(R.drawable.usinghelp_sourcecodereturn_alipay);
                }
                break;
            default:
                break;
        }
    }
    
    private void setImageResource(int resId) {
        // The image is set as the layout's background, so it is stretched to fill the layout's
        // bounds rather than scaled like an ImageView's content.
        contentLayout.setBackgroundResource(resId);
    }
    
    @Override
    protected void loadData() {
        super.loadData();
        confirmButton.setOnClickListener(new UsingHelpBackListener(this));
    }

}
