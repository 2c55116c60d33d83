/*
 * Notice screen that passes its launch data on to the next screen. initView reads the store code,
 * merchant id and batch number extras together with the Class to open. The submit button starts
 * that class with the same three extras under the same keys.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class RealNameNoticeActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private String storeCode;
    private String merId;
    private String batchNumber;
    private Class targetClass;
    private Button nextButton;

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_real_name_notice);
        titleBar = (TitleBar) findViewById(R.id.real_name_notice_title_bar);
        titleBar.setTitle("\u63d0\u793a");
        nextButton = (Button) findViewById(R.id.bt_submit_audit);
        Intent intent = getIntent();
        storeCode = intent.getStringExtra("saostorecode");
        merId = intent.getStringExtra("saomerid");
        batchNumber = intent.getStringExtra("batchnumber");
        // The target activity arrives as a Serializable Class object, which onClick uses to build
        // the next intent.
        targetClass = (Class) intent.getSerializableExtra("toClass");
    }

    @Override
    protected void loadData() {
        super.loadData();

        nextButton.setOnClickListener(this);
        titleBar.setOnBackClickListener(new RealNameNoticeBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_audit:
                Intent intent = new Intent(this, targetClass);
                intent.putExtra("saostorecode", storeCode);
                intent.putExtra("saomerid", merId);
                intent.putExtra("batchnumber", batchNumber);
                startActivity(intent);
                break;
        }
    }

}
