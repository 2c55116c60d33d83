/*
 * Shows a delivery screen with two tabs and an action button, each handled by its own listener
 * class. createRoom shows a loading dialog and runs WaitDelivergoodsLoadTask on the secondary
 * executor. Message 1 then checks the response flag: "00" finishes the activity, and anything else
 * shows a failure toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class WaitDelivergoodsActivity extends BaseActivity {

	private TitleBar titleBar;
	TextView leftText;
	TextView rightText;
	RelativeLayout firstLayout;
	RelativeLayout secondLayout;
	private Button actionButton;
	XmlDataModel response;

	@Override
	protected void init() {
		super.init();
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_wait_delivergoods);
		titleBar = (TitleBar) findViewById(R.id.delivergoods_title_bar);
		leftText = (TextView) findViewById(R.id.tab_one);
		rightText = (TextView) findViewById(R.id.tab_two);
		firstLayout = (RelativeLayout) findViewById(R.id.tab_one_content);
		secondLayout = (RelativeLayout) findViewById(R.id.tab_two_content);
		actionButton = (Button) findViewById(R.id.basic_action_btn);
		titleBar.setTitleText("发货");
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		leftText.setOnClickListener(new WaitDelivergoodsTabOneListener(this));
		rightText.setOnClickListener(new WaitDelivergoodsTabTwoListener(this));
		actionButton.setOnClickListener(new WaitDelivergoodsRefreshListener(
				this));

	}

	@Override
	protected void handleCustomMessage(Message msg) {
		// The base handler sees every message first, then case 1 handles the room-creation result.
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 1:
			// A null response, or any flag other than "00" (empty included), counts as failure and
			// keeps the screen open.
			if (response != null) {
				String flag = response.getFlag();
				if (StringUtil.isEmpty(flag) || !"00".equals(flag)) {
					ToastUtil.show("新建房间失败");
				} else {
					finish();
				}
			} else {
				ToastUtil.show("新建房间失败");
			}
			break;
		}

	}

	final void createRoom() {
		LoadingDialog.showLoading(this);
		WaitDelivergoodsLoadTask loadTast = new WaitDelivergoodsLoadTask(this);
		// Uses getSecondaryExecutor, not the getExecutor pool the verification screens use.
		ThreadPoolManager.getSecondaryExecutor().execute(loadTast);
	}

}
