package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * Second step of adding a card. It shows the bank logo, name and card type from the lookup, and
 * collects holder details before the confirm button moves on.
 */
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
		// what 0 answers an SMS code request; only a failure is surfaced, as a toast.
		case 0:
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
		setContentView(2130968609);
		titleBar = (TitleBar) findViewById(2131493055);
		bankLogo = (SmartImageView) findViewById(2131493056);
		bankNameText = (TextView) findViewById(2131493057);
		cardTailText = (TextView) findViewById(2131493058);
		nameInput = (EditText) findViewById(2131493059);
		idInput = (EditText) findViewById(2131493060);
		phoneInput = (EditText) findViewById(2131493061);
		codeInput = (EditText) findViewById(2131493062);
		confirmButton = (Button) findViewById(2131493066);

		mName = getIntent().getStringExtra("name");
		bankNum = getIntent().getStringExtra("banknum");
		cardNo = getIntent().getStringExtra("cardno");
		bankCode = getIntent().getStringExtra("bankcode");
		bankName = getIntent().getStringExtra("bankname");
		cardType = getIntent().getStringExtra("bankcardtype");
		cardTypeName = getIntent().getStringExtra("bankcardtypeCN");
		imageUrl = getIntent().getStringExtra("imgurl");
		// Each Intent extra may be absent, so a view is filled only when its value arrived.
		if (imageUrl != null) {
			bankLogo.setImageUrl(imageUrl);
		}
		if (bankName != null & cardType != null) {
			bankNameText.setText(bankName + "(" + cardTypeName + ")");
		}
		if (cardNo != null) {
			// The card number is shown as received, after a fixed label with spaces.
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
