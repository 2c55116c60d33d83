/*
 * Edits the current user's nickname. initView fills the input from the "name" extra with the
 * cursor at the end and schedules the keyboard task after 500 ms. saveName rejects an empty or
 * unchanged name, stores it in newName and starts ChangeUserInfoTask. A message with what 1
 * reaches onNameUpdated. On flag "00" it writes newName as "uname" into the local user row and
 * goes back; otherwise it asks the user to retry.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.ContentValues;
import android.os.Message;
import android.text.Editable;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.Timer;

public class ChangeUserInfoActivity extends BaseActivity {
    /**
     * 用户对象
     */
	UserInfo account;

    /**
     * 一开始传递过来的name
     */
	private String mName;
	EditText nameInput;  //name
	/**
	 * 目前编辑框输入的用户名
	 */
	String newName;
	/**
	 * 标题栏
	 */
	private TitleBar titleBar;
	/**
	 * 服务器响应对象
	 */
	XmlDataModel response;


	@Override
	public void handleCustomMessage(Message message) {
		// Only what 1 is handled; other messages are ignored.
		switch (message.what) {
			case 1: //修改当前账户用户名
				onNameUpdated();
				break;
		}
	}

    /**
     * 当请求服务器成功后，做出的相关ui改变
     */
	private void onNameUpdated() {
		// A null response or any flag other than "00" counts as failure.
		if (this.response != null && "00".equals(this.response.getFlag())) {
			ContentValues contentValues = new ContentValues();
			// newName was set in saveName before the task started, so it holds the name that was
			// submitted.
			contentValues.put("uname", this.newName); //新昵称
			DbManager.getInstance(this).updateUser(contentValues);  //更新数据库
			ToastUtil.show("修改昵称成功");
			onBackPressed();
		}  else {
			ToastUtil.show("修改昵称失败,请重试");
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_user_info);
		this.titleBar = ((TitleBar)this.findViewById(R.id.change_user_info_title_bar)); //标题栏
		this.nameInput = ((EditText)this.findViewById(R.id.change_user_info_name_input));
		this.account = PayManager.getInstance().getUser();
		this.mName = getIntent().getStringExtra("name");
		// Without the extra the field stays empty, and mName stays null.
		if( mName != null) {
			nameInput.setText(mName);
			Editable etext = nameInput.getText();
			int position = etext.length();
			// The selection is placed at the text length, which puts the cursor after the last
			// character; "Tom" gives position 3.
			nameInput.setSelection(position);
		}
		scheduleShowKeyboard();
	}

	private void scheduleShowKeyboard() {
		// 调度键盘显示任务
		new Timer().schedule(new ChangeUserInfoShowKeyboardTask(this), 500L);
	}

	@Override
	protected void loadData() {
		this.titleBar.setTitle(this.getResources().getString(R.string.title_change_user_info)); //标题
		this.bindTitleBar(this.titleBar);
		this.titleBar.setRightButton(this.getResources().getString(R.string.save), new ChangeUserInfoClickListener(this));
	}

	/**
	 * 保存当前用户名修改
	 */
	final void saveName() {
		this.newName = this.nameInput.getText().toString().trim();    //当前输入的name
		if (StringUtil.isEmpty(this.newName)) {  //用户名不能为空
			ToastUtil.show("昵称不能为空");
		} else {
            /**
             * ui上之前的用户名等于现在用户名，不能再一次提交
             */
			if (this.newName.equals(this.mName)) {
				ToastUtil.show("请设置新的昵称");
			}else {
				LoadingDialog.showLoading(this);
				ChangeUserInfoTask getblocknumberVersionTask = new ChangeUserInfoTask(this);
				ThreadPoolManager.getDefaultPool().execute(getblocknumberVersionTask);
			}
		}
	}
}
