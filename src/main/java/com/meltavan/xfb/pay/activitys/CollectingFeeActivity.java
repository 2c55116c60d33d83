/*
 * Collects an amount for either an order collection or a rent payment, chosen by the intent's type
 * extra, and lets the user fill the amount by scanning. init reads type, initView picks the title
 * and hints from it, and loadData attaches the back, scan and submit listeners.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class CollectingFeeActivity extends BaseActivity
{
	private TitleBar titleBar;
	private Button submitButton;
	private TextView hintText;
	private TextView scanText;
	EditText amountEdit;
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init()
	{
		super.init();

		// A missing extra defaults to "1". initView relies on this having run first, since it
		// calls equals on type.
		type = getIntent().getStringExtra("type");
		if (type == null)
		{
			type = "1";
		}
	}

	@Override
	protected void initView()
	{
		super.initView();

		setContentView(R.layout.activity_collecting_fee);

		titleBar = (TitleBar) findViewById(R.id.collecting_fee_title_bar);
		submitButton = (Button) findViewById(R.id.collecting_fee_submit_button);
		amountEdit = (EditText) findViewById(R.id.edit_amount);
		hintText = (TextView) findViewById(R.id.txt_hint);
		scanText = (TextView) findViewById(R.id.txt_scan);

		// Only exactly "0" selects the collect texts; "1" and any other value get the rent texts.
		if (type.equals("0"))
		{
			titleBar.setTitle(getString(R.string.order_collect));
			hintText.setText(R.string.please_collect);
			amountEdit.setHint(R.string.please_collect_amount);
		}
		else
		{
			titleBar.setTitle(getString(R.string.pay_rent));
			hintText.setText(R.string.please_paying_rented);
			amountEdit.setHint(R.string.please_paying_rented_amount);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null)
		{
			// A returned result_data string replaces the amount text. A result without it, or with
			// no intent, leaves the field unchanged.
			String resultData = data.getStringExtra("result_data");
			if (resultData != null)
			{
				amountEdit.setText(resultData);
			}  
		}
	}

	@Override
	protected void loadData()
	{
		titleBar.setBackListener(new CollectingFeeBackListener(this));
		scanText.setOnClickListener(new CollectingFeeScanListener(this));
		submitButton.setOnClickListener(new CollectingFeeSubmitListener(this));
	}

	final boolean isNonEmpty(String txt)
	{
		if (txt.length() > 0)
			return true;
		else
			return false;
	}
}
