package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Two-button dialog; both buttons dismiss it before any callback, and the callback may stay null.
 */
public class ConfirmDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    ConfirmListener callback = null;
    private Context mContext;
    private View divider;
    private TextView titleView;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText, String message) {
        super(context, 2131296621);
        this.mContext = context;
        setupViews(title, confirmText, cancelText, message);
        bindListeners();
    }

    private void setupViews(String title, String confirmText, String cancelText, String message) {
        setContentView(2130968791);
        this.titleView = (TextView) findViewById(2131493110);
        this.confirmButton = (TextView) findViewById(2131493970);
        this.cancelButton = (TextView) findViewById(2131493113);
        this.messageView = (TextView) findViewById(2131493141);
        this.divider = findViewById(2131493114);
        this.titleView.setText(title);
        this.confirmButton.setText(confirmText);
        // A null or empty cancel text leaves only the confirm button, and the divider goes with
        // it.
        if (TextUtils.isEmpty(cancelText)) {
            this.cancelButton.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
        // Text is set even when the button is hidden, which has no visible effect.
        this.cancelButton.setText(cancelText);
        this.messageView.setText(message);
    }

    private void bindListeners() {
        this.cancelButton.setOnClickListener(new TwoButtonCancelListener(this));
        this.confirmButton.setOnClickListener(new TwoButtonConfirmListener(this));
    }

    /**
     * Without a callback, both buttons still dismiss the dialog.
     */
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
