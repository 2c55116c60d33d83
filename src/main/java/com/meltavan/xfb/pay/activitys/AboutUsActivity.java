/*
 * Runs the about screen. initView inflates the layout, finds the title bar, five rows and two text
 * views, and fills the version view. loadData then binds the title bar, sets its title and makes
 * this activity the click listener of every row and the agreement text. loadData uses views that
 * initView finds, so it must run after initView. onClick picks an action from the clicked view's
 * id: open another screen, open the market page, or start a DataManager from the update row.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.DataManager;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * @desc: 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {
    /**
     * 顶栏
     */
    private TitleBar titleBar;

    /**
     * 协议入口
     */
    private TextView agreementView;

    /**
     * 版本号
     */
    private TextView versionView;

    /**
     * 应用市场行
     */
    private RelativeLayout marketRow;
    /**
     * 软件引导行
     */
    private RelativeLayout bootRow;
    /**
     * 服务行
     */
    private RelativeLayout serviceRow;
    /**
     * 应用协议行
     */
    private RelativeLayout protocolRow;
    /**
     * 升级更新行
     */
    private RelativeLayout updateRow;

    @Override
    protected void initView() {
        // The layout has to be set first, because findViewById returns null before a content view
        // exists.
        setContentView(R.layout.activity_about_us);
        titleBar = (TitleBar) findViewById(R.id.tb_bar_about);
        marketRow = (RelativeLayout) findViewById(R.id.rl_row_market);
        bootRow = (RelativeLayout) findViewById(R.id.rl_row_boot);
        serviceRow = (RelativeLayout) findViewById(R.id.rl_row_service);
        updateRow = (RelativeLayout) findViewById(R.id.rl_row_update);
        protocolRow = (RelativeLayout) findViewById(R.id.rl_row_protocol);
        versionView = (TextView) findViewById(R.id.tv_version);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
        // The version name is read once, with this activity as context, and shown as returned.
        versionView.setText(DeviceUtil.getVersionName(this));
    }

    @Override
    protected void loadData() {
        // This needs titleBar from initView; if it ran earlier, the calls below would throw a
        // NullPointerException.
        bindTitleBar(titleBar);
        titleBar.setTitleText(getResources().getString(R.string.line_about));
        // All six listeners are this activity, so onClick needs a case for each id; an id it does
        // not list falls to default and does nothing.
        updateRow.setOnClickListener(this);
        serviceRow.setOnClickListener(this);
        marketRow.setOnClickListener(this);
        bootRow.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        protocolRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids here match the six views registered in loadData.
        switch (v.getId()) {
            case R.id.tv_agreement://浏览协议
                openActivity(AgreementActivity.class);
                break;
            case R.id.rl_row_market://打开应用市场
                try {
                    // The market URI carries this app's package name. If no app can handle it,
                    // startActivity throws, and the catch below shows a toast asking the user to
                    // install a market.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the market activity in its own task instead of on this
                    // activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show("请安装应用市场");
                }
                break;
            // The braces give each case its own intent variable; opentype 2 here and 3 in the
            // protocol case set what WebActivity is asked to show.
            case R.id.rl_row_service: {
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("opentype", 2);
                startActivity(intent);
                break;
            }
            case R.id.rl_row_protocol: {//应用协议
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("opentype", 3);
                startActivity(intent);
                break;
            }
            case R.id.rl_row_boot://软件指引
                Intent intent = new Intent(AboutUsActivity.this, BootActivity.class);
                intent.putExtra("iswelcome", false);
                startActivity(intent);
                break;
            case R.id.rl_row_update:
                // The update row does not open a screen; it calls logout2.
                logout2();
                break;
            default:
                break;
        }
    }


    /**
     * The loading dialog is shown before the DataManager starts, and manual mode is set before
     * start() so it applies to that run.
     */
    public void logout2() {
        //显示进度对话框
        LoadingDialog.showLoading(this);
        DataManager dataManager = new DataManager(this);
        dataManager.setManual(true);
        dataManager.start();
    }
}
