/*
 * Shows a confirmation dialog with a title, a message, a confirm button and an optional cancel
 * button. The constructor fills the views and then binds each button to a listener that dismisses
 * the dialog and, when the callback field is set, reports onConfirm or onCancel. The listeners
 * read that field only at click time, so setCallback works any time before the user clicks.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.meltavan.xfb.pay.R;

public class ConfirmDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    /**
     * Package-visible so the button listeners can read it; while it is null, a click only
     * dismisses the dialog.
     */
    ConfirmListener callback = null;
    private Context mContext;
    private View divider;
    private TextView titleView;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText, String message) {
        super(context, R.style.ConfirmDialogStyle);
        this.mContext = context;
        setupViews(title, confirmText, cancelText, message);
        // Needs the views that setupViews looked up, so it must run after it.
        bindListeners();
    }

    private void setupViews(String title, String confirmText, String cancelText, String message) {
        setContentView(R.layout.dialog_confirm);
        this.titleView = (TextView) findViewById(R.id.common_title_view);
        this.confirmButton = (TextView) findViewById(R.id.confirm_confirm_button);
        this.cancelButton = (TextView) findViewById(R.id.common_cancel_button);
        this.messageView = (TextView) findViewById(R.id.confirm_message_view);
        this.divider = findViewById(R.id.confirm_divider);
        this.titleView.setText(title);
        this.confirmButton.setText(confirmText);
        // A null or empty cancel label hides both the cancel button and its divider, leaving only
        // confirm.
        if (TextUtils.isEmpty(cancelText)) {
            this.cancelButton.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
        this.cancelButton.setText(cancelText);
        this.messageView.setText(message);
    }

    private void bindListeners() {
        this.cancelButton.setOnClickListener(new TwoButtonCancelListener(this));
        this.confirmButton.setOnClickListener(new TwoButtonConfirmListener(this));
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * A callback whose confirm action is named onIgnore.
     */
    public static abstract class ConfirmCallBack implements ConfirmListener {

        public abstract void onIgnore();

        @Override
        public void onConfirm() {
            onIgnore();
        }
    }
}
