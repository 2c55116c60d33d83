/*
 * Collects an invitation code and sends it to the server through InvitationLoadTask on the thread
 * pool, with a loading dialog shown. The reply is read from the response field when message 1
 * arrives in handleCustomMessage. On flag "00" the returned mobile is saved in preferences, pay
 * modes may be reloaded from the database, and a payment is optionally started through
 * PaySdkActivity before the page closes. The intent extra "is_only_verify_invitation" decides
 * whether that payment step runs.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.gardetra.xfbpay.entity.SdkOrder;

import java.util.HashMap;

/**
 * 
 * MOBILE invitation
 * 
 */

public class InvitationActivity extends BaseActivity {
	private TitleBar titleBar;
	private EditText invitationCodeInput;
	private Button submitButton;
	private TextView helpText;
	private PayOrder orderInfo;
	/**
	 * When true, a successful check only stores the result and closes the page without starting a
	 * payment.
	 */
	public boolean onlyVerifyInvitation=false;
	
	XmlDataModel response;
	
	/**
	 * Custom message handling
	 * 
	 * @param msg
	 */
	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 1:
			
			if (response != null) {
				String flag = response.getFlag();
				// "00" is success, "279" shows a code-not-found toast, and "280" shows an
				// already-filled toast; any other flag shows nothing.
				if ("00".equals(flag)) {
					ToastUtil.show("填写邀请码成功");
					if(response!=null)
					{
						HashMap map=(HashMap)response.getData();
						if(map.containsKey("mobile"))
						{
							String phoneStr=(String)map.get("mobile");
							// The mobile must be non-empty and longer than 4 characters, otherwise
							// nothing is saved.
							if(!TextUtils.isEmpty(phoneStr)&&phoneStr.length()>4)
							{
								// Stored as the merchant user name, an underscore, then the
								// mobile, for example "shop_13800000000".
								PrefsUtil.putString(this,"invitation",AppConfig.userName+"_"+phoneStr);
								// Pay modes are refreshed for the current user and reloaded into
								// the session only when no online pay channel exists.
								if(!PayManager.hasOnlinePayChannel())
								{
									DbManager.getInstance(this).updatePayModes(PayManager.getInstance().getUser());
									DbManager.getInstance(this).loadUserToSession();
									
								}
							}
						}
					}
					
					if (!onlyVerifyInvitation) {
						startPayment();
					}
					// Runs on every "00" result, so after a payment is started this page closes
					// behind PaySdkActivity.
					onBackPressed();
				} else if ("279".equals(flag)) {
					ToastUtil.show("邀请码不存在");
				} else if("280".equals(flag)){
					ToastUtil.show("您已填写邀请码，请重新登录后重试");
				}
			}
			break;
		}
	}


	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_fill_invitation_code);

		submitButton = (Button) findViewById(R.id.btn_confirm);
		invitationCodeInput = (EditText) findViewById(R.id.edit_invite_code);
		helpText = (TextView) findViewById(R.id.txt_no_invite_help);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleText("邀请码");
		orderInfo = (PayOrder) getIntent().getSerializableExtra("orderInfo");
		onlyVerifyInvitation=getIntent().getBooleanExtra("is_only_verify_invitation",false);
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setOnBackClickListener(new InvitationBackListener(this));
		helpText.setOnClickListener(new InvitationHelpClickListener(this));
		submitButton.setOnClickListener(new InvitationClickListener(this));
	}

	/**
	 * Submit invitation code to server
	 */
	final void submitInvitationCode() {
		String invitationCode = invitationCodeInput.getText().toString();
		if (TextUtils.isEmpty(invitationCode)) {
			ToastUtil.show("请输入邀请码");
		} else if (invitationCode.length() < 4 || invitationCode.length() > 11) {
			ToastUtil.show("邀请码格式错误");
		} else {
			LoadingDialog.showLoading(this);
			// Call the interface in a child thread
			ThreadPoolManager.getInstance().execute(
					new InvitationLoadTask(this, invitationCode));
		}
	}

	/**
	 * Start payment task
	 */
	private void startPayment() {
		UserInfo user = PayManager.getInstance().getUser();
		SdkOrder sldOrder = new SdkOrder("");
		sldOrder.setMerId(AppConfig.userName);
		sldOrder.setPayKey(AppConfig.payKey);
		sldOrder.setUserId(user.getPhone());
		sldOrder.setTradeNo(StringUtil.getOrderid());
		// The amount comes from the "orderInfo" intent extra read in initView.
		sldOrder.setTotalFee(orderInfo.getAmount());
		sldOrder.setSubject("消费");
		sldOrder.setBody("超级收银");
		sldOrder.setNotifyUrl("");
		sldOrder.setReturnUrl("");
		// The order time, like the trade number from StringUtil.getOrderid, is fixed here rather
		// than taken from the user.
		sldOrder.setOrderTime("30");
		PaySdkActivity.start(this, sldOrder);
	}

}
