/*
 * Shows the details of one balance record that arrives as the serializable extra "model". initView
 * finds the views and calls showDetail, which fills in the amount, trade number, time and state.
 * The type code chooses the title, the type label and whether the type row is shown, and the state
 * code together with the type code chooses the status text. loadData only sets a fixed title and
 * binds the title bar.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.view.TitleBar;

public class AccountBalanceInfoActivity extends BaseActivity{
	private TitleBar titleBar;
	private TextView amountText;
	private TextView typeText;
	private TextView timeText;
	private TextView tradeNoText;
	private RelativeLayout typeContainer;
	private TextView titleText;
	private TextView stateText;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_account_balance_info);
		titleBar = (TitleBar) findViewById(R.id.account_balance_info_title_bar);
		amountText = (TextView) findViewById(R.id.account_balance_info_amount_text);
		typeText  = (TextView) findViewById(R.id.account_balance_info_type_text);
		timeText   =  (TextView) findViewById(R.id.account_balance_info_time_text);
		tradeNoText = (TextView) findViewById(R.id.account_balance_info_trade_no_text);
		typeContainer = (RelativeLayout) findViewById(R.id.account_balance_info_type_container);
		titleText = (TextView) findViewById(R.id.account_balance_info_title_text);
		stateText = (TextView) findViewById(R.id.account_balance_info_state_text);
		showDetail();
	}
	
	private void showDetail(){
		// If the extra is missing or not set, every view keeps its layout default.
		AccountBalanceItem accountModel =  (AccountBalanceItem) this.getIntent().getSerializableExtra("model");
		if(accountModel != null){
			String accountmoney = accountModel.getAmount();
			String tradeno = accountModel.getTradeNo();
			String balance = accountModel.getBalance();
			String type = accountModel.getType();
			String datetime = accountModel.getAddTime();
			String state = accountModel.getState();
			Logger.debug("accountmoney=" + accountmoney);
			Logger.debug("tradeno=" + tradeno);
			Logger.debug("balance=" + balance);
			Logger.debug("type=" + type);
			Logger.debug("datetime=" + datetime);
			Logger.debug("state=" + state);
			/**账户金额*/
			if(!"".equals(accountmoney)){
				// Only an empty string falls back to a formatted "0"; a null amount is not equal
				// to "" and goes to formatMoney as it is.
				amountText.setText(StringUtil.formatMoney(accountmoney));
			}else{
				amountText.setText(StringUtil.formatMoney("0"));
			}
			/**订单号*/
			if(!"".equals(tradeno)){
				tradeNoText.setText(tradeno);
			}
			/**订单类型*/
			if(!"".equals(type)){
				// Type "1" is income and "2" is withdrawal, both showing the type row; "3" is
				// refund and hides it; any other code leaves the title and type text unchanged.
				if("1".equals(type)){
					titleText.setText(this.getResources().getString(R.string.balance_type_income));
					typeText.setText(this.getResources().getString(R.string.balance_type_income));
					typeContainer.setVisibility(View.VISIBLE);
				}else if("2".equals(type)){
					titleText.setText(this.getResources().getString(R.string.balance_type_withdraw));
					typeText.setText(this.getResources().getString(R.string.balance_type_withdraw));
					typeContainer.setVisibility(View.VISIBLE);
				}else if("3".equals(type)){
					titleText.setText(this.getResources().getString(R.string.balance_type_refund));
					typeText.setText(this.getResources().getString(R.string.balance_type_refund));
					typeContainer.setVisibility(View.GONE);
				}
			}
			/**订单时间*/
			if(!"".equals(state)){
				timeText.setText(datetime);
			}
			/**状态*/
			if(!"".equals(state)){
				// Example: type "2" with state "0" shows processing, and type "1" with state "1"
				// shows a fixed literal; state "2" shows failed for every type, and unknown states
				// leave the text unchanged.
				if("0".equals(state)){
					if("1".equals(type)){
						stateText.setText(this.getResources().getString(R.string.balance_state_pending));
					}else if("2".equals(type)){
						stateText.setText(this.getResources().getString(R.string.balance_state_processing));
					}else if("3".equals(type)){
						stateText.setText(this.getResources().getString(R.string.balance_state_processing));
					}
				}else if("1".equals(state)){
					if("1".equals(type)){
						stateText.setText("已处理");
					}else if("2".equals(type)){
						stateText.setText(this.getResources().getString(R.string.balance_state_success));
					}else if("3".equals(type)){
						stateText.setText(this.getResources().getString(R.string.balance_state_success));
					}
				}else if("2".equals(state)){
					stateText.setText(this.getResources().getString(R.string.balance_state_failed));
				}
			}
		}
	}

	@Override
	protected void loadData() {
		// The title is a fixed literal rather than a string resource.
		titleBar.setTitle("账户明细");
		bindTitleBar(titleBar);
	}
}
