/*
 * Entry screen for editing merchant information. initView reads the launch extras, stores a batch
 * number in preferences and loads the current user. It also loads the registration merchant id and
 * store code saved in preferences, then picks which views to show from the start type. loadData
 * wires the title bar's retry and back buttons and the two option rows to their listeners. The
 * back key asks for confirmation when a user is logged in and otherwise goes back directly.
 */
package com.meltavan.xfb.pay.activitys;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.BankCardModel;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.RegisterView;
import com.meltavan.xfb.pay.view.TitleBar;

public class RealNameAuthActivity extends BaseActivity {

    private TitleBar titleBar;
    UserInfo userSession;
    boolean isLoginRegister = false;
    private BankCardModel bankInfo;
    private RegisterView registerView;
    private LinearLayout firstLayout;
    private LinearLayout optionLayoutA, optionLayoutB;
    private FrameLayout registerFrame;
    private String account;
    public String registerFlag;
    /**
     * Both default to 1 when the launching intent carries no start_type or enter_type extra.
     */
    private int type = 1;
    private int enterType = 1;
    String batchNumber;
    String merId;
    String storeCode;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_real_name_auth);
        // Must run before updateViewVisibility, which switches on the type read here.
        readIntentExtras();

        registerView = (RegisterView) findViewById(R.id.registerview);
        titleBar = (TitleBar) findViewById(R.id.real_name_auth_title_bar);
        registerFrame = (FrameLayout) findViewById(R.id.framelayout_register);
        firstLayout = (LinearLayout) findViewById(R.id.ll_first_to_register);
        optionLayoutA = (LinearLayout) findViewById(R.id.ll_register_submit_option_ident);
        optionLayoutB = (LinearLayout) findViewById(R.id.ll_register_submit_option_busi);
        titleBar.setTitle(getResources().getString(R.string.title_edit_merchant_info));

        // Overwrites the batchnumber preference each time initView runs, using the value
        // StringUtil.getOrderid returns.
        PrefsUtil.putString(RealNameAuthActivity.this, "batchnumber", StringUtil.getOrderid());

        isLoginRegister = getIntent().getBooleanExtra("isloginregister", false);
        userSession = PayManager.getInstance().getUser();
        merId = PrefsUtil.getString(this, "register_merid");
        storeCode = PrefsUtil.getString(this, "register_storecode");
        updateViewVisibility();
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setRightButton(getResources().getString(R.string.title_rehandle), new RealNameRetryClickListener(this));
        titleBar.setOnBackClickListener(new RealNameBackClickListener(this));

        optionLayoutA.setOnClickListener(new RealNameIdentityClickListener(this));
        optionLayoutB.setOnClickListener(new RealNameBusinessClickListener(this));
    }

    private void readIntentExtras() {
        type = getIntent().getIntExtra("start_type", 1);
        account = getIntent().getStringExtra("account");
        bankInfo = (BankCardModel) getIntent().getSerializableExtra("bankinfo");
        enterType = getIntent().getIntExtra("enter_type", 1);
        registerFlag = getIntent().getStringExtra("registerflag");

        Log.e("tag", "bankinfo:" + bankInfo);
    }

    private void updateViewVisibility() {
        // Types 1 and 2 give the same layout: the first-step area is shown and both register views
        // are hidden. Any other type leaves the visibilities from the layout file.
        switch (type) {
            case 1:
                firstLayout.setVisibility(View.VISIBLE);
                registerView.setVisibility(View.GONE);
                registerFrame.setVisibility(View.GONE);
                break;
            case 2:
                firstLayout.setVisibility(View.VISIBLE);
                registerView.setVisibility(View.GONE);
                registerFrame.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示退出对话框
     */
    final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.tip), getString(R.string.register_exit), getString(R.string.btn_cancel), getString(R.string.confirm));
        dialog.show();
        dialog.setCallback(new RealNameDialogCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A logged-in user gets the exit confirmation. With no session, or with a user who is
            // not logged in, the normal back handling runs. The event is consumed in both cases.
            if (userSession != null && userSession.isLogin()) {
                showExitDialog();
            } else {
                onBackPressed();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
