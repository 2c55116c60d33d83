/*
 * Builds the merchant's personal page. It inflates the layout and binds its views. On every resume
 * it first paints cached values from preferences, then submits four background tasks to the shared
 * thread pool; handleMessage updates the views from the XmlDataModel results it receives under
 * message codes 5 to 8. Successful replies, marked by flag "00", are written back to the same
 * preference keys that onResume reads, so the next resume shows them before any reply arrives. The
 * verification flag sflag goes through applyAuthStatus, which sets the state field that
 * onAuthClick later switches on, so a click on the auth row acts on the last status applied.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.AboutUsActivity;
import com.meltavan.xfb.pay.activitys.BankManageActivity;
import com.meltavan.xfb.pay.activitys.CashierListActivity;
import com.meltavan.xfb.pay.activitys.ChosePayMethodActivity;
import com.meltavan.xfb.pay.activitys.MessgeActivity;
import com.meltavan.xfb.pay.activitys.MyShopActivity;
import com.meltavan.xfb.pay.activitys.MyWealthActivity;
import com.meltavan.xfb.pay.activitys.NotifySettingActivity;
import com.meltavan.xfb.pay.activitys.PersonInfoActivity;
import com.meltavan.xfb.pay.activitys.RealNameAuthActivity;
import com.meltavan.xfb.pay.activitys.SettingActivity;
import com.meltavan.xfb.pay.activitys.ShareDialogActivity;
import com.meltavan.xfb.pay.activitys.StoreListActivity;
import com.meltavan.xfb.pay.activitys.WebActivity;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.CircleImageView;
import com.meltavan.xfb.pay.view.CommonMenuItem;
import com.meltavan.xfb.pay.view.ConfirmDialog;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Auth state, set only by applyAuthStatus: sflag "0" gives 1, "1" gives 2, "3" gives 4, and
     * "2" or any unknown flag gives 3. onAuthClick reads it, and 0 (the default before any status
     * is applied) or 3 makes a click on the auth row do nothing.
     */
    public int state;

    private TextView titleView;
    private RelativeLayout profileLayout;
    private TextView statusView;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private ImageView messageIcon;
    private ImageView messageDot;
    private LinearLayout walletLayout;
    private LinearLayout bankLayout;
    private RelativeLayout shopLayout;
    private RelativeLayout authLayout;
    private CommonMenuItem payMethodItem;
    private CommonMenuItem settingItem;
    private CommonMenuItem serviceItem;
    private CommonMenuItem cashierItem;
    private TextView bankCountView;
    private TextView integralView;
    private ImageView arrowIcon;
    private TextView withdrawView;
    private TextView balanceView;
    private RelativeLayout notifySettingItem;
    private RelativeLayout storeLayout;
    private CommonMenuItem helpItem;
    private CommonMenuItem shareItem;
    private CommonMenuItem aboutItem;
    /**
     * Captured once in bindViews from PayManager and read by isVerified, while onResume asks
     * PayManager for the user again on each call.
     */
    private UserInfo userInfo;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case casts msg.obj to XmlDataModel, and a null obj leaves the views untouched. Flag
        // "00" means success in every case.
        switch (msg.what) {
            case 5:
                XmlDataModel result = (XmlDataModel) msg.obj;
                if (result != null) {
                    String sflag = (String) result.getData().get("sflag");
                    // Only a success that carries a non-empty sflag is cached and applied. The
                    // early return skips the toast, so any other reply, including a success
                    // without sflag, shows the network error toast.
                    if ("00".equals(result.getFlag()) && !TextUtils.isEmpty(sflag)) {
                        PrefsUtil.putString(activity, "sflag", sflag);
                        applyAuthStatus(sflag);
                        return;
                    }
                    ToastUtil.show("网络错误,请重试");
                }
                break;
            case 6:
                XmlDataModel integralResult = (XmlDataModel) msg.obj;
                if (integralResult != null) {
                    // A success with an empty integral keeps the cached text on screen, while any
                    // other flag clears the view.
                    if ("00".equals(integralResult.getFlag())) {
                        String integral = (String) integralResult.getData().get("integral");
                        if (!TextUtils.isEmpty(integral)) {
                            PrefsUtil.putString(activity, "integral", integral);
                            integralView.setText(integral);
                        }
                    } else {
                        integralView.setText("");
                    }
                }
                break;
            case 7:
                XmlDataModel balanceResult = (XmlDataModel) msg.obj;
                if (balanceResult != null) {
                    if ("00".equals(balanceResult.getFlag())) {
                        // The keys withdrawBlance and unsettleAmount are used exactly as spelled,
                        // both in the reply and in preferences, and must stay the same as the keys
                        // onResume reads.
                        String withdrawBalance = (String) balanceResult.getData().get("withdrawBlance");
                        String unsettled = (String) balanceResult.getData().get("unsettleAmount");
                        // Both amounts must be present: if either is empty, nothing is cached or
                        // shown. That is why onResume only needs to check the withdrawable amount.
                        if (!TextUtils.isEmpty(withdrawBalance) && !TextUtils.isEmpty(unsettled)) {
                            PrefsUtil.putString(activity, "withdrawBlance", withdrawBalance);
                            PrefsUtil.putString(activity, "unsettleAmount", unsettled);
                            showBalance(withdrawBalance, unsettled);
                        }
                    } else {
                        // On failure the balance is blanked and the settle hint is shown with no
                        // amount after it.
                        balanceView.setText("");
                        withdrawView.setText(getResources().getString(R.string.bottom_settle_hint));
                    }
                }
                break;
            case 8:
                XmlDataModel bankResult = (XmlDataModel) msg.obj;
                if (bankResult != null) {
                    if ("00".equals(bankResult.getFlag())) {
                        String count = (String) bankResult.getData().get("count");
                        if (!TextUtils.isEmpty(count)) {
                            PrefsUtil.putString(activity, "bankcount", count);
                            bankCountView.setText(count);
                        }
                    } else {
                        // A failed reply shows a count of 0 rather than keeping the cached count.
                        bankCountView.setText("0");
                    }
                }
                break;
        }
    }

    /**
     * Formats both amounts with StringUtil.formatAmount. The withdrawable amount fills
     * balanceView, and the unsettled amount is appended to the settle hint text in withdrawView.
     */
    private void showBalance(String withdrawBalance, String unsettled) {
        String yuEyeStr = StringUtil.formatAmount(withdrawBalance);
        String noYueEyeStr = StringUtil.formatAmount(unsettled);
        balanceView.setText(yuEyeStr);
        withdrawView.setText(activity.getResources().getString(R.string.bottom_settle_hint) + noYueEyeStr);
    }

    /**
     * Maps the server sflag to state and to the visibility of the status label and the auth row.
     * Both are shown only when isVerified is true and sflag is "0", "1" or "3", with the
     * under-review, verified or unverified text respectively. Flag "2" and any unknown flag hide
     * both, whatever isVerified returns.
     */
    private void applyAuthStatus(String sflag) {
        if ("0".equals(sflag)) {//未认证
            state = 1;
            if (isVerified()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(activity.getResources().getString(R.string.bottom_UNDER_REVIEW));
                authLayout.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
                authLayout.setVisibility(View.GONE);
            }
        } else if ("1".equals(sflag)) {
            state = 2;
            if (isVerified()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(activity.getResources().getString(R.string.bottom_VERIFIED));
                authLayout.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
                authLayout.setVisibility(View.GONE);
            }
        } else if ("2".equals(sflag)) {
            state = 3;
            if (isVerified()) {
                statusView.setVisibility(View.GONE);
                authLayout.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.GONE);
                authLayout.setVisibility(View.GONE);
            }
        } else if ("3".equals(sflag)) {//审核失败
            state = 4;
            if (isVerified()) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(activity.getResources().getString(R.string.bottom_UNVERIFIED));
                authLayout.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
                authLayout.setVisibility(View.GONE);
            }
        } else {
            // An unknown flag takes state 3 like "2", so the auth row is hidden and a click on it
            // has no case in onAuthClick.
            state = 3;
            statusView.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView() {
        // bindViews must run here, because bindListeners and onResume dereference the fields it
        // fills.
        View v = activity.inflateView(R.layout.fragment_mine);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        aboutItem = (CommonMenuItem) v.findViewById(R.id.menu_about_us);
        helpItem = (CommonMenuItem) v.findViewById(R.id.menu_help);
        walletLayout = (LinearLayout) v.findViewById(R.id.layout_wallet);
        shopLayout = (RelativeLayout) v.findViewById(R.id.layout_shop);
        arrowIcon = (ImageView) v.findViewById(R.id.ic_arrow_right);
        payMethodItem = (CommonMenuItem) v.findViewById(R.id.menu_pay_method);
        settingItem = (CommonMenuItem) v.findViewById(R.id.menu_setting);
        cashierItem = (CommonMenuItem) v.findViewById(R.id.menu_main_cashier);
        shareItem = (CommonMenuItem) v.findViewById(R.id.menu_share);
        serviceItem = (CommonMenuItem) v.findViewById(R.id.menu_service);
        notifySettingItem = (RelativeLayout) v.findViewById(R.id.layout_notify_setting);
        storeLayout = (RelativeLayout) v.findViewById(R.id.layout_store);
        authLayout = (RelativeLayout) v.findViewById(R.id.layout_auth);
        messageIcon = (ImageView) v.findViewById(R.id.ic_message);
        messageDot = (ImageView) v.findViewById(R.id.dot_message);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        phoneView = (TextView) v.findViewById(R.id.tv_phone);
        titleView = (TextView) v.findViewById(R.id.title);
        statusView = (TextView) v.findViewById(R.id.tv_status);
        bankCountView = (TextView) v.findViewById(R.id.tv_bank_count);
        integralView = (TextView) v.findViewById(R.id.tv_integral);
        balanceView = (TextView) v.findViewById(R.id.tv_balance);
        withdrawView = (TextView) v.findViewById(R.id.tv_withdraw);
        profileLayout = (RelativeLayout) v.findViewById(R.id.layout_profile);
        avatarView = (CircleImageView) v.findViewById(R.id.img_logo);
        bankLayout = (LinearLayout) v.findViewById(R.id.layout_bank);
        userInfo = PayManager.getInstance().getUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached status is applied first so the page shows the last known state while
        // loadAuthStatus waits for the refreshed one. If the cache is empty, state stays at its
        // previous value.
        String sflag = PrefsUtil.getString(activity, "sflag");
        if (!TextUtils.isEmpty(sflag)) {
            applyAuthStatus(sflag);
        }
        loadAuthStatus();
        // Within this class both amounts are cached only together, so a non-empty withdrawable
        // amount means the unsettled one was stored as well.
        String withdrawBlance = PrefsUtil.getString(activity, "withdrawBlance");
        String unsettleAmount = PrefsUtil.getString(activity, "unsettleAmount");
        if (!TextUtils.isEmpty(withdrawBlance)) {
            showBalance(withdrawBlance, unsettleAmount);
        }
        loadIntegral();
        String integral = PrefsUtil.getString(activity, "integral");
        if (!TextUtils.isEmpty(integral)) {
            integralView.setText(integral);
        }
        loadBankCount();
        String bankcount = PrefsUtil.getString(activity, "bankcount");
        if (!TextUtils.isEmpty(bankcount)) {
            bankCountView.setText(bankcount);
        }
        loadBalance();

        // Refreshes the unread dot from the hasMsg preference on every resume.
        updateMessageDot();

        ///主页上面展示人名电话等
        if (PayManager.getInstance().getUser().getPhone() != null) {
            phoneView.setText(PayManager.getInstance().getUser().getPhone());
            phoneView.setVisibility(View.VISIBLE);
        } else {
            phoneView.setText("");
            phoneView.setVisibility(View.GONE);
        }

        // A null or empty nick name falls back to the default name string, and the name row is
        // visible in both cases.
        if (null != nameView) {
            if (TextUtils.isEmpty(PayManager.getInstance().getUser().getNickName())) {
                nameView.setText(getResources().getString(R.string.bottom_TXT_NAME));
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setText(PayManager.getInstance().getUser().getNickName());
                nameView.setVisibility(View.VISIBLE);
            }
        }
        // Only null selects the default header drawable. Any non-null URL, even an empty one, is
        // passed to setImageUrl.
        if (PayManager.getInstance().getUser().getPhotoUrl() != null) {
            avatarView.setImageUrl(PayManager.getInstance().getUser().getPhotoUrl());
        } else {
            avatarView.setImageResource(R.drawable.bg_def_header_image);
        }
    }

    @Override
    protected void bindListeners() {
        // Every clickable view shares this fragment as its listener, and onClick tells them apart
        // by id, so a view added here needs a matching case there. Views not listed, such as
        // shopLayout and arrowIcon, get no listener from this class.
        bankLayout.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        payMethodItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        cashierItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
        notifySettingItem.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        shareItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through and is ignored.
        switch (v.getId()) {
            case R.id.layout_bank://银行卡管理
                startActivityByClass(BankManageActivity.class);
                break;
            case R.id.layout_wallet://我的财富
                startActivityByClass(MyWealthActivity.class);
                break;
            case R.id.menu_about_us://关于我们
                startActivityByClass(AboutUsActivity.class);
                break;
            case R.id.menu_help://帮助中心
                // The help page opens WebActivity with an int extra opentype of 1, where the other
                // rows use startActivityByClass with no extras.
                Intent helpIntent = new Intent(activity, WebActivity.class);
                helpIntent.putExtra("opentype", 1);
                startActivity(helpIntent);
                break;
            case R.id.layout_store://店铺
                openStore();
                break;
            case R.id.layout_auth://认证
                onAuthClick();
                break;
            case R.id.menu_share://分享
                startActivityByClass(ShareDialogActivity.class);
                break;
            case R.id.menu_pay_method://支付管理
                startActivityByClass(ChosePayMethodActivity.class);
                break;
            case R.id.menu_main_cashier://导购收银
                startActivityByClass(CashierListActivity.class);
                break;
            case R.id.layout_notify_setting://消息设置
                startActivityByClass(NotifySettingActivity.class);
                break;
            case R.id.ic_message://消息
                startActivityByClass(MessgeActivity.class);
                break;
            case R.id.menu_setting://设置
                startActivityByClass(SettingActivity.class);
                break;
            case R.id.menu_service://客服
                callService();
                break;
            case R.id.layout_profile://个人信息
                startActivityByClass(PersonInfoActivity.class);
                break;
        }
    }

    /**
     * When isVerified is true the user goes to the store list. Otherwise the user's own shop
     * opens, with AppConfig.merchantId passed as the storecode extra, and that id is also logged.
     */
    private void openStore() {
        if (isVerified()) {
            startActivityByClass(StoreListActivity.class);
        } else {
            Intent intent = new Intent(activity, MyShopActivity.class);
            intent.putExtra("storecode", AppConfig.merchantId);
            Logger.debug("Constants.STORECODE+++" + AppConfig.merchantId);
            startActivity(intent);
        }
    }

    /**
     * True only when both the user type and the creator role equal "0". A null value for either
     * gives false instead of throwing, because the literal is the receiver of equals.
     */
    private boolean isVerified() {
        String userType = userInfo.getUserType();
        String creatorRole = userInfo.getCreatorRole();
        return "0".equals(userType) && "0".equals(creatorRole);
    }

    /**
     * State 1 opens real-name authentication, 2 shows an informational dialog, and 4 shows a
     * failure dialog with RealNameAuthCallback attached. State 0 and state 3 have no case, so the
     * click does nothing.
     */
    private void onAuthClick() {
        switch (state) {
            case 1://未认证
                startActivityByClass(RealNameAuthActivity.class);
                break;
            case 2:
                new ConfirmDialog(activity, activity.getResources().getString(R.string.bottom_VERIFIED), "我知道了", "", getString(R.string.mine_auth_message)).show();
                break;
            case 4://审核失败
                ConfirmDialog dialog = new ConfirmDialog(activity, "审核失败", activity.getResources().getString(R.string.bottom_UNDER_REVIEW), "取消", getString(R.string.mine_auth_message));
                dialog.show();
                dialog.setCallback(new RealNameAuthCallback(this));
                break;
        }
    }

    private void callService() {
        // The dialog shows a service number as its message, with cancel and call buttons.
        // CallServiceCallback, which is given this fragment, is attached after the dialog is
        // shown.
        ConfirmDialog dialog = new ConfirmDialog(activity, getResources().getString(R.string.btm_call_service_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.dialogBtnCall), "555-0100");
        dialog.show();
        dialog.setCallback(new CallServiceCallback(this));
    }

    /**
     * Each load method only queues a task that holds this fragment on the shared thread pool and
     * returns at once, so onResume never waits for a network reply.
     */
    private void loadAuthStatus() {
        ThreadPoolManager.getInstance().execute(new LoadFirstAccountTask(this));
    }

    private void loadIntegral() {
        ThreadPoolManager.getInstance().execute(new LoadSecondAccountTask(this));
    }

    private void loadBalance() {
        ThreadPoolManager.getInstance().execute(new LoadThirdAccountTask(this));
    }

    private void loadBankCount() {
        ThreadPoolManager.getInstance().execute(new LoadAccountByTypeTask(this));
    }

    /**
     * The null check turns this into a no-op before bindViews has run. The hasMsg preference
     * defaults to false, which hides the dot.
     */
    public void updateMessageDot() {
        if (messageDot != null) {
            if (PrefsUtil.getBoolean(activity, "hasMsg", false)) {
                messageDot.setVisibility(View.VISIBLE);
            } else {
                messageDot.setVisibility(View.GONE);
            }
        }
    }
}
