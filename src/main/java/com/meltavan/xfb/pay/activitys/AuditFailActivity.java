/*
 * Tells the user their application was refused and offers reapply and exit. initView shows the
 * refusereason extra when present, or else a generic message. loadData sets the title and wires
 * the buttons to AuditFailToBranchAddListener and AuditFailBackListener.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class AuditFailActivity extends BaseActivity {


    private TitleBar titleBar;
    private Button reapplyButton;
    private Button exitButton;
    private TextView reasonView;
    private String refuseReason;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_audit_fail);

        titleBar = (TitleBar) findViewById(R.id.title_audit);

        reapplyButton = (Button) findViewById(R.id.btn_reapply_audit_fail);
        exitButton = (Button) findViewById(R.id.btn_exit_audit);
        reasonView = (TextView) findViewById(R.id.tv_reason_audit_fail);
        refuseReason = getIntent().getStringExtra("refusereason");

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and both get
        // the generic text.
        if (!TextUtils.isEmpty(refuseReason)) {
            reasonView.setText("失败原因:" + refuseReason + "请重新提交");
        } else {
            reasonView.setText("审核未通过,请重新提交");

        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitleText(getResources().getString(R.string.str_audit_fail));

        reapplyButton.setOnClickListener(new AuditFailToBranchAddListener(this));
        exitButton.setOnClickListener(new AuditFailBackListener(this));
    }

    /**
     * The back key is consumed here and sent to onBackPressed; returning true stops the superclass
     * key handling for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
