package com.meltavan.xfb.pay.activitys;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 添加备注（最多 30 字），确定后带着备注回到收银台
 */
public class MemoAddActivity extends BaseActivity {

    private EditText memoEdit;

    /** 已输入字数 */
    TextView counterText;

    private Button cancelButton;

    private Button confirmButton;

    /** 备注内容 */
    String memoText = "";

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_memo_add);

        memoEdit = (EditText) findViewById(R.id.memo_edit);
        counterText = (TextView) findViewById(R.id.memo_counter);
        cancelButton = (Button) findViewById(R.id.memo_cancel);
        confirmButton = (Button) findViewById(R.id.memo_confirm);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The "memoText" extra is optional. When it is present it fills the box and puts the
        // cursor at the end of the text.
        String memo = getIntent().getStringExtra("memoText");
        if (memo != null) {
            memoEdit.setText(memo);
            memoEdit.setSelection(memo.length());
        }
        // The watchers are attached only after the prefill, so the counter is set here by hand.
        // For example, a 12-character prefill shows "12/30".
        counterText.setText(memoEdit.getText().length() + "" + "/30");

        memoEdit.addTextChangedListener(new MemoCounterWatcher(this));
        memoEdit.addTextChangedListener(new MemoTextWatcher(this));
        cancelButton.setOnClickListener(new MemoCancelClickListener(this));
        confirmButton.setOnClickListener(new MemoConfirmClickListener(this));
    }
}
