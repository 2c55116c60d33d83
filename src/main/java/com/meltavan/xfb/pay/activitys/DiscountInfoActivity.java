package com.meltavan.xfb.pay.activitys;

import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 优惠说明：显示调用者传入的标题和说明文字
 */
public class DiscountInfoActivity extends BaseActivity {

    private TitleBar titleBar;

    private TextView contentText;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_discount_info);

        titleBar = (TitleBar) findViewById(R.id.discount_info_title_bar);
        contentText = (TextView) findViewById(R.id.discount_info_content);
    }

    @Override
    protected void loadData() {
        super.loadData();
        String title = getIntent().getStringExtra("title");
        // A missing title falls back to the default. An empty title is kept as given.
        titleBar.setTitle(title != null ? title : "优惠说明");
        titleBar.setBackClickListener(new DiscountInfoBackClickListener(this));

        String content = getIntent().getStringExtra("content");
        // Without content, the layout's own text stays in place.
        if (content != null) {
            contentText.setText(content);
        }
    }
}
