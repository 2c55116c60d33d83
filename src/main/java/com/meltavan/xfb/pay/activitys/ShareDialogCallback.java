/*
 * Share-result listener: error, completion and cancel each show their own fixed toast. The object
 * passed to onComplete is ignored, and no activity state changes.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareDialogCallback
    implements IUiListener
{
    final ShareDialogActivity activity;

    ShareDialogCallback(ShareDialogActivity sharedialogactivity)
    {
        super();
        activity = sharedialogactivity;
    }

    @Override
    public void onError(UiError uierror)
    {
        ToastUtil.show("\u5206\u4EAB\u5931\u8D25");
    }

    @Override
    public void onComplete(Object obj)
    {
        ToastUtil.show("\u5206\u4EAB\u6210\u529F");
    }

    @Override
    public void onCancel()
    {
        ToastUtil.show("\u53D6\u6D88\u5206\u4EAB");
    }
}
