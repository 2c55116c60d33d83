/*
 * Mortgage loan application form with three pickers, for applicant type, loan amount and loan
 * term, each stored as an index and shown as text by its update method. Two option texts open
 * agreement and protocol screens, and the submit button is wired to SubmitLoanApplyClick. Every
 * click handler is a separate class given this activity, and it can reach the package-visible
 * index fields, label views and button.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class MortgageLoanActivity extends BaseActivity {
    private TitleBar titleBar;
    LinearLayout typeLayout, amountLayout, termLayout;
    TextView typeText, amountText, termText;
    private TextView firstOptionText, secondOptionText;
    Button submitButton;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_mortgage_loan);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        typeLayout = (LinearLayout) findViewById(R.id.select_applicant_type);
        amountLayout = (LinearLayout) findViewById(R.id.select_loan_amount);
        termLayout = (LinearLayout) findViewById(R.id.select_loan_term);
        typeText = (TextView) findViewById(R.id.applicant_type_text);
        amountText = (TextView) findViewById(R.id.loan_amount_text);
        termText = (TextView) findViewById(R.id.loan_term_text);
        firstOptionText = (TextView) findViewById(R.id.option_one_text);
        secondOptionText = (TextView) findViewById(R.id.option_two_text);
        submitButton = (Button) findViewById(R.id.submit_apply);
        // Submit starts disabled with a grey background.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.btn_login_selector_grey);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitleText("抵押借款");

        typeLayout.setOnClickListener(new ApplicantTypePickerClick(this));
        amountLayout.setOnClickListener(new LoanAmountPickerClick(this));
        termLayout.setOnClickListener(new LoanTermPickerClick(this));
        firstOptionText.setOnClickListener(new OpenAgreementClick(this));
        secondOptionText.setOnClickListener(new OpenProtocolClick(this));
        submitButton.setOnClickListener(new SubmitLoanApplyClick(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each index starts at 0, the first option of its picker. The labels change only when the
     * matching update method is called.
     */
    int typeIndex = 0;
    int amountIndex = 0;
    int termIndex = 0;

    final void updateTypeText() {
        // Index 0 is an individual applicant and 1 is a company. Any other value leaves the text
        // unchanged.
        switch (typeIndex) {
            case 0:
                typeText.setText("个人");
                break;
            case 1:
                typeText.setText("企业");
                break;
        }
    }

    final void updateAmountText() {
        // Ranges are in units of 万 (ten thousand): 0 is 1–2万, 1 is 2–20万, 2 is over 20万. Other
        // indexes leave the text unchanged.
        switch (amountIndex) {
            case 0:
                amountText.setText("1-2万");
                break;
            case 1:
                amountText.setText("2-20万");
                break;
            case 2:
                amountText.setText("20万以上");
                break;
            default:
                break;
        }
    }

    final void updateTermText() {
        // Indexes 0 to 6 map to 3, 6, 12, 24, 36, 48 and 60 months, so index 4 shows "36个月".
        // Out-of-range indexes leave the text unchanged.
        switch (termIndex) {
            case 0:
                termText.setText("3个月");
                break;
            case 1:
                termText.setText("6个月");
                break;
            case 2:
                termText.setText("12个月");
                break;
            case 3:
                termText.setText("24个月");
                break;
            case 4:
                termText.setText("36个月");
                break;
            case 5:
                termText.setText("48个月");
                break;
            case 6:
                termText.setText("60个月");
                break;
            default:
                break;
        }
    }
}
