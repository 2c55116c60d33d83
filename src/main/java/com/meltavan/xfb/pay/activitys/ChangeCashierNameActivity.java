/*
 * Lets the user either create a new cashier or rename an existing one, depending on the
 * "changetype" extra (21 adds, 22 renames) that initView reads. The confirm button gets a save
 * listener and the name row gets a back listener. addCashier and updateCashier check the trimmed
 * name, show the loading dialog and run a task on the secondary pool. handleCustomMessage then
 * reads the shared response field and acts on message 2 for an add and message 1 for a rename.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.Map;

/**
 * 收银员昵称修改界面
 * ChangeCashierNameActivity
 */
public class ChangeCashierNameActivity extends BaseActivity {
	private EditText nameInput;
	private Button confirmButton;
	private TextView titleText;
	private LinearLayout nameRow;
	/**
	 * 控制当前界面的显示  type(21为新增收银员，22为修改收银员昵称)
	 */
	public int type;
	private LinearLayout rowLayout;
	private TextView hintText;
    /**
     * 服务器响应
     */
	XmlDataModel response;
	/**
     * 收银员详情
     */
	MerchantModel cashier;

	@Override
	protected void handleCustomMessage(Message message) {
		super.handleCustomMessage(message);
		// Both cases check the response field at the moment the message arrives. A null response,
		// or a flag other than "00", only shows a failure toast and leaves the screen open.
		switch (message.what) {
			case 2: //新增收银员
				if (this.response != null) {
					Map result = this.response.getData();
					String flag = (String) result.get("flag");
					if ("00".equals(flag)) { //成功
						Intent intent = new Intent(this, CashierInfoActivity.class);
						// The parsed cashier goes to the detail screen. finish() follows so that
						// pressing back from that screen skips this form.
						intent.putExtra("cashierinfo", MerchantModel.parseMerchant(this.response)); //传递收银员对象
						startActivity(intent);

						finish();
					}else{
						ToastUtil.show("新建收银员失败");
					}
				}else{
					ToastUtil.show("新建收银员失败");
				}
				break;
			case 1:  //修改收银员
				if (this.response != null) {
					Map result = this.response.getData();
					String flag = (String) result.get("flag");
					if ("00".equals(flag)) { //成功
						Intent intent = new Intent();
						// The name is read from the input again here, so the result carries
						// whatever text the field holds when the response arrives.
						String newName = this.nameInput.getText().toString().trim();
						intent.putExtra("name", newName);
						// The caller gets RESULT_OK with the new name under the "name" extra.
						setResult(RESULT_OK, intent);

						finish();
					}else{
						ToastUtil.show("修改昵称失败");
					}
				}else{
					ToastUtil.show("修改昵称失败");
				}
				break;
		}
	}
	@Override
	protected void initView() {
		super.initView();

		setContentView(R.layout.activity_change_cashier_name);
		this.nameRow = ((LinearLayout)findViewById(R.id.name_row));
		this.rowLayout = (LinearLayout) findViewById(R.id.row_layout);
		this.hintText = (TextView) findViewById(R.id.hintText);
		this.titleText = ((TextView)findViewById(R.id.tv_title));
		this.nameInput = ((EditText)findViewById(R.id.common_name_input)); //昵称输入
		this.confirmButton = ((Button)findViewById(R.id.confirm_button)); //确认按钮
		// A missing extra gives 0, which matches neither case, so the title and button keep the
		// text from the layout.
		this.type = getIntent().getIntExtra("changetype", 0);  //界面显示为修改还是新增收银员
		switch(this.type) {
			case 21: //新增收银员
				this.titleText.setText("新增收银员");
				this.confirmButton.setText("添加");
				break;
			case 22:  //更新收银员
				this.titleText.setText("修改收银员昵称");
				this.confirmButton.setText("保存");
				break;
			default:
				break;
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		// The name row acts as the back control on this screen.
		this.nameRow.setOnClickListener(new ChangeCashierNameBackListener(this)); // 返回按钮
		this.confirmButton.setOnClickListener(new ChangeCashierNameSaveListener(this)); // 保存
	}

    /**
     * 添加收银员操作
     */
	final void addCashier()
	{
		String cashierName = this.nameInput.getText().toString().trim(); //收银员昵称

		// Trimming first means input of only spaces, such as "   ", becomes "" and is rejected.
		if (TextUtils.isEmpty(cashierName)) {
			ToastUtil.show("昵称不能为空");
		} else {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getSecondaryPool().execute(new ChangeCashierNameByCodeTask(this,cashierName));
		}
	}

	/**
	 * 修改收银员昵称操作
	 */
	final void updateCashier()
	{
		Intent intent = getIntent();
		// The cashier passed in by the caller is stored on the field before the update task
		// starts.
		this.cashier = ((MerchantModel)intent.getSerializableExtra("cashierinfo")); //获取收银员对象
		String newName = this.nameInput.getText().toString().trim(); //新昵称
		if (TextUtils.isEmpty(newName)) {
			ToastUtil.show("昵称不能为空");
		} else {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getSecondaryPool().execute(new ChangeCashierNameUpdateTask(this,newName));
		}
	}
}
