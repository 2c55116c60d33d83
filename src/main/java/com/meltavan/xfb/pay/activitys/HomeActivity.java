package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.fragment.BaseFragment;
import com.meltavan.xfb.pay.fragment.HomePageFragment;
import com.meltavan.xfb.pay.fragment.MineFragment;
import com.meltavan.xfb.pay.fragment.TradeFragment;
import com.meltavan.xfb.pay.fragment.TradeRecordFragment;
import com.meltavan.xfb.pay.manager.DataManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.receiver.LocationReceiver;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.NotifySettingDialog;

import java.util.Timer;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Bottom-tab host. The home, trade and mine tabs swap fragments inside R.id.mContent. The cashier
 * and constructing tabs open other activities instead.
 */
@SuppressLint("ResourceAsColor")
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both redirect flags are reset to false in initView. switchFragment reads them only when it
     * leaves the home fragment.
     */
    public static boolean sFlagRedirect = false;

    public static boolean sFlagLoaded = false;

    HomePageFragment homeFragment;

    private TradeFragment tradeFragment;

    private MineFragment mineFragment;

    private static BaseFragment sFragment;

    // 首页
    private FrameLayout homeTab;
    private ImageView homeIcon;
    private TextView homeLabel;

    // 交易
    private FrameLayout tradeTab;
    private ImageView tradeIcon;
    private TextView tradeLabel;

    private FrameLayout cashierTab;

    private FrameLayout constructingTab;
    private ImageView recordIcon;
    private TextView recordLabel;

    // 我的
    private FrameLayout mineTab;
    private ImageView mineIcon;
    private TextView mineLabel;

    // 消息提醒
    TextView unreadBadge;
    /**
     * Mirrors the "unreadmes" preference. initView loads it, and addTradeMessageBadge increments
     * it and writes it back.
     */
    int unreadCount = 0;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    DbManager payHelper;
    /**
     * exitPending, exitTimerScheduled, lastBackTime and exitTimer drive the press-back-twice exit
     * in handleBackPress.
     */
    boolean exitPending = false;
    boolean exitTimerScheduled = false;
    private long lastBackTime = 0;
    Timer exitTimer = new Timer();
    /**
     * Set in initView so that static refreshBadge can reach the activity. refreshBadge only checks
     * it for null.
     */
    private static HomeActivity sInstance;

    private String tradeFlag;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.layout_home);

        // activity布局初始化
        homeTab = (FrameLayout) findViewById(R.id.home_tab);
        homeIcon = (ImageView) findViewById(R.id.home_icon);
        homeLabel = (TextView) findViewById(R.id.home_text);

        tradeTab = (FrameLayout) findViewById(R.id.trade_tab);
        tradeIcon = (ImageView) findViewById(R.id.trade_icon);
        tradeLabel = (TextView) findViewById(R.id.trade_text);

        cashierTab = (FrameLayout) findViewById(R.id.cashier_tab);

        constructingTab = (FrameLayout) findViewById(R.id.constructing_tab);
        recordIcon = (ImageView) findViewById(R.id.record_icon);
        recordLabel = (TextView) findViewById(R.id.record_text);

        mineTab = (FrameLayout) findViewById(R.id.mine_tab);
        mineIcon = (ImageView) findViewById(R.id.mine_icon);
        mineLabel = (TextView) findViewById(R.id.mine_text);

        unreadBadge = (TextView) findViewById(R.id.unread_badge);

        // fragment管理
        fragmentManager = this.getSupportFragmentManager();
        // This transaction is committed once, to add the home fragment. Later switches start their
        // own transactions.
        fragmentTransaction = fragmentManager.beginTransaction();

        homeFragment = new HomePageFragment();
        tradeFragment = new TradeFragment();
        mineFragment = new MineFragment();

        sFragment = homeFragment;
        sInstance = HomeActivity.this;

        fragmentTransaction.add(R.id.mContent, homeFragment);
        fragmentTransaction.show(homeFragment);
        fragmentTransaction.commit();
        // 首页
        currentFragment = homeFragment;

        updateTabIcons();
        payHelper = DbManager.getInstance(HomeActivity.this);
        // 随机图片序号
        int m = (int) (Math.random() * 100);
        m = m % 5;
        PrefsUtil.putInt(this, "img_index", m);

        // Reset on every creation so switchFragment starts with both flags false.
        sFlagRedirect = false;
        sFlagLoaded = false;

        // 数据加载
        initBackgroundTasks();

        // 引导提示
        if ("0".equals(PayManager.getInstance().getUser().getUserType())) {
            checkFirstLogin();
        }
        initUpdateChecker();

        // 定位
        scheduleLocationAlarm();

        PrefsUtil.putBoolean(HomeActivity.this, "islogin", false);

        // 角标
        int markUnreadMess = PrefsUtil.getInt(HomeActivity.this, "unreadmes");
        if (markUnreadMess != 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText("" + markUnreadMess);
            unreadCount = markUnreadMess;
            ShortcutBadger.applyCount(this, unreadCount);
        } else {
            unreadCount = 0;
            unreadBadge.setVisibility(View.GONE);
            unreadBadge.setText("0");
        }
        if ("android".equals("A90")) {
            runBackgroundCheck();
        }
        initPromotionTask();
    }

    private void runBackgroundCheck() {
        ThreadPoolManager.getInstance().execute(new HomeCallbackUrlTask(this));
    }

    /**
     * Listeners are attached here, after initView has looked up the views and created
     * tradeFragment.
     */
    @Override
    protected void loadData() {
        super.loadData();

        homeTab.setOnClickListener(this);
        tradeTab.setOnClickListener(this);
        cashierTab.setOnClickListener(this);
        constructingTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        tradeFragment.setTradeListener(new HomeBadgeClearListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isCurrentFragment(homeFragment)) {
                    handleBackPress();
                } else {
                    switchFragment(currentFragment, homeFragment);
                    updateTabIcons();
                }
                return false;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (isCurrentFragment(homeFragment)) {
            handleBackPress();
        } else {
            switchFragment(currentFragment, homeFragment);
            updateTabIcons();
        }
    }

    /**
     * Static entry for callers without an activity reference. It does nothing before the first
     * initView.
     */
    public static void refreshBadge() {
        if (sInstance != null) {
            sInstance.addTradeMessageBadge();
        }
    }

    /**
     * Counts only when "hasTradeMsg" is set and TradeRecordFragment is not visible. Clearing the
     * flag means each stored message is counted once, and the new total is persisted.
     */
    private void addTradeMessageBadge() {
        if (PrefsUtil.getBoolean(this, "hasTradeMsg", false)
                && !TradeRecordFragment.userVisible) {
            unreadCount++;
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText("" + unreadCount);
            ShortcutBadger.applyCount(this, unreadCount);
            PrefsUtil.putBoolean(this, "hasTradeMsg", false);
            PrefsUtil.putInt(this, "unreadmes", unreadCount);
        }
    }

    /**
     * Compares by identity, and null never matches.
     */
    public boolean isCurrentFragment(Fragment fragment) {
        return fragment != null && currentFragment == fragment;
    }

    /**
     * Both tasks run on the shared pool, so initView returns before they finish.
     */
    private void initBackgroundTasks() {
        ThreadPoolManager.getInstance().execute(new HomeDataLoadTask(this));
        ThreadPoolManager.getInstance().execute(new HomeAdvertUpdateTask(this));
    }

    private void initUpdateChecker() {
        if (!"android".equals("A90")) {
            DataManager dataManager = new DataManager(this);
            dataManager.setManualCheck(false);
            dataManager.checkUpdate();
        }
    }

    private void initPromotionTask() {
        ThreadPoolManager.getInstance().execute(new HomeCreditUrlTask(this));
    }

    /**
     * Reads the intent on every resume. Because onNewIntent stores each new intent, a
     * "trade_fragment" extra of "111" opens the trade tab. The extra stays on the intent, so later
     * resumes reopen the trade tab until a new intent replaces it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshBadge();

        final Intent intent = getIntent();
        if (intent != null) {
            tradeFlag = intent.getStringExtra("trade_fragment");
            Logger.info("flag========" + tradeFlag);
        }

        if (!StringUtil.isEmpty(tradeFlag) && "111".equals(tradeFlag)) {
            showTradeFragment(TradeFragment.class.getSimpleName());
        } else {
            // Passing the current fragment twice changes nothing, since switchFragment returns
            // when the class names match.
            switchFragment(currentFragment, currentFragment);
        }

    }

    /**
     * The first press shows a toast, records the time and schedules a one-shot task 2000 ms later.
     * A second press within 2000 ms calls exitApp. A later press resets both flags and leaves
     * through super.onBackPressed. A new TimerTask is built each call because a TimerTask can be
     * scheduled only once.
     */
    private void handleBackPress() {
        final HomeHideTimerTask homeHideTimerTask = new HomeHideTimerTask(this);
        if (exitPending == false) {
            exitPending = true;
            ToastUtil.show(getString(R.string.exit));
            lastBackTime = System.currentTimeMillis();
            if (exitTimerScheduled == false) {
                exitTimer.schedule(homeHideTimerTask, 2000);
            }
        } else {
            if ((System.currentTimeMillis() - lastBackTime) < 2000) {
                exitApp();
            } else {
                ToastUtil.show("再按一次退出爱信宝");
                exitPending = false;
                exitTimerScheduled = false;
                super.onBackPressed();
            }
        }
    }

    /**
     * "ISFIRSTLOGIN" defaults to true, so the notify dialog shows once and the flag then stays
     * false. Later launches register push directly.
     */
    private void checkFirstLogin() {
        if (PrefsUtil.getBoolean(
                this, "ISFIRSTLOGIN", true)) {
            PrefsUtil.putBoolean(this,
                    "ISFIRSTLOGIN", false);
            NotifySettingDialog notifyDialog = new NotifySettingDialog(this);
            notifyDialog.setListener(new HomeBackListener(this));
            notifyDialog.show();
        } else {
            registerPush();
        }
    }

    /**
     * Runs only while "IS_NOTIFY" (default true) is on. The alias is merId + "_" + uid; for
     * example, merId "M01" and uid "7" give "M01_7". Any other user type stops push.
     */
    final void registerPush() {
        if (PrefsUtil.getBoolean(this, "IS_NOTIFY", true)) {
            if ("0".equals(PayManager.getInstance().getUser().getUserType())) {
                String alias = PayManager.getInstance().getUser().getMerId() + "_" + PayManager.getInstance().getUser().getUid();
                Logger.info("alias======" + alias);
                PushManager.getInstance(HomeActivity.this).setAlias(alias);
                PushManager.getInstance(HomeActivity.this).resumePushIfEnabled();
            } else {
                PushManager.getInstance(HomeActivity.this).stopPush();
            }
        }
    }

    /**
     * Sends one "repeating" broadcast at once, then sets an hourly wakeup alarm starting now.
     * Using the same request code 0 and an equal intent yields the same PendingIntent, so a repeat
     * call replaces the alarm instead of adding one.
     */
    private void scheduleLocationAlarm() {
        Intent locationIntent = new Intent(HomeActivity.this, LocationReceiver.class);
        locationIntent.setAction("repeating");
        sendBroadcast(locationIntent);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, locationIntent, 0);
        long firstTime = SystemClock.elapsedRealtime();

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab:
                switchFragment(currentFragment, homeFragment);
                break;
            case R.id.trade_tab:
                switchFragment(currentFragment, tradeFragment);
                break;
            case R.id.cashier_tab:
                // Gives the cashier a new, empty PayOrder before it opens.
                PayManager.getInstance().setCurrentOrder(new PayOrder());
                Intent intent = new Intent(HomeActivity.this, AusCashierActivity.class);
                startActivity(intent);
                break;
            case R.id.constructing_tab:
                openActivity(ConstructingShopActivity.class);
                break;
            case R.id.mine_tab:
                switchFragment(currentFragment, mineFragment);
                break;
            default:
                break;
        }
        // Runs after every click, including the cashier and constructing tabs, which leave
        // currentFragment unchanged.
        updateTabIcons();
    }

    /**
     * Decides by class simple name, not identity; currentFragment and to must be non-null. On
     * first use, to is added with its simple name as tag; otherwise it is only shown. from is
     * always hidden.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (!currentFragment.getClass().getSimpleName().equals(to.getClass().getSimpleName())) {
            currentFragment = to;

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from)
                        .add(R.id.mContent, to, to.getClass().getSimpleName())
                        .commit();
            } else {
                transaction.hide(from)
                        .show(to)
                        .commit();
            }
            if (from != homeFragment) {
                transaction.remove(from);
            } else {
                if (!sFlagRedirect || !sFlagLoaded) {
                    if (from != to) {
                        transaction.remove(from);
                    }
                }
            }
        }
    }

    /**
     * Only TradeFragment's simple name has an effect. Other names are ignored.
     */
    public void showTradeFragment(String fragmentName) {
        if (TradeFragment.class.getSimpleName().equals(fragmentName)) {
            switchFragment(currentFragment, tradeFragment);
            currentFragment = tradeFragment;
            updateTabIcons();
        }
    }

    /**
     * Highlights the tab of currentFragment. The record tab always stays unselected, and any other
     * fragment leaves the icons unchanged.
     */
    private void updateTabIcons() {
        if (currentFragment == homeFragment) {
            homeIcon.setImageResource(R.drawable.ic_tab_home_select_self_service);
            homeLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

            tradeIcon.setImageResource(R.drawable.ic_tab_trade);
            tradeLabel.setTextColor(getResources().getColor(R.color.text_gray));

            recordIcon.setImageResource(R.drawable.ic_tab_construction);
            recordLabel.setTextColor(getResources().getColor(R.color.text_gray));

            mineIcon.setImageResource(R.drawable.ic_tab_mine);
            mineLabel.setTextColor(getResources().getColor(R.color.text_gray));
        } else if (currentFragment == tradeFragment) {
            homeIcon.setImageResource(R.drawable.ic_tab_home_self_service);
            homeLabel.setTextColor(getResources().getColor(R.color.text_gray));

            tradeIcon.setImageResource(R.drawable.ic_tab_trade_select);
            tradeLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

            recordIcon.setImageResource(R.drawable.ic_tab_construction);
            recordLabel.setTextColor(getResources().getColor(R.color.text_gray));

            mineIcon.setImageResource(R.drawable.ic_tab_mine);
            mineLabel.setTextColor(getResources().getColor(R.color.text_gray));
        } else if (currentFragment == mineFragment) {
            homeIcon.setImageResource(R.drawable.ic_tab_home_self_service);
            homeLabel.setTextColor(getResources().getColor(R.color.text_gray));

            tradeIcon.setImageResource(R.drawable.ic_tab_trade);
            tradeLabel.setTextColor(getResources().getColor(R.color.text_gray));

            recordIcon.setImageResource(R.drawable.ic_tab_construction);
            recordLabel.setTextColor(getResources().getColor(R.color.text_gray));

            mineIcon.setImageResource(R.drawable.ic_tab_mine_select);
            mineLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * setIntent lets the following onResume see the new extras through getIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
    }

}
