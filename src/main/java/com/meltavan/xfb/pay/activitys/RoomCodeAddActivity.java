/*
 * Takes a room name, with the store code coming from the "storecode" extra, and creates the room
 * on a pool task. Message 1 with flag "00" in the reply data closes the screen; any other outcome
 * shows a failure toast. Every close, including the back key, goes through the overridden finish
 * so its transition call always runs.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;

public class RoomCodeAddActivity extends BaseActivity {
	private EditText roomCodeEdit;
	private TextView cancelButton;
	private TextView confirmButton;
	// 解析后的响应对象
	XmlDataModel response;
	/**
	 * Store code read from the intent in initView; it is package-visible.
	 */
	String storeCode;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(-1, -1);
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 1: {
			if (response != null) {
				HashMap<String, String> data = response.getData();
				// The flag is read from the data map's "flag" key rather than through getFlag.
				String flag = data.get("flag");
				String trueName = data.get("truename");
				if ("00".equals(flag)) {
					Intent intent = new Intent(RoomCodeAddActivity.this,
							RoomListActivity.class);
					intent.putExtra("cashierinfo",
							MerchantInfo.fromResponse((com.meltavan.xfb.pay.model.ApiResponse) response));
					finish();
				} else {
					ToastUtil.show("新建房间失败");
				}
			} else {
				// A null reply gets the same failure toast as a flag other than "00".
				ToastUtil.show("新建房间失败");
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_room_code_add);
		roomCodeEdit = ((EditText) (findViewById(R.id.room_code)));
		cancelButton = ((TextView) (findViewById(R.id.cancel_room_code_add)));
		confirmButton = ((TextView) (findViewById(R.id.sub_room_code_add)));
		this.storeCode = getIntent().getStringExtra("storecode");
	}

	@Override
	protected void loadData() {
		super.loadData();
		
		cancelButton.setOnClickListener(new RoomCodeAddSubmitListener(this));
		confirmButton.setOnClickListener(new RoomCodeAddCloseListener(this));
		
	}
	final void createRoom() {
		// The name is trimmed, so a whitespace-only name counts as empty and only shows the
		// room_name_empty toast, with no loading dialog.
		String roomCode = this.roomCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(roomCode)) {
			ToastUtil
					.show(getResources().getString(R.string.room_name_empty));
			return;
		} else {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getPool().execute(new RoomCodeAddSubmitTask(this,roomCode));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here by calling finish and returning true, so the overridden finish
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
