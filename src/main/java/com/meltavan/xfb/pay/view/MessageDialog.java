/*
 * A single-button message dialog. The constructor inflates the layout and finds the button and
 * message view. setDescription then fills the text, and setConfirmListener attaches the click
 * handler.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.meltavan.xfb.pay.R;

public class MessageDialog extends Dialog {

    private Context mContext;
    private TextView messageView;
    private TextView confirmButton;

    public MessageDialog(Context context) {
        super(context, R.style.MessageDialogStyle);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_message);
        this.confirmButton = (TextView) findViewById(R.id.common_confirm_button);
        this.messageView = (TextView) findViewById(R.id.confirm_message_view);
    }

    public void setDescription(String content) {
        this.messageView.setText(content);
    }

    /**
     * No handler is attached by default, so the button does nothing until this is called, and
     * dismissing is left to the given listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmButton.setOnClickListener(listener);
    }
}
