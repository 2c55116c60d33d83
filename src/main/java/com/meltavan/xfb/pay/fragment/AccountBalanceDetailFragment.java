/*
 * Shows an account detail screen: createView inflates the layout and finds the title bar and list,
 * and bindListeners sets the title and hands the bar to the host activity.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.ListView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class AccountBalanceDetailFragment extends BaseFragment {

	private TitleBar titleBar;
	private ListView listView;

	@Override
	protected View createView() {

		View view = activity.inflateView(R.layout.fragment_account_balance);

		titleBar = (TitleBar) view.findViewById(R.id.titleBar);
		listView = (ListView) view.findViewById(R.id.list_view);

		return view;
	}

	@Override
	protected void bindListeners() {
		titleBar.setTitle("账户明细");
		activity.bindTitleBar(titleBar);
	}

}
