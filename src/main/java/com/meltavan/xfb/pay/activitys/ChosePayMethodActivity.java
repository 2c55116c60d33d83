/*
 * Shows the payment-methods screen: whether each channel is opened, plus each channel's fee and
 * validity date. initView looks up every row's views and reads the user from PayManager. It then
 * fills the fee and date texts through showPayInfo, using the user's session list, and switches
 * single rows to an opened look based on PayManager channel checks. The onCall and setOnClickOpen
 * click handlers open a RealNameAuthDialog. loadData hands the title bar to bindTitleBar and adds
 * a right button backed by ChosePayMethodWebListener.
 */
package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.UserSession;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.RealNameAuthDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.List;

public class ChosePayMethodActivity extends BaseActivity
{
	private TitleBar titleBar;
	
	// 付款方式设置信息模型
	private UserInfo payMethodConfig;
	
	private TextView cashStatusText;
	private TextView wechatStatusText;
	private TextView qqStatusText;
	private TextView jdStatusText;
	private TextView aliStatusText;
	private TextView bfbStatusText;
	private TextView tenStatusText;
	private TextView posStatusText;

	private LinearLayout extraLayout;
	private LinearLayout cashLayout;
	private LinearLayout wechatLayout;
	private LinearLayout aliLayout;
	private LinearLayout bfbLayout;
	private LinearLayout tenLayout;
	private LinearLayout posLayout;
	private LinearLayout jdLayout;
	private LinearLayout qqLayout;
	private LinearLayout extra2Layout;

	private Button cashButton;
	private Button wechatButton;
	private Button extraButton;

	private Button qqButton;
	private Button jdButton;
	private Button aliButton;
	private Button bfbButton;
	private Button tenButton;
	private Button posButton;
	private Button extra2Button;
	
	private TextView extraStatusText;
	private TextView extraLabel;
	
	private TextView extraInfoText;
	private TextView cashDateText;
	private TextView qqFeeText ;
	private TextView qqDateText;
	private TextView jdFeeText;
	private TextView jdDateText;
	private TextView aliFeeText;
	private TextView aliDateText;
	private TextView bfbFeeText;
	private TextView bfbDateText;
	private TextView tenFeeText;
	private TextView tenDateText;
	private TextView posFeeText;
	private TextView posDateText;

