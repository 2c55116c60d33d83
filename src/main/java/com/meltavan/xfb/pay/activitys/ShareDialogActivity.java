/*
 * Shows a share sheet for an invite link. On creation it sets up QQ, WeChat and Weibo clients and
 * starts a fetch task on the network executor behind a cancellable loading dialog.
 * handleCustomMessage treats message 1 as the fetch result: it may replace url and code, then
 * bindContent shows the invite code, loads the QR image from url and builds shareText. Row clicks
 * share that text or link to QQ, a WeChat chat, WeChat Moments or Weibo, reveal the QR code, or
 * close the dialog. Weibo results come back through onNewIntent into onResponse.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ImageLoader;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.util.WeiboShareHelper;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.util.HashMap;

public class ShareDialogActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response{

    private LinearLayout qqRow, wechatRow, momentsRow, weiboRow, qrRow, closeRow;
    private LinearLayout qrContainer, footerRow;
    private TextView inviteCodeText, titleText;
    private SmartImageView qrImage;
    /**
     * url keeps this default link unless the fetch result replaces it; an empty code hides the
     * invite code label.
     */
    private String url = "https://wap.payservice.example/fmd/checkInviteCode.action?invitationcode", code = "";
    /**
     * The summary is the QQ share summary, the WeChat description and the start of shareText.
     */
    private String shareSummary = "商家收银与微营销服务商集".concat("成会员储值卡、支付宝、微").concat("信支付、百度钱包等各种支付").concat
            ("方式，线上线下同步。微营销").concat("引流，引导重复消费，培").concat("养稳定消费群。");
    private IWXAPI wxApi;
    XmlDataModel dataModel;
    /**
     * 新浪微博
     */
    private WeiboShareHelper weiboShareHelper;
    /**
     * qq
     */
    private Tencent tencent;
    /**
     * 格式化描述内容
     */
    private String shareText;

    @Override
    protected void handleCustomMessage(Message msg) {
        // The base class handles its own messages first; case 1 below is specific to this screen.
        super.handleCustomMessage(msg);
        switch (msg.what) {
            //获取分享UI资源
            case 1: {
                if (dataModel != null) {
                    HashMap map = dataModel.getData();
                    // url and code are replaced only when the flag is "00" and the map has
                    // proposer "pc" or an "sflag" key. Otherwise the defaults stay, but
                    // bindContent still runs. The one-argument URLDecoder.decode uses the platform
                    // default charset.
                    if ("00".equals(dataModel.getFlag()) && ("pc".equals(map.get("proposer")) || map.containsKey("sflag"))) {
                        url = URLDecoder.decode((String) map.get("url"));
                        code = (String) map.get("invitationcode");
                    }
                    bindContent();
                } else {
                    ToastUtil.show("分享失败,请重试");
                    // A null result closes the dialog right after the toast, since there is
                    // nothing to show.
                    finish();
                }
            }
            break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_share_dialog);
        inviteCodeText = (TextView) findViewById(R.id.inviteCode);
        titleText = (TextView) findViewById(R.id.title);

        qqRow = (LinearLayout) findViewById(R.id.qqRow);
        wechatRow = (LinearLayout) findViewById(R.id.wechatRow);
        momentsRow = (LinearLayout) findViewById(R.id.momentsRow);
        weiboRow = (LinearLayout) findViewById(R.id.weiboRow);
        qrRow = (LinearLayout) findViewById(R.id.qrRow);
        closeRow = (LinearLayout) findViewById(R.id.close_row);
        qrContainer = (LinearLayout) findViewById(R.id.qrContainer);
        footerRow = (LinearLayout) findViewById(R.id.footer);
        qrImage = (SmartImageView) findViewById(R.id.qr);

        // All three share clients are created before startShare, so they exist by the time any row
        // can be clicked.
        weiboShareHelper = new WeiboShareHelper(this);
        // 通过appId得到Tencent唯一实例
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        //实例化微信api
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将应用注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The fetch starts as soon as the views exist; loadData attaches the click listeners
        // afterwards.
        startShare();

    }

    /**
     * 绑定数据
     */
    private void bindContent() {
        // A null or empty code hides the label; otherwise it shows the code after the label text.
        if (TextUtils.isEmpty(code)) inviteCodeText.setVisibility(View.GONE);
        else {
            inviteCodeText.setVisibility(View.VISIBLE);
            inviteCodeText.setText("邀请码：" + code);
        }
        ImageLoader.load(this, url, qrImage);
        // The link is appended straight after the summary with no separator, so shareText ends in
        // the URL.
        shareText = shareSummary + url;
    }

    private void startShare() {
        // The dialog is cancellable. Cancelling it finishes the activity, so the sheet is never
        // left open without the fetched data.
        LoadingDialog.showLoadingWithListener(this, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        ShareDialogActivity.this.finish();
                    }
                });
        ThreadPoolManager.getNetworkExecutor().execute(new ShareDialogFetchTask(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        qqRow.setOnClickListener(this);
        wechatRow.setOnClickListener(this);
        momentsRow.setOnClickListener(this);
        weiboRow.setOnClickListener(this);
        qrRow.setOnClickListener(this);
        closeRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qqRow://点击QQ
                shareToQq();
                break;
            case R.id.wechatRow://微信好友
                shareWechatSession(shareText);
                break;
            case R.id.momentsRow://微信朋友圈
                shareWechatMoments(shareText);
                break;
            case R.id.weiboRow://新浪微博
                weiboShareHelper.shareToWeibo(shareText);
                break;
            case R.id.qrRow://点击二维码，显示二维码
                titleText.setText("扫码下载APP");
                qrContainer.setVisibility(View.VISIBLE);
                // The QR row hides itself once the code is shown; after that only the close row or
                // back key leaves this state.
                qrRow.setVisibility(View.GONE);
                break;
            case R.id.close_row:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the drawable callback and both images detaches the QR drawable from the view
        // when the activity is destroyed.
        clearImage(qrImage);
    }

    private void clearImage(ImageView imageView) {
        Drawable drw = imageView.getDrawable();
        if (drw != null) {
            drw.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    ///-----------------微博----------------

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端请求的数据。
        // 当微博客户端唤起当前应用并进行分享时，该方法被调用。
        weiboShareHelper.getWeiboApi().handleWeiboResponse(intent, this);
    }

    ///------------QQ---------------------

    private void shareToQq() {
        Bundle params = new Bundle();
        // These bundle keys are the QQ share parameters; targetUrl uses url as it stands at click
        // time, which may be the fetched link.
        params.putInt("req_type", 1);
        params.putString("title", "收银助手");
        params.putString("summary", shareSummary);
        params.putString("targetUrl", url);
        tencent.shareToQQ(this, params,
                new ShareDialogCallback(this));
    }

    //-------------------微信-----------------------

    private SendMessageToWX.Req buildWxRequest(String shareText, boolean isWeb) {

        // Both content objects are built, and isWeb picks which one wraps the message: true sends
        // the url as a web page, false sends shareText as plain text.
        WXWebpageObject pageObject = new WXWebpageObject();
        pageObject.webpageUrl = url;

        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = shareText;

        WXMediaMessage wxMediaMessage;
        if (isWeb) {
            wxMediaMessage = new WXMediaMessage(pageObject);
        } else {
            wxMediaMessage = new WXMediaMessage(wxTextObject);
        }
        //标题和描述
        wxMediaMessage.title = getString(R.string.app_name);
        wxMediaMessage.description = shareSummary;
        //缩略图
        wxMediaMessage.thumbData = compressBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.meltavan_logo), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count, so two shares
        // in different milliseconds get different ids.
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;

        return req;
    }

    private void shareWechatSession(String shareText) {
        // Both checks must pass before anything is sent. A missing WeChat app, or a client whose
        // API level is below TIMELINE_SUPPORTED_SDK_INT, only shows a toast.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您未安装微信");
            return;
        }
        if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            ToastUtil.show("您的微信暂不支持分享消息");
            return;
        }
        SendMessageToWX.Req req = buildWxRequest(shareText, true);
        // The only difference from shareWechatMoments is this scene value: a chat session here,
        // the timeline there.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void shareWechatMoments(String shareText) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("您未安装微信");
            return;
        }
        if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            ToastUtil.show("您的微信暂不支持分享消息");
            return;
        }
        SendMessageToWX.Req req = buildWxRequest(shareText, true);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }


    /**
     * 微博分享回调
     * @param baseResponse 微博
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 each show their own toast, and any other code shows nothing. Code 2
        // also calls resetAuth on the helper before a retry.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.show("分享成功");
                break;
            case 1:
                ToastUtil.show("取消分享");
                break;
            case 2:
                ToastUtil.show("分享失败,请授权授重试！");
                weiboShareHelper.resetAuth();
                break;
        }
    }

    //将位图压缩为PNG字节数组
    public static byte[] compressBitmap(Bitmap image, boolean isRecycled) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //强制回收位图
        if (isRecycled) {
            // When isRecycled is true, the caller's bitmap is unusable after this call.
            image.recycle();
        }
        byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the dialog; repeated events from a held key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that it sets the transition for this close.
        overridePendingTransition(-1, -1);
    }
}
