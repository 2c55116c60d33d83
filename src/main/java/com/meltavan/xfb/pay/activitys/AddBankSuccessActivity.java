/*
 * Success screen for adding a bank card: it sets the title and gives the title bar's right action
 * to AddBankSuccessClickListener. The message view is only looked up here and is given no text.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class AddBankSuccessActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView messageText;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_add_bank_success);
		titleBar = (TitleBar) findViewById(R.id.add_bank_success_title_bar);
		messageText = (TextView) findViewById(R.id.add_bank_success_message_text);
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setTitle("添加银行卡");
		// The right-hand title bar action, not a back handler, carries this screen's navigation.
		titleBar.setRightClickListener(new AddBankSuccessClickListener(this));
	}
}
