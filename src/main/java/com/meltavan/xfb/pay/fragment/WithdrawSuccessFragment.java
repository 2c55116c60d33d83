/*
 * Shows a completed withdrawal from the money and cardno intent extras, and wires the confirm
 * button to WithdrawSuccessClickListener.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.StringUtil;

public class WithdrawSuccessFragment extends BaseFragment {
	private Button confirmButton;
    private TextView amountText;
    private TextView cardTailText;

	@Override
	protected View createView() {
		View contentView = activity.inflateView(R.layout.withdraw_success_layout);

		confirmButton = (Button) contentView.findViewById(R.id.withdraw_success_button);
		amountText = (TextView) contentView.findViewById(R.id.withdraw_success_amount);
        cardTailText = (TextView) contentView.findViewById(R.id.withdraw_success_cardno);

        String money = activity.getIntent().getStringExtra("money");
        String cardno = activity.getIntent().getStringExtra("cardno");
        // Both extras must be non-empty; the amount is run through StringUtil.formatAmount and
        // wrapped in the yuan sign and unit, and the card number appears after the tail prefix.
        // Otherwise both views keep their inflated text.
        if (!"".equals(money) && !"".equals(cardno)) {
            amountText.setText("￥" + StringUtil.formatAmount(money) + "元");
            cardTailText.setText("尾号" + cardno);

        }
		return contentView;
	}

	@Override
	protected void bindListeners() {
		confirmButton.setOnClickListener(new WithdrawSuccessClickListener(this));
	}

}
