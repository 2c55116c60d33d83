/*
 * Second step of adding a bank card: it shows the card found by the query step and lets the user
 * fill in identity details. initView reads the forwarded extras and shows the bank logo, the bank
 * name with the card type name, and the card tail. The confirm button goes to
 * AddBankInfoNextClickListener, which gets this activity; that is why the inputs and card fields
 * are package-private. Message 0 reports whether a verification code request succeeded.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

public class AddBankInfoActivity extends BaseActivity {

	private TitleBar titleBar;
	private SmartImageView bankLogo;
	private TextView bankNameText;
	private TextView cardTailText;
	EditText nameInput;
	EditText idInput;
	EditText phoneInput;
	EditText codeInput;
	private Button confirmButton;

	String bankNum;
	String bankCode;
	String bankName;
	String cardType;
	private String cardTypeName;
	private String imageUrl;
	private String cardNo;
	private XmlDataModel response;
	String mName;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 0:
			// A null response does nothing; any flag other than "00" shows a code-request failure
			// toast.
			if (response != null) {
				if ("00".equals(response.getFlag())) {
					String smsmsg = (String) response.getData().get("msg");
				} else {
					ToastUtil.show("获取验证码失败");
				}
			}
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_add_bank_info);
		titleBar = (TitleBar) findViewById(R.id.add_bank_info_title_bar);
		bankLogo = (SmartImageView) findViewById(R.id.add_bank_info_bank_logo);
		bankNameText = (TextView) findViewById(R.id.add_bank_info_bank_name_text);
		cardTailText = (TextView) findViewById(R.id.add_bank_info_card_tail_text);
		nameInput = (EditText) findViewById(R.id.add_bank_info_name_input);
		idInput = (EditText) findViewById(R.id.add_bank_info_id_input);
		phoneInput = (EditText) findViewById(R.id.add_bank_info_phone_input);
		codeInput = (EditText) findViewById(R.id.add_bank_info_code_input);
		confirmButton = (Button) findViewById(R.id.add_bank_info_confirm_button);

		// These keys mirror the extras that AddBankActivity puts on its intent.
		mName = getIntent().getStringExtra("name");
		bankNum = getIntent().getStringExtra("banknum");
		cardNo = getIntent().getStringExtra("cardno");
		bankCode = getIntent().getStringExtra("bankcode");
		bankName = getIntent().getStringExtra("bankname");
		cardType = getIntent().getStringExtra("bankcardtype");
		cardTypeName = getIntent().getStringExtra("bankcardtypeCN");
		imageUrl = getIntent().getStringExtra("imgurl");
		// The logo is requested only when an image URL was forwarded.
		if (imageUrl != null) {
			bankLogo.setImageUrl(imageUrl);
		}
		if (bankName != null & cardType != null) {
			// The label reads as the bank name followed by the card type name in parentheses.
			bankNameText.setText(bankName + "(" + cardTypeName + ")");
		}
		if (cardNo != null) {
			// Shows the cardno value from the query response after a fixed label.
			cardTailText.setText("尾号    " + cardNo);
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		titleBar.setTitle("添加银行卡信息");
		confirmButton
				.setOnClickListener(new AddBankInfoNextClickListener(this));
	}
}
