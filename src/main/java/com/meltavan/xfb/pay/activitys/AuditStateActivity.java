/*
 * Shows the audit result for a submitted application, in a pending or a rejected form chosen by
 * the start_type intent extra. init sets up the views and branches on the type, and loadData
 * attaches listeners to both buttons. The back key calls exitToHome, which opens the home screen
 * when the database reports a login and the login screen otherwise.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.view.TitleBar;

public class AuditStateActivity extends BaseActivity {

    private TitleBar titleBar;

    private Button primaryButton;
    private Button secondaryButton;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView reasonText;

    /**
     * Holds the start_type extra read in init; the initial 1 is overwritten there, and an absent
     * extra gives 0.
     */
    public int type = 1;
    private UserInfo userInfo = new UserInfo();

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_audit_state);

        primaryButton = (Button) findViewById(R.id.btn_audit_state);
        iconView = (ImageView) findViewById(R.id.img_audit_state);
        titleBar = (TitleBar) findViewById(R.id.title_audit);
        messageView = (TextView) findViewById(R.id.tv_message_audit_state);
        titleView = (TextView) findViewById(R.id.tv_title_audit_state);
        primaryButton.setText("返回");

        // Types other than 1 and 2, including the default 0, match no case. They leave the
        // layout's own texts in place, except the primary button text set just above.
        type = getIntent().getIntExtra("start_type", 0);
        secondaryButton = (Button) findViewById(R.id.btn_main_audit);
        reasonText = (TextView) findViewById(R.id.tv_audit_state);

        Logger.d("type:" + type);
        switch (type) {
            case 1:
                titleView.setText(R.string.str_audit_state);
                messageView.setText("信息提交成功，等待审核！");
                titleBar.setTitleText("待审核");
                iconView.setImageResource(R.drawable.icon_audit_wait);
                primaryButton.setText("返回");
                reasonText.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                break;

            case 2:
                String reson = getIntent().getStringExtra("reson");
                titleView.setText("审核拒绝原因:");
                reasonText.setText(reson);
                reasonText.setVisibility(View.VISIBLE);
                primaryButton.setText("重新上传");
                iconView.setImageResource(R.drawable.icon_audit_fail);
                messageView.setText("您的信息没有通过审核");
                titleBar.setTitleText(getResources().getString(R.string.str_audit_fail));
                secondaryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        primaryButton.setOnClickListener(new AuditStateActionListener(this));

        secondaryButton.setOnClickListener(new AuditStateToHomeListener(this));
    }

    /**
     * Back is consumed and sent to exitToHome, so it opens home or login instead of just returning
     * to the previous screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /***
     * 退回登录或者首页
     */
    final void exitToHome() {
        // DbManager's login state is checked first and leads to HomeActivity. Both remaining
        // branches open LoginActivity, so the islogin preference does not change the target. Each
        // branch finishes this activity after opening the next one.
        if (DbManager.getInstance(this).isLogin()) {
            openActivity(HomeActivity.class);
            finish();
        } else if (PrefsUtil.getBoolean(this, "islogin", false)) {
            openActivity(LoginActivity.class);
            finish();
        } else {
            openActivity(LoginActivity.class);
            finish();
        }
    }
}
