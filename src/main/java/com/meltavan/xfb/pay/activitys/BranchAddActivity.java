/*
 * Collects a new branch's name, region, address, contact, phone and email and uploads them. The
 * region comes from a picker result with request code 100, opened by OpenAddressPickerListener.
 * commit validates the fields in order, then submitBranch shows a loading dialog with
 * CancelAddDialogListener and queues CommitRunnable. When message 0 arrives with flag "00", the
 * "storecode" from presenter's data is passed to ShopPhotosActivity and this screen finishes.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class BranchAddActivity extends BaseActivity {

	private TitleBar titleBar;
	private LinearLayout regionLayout;

	private EditText nameEdit;
	private EditText addressEdit;
	private EditText contactEdit;
	private EditText phoneEdit;
	private EditText emailEdit;
	private TextView regionText;
	private Button submitButton;
	
	String branchName;
	String region;
	String address;
	String contactName;
	String phone;
	String email;
	
	XmlDataModel presenter;

	@Override
	protected void handleCustomMessage(Message message) {
		// Unlike the other screens, super.handleCustomMessage is not called here.
		switch (message.what) {
		case 0:
			if(presenter!=null){
				// A non-null presenter whose flag is not "00" shows no message and leaves the form
				// open.
				if("00".equals(presenter.getFlag())){
					//成功新增分店
					String storecode=(String) presenter.getData().get("storecode");
					Intent intent=new Intent(BranchAddActivity.this, ShopPhotosActivity.class);
					intent.putExtra("storecode", storecode);
					startActivity(intent);
					finish();
				}
			}else{
				ToastUtil.show("上传失败,请重试");
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {

		super.initView();
		setContentView(R.layout.activity_branch_add);
		titleBar = (TitleBar) findViewById(R.id.titlebar_branch_add);
		regionLayout = (LinearLayout) findViewById(R.id.layout_region);
		nameEdit = (EditText) findViewById(R.id.edit_branch_name);
		regionText = (TextView) findViewById(R.id.text_branch_region);
		addressEdit = (EditText) findViewById(R.id.edit_branch_address);
		contactEdit = (EditText) findViewById(R.id.edit_branch_contact);
		phoneEdit = (EditText) findViewById(R.id.edit_branch_phone);
		emailEdit = (EditText) findViewById(R.id.edit_branch_email);
		submitButton = (Button) findViewById(R.id.button_branch_submit);
	}

	@Override
	protected void loadData() {
		super.loadData();
		// 绑定标题栏
		bindTitleBar(titleBar);
		titleBar.setTitle(getResources().getString(R.string.title_add_branch));
		regionLayout.setOnClickListener(new OpenAddressPickerListener(this));
		submitButton.setOnClickListener(new CommitClickListener(this));
	}

	/**
	 * 提交
	 */
	final void commit() {
		// 获取数据
		branchName = nameEdit.getText().toString();
		region = regionText.getText().toString();
		address = addressEdit.getText().toString();
		contactName = contactEdit.getText().toString();
		// Only phone and email are trimmed, so a name made only of spaces counts as filled.
		phone = phoneEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();

		// 检测数据完整
		if (TextUtils.isEmpty(branchName)) {
			ToastUtil.show("请填写分店名称");
		} else if (TextUtils.isEmpty(region)) {
			ToastUtil.show("请选择所在地区");
		} else if (TextUtils.isEmpty(address)) {
			ToastUtil.show("请填写分店详细地址");
		} else if (TextUtils.isEmpty(contactName)) {
			ToastUtil.show("请填写分店联系人");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show("请填写分店联系电话");
		} else if (TextUtils.isEmpty(email)) {
			ToastUtil.show("请填写分店联系邮箱");
		} else if (!StringUtil.isEmail(email)) {
			ToastUtil.show("请填写正确的邮箱");
		} else {
			// 提交数据
			submitBranch();
		}
	}

	/**
	 * 提交数据
	 */
	private void submitBranch() {
		// The upload result comes back through message 0 once CommitRunnable has run.
		LoadingDialog.showLoadingWithListener(this, true, new CancelAddDialogListener(this));
		ThreadPoolManager.getInstance().execute(new CommitRunnable(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
			case 100:
				if(data!=null){
					Bundle bundle=data.getExtras();
					// The result must carry a serializable HashMap under "result_data"; names "A",
					// "B" and "C" become the region text "A,B,C".
					if(bundle!=null&&bundle.get("result_data")!=null){
						HashMap map= (HashMap) bundle.getSerializable("result_data");
						regionText.setText((String)map.get("proviceName")+","
								+(String)map.get("cityName")+","
								+(String)map.get("districtName"));
						
					}
				}
				break;

			default:
				break;
			}
		}
	}
}
