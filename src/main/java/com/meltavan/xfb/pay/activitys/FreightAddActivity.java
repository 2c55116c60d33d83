/*
 * Shows the freight-add layout: initView sets the content view and finds the title bar, and
 * loadData then binds it with bindTitleBar and gives it a fixed title, so initView must run first.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class FreightAddActivity extends BaseActivity
{
	private TitleBar titleBar;

	@Override
	protected void initView()
	{
		super.initView();
		setContentView(R.layout.activity_freight_add);
		titleBar = (TitleBar) findViewById(R.id.tb_freight_add);
	}

	@Override
	protected void loadData()
	{
		super.loadData();
		bindTitleBar(titleBar);
		titleBar.setTitle("新建运费");
	}
}
