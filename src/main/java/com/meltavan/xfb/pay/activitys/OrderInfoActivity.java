/*
 * Shows the details of one order and the actions on it. initView reads the order id and the
 * cashier flag from the intent, finds every view and starts a background load. Each reply comes
 * back through handleCustomMessage, keyed by msg.what, and is read from the shared response field.
 * bindOrderInfo copies the detail map into the views and into state fields: money, date,
 * refundableAmount, invoiceState, invoiceType and method. updateRefundState then uses that state
 * to set the invoice buttons, and onActivityResult adjusts the buttons again when the refund or
 * invoice screens return. loadData attaches click listeners to views found in initView, so it
 * depends on initView having run first.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.CashierManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ContextHelper;
import com.meltavan.xfb.pay.util.FormatUtil;
import com.meltavan.xfb.pay.util.ImageUtil;
import com.meltavan.xfb.pay.util.LogUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class OrderInfoActivity extends BaseActivity {

    /**
     * Message codes that handleCustomMessage switches on; REFUND_STATE is private while the other
     * three are visible to subclasses and the package.
     */
    protected static final int LOAD_ORDER_DETAIL = 2;
    protected static final int REFUND = 1;
    protected static final int LOAD_BANNER = 4;
    private static final int REFUND_STATE = 11;
    
    /**
     * Both taken from the intent or the loaded detail and passed on to the POS refund screen.
     */
    String orderId;
    String date;

    TextView amountView;
    TextView storeNameView;
    private TextView tradeStateView;
    private TextView orgTypeView;
    private TextView orgNameView;
    TextView descriptionView;
    private ImageView payIcon;
    private TextView addDateView;
    TextView orderIdView;
    private TextView outTradeNoView;
    private TextView thirdOrderIdView;
    private TextView userNameView;
    private TextView discountView;
    private TextView redPacketView;
    private TextView memberView;
    private Button actionButton;
    Button invoiceActionButton;
    private ImageView bannerImage;
    private TitleBar titleBar;
    private RelativeLayout discountLayout;
    private RelativeLayout redPacketLayout;
    private RelativeLayout memberLayout;
    private LinearLayout outTradeNoLayout;
    private LinearLayout thirdOrderIdLayout;
    private RelativeLayout userNameLayout;
    private RelativeLayout orgTypeLayout;
    private TextView zeroView;
    private TextView payAmountView;
    private TextView transferMsgView;
    private RelativeLayout zeroLayout;
    private RelativeLayout payAmountLayout;
    private RelativeLayout transferMsgLayout;
    private LinearLayout zeroInfoLayout;
    private LinearLayout bannerLayout;
    private LinearLayout operationLayout;
    private Button refundButton;
    private Button cancelButton;
    private Button thirdButton;
    /**
     * Parsed from "totalfee"; its sign picks the amount prefix and gates the invoice buttons in
     * updateRefundState.
     */
    private float amount;
    /**
     * The default "a" matches neither "0" nor "1", so updateRefundState changes no invoice button
     * until the server sends a value.
     */
    private String invoiceState = "a";
    private String invoiceType = "a";
    String pendingText = "";
    /**
     * Raw "totalfee" text, kept unformatted so it can be forwarded as the refund amount.
     */
    private String money;
    String merchantId = "";
    String cashierName = "";
    private Boolean fromCashier = false;
    private int retryCount = 0;
	/**
	 * Compared as a string: only "0" (case-insensitive) means nothing is refundable, so a value
	 * such as "0.00" still counts as refundable.
	 */
	String refundableAmount = "0";
	private String refundableFlag = "0";
    private String method = "";
    private Button invoiceButton;
    private Button extraButtonOne;
    Button extraButtonTwo;
    /**
     * Shared reply slot read by handleCustomMessage; it must hold the reply for the request whose
     * message code is being handled.
     */
    XmlDataModel response;

    //查询订单详情收到响应回调之后，控制开票按钮的显示和可用性
    private void updateRefundState() {
    	// The invoice buttons change only for a positive amount with something refundable. For
    	// example, amount 12.5, refundableAmount "12.50", invoiceState "1" and invoiceType "0"
    	// make both buttons visible but disabled, and the action button shows the cancelled text.
    	// With invoiceType "1", only the action button is disabled, and invoiceState "0" leaves
    	// both visible and enabled.
    	if (amount>0) {
    		if (!refundableAmount.equalsIgnoreCase("0")) {
        		if (invoiceState.equals("0")) {
        			invoiceButton.setVisibility(View.VISIBLE);
        			invoiceActionButton.setVisibility(View.VISIBLE);
        		} else if (invoiceState.equals("1")) {
        			invoiceButton.setVisibility(View.VISIBLE);
        			invoiceActionButton.setVisibility(View.VISIBLE);
        			if (invoiceType.equals("0")) {
        				invoiceButton.setEnabled(false);
        				invoiceActionButton.setEnabled(false);
        				invoiceActionButton.setText(R.string.cancelled);
        			} else if (invoiceType.equals("1")) {
        				invoiceActionButton.setEnabled(false);
        			}
        		}
        	}
    	}
    }
	
	void launchPosRefund(Boolean isCancel) {
        if ("android".equals("android")) {
            showToast("非pos版本不能使用相关功能", Toast.LENGTH_SHORT);
        } else {
        	// Starts the refund screen with request code 0, whose result onActivityResult handles
        	// in case 0; isCancel is forwarded so that screen can tell a cancel apart from a
        	// refund.
        	Intent intent = new Intent(this, PosRefundActivity.class);
        	intent.putExtra("money", money);
        	intent.putExtra("date", date);
        	intent.putExtra("isCancel", isCancel);
        	intent.putExtra("orderId", orderId);
        	startActivityForResult(intent, 0);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 0 is the POS refund screen and 1 is the invoice screen. Code 2 disables the
    	// invoice action whatever the result code or data.
    	switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
	    		if (data != null) {
	    			String refund = data.getStringExtra("refund");
	    			if (refund.equals("success")) {
	    				
	    				// Marking nothing refundable keeps later checks of refundableAmount
	    				// consistent with the disabled buttons until a reload overwrites it.
	    				refundableAmount = "0";
	    				cancelButton.setEnabled(false);
	    				refundButton.setEnabled(false);
	    			}
	    		}
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
	    		if (data != null) {
	    			String invoice = data.getStringExtra("invoice");
	    			if (invoice.equals("success")) {
	    				// A successful invoice result leaves the same button state as invoiceType
	    				// "0" in updateRefundState: both disabled and labelled cancelled.
	    				invoiceActionButton.setEnabled(false);
	    				invoiceActionButton.setText(getString(R.string.cancelled));
	    				invoiceButton.setEnabled(false);
	    			}
	    		}
			}
			break;
		case 2:
			invoiceActionButton.setEnabled(false);
			break;
		default:
			break;
		}
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        // All four branches read the shared response; a null response is reported as a failure
        // toast. A non-null reply with a flag other than "00" shows no toast in the REFUND case.
        switch (msg.what) {
        case REFUND:
            if (response != null) {
                if ("00".equals(response.getFlag())) {
                    ToastUtil.show("退款成功");
                }
            } else {
                ToastUtil.show("退款失败");
            }
            break;
        case REFUND_STATE:
            if (response != null) {
                String state = response.getFlag();
                // Flag "00" means the refund check passed, and refund() then starts QueryOrderTask
                // behind a loading dialog; "116" is reported as a wrong trade password.
                if ("00".equals(state)) {
                    refund();
                } else if ("116".equals(state)) {
                    ToastUtil.show("交易密码错误");
                } else {
                    ToastUtil.show("退款失败");
                }
            } else {
                ToastUtil.show("退款失败");
            }

            break;

        case LOAD_ORDER_DETAIL:
            if (response != null) {
                if ("00".equals(response.getFlag())) {
                    HashMap orderDetail = response.getData();
                    if (null != orderDetail) {
                        bindOrderInfo(orderDetail);
                        // Printing runs only after the views are bound, and only when the screen
                        // was opened from the cashier flow.
                        if (fromCashier) {
                            new PrintOrderThread(this).start();
                        }
                    }

                } else {
                    ToastUtil.show("获取详情失败");
                }
            } else {
                ToastUtil.show("获取详情失败");
            }
            break;
        case LOAD_BANNER:
            if (response != null) {
                // The banner layout is made visible only when the reply carries a non-empty "url";
                // otherwise it keeps its layout state.
                HashMap data = response.getData();
                String url = (String) data.get("url");
                if (!TextUtils.isEmpty(url)) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(this, bannerImage, url, -1);
                }

            } else {
                ToastUtil.show("数据错误,请重试");
            }

            break;

        default:
            break;
        }
    }

    /**
     * Same load as loadOrderDetail, but package-visible and final so other classes in the package
     * can reload the order.
     */
    final void refreshOrder() {
        LoadingDialog.showLoading(OrderInfoActivity.this);
        ThreadPoolManager.getExecutor().execute(new LoadOrderTask(OrderInfoActivity.this));
    }

    private void bindOrderInfo(HashMap orderDetail) {

        // Each key is applied only when present, so an absent key leaves the view's previous text.
        // The exceptions are outtradeno, thirdorderid and username, whose layouts are hidden when
        // missing.
        String text;
        if (orderDetail.containsKey("totalfee")) {
            text = (String) orderDetail.get("totalfee");
            money = text;
            // Float.parseFloat throws NumberFormatException for text that is not a number, which
            // would end the binding here.
            amount = Float.parseFloat(text);
            // For "-12.5", amount is -12.5 and its absolute value, 12.5, is formatted after a "-￥"
            // prefix. A value of zero or more is formatted from the raw text after "+￥".
            if (amount < 0) {
                text = "-￥" + FormatUtil.formatMoney("" + Math.abs(amount));
            } else {
                text = "+￥" + FormatUtil.formatMoney(text);
                if ("android".equals("A90")) {
                    extraButtonOne.setVisibility(View.VISIBLE);
                    extraButtonTwo.setVisibility(View.VISIBLE);
                }
            }
            amountView.setText(text);
        }

        if (orderDetail.containsKey("tradestate")) {
            text = (String) orderDetail.get("tradestate");
            tradeStateView.setText(text);
        }
        if (orderDetail.containsKey("description")) {
            text = (String) orderDetail.get("description");
            descriptionView.setText(text);
        }
        if (orderDetail.containsKey("orderid")) {
            text = (String) orderDetail.get("orderid");
            orderIdView.setText(text);
        }
        if (orderDetail.containsKey("outtradeno")) {
            outTradeNoLayout.setVisibility(View.VISIBLE);
            text = (String) orderDetail.get("outtradeno");
            outTradeNoView.setText(text);

        } else {
            outTradeNoLayout.setVisibility(View.GONE);
        }
        if (orderDetail.containsKey("thirdorderid")) {
            thirdOrderIdLayout.setVisibility(View.VISIBLE);
            text = (String) orderDetail.get("thirdorderid");
            thirdOrderIdView.setText(text);

        } else {
            thirdOrderIdLayout.setVisibility(View.GONE);
        }

        if (orderDetail.containsKey("adddate")) {
            text = (String) orderDetail.get("adddate");
            addDateView.setText(text);
            // Kept apart from the view so it can be forwarded as the order date to the refund
            // screen.
            date = (String) orderDetail.get("adddate");
        }

        if (orderDetail.containsKey("storename")) {
            text = (String) orderDetail.get("storename");
            storeNameView.setText(text);
        }
        // Codes "0" to "3" map to table, room, clerk and manager labels; any other value hides the
        // row, and a null value leaves it unchanged.
        if (orderDetail.containsKey("orgtype")) {
            text = (String) orderDetail.get("orgtype");

            if (text != null) {
                if ("0".equals(text)) {
                    orgTypeLayout.setVisibility(View.VISIBLE);
                    orgTypeView.setText("桌台");
                } else if ("1".equals(text)) {
                    orgTypeLayout.setVisibility(View.VISIBLE);
                    orgTypeView.setText("房间");
                } else if ("2".equals(text)) {
                    orgTypeLayout.setVisibility(View.VISIBLE);
                    orgTypeView.setText("店员");
                } else if ("3".equals(text)) {
                    orgTypeLayout.setVisibility(View.VISIBLE);
                    orgTypeView.setText("店长");
                } else {
                    orgTypeLayout.setVisibility(View.GONE);
                }
            }

        }
        if (orderDetail.containsKey("orgname")) {
            text = (String) orderDetail.get("orgname");
            orgNameView.setText(text);
        }
        if (orderDetail.containsKey("username")) {
            userNameLayout.setVisibility(View.VISIBLE);
            text = (String) orderDetail.get("username");
            text = FormatUtil.formatUserName(text);
            userNameView.setText(text);

        } else {
            userNameLayout.setVisibility(View.GONE);
        }
        
        // Both refund fields keep their earlier values when the keys are absent; refundableAmount
        // then gates the refund buttons below and updateRefundState.
        if (orderDetail.containsKey("refundableamount")) {
        	refundableAmount = (String)orderDetail.get("refundableamount");
        	LogUtil.debug("refundableamount:"+refundableAmount);
        }
        
        if (orderDetail.containsKey("refundableflag")) {
        	refundableFlag = (String)orderDetail.get("refundableflag");
        	LogUtil.debug("refundableflag:"+refundableFlag);
        }

        // The discount, member and red-packet rows are only ever made visible here, never hidden,
        // so a row stays as the layout or an earlier bind left it.
        if (orderDetail.containsKey("yhamout")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountView.setText(FormatUtil.formatMoney((String) orderDetail
                    .get("yhamout")));
        }  
        
        if (orderDetail.containsKey("mlamout")) {
            memberLayout.setVisibility(View.VISIBLE);
            memberView.setText(FormatUtil.formatMoney((String) orderDetail
                    .get("mlamout")));
        } 
        
        if (orderDetail.containsKey("hbamout")) {
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketView.setText(FormatUtil.formatMoney((String) orderDetail
                    .get("hbamout")));
        } 
  
        // The presence of the key shows both zero layouts, but the text is set to "是" only for
        // "1"; any other value keeps the previous text.
        if (orderDetail.containsKey("isdzero")) {
            zeroLayout.setVisibility(View.VISIBLE);
            zeroInfoLayout.setVisibility(View.VISIBLE);
            if ("1".equals(orderDetail.get("isdzero"))) {
                zeroView.setText("是");
            } 
        }
        if (orderDetail.containsKey("payamount")) {
            payAmountLayout.setVisibility(View.VISIBLE);
            payAmountView.setText(FormatUtil.formatMoney((String) orderDetail
                    .get("payamount")));
        } 
        if (orderDetail.containsKey("transfermsg")) {
            transferMsgLayout.setVisibility(View.VISIBLE);
            transferMsgView.setText((String) orderDetail.get("transfermsg"));
        }
        // The same method code selects the icon and the pay channel, and is stored for the POS
        // check that follows.
        if (orderDetail.containsKey("method")) {
        	setPayIcon((String) orderDetail.get("method"));
        	setPayChannel((String) orderDetail.get("method"));
        	method = (String)orderDetail.get("method");
        }
        // The operation buttons appear only for method "A90POS" with the trade state text "支付成功".
        // method keeps its previous value, initially "", when the key is absent; nothing
        // refundable disables both refund buttons.
        if (method.equals("A90POS")&&tradeStateView.getText().equals("支付成功")) {
        	operationLayout.setVisibility(View.VISIBLE);
        	if (refundableAmount.equals("0")) {
				refundButton.setEnabled(false);
				cancelButton.setEnabled(false);
			}
        }
        

        // invoiceState and invoiceType are not displayed; updateRefundState reads them.
        if (orderDetail.containsKey("invoicestate")) {
            invoiceState = (String) orderDetail
                    .get("invoicestate");
        }
        
        
        if (orderDetail.containsKey("invoicetype")) {
        	invoiceType = (String) orderDetail
        			.get("invoicetype");
        }

        // merchantId and cashierName are stored in package-visible fields and are not shown on
        // this screen.
        if (orderDetail.containsKey("merid")) {
            merchantId = (String) orderDetail
                    .get("merid");
        }

        if (orderDetail.containsKey("cname")) {
            cashierName = (String) orderDetail
                    .get("cname");
        }

        // Must run last, because it reads amount, refundableAmount, invoiceState and invoiceType,
        // all assigned above.
        updateRefundState();
    }

    @Override
    protected void initView() {
        super.initView();

        // The order id and cashier flag are read before setContentView because returnToCashier
        // uses orderId and only hands work to a background task, not to views.
        orderId = getIntent().getStringExtra("orderid");
        fromCashier = getIntent().getBooleanExtra("isFromCashier", false);
        if (fromCashier) {
            returnToCashier();
        }
        setContentView(R.layout.order_info_activity);

        operationLayout = (LinearLayout)findViewById(R.id.orders_operation_info);
        refundButton = (Button)findViewById(R.id.refund_btc);
        cancelButton = (Button)findViewById(R.id.refund_cancel_btc);
        thirdButton = (Button)findViewById(R.id.refund_third_party_btc);
        
        amountView = (TextView) findViewById(R.id.orders_detail_amount);
        tradeStateView =(TextView) findViewById(R.id.orders_detail_trade_state);
        descriptionView = (TextView)findViewById(R.id.orders_detail_description);
        payIcon = (ImageView) findViewById(R.id.orders_detail_pay_icon);
        addDateView = (TextView) findViewById(R.id.orders_detail_add_date);
        orderIdView = (TextView) findViewById(R.id.orders_detail_order_id);
        outTradeNoView = (TextView) findViewById(R.id.orders_detail_out_trade_no);
        thirdOrderIdView = (TextView) findViewById(R.id.orders_detail_third_order_id);
        storeNameView = (TextView) findViewById(R.id.orders_detail_store_name);
        orgTypeView = (TextView) findViewById(R.id.orders_detail_org_type);
        orgNameView = (TextView) findViewById(R.id.orders_detail_org_name);
        userNameView = (TextView) findViewById(R.id.orders_detail_user_name);
        
        titleBar = (TitleBar) findViewById(R.id.orders_info_title_bar);
        titleBar.setTitle(getResources().getString(R.string.orders_detail));
        actionButton = (Button) findViewById(R.id.orders_detail_action);
        discountLayout = (RelativeLayout) findViewById(R.id.orders_detail_discount_layout);
        discountView = (TextView) findViewById(R.id.orders_detail_discount);
        redPacketLayout = (RelativeLayout) findViewById(R.id.orders_detail_redpacket_layout);
        redPacketView = (TextView) findViewById(R.id.orders_detail_redpacket);
        memberLayout = (RelativeLayout) findViewById(R.id.orders_detail_member_layout);
        memberView = (TextView) findViewById(R.id.orders_detail_member);
        outTradeNoLayout = (LinearLayout) findViewById(R.id.orders_detail_out_trade_no_layout);
        thirdOrderIdLayout = (LinearLayout) findViewById(R.id.orders_detail_third_id_layout);
        userNameLayout = (RelativeLayout) findViewById(R.id.orders_detail_user_name_layout);
        orgTypeLayout = (RelativeLayout) findViewById(R.id.orders_detail_org_type_layout);
        zeroView = (TextView) findViewById(R.id.orders_detail_zero);
        payAmountView = (TextView) findViewById(R.id.orders_detail_pay_amount);
        transferMsgView = (TextView) findViewById(R.id.orders_detail_transfer_msg);
        zeroLayout = (RelativeLayout) findViewById(R.id.orders_detail_zero_layout);
        payAmountLayout = (RelativeLayout) findViewById(R.id.orders_detail_pay_amount_layout);
        transferMsgLayout = (RelativeLayout) findViewById(R.id.orders_detail_transfer_msg_layout);
        zeroInfoLayout = (LinearLayout) findViewById(R.id.orders_detail_zero_info);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        invoiceActionButton = (Button) findViewById(R.id.orders_detail_invoice_action);
        invoiceButton = (Button) findViewById(R.id.invoice_action_btc);
        extraButtonOne = (Button) findViewById(R.id.action_one_activity);
        extraButtonTwo = ((Button) findViewById(R.id.action_two_activity));
        ContextHelper.init(this);

        // Called after every view is found, because the LOAD_ORDER_DETAIL reply binds into them.
        loadOrderDetail();

    }

	/**
	 * Runs only while the cashier is active and there is a current order; otherwise nothing is
	 * sent beyond a debug toast. When the cashier supplies no extra params, they are built from
	 * the current order.
	 */
	private void returnToCashier() {
        if (CashierManager.getInstance().isActive()) {
            String cashierAuth = CashierManager.getInstance().getAuth();
            InvoiceModel invoiceModel = CashierManager.getInstance().getInvoiceModel();
            String merId = CashierManager.getInstance().getMerId();
            ExtraParams params = CashierManager.getInstance().getExtraParams();
            PayOrder order = PayManager.getInstance().getCurrentOrder();
            if (order==null) {
            	ToastUtil.showDebug("订单空，不回传");
			} else {
				if (params == null) {
	                params = new ExtraParams();
	                // Only WEIXIN, ALIPAY2, CASH and POS set a pay type; any other value or a null
	                // pay type leaves it unset.
	                if (order.getPayType() != null)
	                switch (order.getPayType()) {
						case WEIXIN:
							params.setPayType("weixin");
							break;
						case ALIPAY2:
							params.setPayType("alipay");
							break;
						case CASH:
							params.setPayType("cash");
							break;
						case POS:
							params.setPayType("pos");
							break;
						default:
							break;
					}
	                params.setOrderId(orderId);
	                params.setUserName(AppConfig.userName);
	                params.setAmount(order.getAmount());
	            }
	            // Runs off the main thread with the cashier auth, merchant id, invoice model and
	            // params gathered above.
	            ThreadPoolManager.getExecutor().execute(new QueryPayResultTask(this, cashierAuth,merId,invoiceModel, params));
			}
            
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Listeners are attached here rather than in initView; each receives this activity to act
        // on.
        titleBar.setOnBackListener(new OrderInfoBackListener(this));
        actionButton.setOnClickListener(new ShowDetailClickListener(this));
        invoiceActionButton.setOnClickListener(new PayClickListener(this));
        refundButton.setOnClickListener(new DisableClickListener(this));
        cancelButton.setOnClickListener(new EnableClickListener(this));
        invoiceButton.setOnClickListener(new InvoiceButtonClickListener(this));
        extraButtonOne.setOnClickListener(new PrintOrderClickListener(this));
        extraButtonTwo.setOnClickListener(new ExtraTwoClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Detaching the drawable callback and clearing the image and background leaves the banner
        // view holding no drawable once the activity is destroyed.
        releaseImage(bannerImage);
    }
    
	private void refund() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getExecutor().execute(new QueryOrderTask(this));
    }

    private void loadOrderDetail() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getExecutor().execute(new LoadOrderTask(this));
    }

	/**
	 * Shows the loading dialog, then runs QueryRefundStateTask on the shared executor so the
	 * request stays off the main thread.
	 */
	final void queryRefundState() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getExecutor().execute(new QueryRefundStateTask(this));
    }

	/**
	 * A null or empty method gets the launcher icon, and a code matching no branch leaves the
	 * current icon unchanged. For example, "JDJSAPI" selects the jd icon and "kjzf" the bank-card
	 * picture.
	 */
	private void setPayIcon(String method) {
        if (null == method || "".equals(method)) {
            payIcon.setImageResource(R.drawable.ic_launcher);
        } else if ("A90POS".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_meltavan);
        }//现金支付
        else if ("CashPay".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_cash);
        }
        //支付宝支付
        else if ("alipay".equals(method) || "Createandpay".equals(method) || "zfbapp".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_alipay);
        }
        else if ("alipaytwo".equals(method) || "Createandpaytwo".equals(method) || "zfbapp".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_alipay);
        }
        else if ("zfb-mobilewap".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_mobileweb);
        }
        //微信支付
        else if ("TENSCANCODEPAY".equals(method) || "TENBARCODEPAY".equals(method) || "JSAPI".equals(method) || "wxapp".equals(method)) {
            payIcon.setImageResource(R.drawable.ic_pay_wechat);
        }
        //POS支付
        else if ("POS".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_meltavan);
        }
        else if ("bfbbarcode".equals(method) || "bfbscancode".equals(method) || "BDJSAPI".equals(method)) {
            payIcon.setImageResource(R.drawable.pic_bfb_ishuater);
        }
        else if ("CardPay".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_cardpay_icon);
        }
        else if ("QQSCANCODEPAY".equals(method) || "QQBARCODEPAY".equals(method)|| "QQJSAPI".equals(method)) {
            payIcon.setImageResource(R.drawable.ic_pay_qq);
        }
        else if ("xybarcode".equals(method) || "xyscancode".equals(method)) {
            payIcon.setImageResource(R.drawable.pic_xy_ishuater);
        }
        else if ("xfpay".equals(method)) {
            payIcon.setImageResource(R.drawable.pay_icon_xfpay);
        } else if ("kjzf".equals(method)) {
            payIcon.setImageResource(R.drawable.pic_bank_card);
        } else if ("CARDBARCODEPAY".equals(method) || "CARDSCANCODEPAY".equals(method)) {
            payIcon.setImageResource(R.drawable.bank_pay);
        } else if ("JDSCANCODEPAY".equals(method) || "JDBARCODEPAY".equals(method) || "JDJSAPI".equals(method)) {
            payIcon.setImageResource(R.drawable.jd);
        }
    }

    /**
     * Maps fewer codes than setPayIcon: "alipaytwo" or "wxapp" get an icon here but no channel. An
     * unmatched code keeps the previous payChannel, initially "".
     */
    private void setPayChannel(String method) {
        if ("alipay".equals(method) || "Createandpay".equals(method)) {

            payChannel = "zfb";
        }
        else if ("TENSCANCODEPAY".equals(method) || "TENBARCODEPAY".equals(method) || "JSAPI".equals(method)) {

            payChannel = "wx";
        }
        else if ("bfbbarcode".equals(method) || "bfbscancode".equals(method)) {

            payChannel = "bfbscancode";
        } else if ("QQSCANCODEPAY".equals(method)|| "QQBARCODEPAY".equals(method)) {
            payChannel = "qq";
        }


    }

    /**
     * Needs a non-null view; an empty ImageView has a null drawable, so only the callback step is
     * skipped.
     */
    private void releaseImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    /**
     * Package-visible; it is written only by setPayChannel.
     */
    String payChannel = "";

    /**
     * Shows the loading dialog and runs CheckInvoiceTask on the shared executor.
     */
    final void queryInvoiceState() {
        LoadingDialog.showLoading(this);
        ThreadPoolManager.getExecutor().execute(new CheckInvoiceTask(this));
    }

}
