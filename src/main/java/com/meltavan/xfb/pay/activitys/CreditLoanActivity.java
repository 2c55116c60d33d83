/*
 * Builds the credit loan form. initView binds the views and disables apply, and loadData sets the
 * title and wires listeners to the three picker rows, the two agreement links and the apply
 * button. The index fields and update methods are package-private, so the listener classes in this
 * package can reach them. Each update method reads one index and writes only its own label.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * Credit loan application form. Each picker sets an index, and the update methods turn that index
 * into a label; apply is enabled once all three are chosen.
 */
public class CreditLoanActivity extends BaseActivity {
    private TitleBar titleBar;
    /**
     * Each selector is a tappable row, and the TextView of the same name beside it shows the
     * chosen option.
     */
    View loanBodySelector, loanAmountSelector, loanTermSelector;
    TextView loanBodyText, loanAmountText, loanTermText;
    private TextView agreementText, protocolText;
    Button applyButton;

    /**
     * All indexes start at 0, the first option of each list; the labels stay empty until picked.
     */
    int loanBodyIndex = 0;
    int loanAmountIndex = 0;
    int loanTermIndex = 0;

    @Override
    protected void initView() {
        super.initView();
        // The layout must be set before any findViewById; without it each lookup returns null and
        // the later setEnabled call fails.
        setContentView(R.layout.activity_credit_loan);

        titleBar = (TitleBar) findViewById(R.id.credit_loan_title_bar);
        loanBodySelector = findViewById(R.id.credit_loan_body_layout);
        loanAmountSelector = findViewById(R.id.credit_loan_amount_layout);
        loanTermSelector = findViewById(R.id.credit_loan_term_layout);
        loanBodyText = (TextView) findViewById(R.id.credit_loan_body_text);
        loanAmountText = (TextView) findViewById(R.id.credit_loan_amount_text);
        loanTermText = (TextView) findViewById(R.id.credit_loan_term_text);
        agreementText = (TextView) findViewById(R.id.credit_loan_agreement_text);
        protocolText = (TextView) findViewById(R.id.credit_loan_protocol_text);
        applyButton = (Button) findViewById(R.id.credit_loan_apply);
        // Apply starts disabled, with the grey background.
        applyButton.setEnabled(false);
        applyButton.setBackgroundResource(R.drawable.btn_bg_disabled);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitleText("信用借款");

        // Every listener receives this activity, which gives it access to the index fields and
        // update methods.
        loanBodySelector.setOnClickListener(new CreditLoanPersonalTypeClickListener(this));
        loanAmountSelector.setOnClickListener(new CreditLoanAmountClickListener(this));
        loanTermSelector.setOnClickListener(new CreditLoanTermClickListener(this));
        agreementText.setOnClickListener(new CreditLoanAgreementClickListener(this));
        protocolText.setOnClickListener(new CreditLoanProtocolClickListener(this));
        // A disabled button does not deliver clicks, so this listener receives none until apply is
        // enabled.
        applyButton.setOnClickListener(new CreditLoanApplyClickListener(this));
    }

    /**
     * Only 0 and 1 have labels. Any other index leaves the text unchanged.
     */
    final void updateLoanBody() {
        // For example, loanBodyIndex 1 shows "企业" and loanBodyIndex 0 shows "个人".
        switch (loanBodyIndex) {
            case 0:
                loanBodyText.setText("个人");
                break;
            case 1:
                loanBodyText.setText("企业");
                break;
            default:
                break;
        }
    }

    /**
     * Only 0 and 1 have labels. Any other index leaves the text unchanged.
     */
    final void updateLoanAmount() {
        // For example, loanAmountIndex 0 shows "1-2万".
        switch (loanAmountIndex) {
            case 0:
                loanAmountText.setText("1-2万");
                break;
            case 1:
                loanAmountText.setText("2-20万");
                break;
            default:
                break;
        }
    }

    /**
     * Indexes 0 to 6 map to 3 through 60 months. Any other index leaves the text unchanged.
     */
    final void updateLoanTerm() {
        // For example, loanTermIndex 3 shows "24个月" and 6 shows "60个月".
        switch (loanTermIndex) {
            case 0:
                loanTermText.setText("3个月");
                break;
            case 1:
                loanTermText.setText("6个月");
                break;
            case 2:
                loanTermText.setText("12个月");
                break;
            case 3:
                loanTermText.setText("24个月");
                break;
            case 4:
                loanTermText.setText("36个月");
                break;
            case 5:
                loanTermText.setText("48个月");
                break;
            case 6:
                loanTermText.setText("60个月");
                break;
            default:
                break;
        }
    }
}
