/*
 * Displays the text that Logger.readLog returns for log.txt under a title bar. initView sets the
 * layout and loads the log once, so the text is not refreshed while the screen stays open.
 * loadData binds the title bar and sets its title.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.TitleBar;

public class ReadLogActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView logView;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_read_log);
        titleBar = (TitleBar)findViewById(R.id.read_log_title_bar);
        logView = (TextView)findViewById(R.id.tv_log_view);
        logView.setText(Logger.readLog("log.txt"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
        titleBar.setTitle("\u67e5\u770b\u65e5\u5fd7");
    }
}
