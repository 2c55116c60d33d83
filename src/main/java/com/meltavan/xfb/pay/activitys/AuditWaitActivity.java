/*
 * Waiting-for-review screen: initView finds the title and exit button, loadData sets the title and
 * attaches AuditWaitBackListener, and the back key is consumed and sent to onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.KeyEvent;
import android.widget.Button;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class AuditWaitActivity extends BaseActivity {

    private TitleBar titleBar;

    private Button exitButton;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_audit_wait);
        titleBar = (TitleBar) findViewById(R.id.title_audit);

        exitButton = (Button) findViewById(R.id.btn_exit_audit);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitleText("等待审核");

        exitButton.setOnClickListener(new AuditWaitBackListener(this));
    }

    /**
     * Returning true marks the back key as handled, so the superclass does not process it again.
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
