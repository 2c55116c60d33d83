/*
 * Dialog that asks whether to enable notifications. initViews sets the layout and fills the
 * message from two string resources. bindListeners then attaches NotifyCancelClickListener and
 * NotifyConfirmClickListener to the buttons. Those listeners read the package-private mContext and
 * callback fields. The callback is only used on confirm.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

public class NotifySettingDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView contentView;
    OnBackListener callback;
    Context mContext;

    public NotifySettingDialog(Context context) {
        super(context, R.style.NotifyDialogStyle);
        mContext = context;
        initViews();
        // Must follow initViews, because the buttons are looked up there.
        bindListeners();
    }

    private void initViews() {
        setContentView(R.layout.dialog_notify);
        contentView = ((TextView) findViewById(R.id.tv_message));
        String str1 = mContext.getResources().getString(
                R.string.notify_text2);
        // notify_text2 is substituted into notify_text1 before HTML parsing, so markup in either
        // string is rendered.
        Spanned localSpanned = formatHtml(this.mContext,
                R.string.notify_text1, str1);
        contentView.setText(localSpanned);
        cancelButton = ((TextView) findViewById(R.id.tv_cancel));
        confirmButton = ((TextView) findViewById(R.id.tv_confirm));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new NotifyCancelClickListener(this));
        confirmButton.setOnClickListener(new NotifyConfirmClickListener(this));
    }

    public void setListener(OnBackListener callback) {
        this.callback = callback;
    }

    public static Spanned formatHtml(Context paramContext, int paramInt,
                                     String paramString) {
        // String.format fills the resource's format specifiers with paramString, and Html.fromHtml
        // turns the result into styled text.
        return Html.fromHtml(String.format(paramContext.getResources()
                .getString(paramInt), paramString));
    }
}