	@Override
	@SuppressLint("NewApi")
	protected void initView()
	{
		setContentView(R.layout.activity_payment_method);

		titleBar = (TitleBar) findViewById(R.id.common_title_bar_2);
		
		// Every lookup below needs setContentView above to have run first; all these fields stay
		// null until this method gets here.
		posStatusText = (TextView) findViewById(R.id.yichengka_button_state);
		cashStatusText = (TextView) findViewById(R.id.xianjinbtn_button_state);
		wechatStatusText = (TextView) findViewById(R.id.weixinpaybtn_button_state);
		qqStatusText = (TextView) findViewById(R.id.qqpaybtn_button_state);
		jdStatusText = (TextView) findViewById(R.id.jdpaybtn_button_state);
		aliStatusText = (TextView) findViewById(R.id.alipaybtn_button_state);
		bfbStatusText = (TextView) findViewById(R.id.bfbpaybtn_button_state);
		tenStatusText = (TextView) findViewById(R.id.txpaybtn_button_state);

		extraStatusText = (TextView) findViewById(R.id.scbtn_state);
		extraLayout = (LinearLayout) findViewById(R.id.scpaybtn);
		extraButton = (Button) findViewById(R.id.scpaybtn_button);

		cashLayout = (LinearLayout) findViewById(R.id.xianjinbtn);
		cashButton = (Button) findViewById(R.id.xianjinpaybtn_button);

		wechatLayout = (LinearLayout) findViewById(R.id.weixinpaybtn);
		wechatButton = (Button) findViewById(R.id.weixinpaybtn_button);

		qqLayout = (LinearLayout) findViewById(R.id.qqpaybtn);
		qqButton = (Button) findViewById(R.id.qqpaybtn_button);

		jdLayout = (LinearLayout) findViewById(R.id.jdpaybtn);
		jdButton = (Button) findViewById(R.id.jdpaybtn_button);

		aliLayout = (LinearLayout) findViewById(R.id.alipaybtn);
		aliButton = (Button) findViewById(R.id.alipaybtn_button);

		bfbLayout = (LinearLayout) findViewById(R.id.bfbpaybtn);
		bfbButton = (Button) findViewById(R.id.bfbpaybtn_button);

		tenLayout = (LinearLayout) findViewById(R.id.txpaybtn);
		tenButton = (Button) findViewById(R.id.txpaybtn_button);

		posLayout = (LinearLayout) findViewById(R.id.yichengka);
		posButton = (Button) findViewById(R.id.yichengka_button);

		extra2Layout = (LinearLayout) findViewById(R.id.scpaybtn2);
		extra2Button = (Button) findViewById(R.id.scpaybtn_button2);
		
		extraLabel = (TextView) findViewById(R.id.scbtn);
		
		extraInfoText = (TextView) findViewById(R.id.sckt_text);
		tenFeeText = (TextView) findViewById(R.id.txzf_text);
		tenDateText = (TextView) findViewById(R.id.txyxq_text);
		aliFeeText = (TextView) findViewById(R.id.aliapy_text);
		aliDateText = (TextView) findViewById(R.id.alipayyxq_text);
		bfbFeeText = (TextView) findViewById(R.id.bfb_text);
		bfbDateText = (TextView) findViewById(R.id.bfb_text_date);
		posFeeText = (TextView) findViewById(R.id.yichengka_money);
		posDateText = (TextView) findViewById(R.id.yichengka_date);
		qqFeeText = (TextView) findViewById(R.id.qqpay_text);
		qqDateText = (TextView) findViewById(R.id.qqpayyxq_text);
		jdFeeText = (TextView) findViewById(R.id.jdpay_text);
		jdDateText = (TextView) findViewById(R.id.jdpaytext);
		cashDateText = (TextView) findViewById(R.id.cashpay_text);
		titleBar.setTitle(getResources().getString(R.string.pay_method_name));

		
		payMethodConfig = PayManager.getInstance().getUser();
		// With no user or an empty pay method list the method returns here, so neither the fee and
		// date texts nor any opened-state styling is applied, and every row keeps what the layout
		// defines.
		if (null == payMethodConfig ||  payMethodConfig.getPayMethods().size() <= 0) // 没有获取到用户信息
		{
			return; 
		}
		showPayInfo(payMethodConfig.getPayMethods());
		// Each block below marks one row as opened: its status text gets the common_open string in
		// the common_dis_blue colour, the row layout is made visible and its open button hidden.
		// The blocks are independent and two of them style the cash row, so that row shows as
		// opened if either check passes.
		if (PayManager.hasAlipayChannel() || PayManager.hasAlipayTwoChannel()) {
			wechatStatusText.setText(getResources().getString(R.string.common_open));
			wechatStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			wechatLayout.setVisibility(View.VISIBLE);
			wechatButton.setVisibility(View.GONE);
		}
		if (PayManager.hasTenBarcodeChannel()) {
			cashStatusText.setText(getResources().getString(R.string.common_open));
			cashStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			cashLayout.setVisibility(View.VISIBLE);
			cashButton.setVisibility(View.GONE);
		}
		if (PayManager.hasCashPayChannel()) {
			cashStatusText.setText(getResources().getString(R.string.common_open));
			cashStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			cashLayout.setVisibility(View.VISIBLE);
			cashButton.setVisibility(View.GONE);
		}
		if (PayManager.hasBfbBarcodeChannel()) {
			qqStatusText.setText(getResources().getString(R.string.common_open));
			qqStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			qqLayout.setVisibility(View.VISIBLE);
			qqButton.setVisibility(View.GONE);
		}
		if (PayManager.hasQqBarcodeChannel()) {
			bfbStatusText.setText(getResources().getString(R.string.common_open));
			bfbStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			bfbLayout.setVisibility(View.VISIBLE);
			bfbButton.setVisibility(View.GONE);
		}
		if (PayManager.hasJdBarcodeChannel()) {
			tenStatusText.setText(getResources().getString(R.string.common_open));
			tenStatusText.setTextColor(getColorRes(R.color.common_dis_blue));
			tenLayout.setVisibility(View.VISIBLE);
			tenButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Walks the session list once and fills the fee and validity texts of the row whose name
	 * matches. A session's ticket is shown as the fee, its secret as the end date and its token as
	 * the channel name.
	 */
	private void showPayInfo(List<UserSession> sessions){
		for (UserSession session : sessions) {
			String thirdFee = session.getTicket();
			String endDate = session.getSecret();
			String payName = session.getToken();
			Logger.debug("enddate=============>"+endDate);
			Logger.debug("thirdfee=============>"+thirdFee);
			Logger.debug("payName=============>"+payName);
			// A missing fee or date becomes an empty string, so the label shows only its prefix;
			// for example a null date leaves just the validdate text. A session with no name can't
			// be matched to a row and is skipped.
			if (StringUtil.isEmpty(thirdFee)) {
				thirdFee = "";
			}
			if (StringUtil.isEmpty(endDate)) {
				endDate = "";
			}
			if (StringUtil.isEmpty(payName)) {
				continue;
			} else {
				// Names compare case-insensitively, and each pair of barcode and scan-code names
				// feeds the same row, so when both appear the later session in the list wins. The
				// cash row only has a date label, so its fee is never shown.
				if ("alipaytwo".equalsIgnoreCase(payName) || "Createandpaytwo".equalsIgnoreCase(payName)) {
					aliFeeText.setText(getResources().getString(R.string.other) + ":" +thirdFee);
					aliDateText.setText(getResources().getString(R.string.common_validdate) + endDate);
				}
				if ("TENBARCODEPAY".equalsIgnoreCase(payName) || "TENSCANCODEPAY".equalsIgnoreCase(payName)) {
					tenFeeText.setText(getResources().getString(R.string.other) + ":" + thirdFee);
					tenDateText.setText(getResources().getString(R.string.common_validdate) + endDate);
				}
				if ("CashPay".equalsIgnoreCase(payName)) {
					cashDateText.setText(getResources().getString(R.string.common_validdate) + endDate);
				}
				if ("bfbbarcode".equalsIgnoreCase(payName) || "bfbscancode".equalsIgnoreCase(payName)) {
					bfbFeeText.setText(getResources().getString(R.string.other) + ":" +  thirdFee);
					bfbDateText.setText(getResources().getString(R.string.common_validdate) +  endDate);
				}
				if ("QQBARCODEPAY".equalsIgnoreCase(payName) || "QQSCANCODEPAY".equalsIgnoreCase(payName)) {
					qqFeeText.setText(getResources().getString(R.string.other) + ":" +  thirdFee);
					qqDateText.setText(getResources().getString(R.string.common_validdate) +  endDate);
				}
				if ("JDBARCODEPAY".equalsIgnoreCase(payName) || "JDSCANCODEPAY".equalsIgnoreCase(payName)) {
					jdFeeText.setText(getResources().getString(R.string.other) + ":" +  thirdFee);
					jdDateText.setText(getResources().getString(R.string.common_validdate) +  endDate);
				}
			}
		}
	}
	
	/**
	 * The click handler casts the tapped view to a LinearLayout and reads its third child (index
	 * 2) as a TextView. When the trimmed text equals the not-opened literal, it shows a
	 * RealNameAuthDialog. If the view has another shape, the cast or lookup throws and the catch
	 * below swallows it, so the tap does nothing.
	 */
	public void onCall(View view)
	{
		try {
			if("未开通".equals(((TextView)((LinearLayout) view).getChildAt(2)).getText().toString().trim())){
				new RealNameAuthDialog(this, true).show();				
			}
		} catch (Exception e) {
		}
	}
	@Override
	protected void loadData()
	{
		bindTitleBar(titleBar);
		// The right button label reuses the same 'other' string resource that prefixes the fee
		// texts.
		titleBar.setRightButton(getResources().getString(R.string.other), new ChosePayMethodWebListener(this));
	}
	
	/**
	 * Unlike onCall, this shows the dialog whatever the row's current status is.
	 */
	public void setOnClickOpen(View v) {
		new RealNameAuthDialog(this, true).show();
	}
}
