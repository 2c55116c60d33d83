/*
 * Form page for adding a table. The typed text is trimmed and, if non-empty, submitted by a
 * background task on the task pool under a loading dialog. The reply arrives as message 1 in
 * handleCustomMessage, which reads the "flag" in httpResult. It then either builds a
 * MerchantAccount from the response and closes the page, or shows a failure toast. The back key
 * and the cancel button both close the page through finish, which also overrides the exit
 * transition.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MerchantAccount;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;

/**
 * 新建桌子页面
 * 
 */
public class TableCodeAddActivity extends BaseActivity {

    
    private EditText    tableCodeEdit;
    /** 确认、取消按钮 */
    private TextView    confirmButton, cancelButton;
    String       storeCode;
    XmlDataModel httpResult;
    
    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        
        
        switch (msg.what) {
            case 1:
                    // A null httpResult and any flag other than "00" end in the same failure
                    // toast.
                    if (httpResult != null) {
                        HashMap map = httpResult.getData();
                        String flag = (String) map.get("flag");
                        String truename = (String) map.get("truename");
                        if ("00".equals(flag)) {
                            Intent intent = new Intent(this, TableListActivity.class);
                            // httpResult is cast to ApiResponse before conversion, so a response
                            // of any other type throws ClassCastException here.
                            MerchantAccount merchantAccount = MerchantAccount.fromResponse((com.meltavan.xfb.pay.model.ApiResponse) httpResult);
                            intent.putExtra("cashierinfo", merchantAccount);
                            finish();
                        } else {
                            ToastUtil.show("新建桌子失败");
                        }
                    } else {
                        ToastUtil.show("新建桌子失败");
                    }
                break;
            default:
        }
    }
    
    @Override
    protected void initView() {
        super.initView();
        
        // The findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_table_code_activity);
        
        tableCodeEdit = (EditText) findViewById(R.id.codeUrl);
        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);

        storeCode = getIntent().getStringExtra("storecode");
    }
    
    @Override
    protected void loadData() {
        super.loadData();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTable();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 确认新建桌子
     */
    final void addTable() {
        // Leading and trailing spaces are dropped, so input made only of spaces counts as empty
        // and shows the hint toast instead of submitting.
        String url = tableCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getResources().getString(R.string.add_table_name_tips));
        } else {
            LoadingDialog.showLoading(this);
            TableCodeAddSubmitTask httpTask = new TableCodeAddSubmitTask(this, url);
            ThreadPoolManager.getTaskPool().execute(httpTask);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passes -1 as both the enter and exit animation resource each time the page closes,
        // including through the back key and the cancel button.
        overridePendingTransition(-1, -1);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through the overridden finish so the same transition applies;
        // returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
}
