/*
 * Shows a waiting-for-review page titled "审核" and registers itself with ActivityCollector. The
 * status text and the confirm button get their own click listeners. The back key is taken over so
 * that it opens HomeActivity instead of the default back behaviour.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * Waiting for credit approval home page
 * 
 */
public class LoanAuditStateActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView statusText;
	private Button confirmButton;


	@Override
	protected void initView() {
		super.initView();
		// The page is registered before its layout is set.
		ActivityCollector.getInstance().addActivity(this);
		
		setContentView(R.layout.activity_loan_audit_status_page);
		titleBar = (TitleBar) findViewById(R.id.bar_title);
		statusText = (TextView) findViewById(R.id.txt_audit_tip);
		confirmButton = (Button) findViewById(R.id.btn_sure);
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setTitleText("审核");
		statusText.setOnClickListener(new LoanAuditStatusClickListener(this));
		confirmButton.setOnClickListener(new LoanAuditHomeClickListener(this));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so it never reaches the default handling; other
		// keys fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(HomeActivity.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
