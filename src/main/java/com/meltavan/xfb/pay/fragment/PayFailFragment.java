/*
 * Shows the failure message from the activity's pay-order reply after a payment fails, together
 * with a retry button. initData stores that reply's data map. createView inflates the layout,
 * resets the cashier title bar when the host is CashierActivity, and fills in the message.
 * bindListeners attaches PayFailExitClickListener to the button.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class PayFailFragment extends BaseFragment
{

	private PayOrder payInfo;
	private TextView messageText;
	private HashMap resultMap;
	private Button retryButton;

	@Override
	protected void initData()
	{
		XmlDataModel dataModel = activity.getPayOrder();
		payInfo = PayManager.getInstance().getCurrentOrder();

		// Without a pay-order model, resultMap stays null and initView leaves the message text as
		// inflated.
		if (dataModel != null)
		{
			resultMap = dataModel.getData();
			Logger.logVerbose("PayFailFragment ========== >" + resultMap);
		}
	}

	@Override
	protected View createView()
	{
		View rootView = activity.inflateView(R.layout.payfail_fragment);
		messageText = (TextView) rootView.findViewById(R.id.tv_payfailmessage);
		retryButton = (Button) rootView.findViewById(R.id.btn_paysuccess_retry);
		if (activity instanceof CashierActivity)
		{
			((CashierActivity) activity).resetTitleBar();
		}
		initView();
		return rootView;
	}

	private void initView()
	{
		// Clears the shared CashierState.isShowing flag each time this view is built.
		CashierState.isShowing = false;

		if (resultMap != null)
		{
			// When StringUtil.isEmpty reports returnmsg as empty, "未知" is shown instead.
			messageText.setText(StringUtil.isEmpty((String) resultMap
					.get("returnmsg")) ? "未知" : (String) resultMap
					.get("returnmsg"));
		}
	}

	// 绑定事件
	@Override
	protected void bindListeners()
	{
		retryButton.setOnClickListener(new PayFailExitClickListener(this));
	}

}
