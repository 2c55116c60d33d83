package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Single-button message dialog; the confirm button does nothing until a listener is set.
 */
public class MessageDialog extends Dialog {

    private Context mContext;
    private TextView messageView;
    private TextView confirmButton;

    public MessageDialog(Context context) {
        super(context, 2131296619);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(2130968782);
        this.confirmButton = (TextView) findViewById(2131493944);
        this.messageView = (TextView) findViewById(2131493141);
    }

    public void setDescription(String content) {
        this.messageView.setText(content);
    }

    /**
     * The dialog never dismisses itself, so the listener given here has to close it.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmButton.setOnClickListener(listener);
    }
}
