/*
 * Builds the settings screen: it shows or hides rows by the current user's type and creator role,
 * sends each row click to a screen, a web page, the market page or an action, and runs logout.
 * Logout either goes straight to clearLocalData or first runs a task on the network executor
 * behind a loading dialog. handleCustomMessage treats message 1 as that task's result and checks
 * dataModel's flag before calling clearLocalData. clearLocalData resets notification state and
 * starts a background task. onLogoutSuccess cancels the location alarm, opens the login screen and
 * finishes every other activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.manager.DataManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.receiver.LocationReceiver;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import me.leolin.shortcutbadger.ShortcutBadger;

/***
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /** 标题栏 */
    private TitleBar titleBar;
    /** 设置界面选项条目 */
    private RelativeLayout changePwdRow;// 修改密码
    private RelativeLayout payPwdRow;// 支付密码
    private LinearLayout accountRow;// 账户管理
    private RelativeLayout payMethodRow;// 收款方式
    private RelativeLayout notifyRow;// 提醒设置
    private RelativeLayout marketRow;// 应用市场
    private RelativeLayout bootRow;// 启动页
    private RelativeLayout serviceRow;// 客户服务
    private RelativeLayout protocolRow;// 费率协议
    private RelativeLayout updateRow;// 清除缓存
    private RelativeLayout aboutRow;// 关于我们
    private RelativeLayout logRow;// 日志
    private LinearLayout logoutButton;// 注销
    private TextView notifyStatus;// 提醒显示
    /** 开启通知和声音的状态 */
    private boolean notifyOn, voiceOn;
    /**
     * Read only when message 1 is handled; a null model counts as a failed logout.
     */
    XmlDataModel dataModel;

    @Override
    protected void handleCustomMessage(Message msg) {
        // Only what value 1 is handled here; any other message does nothing in this override.
        switch (msg.what) {
            // 退出登录结果
            case 1: {
                if (dataModel != null) {
                    // Only flag "00" goes on to local cleanup; any other flag, and a null model,
                    // both show the same failure toast.
                    if ("00".equals(dataModel.getFlag())) {
                        clearLocalData();
                    } else {
                        ToastUtil.show("退出失败");
                    }
                } else {
                    ToastUtil.show("退出失败");
                }
            }
            break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        this.setContentView(R.layout.activity_setting);
        this.titleBar = (TitleBar) this.findViewById(R.id.act_setting_rl_title);
        titleBar.setTitleText(getResources().getString(R.string.title_activity_setting));
        changePwdRow = (RelativeLayout) findViewById(R.id.change_pwd_row);
        payPwdRow = (RelativeLayout) findViewById(R.id.pay_pwd_row);
        notifyRow = (RelativeLayout) findViewById(R.id.notify_row);
        accountRow = (LinearLayout) findViewById(R.id.ll_act_setting_account_setting);
        aboutRow = (RelativeLayout) findViewById(R.id.about_row);
        logRow = (RelativeLayout) findViewById(R.id.read_log_row);
        payMethodRow = (RelativeLayout) findViewById(R.id.pay_method_row);
        marketRow = (RelativeLayout) findViewById(R.id.market_row);
        bootRow = (RelativeLayout) findViewById(R.id.rl_act_setting_boot);
        serviceRow = (RelativeLayout) findViewById(R.id.rl_act_setting_customer_service);
        protocolRow = (RelativeLayout) findViewById(R.id.rl_act_setting_rate_protocol);
        updateRow = (RelativeLayout) findViewById(R.id.rl_act_setting_clear_cache);
        notifyStatus = (TextView) findViewById(R.id.notify_set);
        logoutButton = (LinearLayout) findViewById(R.id.btn_logout);
        // 检查账号类型和创建角色
        UserInfo user = PayManager.getInstance().getUser();
        // The first branch wins: type "2" or creator role "1" hides the pay password row even for
        // type "0". For example, type "0" with role "1" hides it, and type "0" with role "0" shows
        // it. Any other type leaves the layout's own visibility.
        if ("2".equals(user.getUserType()) || "1".equals(user.getCreatorRole())) {
            payPwdRow.setVisibility(View.GONE);
        } else if ("0".equals(user.getUserType())) {
            payPwdRow.setVisibility(View.VISIBLE);
        }
        // The account management row is shown only for user type "0" and hidden for every other
        // type.
        if ("0".equals(user.getUserType())) {
            accountRow.setVisibility(View.VISIBLE);
        } else {
            accountRow.setVisibility(View.GONE);
        }
        // Both flags default to true when never stored, so a fresh install shows "on". The status
        // reads "on" only when both are true; notify true with voice false reads "off".
        notifyOn = PrefsUtil.getBoolean(this, "IS_NOTIFY", true);
        voiceOn = PrefsUtil.getBoolean(this, "IS_VOICE", true);
        if (notifyOn && voiceOn) {
            notifyStatus.setText(getResources().getString(R.string.activity_setting_notify_on));
        } else {
            notifyStatus.setText(getResources().getString(R.string.activity_setting_notify_off));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Listeners are attached here, after initView has found the views; accountRow gets no
        // listener in this class.
        bindTitleBar(titleBar);
        changePwdRow.setOnClickListener(this);
        payPwdRow.setOnClickListener(this);
        notifyRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        logRow.setOnClickListener(this);
        payMethodRow.setOnClickListener(this);
        updateRow.setOnClickListener(this);
        serviceRow.setOnClickListener(this);
        bootRow.setOnClickListener(this);
        protocolRow.setOnClickListener(this);
        marketRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_row://修改密码
                openActivity(ChangePwdActivity.class);
                break;
            case R.id.pay_pwd_row://支付密码
                openActivity(ChangePayPwdActivity.class);
                break;
            case R.id.notify_row://提醒设置
                openActivity(NotifySettingActivity.class);
                break;
            case R.id.read_log_row://日志
                openActivity(ReadLogActivity.class);
                break;
            case R.id.about_row://关于我们
                openActivity(AboutUsActivity.class);
                break;
            case R.id.pay_method_row: //收款方式
                openActivity(ChosePayMethodActivity.class);
                break;
            case R.id.rl_act_setting_clear_cache: //清除缓存
                clearCache();
                break;
            case R.id.rl_act_setting_customer_service: //客户服务
                Intent i = new Intent(SettingActivity.this, WebActivity.class);
                // The same WebActivity serves both rows; opentype 2 here and 3 below select which
                // page it opens.
                i.putExtra("opentype", 2);
                startActivity(i);
                break;
            case R.id.rl_act_setting_rate_protocol: // 费率协议
                Intent j = new Intent(SettingActivity.this, WebActivity.class);
                j.putExtra("opentype", 3);
                startActivity(j);
                break;
            case R.id.rl_act_setting_boot: // 启动页
                Intent intent1 = new Intent(SettingActivity.this, BootActivity.class);
                intent1.putExtra("iswelcome", false);
                startActivity(intent1);
                break;
            case R.id.market_row: //打开应用市场详情页
                try {
                    // The market URI is built from this app's package name. If no app handles
                    // ACTION_VIEW for it, startActivity throws ActivityNotFoundException, which
                    // the catch turns into an "install a market" toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the market page in its own task instead of stacking it on
                    // this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show("请安装应用市场");
                }
                break;
            case R.id.btn_logout: //注销登录
                logout();
                break;
        }
    }

    protected void logout() {
        //账号类型和创建角色都为0时只清除本地数据
        if (!"0".equals(PayManager.getInstance().getUser().getUserType()) || !"0".equals(PayManager.getInstance().getUser().getCreatorRole())) {
            LoadingDialog.showLoading(this);
            ThreadPoolManager.getNetworkExecutor().execute(new SettingPhoneLoadTask(this));
        } else {
            clearLocalData();
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The loading dialog opened here is not dismissed anywhere in this method.
        LoadingDialog.showLoading(this);
        DataManager dataManager = new DataManager(this);
        dataManager.setSilent(true);
        dataManager.clearCache();
    }

    final void clearLocalData() {
        // The trade message flag, push notifications and launcher badge are cleared on the calling
        // thread, before the background task is queued.
        PrefsUtil.put(this, "hasTradeMsg", false);
        PushManager mPushManager = PushManager.getInstance(this);
        mPushManager.clearAllNotifications();
        ShortcutBadger.removeCount(this);
        // This dialog stays up while the background task runs; onLogoutSuccess is where it is
        // dismissed.
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getBackgroundExecutor().execute(new SettingLogoutTask(this));
    }

    final void onLogoutSuccess() {
        // The alarm is cancelled before the screens change. LoginActivity is opened before
        // finishAllExcept so that the one activity spared by name already exists.
        cancelLocationAlarm();
        LoadingDialog.dismissLoading();
        openActivity(LoginActivity.class);
        ActivityCollector.getInstance().finishAllExcept(LoginActivity.class.getSimpleName());
        // The unread message count is reset to 0 so a later login starts without a stale badge
        // value.
        PrefsUtil.put(this, "unreadmes", 0);
        ToastUtil.show(getString(R.string.logout_success));
    }

    /**
     * 停止定时定位任务
     */
    private void cancelLocationAlarm() {
        // Cancelling works by rebuilding a matching PendingIntent: the same receiver component,
        // the action "repeating" and request code 0. PendingIntent matching ignores extras, so
        // these three must match what scheduled the alarm.
        AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (aManager != null) {
            Intent intent = new Intent(this, LocationReceiver.class);
            intent.setAction("repeating");
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
            aManager.cancel(sender);
        }
    }
}
