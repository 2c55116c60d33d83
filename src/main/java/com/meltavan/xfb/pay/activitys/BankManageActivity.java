/*
 * Lists the user's bank cards in a swipe-menu list and reloads them each time the screen resumes.
 * onResume empties bankCards and queues BankManageLoadTask behind a loading dialog. When message 1
 * arrives, each map from presenter.getTrades() is turned into a BankCardModel and a new adapter is
 * set. The title bar's "添加" button uses BankManageAddClickListener, and swipe menu items come from
 * BankManageMenuCreator.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.util.TypedValue;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.BankCardAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.BankCardModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BankManageActivity extends BaseActivity {

	private TitleBar titleBar;
	// 银行卡列表
	private SwipeMenuListView bankListView;
	private BankCardAdapter bankCardAdapter;
	private ArrayList bankCards;

	XmlDataModel presenter;

	@Override
	protected void handleCustomMessage(Message message) {
		super.handleCustomMessage(message);
		switch (message.what) {
		case 1:

			if (presenter != null) {
				// A null list changes nothing; an empty one shows the no-card tip.
				ArrayList datas = presenter.getTrades();
				Logger.d("datas=================" + datas);
				if (datas != null) {
					if (datas.size() > 0) {

						// 直接解析
						for (Iterator iterator = datas.iterator(); iterator
								.hasNext();) {
							HashMap data = (HashMap) iterator.next();
							BankCardModel bankCard = BankCardModel
									.fromMap(data);
							// Maps that fromMap returns null for are skipped rather than shown.
							if (bankCard != null) {
								bankCards.add(bankCard);
							}
						}

						// A new adapter is built on every load over the same bankCards list.
						bankCardAdapter = new BankCardAdapter(this, bankCards);

						bankListView.setAdapter(bankCardAdapter);
					} else {
						// 没有卡
						ToastUtil.show(getResources().getString(
								R.string.tip_no_bank_card));
					}
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_bank_manage);

		bankListView = (SwipeMenuListView) findViewById(R.id.listview_bank_manage);
		bankListView.setScrollEnabled(false);
		titleBar = (TitleBar) findViewById(R.id.titlebar_bank_manage);
		// Created once here and later only cleared, never replaced.
		bankCards = new ArrayList();
		BankManageMenuCreator creator = new BankManageMenuCreator(this);
		bankListView.setMenuCreator(creator);
	}

	/**
	 * dp值转换
	 * 
	 * @param dp
	 * @return
	 */
	final int dpToPx(int dp) {
		// Truncates toward zero; 10 dp at density 1.5 gives 15 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void loadData() {
		super.loadData();
		// 绑定标题栏
		bindTitleBar(titleBar);
		titleBar.setTitle(getResources().getString(
				R.string.title_manage_bank_account));
		titleBar.setRightButton("添加", new BankManageAddClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 清除数据
		clear();
		// 加载银行卡
		loadBankCards();
	}

	/**
	 * 清除数据
	 */
	private void clear() {
		if (bankCards != null && bankCards.size() > 0) {
			bankCards.clear();
		}
	}

	/**
	 * 加载已有的银行卡
	 */
	private void loadBankCards() {
		LoadingDialog.showLoading(this);
		ThreadPoolManager.getInstance().execute(new BankManageLoadTask(this));
	}
}
