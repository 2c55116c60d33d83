/*
 * Shows why a withdrawal failed, taken from the host activity's intent extras, and wires the
 * confirm button to WithdrawFailClickListener.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

public class WithdrawFailFragment extends BaseFragment {
    private Button confirmButton;
    private TextView cardTailText;
    private TextView reasonText;

    @Override
    protected View createView() {
        View contentView = activity.inflateView(R.layout.withdraw_fail_layout);

        confirmButton = (Button) contentView.findViewById(R.id.withdraw_fail_button);
        cardTailText = (TextView) contentView.findViewById(R.id.withdraw_fail_cardno);
        reasonText = (TextView) contentView.findViewById(R.id.withdraw_fail_reason);

        String flag = activity.getIntent().getStringExtra("flag");
        String cardno = activity.getIntent().getStringExtra("cardno");
        // Both extras must be non-empty for the screen to be filled. Flag "010" shows an account
        // error message and "011" shows insufficient withdrawable balance; any other flag leaves
        // the reason view as inflated, but the card tail is still shown.
        if (!"".equals(flag) && !"".equals(cardno)) {
            if ("010".equals(flag)) {
                reasonText.setText("用户账户异常");
            } else if ("011".equals(flag)) {
                reasonText.setText("可提现金额不足");
            }
            cardTailText.setText("尾号" + cardno);
        }
        return contentView;
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(new WithdrawFailClickListener(this));
    }

}
