/*
 * Result screen for a withdrawal request. The "state" extra picks the fragment placed in
 * fragment_container: "1" for success and "0" for failure. loadData sets the title and binds the
 * title bar.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.WithdrawFailFragment;
import com.meltavan.xfb.pay.fragment.WithdrawSuccessFragment;
import com.meltavan.xfb.pay.view.TitleBar;

public class WithdrawStateActivity extends BaseActivity {

    private TitleBar titleBar;
    private String state = "";
    private WithdrawSuccessFragment successFragment;
    private WithdrawFailFragment failFragment;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_withdraw_state);
        titleBar = (TitleBar) findViewById(R.id.withdraw_title_bar);

        state = getIntent().getStringExtra("state");
        // Any other value, including a missing extra, matches neither case, so no fragment is
        // added and the container stays empty.
        if (!"".equals(state)) {
            //提现申请成功
            if ("1".equals(state)) {
                successFragment = new WithdrawSuccessFragment();
                addFragment(R.id.fragment_container, successFragment);
            }
            //提现申请失败
            if ("0".equals(state)) {
                failFragment = new WithdrawFailFragment();
                addFragment(R.id.fragment_container, failFragment);
            }
        }

    }

    @Override
    protected void loadData() {
        titleBar.setTitleText("申请提现");
        bindTitleBar(titleBar);
    }
}
