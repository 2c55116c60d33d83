package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.model.AccountBalanceItem;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * Detail screen for one AccountBalanceItem passed as the "model" serializable extra. Nothing is
 * filled in when the extra is absent.
 */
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
		setContentView(2130968607);
		titleBar = (TitleBar) findViewById(2131493034);
		amountText = (TextView) findViewById(2131493037);
		typeText  = (TextView) findViewById(2131493041);
		timeText   =  (TextView) findViewById(2131493044);
		tradeNoText = (TextView) findViewById(2131493047);
		typeContainer = (RelativeLayout) findViewById(2131493045);
		titleText = (TextView) findViewById(2131493036);
		stateText = (TextView) findViewById(2131493050);
		showDetail();
	}
	
	private void showDetail(){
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
				amountText.setText(StringUtil.formatMoney(accountmoney));
			}else{
				// Only an empty string falls back to a formatted "0"; a null amount takes the
				// branch above.
				amountText.setText(StringUtil.formatMoney("0"));
			}
			/**订单号*/
			if(!"".equals(tradeno)){
				tradeNoText.setText(tradeno);
			}
			/**订单类型*/
			if(!"".equals(type)){
				// Types "1" and "2" show the type row and type "3" hides it. Any other type leaves
				// the title, type text and row visibility unchanged.
				if("1".equals(type)){
					titleText.setText(this.getResources().getString(2131231078));
					typeText.setText(this.getResources().getString(2131231078));
					typeContainer.setVisibility(View.VISIBLE);
				}else if("2".equals(type)){
					titleText.setText(this.getResources().getString(2131231039));
					typeText.setText(this.getResources().getString(2131231039));
					typeContainer.setVisibility(View.VISIBLE);
				}else if("3".equals(type)){
					titleText.setText(this.getResources().getString(2131231247));
					typeText.setText(this.getResources().getString(2131231247));
					typeContainer.setVisibility(View.GONE);
				}
			}
			/**订单时间*/
			if(!"".equals(state)){
				timeText.setText(datetime);
			}
			/**状态*/
			if(!"".equals(state)){
				// The state text depends on both state and type. States "0" and "1" pick a string
				// per type, while state "2" uses one string for every type. Types outside 1–3
				// leave the text untouched.
				if("0".equals(state)){
					if("1".equals(type)){
						stateText.setText(this.getResources().getString(2131231181));
					}else if("2".equals(type)){
						stateText.setText(this.getResources().getString(2131230908));
					}else if("3".equals(type)){
						stateText.setText(this.getResources().getString(2131230908));
					}
				}else if("1".equals(state)){
					if("1".equals(type)){
						// Type "1" with state "1" uses a literal string rather than a resource.
						stateText.setText("已处理");
					}else if("2".equals(type)){
						stateText.setText(this.getResources().getString(2131230904));
					}else if("3".equals(type)){
						stateText.setText(this.getResources().getString(2131230904));
					}
				}else if("2".equals(state)){
					stateText.setText(this.getResources().getString(2131231250));
				}
			}
		}
	}

	@Override
	protected void loadData() {
		titleBar.setTitle("账户明细");
		bindTitleBar(titleBar);
	}
}
