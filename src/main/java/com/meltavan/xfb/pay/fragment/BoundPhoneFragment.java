/*
 * Lets the user replace the bound phone number: onResume shows the current number from PayManager
 * read-only, and the two buttons start background tasks that request an SMS code or submit the new
 * number, each behind a loading dialog. Results come back through handleMessage: code 1 stores the
 * SMS code from the reply, code 2 saves the new number to the local database and closes the
 * screen, and code 3 stops the countdown and clears the request fields. handleMessage relies on
 * payResult being filled before a message arrives; nothing in this class assigns it.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class BoundPhoneFragment extends BaseFragment {
	// ==========================字段==================================
	// 用户数据
	UserInfo userInfo;
	XmlDataModel payResult;
	// ==========================数组/列表==================================
	Map fields = new HashMap();
	// ==========================控件==================================
	/** 新手机号码 */
	EditText newPhoneEdit;
	/** 原有手机号码 */
	private EditText oldPhoneEdit;
	/** 验证码 */
	EditText codeEdit;
	/** 提交 */
	private Button cancelButton;
	/** 提交 */
	Button submitButton;
	// ==========================其他==================================
	SmsCountDownTimer countDownTimer;// 发送验证码倒计时
	/**
	 * Null until handleMessage case 1 copies the "msg" entry out of payResult.
	 */
	String smsCode;
	/** 手机验证码倒计时监听 */
	CountdownListener countDownListener = new BoundPhoneCallback(this);
	/**
	 * Written by submitNewPhone before validation, and saved to the database in handleMessage case
	 * 2.
	 */
	String newPhone;

	// ==============================UI==================================
	@Override
	protected View createView() {
		View view = activity.inflateView(R.layout.fragment_security_bound_phone);

		oldPhoneEdit = (EditText) view.findViewById(R.id.old_phone_edit);
		newPhoneEdit = (EditText) view.findViewById(R.id.new_phone_edit);
		codeEdit = (EditText) view.findViewById(R.id.code_edit);
		submitButton = (Button) view.findViewById(R.id.tv_step);
		cancelButton = (Button) view.findViewById(R.id.bound_phone_cancel_btn);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, so the field follows PayManager's current user; with no user
		// the field stays empty and editable.
		userInfo = PayManager.getInstance().getUser();
		if (userInfo != null) {
			oldPhoneEdit.setText(userInfo.getPhone());
			oldPhoneEdit.setEnabled(false);
		}
	}

	@Override
	protected void bindListeners() {
		cancelButton.setOnClickListener(new BoundPhoneSubmitClickListener(this));
		submitButton.setOnClickListener(new BoundPhoneSendSmsClickListener(this));
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 请求验证码成功
			// Each case that reads payResult does nothing while it is null.
			if (payResult != null) {
				smsCode = (String) payResult.getData().get("msg");
				Logger.verbose("手机验证码已获取");
			}
			break;
		case 2:// 修改手机号码成功
			if (payResult != null) {
				ToastUtil.showMessage("修改手机号成功！");
				// 更新本地数据
				ContentValues values = new ContentValues();
				// Only the userphone column is written to the local user record.
				values.put("userphone", newPhone);
				DbManager.getInstance(activity).updateUser(values);

				// 跳转到上个页面
				activity.finish();
			}
			break;
		case 3:// 停止倒计时
			// The countdown is ended early by calling onFinish directly, and the field map is
			// emptied for the next request.
			newPhoneEdit.setEnabled(true);
			countDownTimer.onFinish();
			clearFields();
			break;

		default:
			break;
		}
	}

	// ==============================逻辑方法==================================
	/**
	 * 添加数据
	 * 
	 * @param field
	 * @param value
	 */
	final void putField(String field, String value) {
		// An empty key or value is dropped without notice, so fields never holds an entry with
		// either one empty.
		if (fields != null) {
			if (StringUtil.isEmpty(field))
				return;
			if (StringUtil.isEmpty(value))
				return;
			fields.put(field, value);
		}
	}

	/**
	 * 清空fields集合
	 */
	final void clearFields() {
		if (fields != null)
			fields.clear();
	}

	// ==========================发送验证码逻辑==================================
	/**
	 * 发送验证码
	 */
	final void sendSmsCode(String newPhone) {
		LoadingDialog.showLoading(activity);
		// The request runs on the shared thread pool, off the UI thread; nothing in this method
		// dismisses the loading dialog.
		Runnable task = new BoundPhoneSmsRunnable(this, newPhone);
		ThreadPoolManager.getExecutor().execute(task);
	}

	final void submitNewPhone() {
		String oldPhone = oldPhoneEdit.getText().toString();
		newPhone = newPhoneEdit.getText().toString();

		if (!checkNotEmpty("原有手机号码", oldPhone))
			return;
		if (!checkNotEmpty("新手机号码", newPhone))
			return;
		// 判断手机号的格式
		if (!StringUtil.isValidPhone(newPhone) && newPhone.length() != 11) {
			ToastUtil.showMessage("您输入的手机号有误！");
			return;
		}

		// 更新到服务器
		LoadingDialog.showLoading(activity);
		Runnable task = new BoundPhoneLoadTask(this);
		ThreadPoolManager.getExecutor().execute(task);
	}

	/**
	 * 检查输入是否为空
	 */
	private boolean checkNotEmpty(String alias, String str) {
		// Returns false after a toast that names the alias, so the caller stops at the first empty
		// field.
		boolean rs = true;
		if (StringUtil.isEmpty(str)) {
			ToastUtil.showMessage(alias + "不能为空");
			rs = false;
		}
		return rs;
	}
}
