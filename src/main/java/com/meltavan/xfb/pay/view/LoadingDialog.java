/*
 * Shows at most one tracked loading dialog at a time through static helpers. Each show builds a
 * new LoadingDialog, whose constructor creates the styled Dialog with the progress layout. The
 * show methods first dismiss the previous dialog, then store the new one in instance. The show and
 * dismiss overloads all funnel into showLoadingWithListener and dismissLoading.
 */
package com.meltavan.xfb.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavan.xfb.pay.R;

public class LoadingDialog {
    /**
     * Holds only the latest dialog; each show dismisses and replaces it, so dismissLoading
     * reaches just that one.
     */
    private static Dialog instance = null;
    private Context context;
    private LayoutInflater inflater;
    /** The dialog itself; LoadingDialog only builds it, so show/dismiss can be static here. */
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        // The owner activity is set only for Activity contexts. Showing and dismissing both
        // require an owner activity that is not finishing, so a dialog built from any other
        // context is never shown or dismissed by these helpers.
        dialog = new Dialog((Context) context, R.style.LoadingDialogStyle);
        this.context = context;
        if ((context instanceof Activity)) {
            dialog.setOwnerActivity((Activity) context);
        }
        initLoadingLayout();
    }

    private void initLoadingLayout() {
        inflater = LayoutInflater.from(this.context);
        // The progress layout is inflated with no parent and becomes the dialog's whole content.
        View contentView = this.inflater.inflate(R.layout.progress_view, null);
        dialog.setContentView(contentView);
    }

    public static void showLoading(Context context) {
        showLoadingCancelable(context, true);
    }

    public static void showLoadingCancelable(Context context, boolean isCancelable) {
        showLoadingWithListener(context, isCancelable, null);
    }

    public static void showLoadingWithListener(Context context,
                                               boolean isCancelable, DialogInterface.OnCancelListener listener) {
        // The previous dialog is dismissed before instance is overwritten, because afterwards it
        // can no longer be reached.
        dismissLoading();
        instance = new LoadingDialog(context).dialog;
        if ((instance != null)
                && (instance.getOwnerActivity() != null)
                && (!instance.getOwnerActivity().isFinishing())) {
            instance.show();
        }
        // These settings apply to the new dialog even when it was not shown. Touching outside
        // never cancels it, whatever the cancelable flag.
        instance.setCancelable(isCancelable);
        if (listener != null) {
            // A null listener leaves the dialog without a cancel listener.
            instance.setOnCancelListener(listener);
        }
        instance.setCanceledOnTouchOutside(false);
    }

    public static void show(Context context) {
        showLoading(context);
    }

    public static void show(Context context, boolean isCancelable) {
        showLoadingCancelable(context, isCancelable);
    }

    public static void show(Context context, boolean isCancelable, DialogInterface.OnCancelListener listener) {
        showLoadingWithListener(context, isCancelable, listener);
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void dismissLoading() {
        // Only a dialog that is currently showing and whose owner activity is not finishing is
        // dismissed. With instance null nothing happens.
        if ((instance != null) && (instance.isShowing())
                && (instance.getOwnerActivity() != null)
                && (!instance.getOwnerActivity().isFinishing())) {
            instance.dismiss();
        }
    }
}
