/*
 * Collects a free-text feedback entry and sends it off on a background thread. initView inflates
 * the layout and finds the views. loadData then wires the title back button and the submit button.
 * submitAdvice checks the text and queues a SaveFeedbackTask on the shared thread pool, and
 * handleCustomMessage closes the screen with a thank-you toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.DataManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.TitleBar;

public class AdviseBackActivity extends BaseActivity {

    private TitleBar titleBar;

    private EditText adviceEdit;
    private Button submitButton;

    PayApi config;
    private DataManager dataManager;

    /**
     * Any message reaching this handler, whatever its what code, shows the thanks toast for 1000
     * ms and finishes the activity.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
        showToast("感谢您的宝贵的意见", 1000);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_feedback);

        titleBar = (TitleBar) findViewById(R.id.title_feedback);
        adviceEdit = (EditText) findViewById(R.id.et_edit_advice);
        submitButton = (Button) findViewById(R.id.btn_submit_advice);

        config = PayApi.getInstance();
        dataManager = new DataManager(getApplicationContext());
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitleText("意见反馈");
        titleBar.setBackClickListener(new AdviseBackCloseListener(this));
        submitButton.setOnClickListener(new AdviseBackSubmitListener(this));
    }

    /**
     * Package-private and final so listeners in this package can call it. The input is trimmed
     * first, so whitespace-only text counts as empty and only triggers the prompt toast.
     */
    final void submitAdvice() {
        String advice = adviceEdit.getText().toString().trim();
        if (StringUtil.isEmpty(advice)) {
            ToastUtil.show("请输入您的宝贵意见");
        } else {
            SaveFeedbackTask task = new SaveFeedbackTask(this, advice);
            ThreadPoolManager.getInstance().execute(task);
        }
    }
}
