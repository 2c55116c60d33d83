/*
 * Runs a multi-step six-digit pay password flow, where the int field type picks the screen: 1
 * verifies the current password, 4 and 2 ask for a new one, 3 asks to confirm it, and -1 hides the
 * form. initView reads the "type" extra, keeps it as originalType and shows that step, and
 * loadData attaches a text watcher, a submit listener and a back listener. submitPassword compares
 * the two entries and, by isSettingPassword, runs VerifyPasswordSetTask or VerifyPasswordResetTask
 * on the thread pool. Results arrive as messages 520 to 522, read from response or changeResponse.
 * On success the user's phone is stored under the havekey preference.
 */
package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.os.Message;
import android.util.Log;
import android.view.ActionMode;
import android.view.ActionMode.Callback;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.KeyboardUtil;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PasswordView;
import com.meltavan.xfb.pay.view.TitleBar;

@SuppressLint("NewApi")
public class VerifyPasswordActivity extends BaseActivity {
	PasswordView passwordView;
	private TitleBar titleBar;
	private UserInfo account;
	private TextView hintText;
	Button confirmButton;
	XmlDataModel response, changeResponse;
	
	/**
	 * The step now shown; it changes as the user moves forward or back, while originalType keeps
	 * the step the screen opened with.
	 */
	int type;
	private int originalType;
	/**
	 * Preference key that holds the phone of the user whose password was last set or changed;
	 * initView compares it with the current phone to choose the title.
	 */
	private String prefKey = "havekey";
	boolean isSettingPassword = true;// 为true时表示第一次设置密码，false为修改密码。
	/**
	 * Hold the digits typed in each step; secondInput must be non-null before submitPassword runs,
	 * because it is dereferenced first.
	 */
	String inputBuffer, firstInput, secondInput;
	int total = 0;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_verify_password);
		type = getIntent().getIntExtra("type", -1);
		originalType = type;
		passwordView = (PasswordView) findViewById(R.id.password_view);
		initPasswordView();
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		account = PayManager.getInstance().getUser();
		hintText = (TextView) findViewById(R.id.text_password_hint);
		confirmButton = (Button) findViewById(R.id.button_action);
		confirmButton.setEnabled(false);
		showStep(type);
		KeyboardUtil.openKeyboard(passwordView);
		switch (type) {
		case 1:
			titleBar.setTitleText(getResources().getString(R.string.set_pay_password_title));
			break;
		case 2:
			titleBar.setTitleText("设置交易密码");
			break;
		case 4:
			if(PrefsUtil.getString(this, "havekey") == null){
				titleBar.setTitleText("设置交易密码");
			}else if(!PrefsUtil.getString(this, "havekey").equals(account.getPhone())){
				titleBar.setTitleText("设置交易密码");
			}else{
				titleBar.setTitleText("忘记交易密码");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setBackClickListener(new VerifyPasswordBackListener(this));
		passwordView.addTextChangedListener(new VerifyPasswordTextWatcher(this));
		confirmButton.setOnClickListener(new VerifyPasswordSubmitListener(this));
	}

	// 屏蔽系统自带编辑框及输入法
	private void initPasswordView() {
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen edit box, and
		// because the callback below returns false from onCreateActionMode, no copy or paste menu
		// can start.
		passwordView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		passwordView.setLongClickable(false);
		passwordView
				.setCustomSelectionActionModeCallback(new Callback() {

					@Override
					public boolean onPrepareActionMode(ActionMode mode,
							Menu menu) {
						return false;
					}

					@Override
					public void onDestroyActionMode(ActionMode mode) {
					}

					@Override
					public boolean onCreateActionMode(ActionMode mode,
							Menu menu) {
						return false;
					}

					@Override
					public boolean onActionItemClicked(ActionMode mode,
							MenuItem item) {
						return false;
					}
				});
	}

	final void submitPassword() {
		if (secondInput.equals(firstInput)) {
			if (isSettingPassword == true) {
				VerifyPasswordSetTask passwordSetTask = new VerifyPasswordSetTask(
						this);
				ThreadPoolManager.getExecutor().execute(passwordSetTask);
			} else {
				LoadingDialog.showLoading(this);
				VerifyPasswordResetTask passwordReSetTask = new VerifyPasswordResetTask(
						this);
				ThreadPoolManager.getExecutor().execute(passwordReSetTask);
			}
		} else {
			// On a mismatch, go back to the new-password step of the flow the screen opened in:
			// originalType 4 returns to step 4, and any other value returns to step 2.
			type = originalType == 4 ? 4 : 2;
			ToastUtil.show("两次输入的密码不一致!");
		}
		// Runs on both paths, so a match also redraws the current step and clears the field.
		showStep(type);
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		case 520:
			String flag = response.getFlag();
			Log.i("mmm", flag + "-----");
			// Flag "00" moves from verification to the new-password step. Flag 116 shows the error
			// count and remaining tries from the response data, and 223 reports a frozen account.
			// Any other flag gives a generic error, and each failure clears the field for another
			// try.
			if ("00".equals(flag)) {
				type = 2;
				showStep(type);
			} else if ("116".equals(flag)) {
				ToastUtil.show("密码错误"
						+ response.getData().get("numbererrors") + "次，还剩"
						+ response.getData().get("manytimes") + "次机会！");
				passwordView.setText("");
			} else if ("223".equals(flag)) {
				ToastUtil.show("你的账户已经被冻结!");
				passwordView.setText("");
			} else {
				ToastUtil.show("密码错误!");
				passwordView.setText("");
			}
			break;
		case 521:
			Log.i("mmm", changeResponse.getFlag() + "");
			if (changeResponse.getFlag().equals("00")) {
				ToastUtil.show("设置密码成功");
				// Storing the phone makes later opens for this user show the forgot-password
				// title.
				PrefsUtil.putString(this, prefKey,
						account.getPhone());
				Log.i("wenjian",
						PrefsUtil
								.getString(this, "havekey")
								+ "");
				finish();
			} else {
				ToastUtil.show("设置密码失败");
			}
			break;
		case 522:
			Log.i("mmm", changeResponse.getFlag() + "");
			if (changeResponse.getFlag().equals("00")) {
				ToastUtil.show("修改密码成功");
				PrefsUtil.putString(this, prefKey,
						account.getPhone());

				finish();
			} else if ("115".equals(changeResponse.getFlag())) {
				ToastUtil.show("原密码不能与新密码相同");
				type = 2;
				showStep(type);
			} else {
				ToastUtil.show("修改密码失败");
			}

			break;
		}
	}

	/**
	 * 显示每一步操作的界面
	 */
	final void showStep(int type) {
		switch (type) {
		// -1 is the default when the intent has no type; the form is hidden so nothing can be
		// submitted.
		case -1:
			ToastUtil.show("参数错误，请返回后重试！");
			hintText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			passwordView.setVisibility(View.GONE);
			break;
		case 4:
			hintText.setText("请输入六位密码");
			confirmButton.setText(getResources().getString(R.string.continues));
			passwordView.setText("");
			break;
		case 2:
			hintText.setText("请输入六位新密码");
			confirmButton.setText(getResources().getString(R.string.continues));
			passwordView.setText("");
			KeyboardUtil.openKeyboard(passwordView);
			break;
		case 3:
			hintText.setText("请输入六位确认密码");
			confirmButton.setText(getResources().getString(R.string.certain));
			passwordView.setText("");
			break;
		case 1:
			hintText.setText(getResources().getString(R.string.verify_password));
			passwordView.setText("");
			confirmButton.setText(getResources().getString(R.string.continues));
			break;
		default:
			break;
		}
	}

	/**
	 * 校验密码合法性
	 */
	final boolean isValidPassword(String c) {
		// Checks run in order (empty, length 6, digits only), and only the first failure is
		// toasted; for example, "12a456" passes the length check and fails the digit check.
		if (c == null || "".equals(c)) {
			ToastUtil.show(getResources().getString(R.string.input_password_validate));
			return false;
		}
		if (c.length() != 6) {
			ToastUtil
					.show(getResources().getString(R.string.password_length_validate));
			return false;
		}
		if (!c.matches("[0-9]+")) {
			ToastUtil.show(getResources().getString(R.string.password_format_validate));
			return false;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves within the flow: from 2 to 1 only when the screen opened at 1, and from 3 to
		// 4 or 2 according to originalType; otherwise it closes the screen. With type -1 nothing
		// happens, but the key is still consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (type) {
			case 1:
				finish();
				break;
			case 2:
				if (originalType == 1) {
					type = 1;
					showStep(type);
				}else{
					finish();
				}
				break;
			case 3:
				if(originalType == 4){
					type = 4;
				}else{
					type = 2;
				}
				showStep(type);
				break;
			case 4:
				finish();
				break;
			default:
				break;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true for back keeps the base class from finishing the activity.
		return true;
	}
}
