/*
 * Provides a form that creates a new staff member from a name and a mobile number. The request
 * type is chosen once from the signed-in user's type. addStaff validates the inputs and starts
 * SaveCodeRunnable on the thread pool. The result comes back as message 1, which reads the shared
 * response field: it finishes the screen on flag "00" and shows a failure toast otherwise.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class CashierCodeAddActivity extends BaseActivity {

    private TitleBar titleBar3;

    private EditText nameEdit;
    private EditText phoneEdit;
    private RadioGroup roleGroup;
    private RadioButton adminRadio;
    private RadioButton staffRadio;
    private Button submitButton;

    /**
     * 请求参数
     */
    String type;
    String storeCode;

    /**
     * 请求响应内容
     */
    XmlDataModel response;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                if (response != null) {
                    // The success flag is read from the response data map under "flag", not
                    // through getFlag.
                    String flag = (String) response.getData().get("flag");
                    if ("00".equals(flag)) {
                        finish();
                    } else {
                        ToastUtil.show("新建人员失败");
                    }
                } else {
                    ToastUtil.show("新建人员失败");
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_cashier_code_add);
        titleBar3 = (TitleBar)findViewById(R.id.titlebar);
        nameEdit = (EditText)findViewById(R.id.addcashier_name_et);
        phoneEdit = (EditText)findViewById(R.id.addcashier_phone_et);
        roleGroup = (RadioGroup) findViewById(R.id.addcashier_role_rg);
        adminRadio = (RadioButton) findViewById(R.id.addcashier_admin_rbtn);
        staffRadio = (RadioButton) findViewById(R.id.addcashier_staff_rbtn);
        submitButton = (Button) findViewById(R.id.addCashier_confirm);
        storeCode = getIntent().getStringExtra("storecode");
        String userType = PayManager.getInstance().getUser().getUserType();
        // A user of type "1" can only add staff: the admin choice is hidden, staff is preselected
        // and type becomes "2". Every other user type gets the edit title and type "3".
        if ("1".equals(userType)) {
            titleBar3.setTitle(getResources().getString(R.string.title_cashier_code_add));
            adminRadio.setVisibility(View.GONE);
            adminRadio.setChecked(false);
            staffRadio.setChecked(true);
            type = "2";
        } else {
            titleBar3.setTitle(getResources().getString(R.string.title_cashier_code_edit));
            type = "3";
        }


    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar3);
        submitButton.setOnClickListener(new CodeSaveClickListener(this));
        // The role listener receives the activity, so a change of radio selection can update the
        // package-private type field.
        roleGroup.setOnCheckedChangeListener(new CodeTypeCheckedListener(this));
    }

    /**
     * Package-private so the save click listener can call it. Name, phone emptiness and phone
     * format are checked in that order, and the first failure stops with a toast.
     */
    final void addStaff() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getResources().getString(R.string.cashier_name_empty));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getResources().getString(R.string.cashier_name_empty));
            return;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.show(getResources().getString(R.string.cashier_phone_error));
            return;
        }

        LoadingDialog.showLoading(this);
        // Name and phone are passed in already trimmed; the loading dialog is shown before the
        // background save starts.
        ThreadPoolManager.getInstance().execute(new SaveCodeRunnable(this, name, phone));
    }
}
