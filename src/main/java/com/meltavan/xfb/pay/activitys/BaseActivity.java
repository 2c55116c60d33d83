/*
 * Base for the app's screens, handling session restore, fragments, messages and lifecycle hooks.
 * onCreate registers the activity with ActivityCollector, takes the PayApi and PayManager
 * singletons and restores the session user. It then calls init, initView and loadData for
 * subclasses to fill. Worker threads report back through sendHandlerMessage or
 * handleServiceException, and BaseActivityHandler delivers those messages on the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.push.PushManager;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.zxing.view.ViewfinderView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * 9: not logged in; 10, 11, 12: logged in with user type "0", "1", "2".
     */
    public int userType = 9;
    protected ActivityCollector appManager;
    protected PayManager sessionManager;
    protected FragmentManager fragmentManager;
    /**
     * Built while the activity is constructed on the main thread, so its messages arrive on the UI
     * looper.
     */
    private Handler mHandler = new BaseActivityHandler(this);
    private LayoutInflater layoutInflater;

    /**
     * Thread id recorded in onCreate and onNewIntent. showToast and showTip compare the current
     * thread against it to choose between showing at once and posting.
     */
    private long uiThreadId;
    private TitleBar titleBar;

    public Typeface typeface;
    public PayApi payService;
    XmlDataModel payOrder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        uiThreadId = Process.myTid();
        appManager = ActivityCollector.getInstance();
        appManager.addActivity(this);
        payService = PayApi.getInstance();
        sessionManager = PayManager.getInstance();

        // Loaded from assets on every onCreate; createFromAsset throws if the font file is
        // missing.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        // A non-null bundle means the activity is being recreated, so the user saved in
        // onSaveInstanceState goes back into PayManager.
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        } else {
            restoreUserFromIntent();
        }

        // These hooks run after the session user is restored, so subclasses can read it.
        init();
        initView();
        loadData();
    }

    protected void restoreSavedState(final Bundle savedInstanceState) {
        // A null entry leaves the session user as it is.
        UserInfo restore = (UserInfo) savedInstanceState.getSerializable("key_userInfo");
        if (restore != null) {

            // The log text reads "data retrieved after abnormal exit".
            Logger.debug("异常退出数据获取：" + restore.toString());
            PayManager.getInstance().setUser(restore);
        }
    }

    protected void restoreUserFromIntent() {
        Intent intent = getIntent();
        // Only logs the current session user when the extra is present. getUser must return
        // non-null here, or toString throws.
        if (intent != null && intent.hasExtra("key_userInfo")) {
            Logger.debug("filterIntent:" + sessionManager.getUser().toString());
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // UserInfo must be Serializable for this to succeed.
        outState.putSerializable("key_userInfo", PayManager.getInstance().getUser());
        super.onSaveInstanceState(outState);
    }

    /**
     * Empty hooks that onCreate calls in the order init, initView, loadData.
     */
    protected void init() {
    }

    ;

    protected void initView() {
    }

    ;

    protected void loadData() {
    }

    ;

    /**
     * Receives every handler message not tagged "exception"; by default it does nothing.
     */
    protected void handleCustomMessage(Message msg) {
    }

    ;

    public void setBackListener(TitleBar titleBar) {
        // The left button clears CashierState.isShowing and the current order before going back.
        titleBar.setLeftClickListener(new BaseActivityLogoutListener(this));
    }

    public void bindTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setLeftClickListener(new BaseActivityBackListener(this));
    }

    /**
     * The current activity is not finished; callers that must leave the stack call finish
     * themselves.
     */
    public void openActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        uiThreadId = Process.myTid();
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        PushManager.getInstance(this).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        PushManager.getInstance(this).onPause();
    }

    public void addFragment(int containerId, Fragment fragment) {
        addFragmentWithArgs(containerId, fragment, null);
    }

    public void addFragmentWithArgs(int containerId, Fragment fragment, Bundle data) {
        addFragmentToStack(containerId, fragment, data, false);
    }

    /**
     * Fragments are tagged by their simple class name. If one with that tag already exists, the
     * call does nothing, so adding a second HomePageFragment is ignored along with its arguments.
     * The commit is skipped while finishing and allows state loss after state is saved.
     */
    public void addFragmentToStack(int containerId, Fragment fragment, Bundle data,
                                   boolean isAdd2Stack) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = fragment.getClass().getSimpleName();
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment == null) {
                if (data != null) {
                    fragment.setArguments(data);
                }

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(containerId, fragment, tag);
                if (isAdd2Stack) {
                    fragmentTransaction.addToBackStack(null);
                }
                if (!isFinishing()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public XmlDataModel getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(XmlDataModel payOrder) {
        this.payOrder = payOrder;
    }

    public Context getActivityContext() {
        return this;
    }

    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * The error code goes into what and obj is set to "exception", so BaseActivityHandler shows
     * the error toast. It only queues a message, so worker threads can call it.
     */
    public void handleServiceException(PayException e) {
        Message msg = Message.obtain();
        msg.what = e.getErrorCode();
        msg.obj = "exception";
        mHandler.sendMessage(msg);
    }

    /**
     * obj must not be the string "exception", or the message is shown as an error toast instead of
     * reaching handleCustomMessage.
     */
    public void sendHandlerMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public void removeHandlerMessages(int what) {
        mHandler.removeMessages(what);
    }

    public View inflateView(int layoutId) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getActivityContext());
        }
        // The parent is null, so the root's layout attributes have no parent to apply them.
        return layoutInflater.inflate(layoutId, null);
    }

    public int getColorRes(int colorId) {
        return getActivityContext().getResources().getColor(colorId);
    }

    /**
     * On the UI thread the toast shows at once; from any other thread it is posted to mHandler.
     */
    public void showToast(final CharSequence text, final int duration) {
        long threadId = Process.myTid();
        if (threadId == uiThreadId) {
            Toast.makeText(getBaseContext(), text, duration).show();
        } else {
            post(new ShowToastRunnable(this, text, duration));
        }
    }

    public void showTip(String message) {
        long threadId = Process.myTid();
        if (threadId == uiThreadId) {
            ToastUtil.show(message);
        } else {
            post(new ShowMessageRunnable(this, message));
        }
    }

    public ViewfinderView getViewfinder() {
        return null;
    }

    public void onScanResult(com.google.zxing.Result result, Bitmap barcode) {
    }

    public void onScanCancelled() {
    }

    /**
     * Maps the type string to userType: a user who is not logged in gives 9, and "0", "1" and "2"
     * give 10, 11 and 12. For example, a logged-in "1" gives 11, while a logged-in "5" keeps the
     * previous value.
     */
    protected void updateUserType(UserInfo loginUser) {
        if (loginUser != null && loginUser.isLogin()) {
            if ("0".equals(loginUser.getUserType())) {
                userType = 10;
            } else if ("1".equals(loginUser.getUserType())) {
                userType = 11;
            } else if ("2".equals(loginUser.getUserType())) {
                userType = 12;
            }
        } else {
            userType = 9;
        }

    }

    /**
     * Closes the database, finishes every collected activity and this one, clears the order and
     * stops push; onKillProcess only tells analytics.
     */
    public void exitApp() {
        DbManager.getInstance(this).close();
        ActivityCollector.getInstance().finishAll();
        finish();
        PayManager.getInstance().resetCurrentOrder();
        MobclickAgent.onKillProcess(this);
        PushManager.getInstance(this).stopPush();
    }

    /**
     * Reloads the user from the database into the session, updates userType and posts message 9 to
     * handleCustomMessage.
     */
    protected void logout() {
        DbManager.getInstance(this).loadUserToSession();
        updateUserType(PayManager.getInstance().getUser());
        sendHandlerMessage(9, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.release();
        LoadingDialog.dismissLoading();
        // Undoes the addActivity call in onCreate.
        appManager.removeActivity(this);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Passes activity results on to the HomePageFragment instances of this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> mFragments = fragmentManager.getFragments();
        // A null or empty fragment list returns early.
        if (mFragments == null || mFragments.size() < 1) return;
        for (Fragment fragment : mFragments) {
            // Matching is by simple class name, and null entries are skipped.
            if (fragment != null && "HomePageFragment".equals(fragment.getClass().getSimpleName())) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
