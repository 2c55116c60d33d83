/*
 * Shows a titled list for picking one option. The "type" extra picks the title: 0 subject
 * category, 1 industry, 2 account type, 3 bank. The "datas" extra supplies the items shown through
 * SelectAdapter, and item taps go to RegisterSelectItemClickListener.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.ListView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.SelectAdapter;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

public class RegisterSelectActivity extends BaseActivity {

	private TitleBar titleBar6;

	private ListView listView;
	
	/**
	 * Stays -1 when the extra is missing; any value outside 0 to 3 leaves the title unset.
	 */
	private int type = -1;

	ArrayList datas;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_register_select);
		type = getIntent().getIntExtra("type", -1);
		titleBar6 = (TitleBar) findViewById(R.id.titleBar6);
		listView = (ListView) findViewById(R.id.list_view);

		// Items come unchecked from the serializable extra and reach the adapter as they are.
		datas = (ArrayList) getIntent().getSerializableExtra("datas");
		switch (type) {
		case 0:
			titleBar6.setTitle("主体类别");
			break;
		case 1:
			titleBar6.setTitle("行业类别");
			break;
		case 2:
			titleBar6.setTitle("账户类型");
			break;
		case 3:
			titleBar6.setTitle("选择开户银行");
			break;
		default:
			break;
		}

		SelectAdapter adapter = new SelectAdapter(datas, this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		super.loadData();
		
		titleBar6.setBackClickListener(new RegisterSelectBackListener(this));
		
		listView.setOnItemClickListener(new RegisterSelectItemClickListener(this));

	}

	

}
