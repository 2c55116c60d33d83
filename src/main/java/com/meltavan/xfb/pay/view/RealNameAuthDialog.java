/*
 * A two-button dialog whose texts and confirm action depend on the submitted flag. When that flag
 * is false, initViews hides the tip and sets its own message and labels. Separate listener classes
 * read the package-visible mContext and submitted fields and call back into startAuthIfNeeded.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.RealNameAuthActivity;
import com.meltavan.xfb.pay.model.BankCardModel;

public class RealNameAuthDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    Context mContext;
    private TextView messageView;
    private BankCardModel bankInfo;

    private TextView tipView;
    boolean submitted;

    private String authStatus;

    public RealNameAuthDialog(Context context, boolean isSubmitted) {
        super(context, R.style.MessageDialogStyle);
        this.mContext = context;
        this.submitted = isSubmitted;
        initViews();
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.dialog_real_name_auth);
        this.confirmButton = (TextView) findViewById(R.id.common_confirm_button);
        this.cancelButton = (TextView) findViewById(R.id.common_cancel_button);
        this.messageView = (TextView) findViewById(R.id.confirm_message_view);
        this.tipView = (TextView) findViewById(R.id.real_name_auth_tip_view);
        if (!this.submitted) {
            this.tipView.setVisibility(8);
            this.messageView.setText("请先提交商户信息审核");
            this.confirmButton.setText("提交");
            this.cancelButton.setText("取消");
        }
    }

    private void bindListeners() {
        this.cancelButton.setOnClickListener(new RealNameAuthCancelListener(this));
        this.confirmButton.setOnClickListener(new RealNameAuthConfirmListener(this));
    }

    final void startAuthIfNeeded() {
        // The status is compared as a string, so a null authStatus matches none of the three
        // values and nothing starts; any value other than "0", "4" or "5" does nothing either.
        if ("0".equals(this.authStatus) || "4".equals(this.authStatus) || "5".equals(this.authStatus)) {
            startRealNameAuth("");
        }
    }

    /**
     * Opens RealNameAuthActivity with fixed extras: start_type 2, the bank info, the given account
     * and isHasback false. The putExtra call compiles only because BankCardModel is Serializable
     * or Parcelable.
     */
    private void startRealNameAuth(String account) {
        Intent intent = new Intent(this.mContext, RealNameAuthActivity.class);
        intent.putExtra("start_type", 2);
        intent.putExtra("bankinfo", this.bankInfo);
        intent.putExtra("account", account);
        intent.putExtra("isHasback", false);
        this.mContext.startActivity(intent);
    }
}
