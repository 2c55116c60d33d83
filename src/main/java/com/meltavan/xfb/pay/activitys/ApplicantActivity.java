/*
 * Hosts the loan applicant form and chooses between a personal and a company details fragment.
 * initView registers the activity with ActivityCollector and creates both fragments. It then reads
 * loanBody, moneytype, timelimit and loantype from the launching intent. Finally it shows the
 * matching fragment, passing the last three values on as arguments.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.CompanyInfoFragment;
import com.meltavan.xfb.pay.fragment.PersonInfoFragment;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.TitleBar;

public class ApplicantActivity extends BaseActivity {

    private TitleBar titleBar;

    private CompanyInfoFragment companyFragment;
    private PersonInfoFragment personFragment;
    private int moneyType;
    private int timeLimit;
    private String loanType;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_applicant_info);
        ActivityCollector.getInstance().addActivity(this);
        titleBar = (TitleBar) findViewById(R.id.title_applicant);

        createFragments();

        Intent intent = getIntent();
        // The intent must carry extras, since getExtras() is used directly. A missing int key
        // reads as 0, so an absent loanBody selects the personal form.
        int loanBody = intent.getExtras().getInt("loanBody");
        moneyType = intent.getExtras().getInt("moneytype");
        timeLimit = intent.getExtras().getInt("timelimit");
        loanType = intent.getExtras().getString("loantype");
        Logger.d("moneytypeGet===" + moneyType + ",timelimitGet===" + timeLimit + ",loanTypeGet===" + loanType);

        showInfoFragment(loanBody);
    }

    /**
     * 根据用户类型显示不同的标题和界面
     *
     * @param loanBody 申请用户类型，0 个人，1 企业
     */
    private void showInfoFragment(int loanBody) {
        // 0 shows the personal form and 1 the company form; any other value shows neither and
        // leaves the title unset.
        switch (loanBody) {
            case 0:
                titleBar.setTitleText("填写个人资料");
                showFragment(PersonInfoFragment.class.getSimpleName());
                break;

            case 1:
                titleBar.setTitleText("填写企业资料");
                showFragment(CompanyInfoFragment.class.getSimpleName());
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
    }

    /**
     * 创建企业用户和个人用户资料 fragment
     */
    private void createFragments() {
        companyFragment = new CompanyInfoFragment();
        personFragment = new PersonInfoFragment();
    }

    /**
     * Matches on the fragment class's simple name. Both branches build an identical Bundle, so
     * either form receives the same moneytype, timelimit and loantype. An unknown name adds
     * nothing.
     */
    private void showFragment(String fragmentName) {
        if (CompanyInfoFragment.class.getSimpleName().equals(fragmentName)) {
            Bundle args = new Bundle();
            args.putInt("moneytype", moneyType);
            args.putInt("timelimit", timeLimit);
            args.putString("loantype", loanType);
            addFragmentWithArgs(R.id.fl_applicant_container, companyFragment, args);
        } else if (PersonInfoFragment.class.getSimpleName().equals(fragmentName)) {
            Bundle args = new Bundle();
            args.putInt("moneytype", moneyType);
            args.putInt("timelimit", timeLimit);
            args.putString("loantype", loanType);
            addFragmentWithArgs(R.id.fl_applicant_container, personFragment, args);
        }
    }


}
