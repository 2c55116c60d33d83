/*
 * Runs the cashier home screen, where a left category menu, a goods list, a keypad and a running
 * cart total feed one checkout area. Menu and goods data arrive through handleMessage: code 0
 * fills the left menu and code 1 builds Goods objects and shows them in a GoodslistFragment. Cart
 * totals come from PayManager, which calls onResult with the current PayOrder once createView has
 * registered this fragment as a listener; onDestroy removes it again. Click handlers are small
 * classes that each receive this fragment and call back into its package-private members. Coupon
 * results from another screen come back through onActivityResult.
 */
package com.meltavan.xfb.pay.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.PayCallback;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LeftMenuView;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the widgets, the child fragments and the cart figures that onResult recomputes and
 * updateTotalText shows.
 */
public class CashierHomeFragment extends BaseFragment implements PayCallback {
	
	LeftMenuView leftMenu;
	private ScrollView scrollView;
	private RelativeLayout headerLayout;
	private ImageView headerIcon;
	private TextView headerText;
	private ImageView headerArrow;
	private ImageView headerBadge;
	private ImageView cartIcon;
	private LinearLayout actionLayoutA;
	private LinearLayout actionLayoutB;
	private LinearLayout actionLayoutC;
	private LinearLayout actionLayoutD;
	private LinearLayout actionLayoutE;
	private Button confirmButton;
	private RelativeLayout paymentLayout;
	ImageView flyingImage;
	TextView inputText;
	TextView totalAmountText;
	private TextView discountText;
	TextView countText;
	TextView priceText;
	KeyboardFragment keyboardFragment;
	GoodsSelectedFragment selectedGoodsFragment;
	GoodslistFragment goodsListFragment;
	private View view;
	/**
	 * Parsed reply whose getFlag, getData and getTrades are read in handleMessage.
	 */
	com.meltavan.xfb.pay.model.XmlDataModel orderModel;
	ArrayList products;
	String pendingValue;
	EditText dialogInput;
	/**
	 * Sum of price times quantity over the current order's items, recomputed whole by each
	 * onResult call.
	 */
	double totalAmount;
	
	private ArrayList selectedItems = new ArrayList();
	int itemCount = 0;
	ArrayList menuList = new ArrayList();
	com.meltavan.xfb.pay.model.Goods pendingGoods = null;
	private com.meltavan.xfb.pay.model.UserInfo displayConfig;
	
	/**
	 * Starts at 1000 and goes up by one on each onResume.
	 */
	int resumeCount = 1000;
	
	@Override
	protected void handleMessage(Message msg) {
		
		// what 1 means goods for a category have arrived and what 0 means menu entries have
		// arrived; arg1 is passed on to addFragment as the index.
		switch (msg.what) {
			case 1:  // 查询商品后初始化界面数据
				
				if (orderModel != null) {
					// Only a flag of "00" builds the list; a non-null model with any other flag
					// leaves the screen as it was.
					if ("00".equals(orderModel.getFlag())) {
						ArrayList prodlist = orderModel.getTrades();
						products = new ArrayList();
						
						for (int i = 0; i < prodlist.size(); i++) {
							HashMap map = (HashMap) prodlist.get(i);
							String proId = (String) map.get("proid");
							String price = (String) map.get("proertailprice");
							String name = (String) map.get("proname");
							
							com.meltavan.xfb.pay.model.Goods goods = new com.meltavan.xfb.pay.model.Goods();
							goods.setProName(name); // 商品名
							goods.setPrice(price); // 单价
							goods.setProId(proId); // 商品ID
							// Each goods row starts at quantity 1; the map keys proid,
							// proertailprice and proname supply id, unit price and name.
							goods.setNumber(1); // 商品数量
							products.add(goods);
						}
						
						goodsListFragment = new GoodslistFragment();
						goodsListFragment.setGoodsItemsFromList(products);
						addFragment(goodsListFragment, msg.arg1);
						// 监听item改变
						goodsListFragment.setItemSelectListener(new CashierHomeCallback(this));

						// Style 0 switches the header to its gray category look once the list is
						// showing.
						setHeaderStyle(0);
					}
				} else {
					ToastUtil.show("没有更多了");
				}
				break;
			case 0: // 初始化菜单
				menuList.clear();
				// The menu is replaced only when the data map's flag is "00" and at least one
				// entry came back; otherwise the left menu keeps its old items.
				HashMap dataMap = orderModel.getData();
				
				menuList = orderModel.getTrades();
				String flag = (String) dataMap.get("flag");
				if (flag != null && flag.equals("00") && menuList.size() > 0) {
					Logger.debug("LX============>" + menuList.size());
					leftMenu.setMenuItems(menuList);
					
					setLeftMenuListener();
				}
				break;
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
		// createView reads this through updatePaymentVisibility, so initData must have run first
		// or getUserType is called on null.
		displayConfig = PayManager.getInstance().getUser();
	}
	
	@Override
	protected View createView() {
		
		// The root view and child fragments are built once and reused; later calls only detach the
		// cached view from its old parent so it can be attached again.
		if (view == null) {
			view = activity.inflateView(R.layout.fragment_home);
			leftMenu = (LeftMenuView) view.findViewById(R.id.menu_left);
			scrollView = (ScrollView) view.findViewById(R.id.scrollView);
			headerLayout = (RelativeLayout) view.findViewById(R.id.goods_category_head);
			headerIcon = (ImageView) view.findViewById(R.id.icon);
			headerText = (TextView) view.findViewById(R.id.goods_category_head_number);
			headerArrow = (ImageView) view.findViewById(R.id.expand_arrow);
			headerBadge = (ImageView) view.findViewById(R.id.badge_none);
			flyingImage = (ImageView) view.findViewById(R.id.im_);
			inputText = (TextView) view.findViewById(R.id.total_code);
			totalAmountText = (TextView) view.findViewById(R.id.total_price);
			cartIcon = (ImageView) view.findViewById(R.id.im_shopping);
			actionLayoutE = (LinearLayout) view.findViewById(R.id.card);
			discountText = (TextView) view.findViewById(R.id.num_promotion);
			countText = (TextView) view.findViewById(R.id.num_goods);
			priceText = (TextView) view.findViewById(R.id.total);
			actionLayoutA = (LinearLayout) view.findViewById(R.id.type);
			actionLayoutB = (LinearLayout) view.findViewById(R.id.right_credit_card);
			actionLayoutC = (LinearLayout) view.findViewById(R.id.price);
			actionLayoutD = (LinearLayout) view.findViewById(R.id.back);
			confirmButton = (Button) view.findViewById(R.id.check_out);
			paymentLayout = (RelativeLayout) view.findViewById(R.id.payment);
			
			// 判断用户类型
			updatePaymentVisibility();
			selectedGoodsFragment = new GoodsSelectedFragment();
			keyboardFragment = new KeyboardFragment();
			addFragment(keyboardFragment, -1);
			// Registering here, paired with removeListener in onDestroy, lets onResult update the
			// totals whenever the order changes.
			PayManager.getInstance().addListener(this);
			
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	private void updatePaymentVisibility() {
		String userType = displayConfig.getUserType();
		
		// User types "0" and "1" show the payment area, "2" hides it; an empty or any other type
		// leaves its visibility untouched.
		if (!StringUtil.isEmpty(userType)) {
			if ("0".equals(userType)) {
				paymentLayout.setVisibility(View.VISIBLE);
			} else if ("1".equals(userType)) {
				paymentLayout.setVisibility(View.VISIBLE);
			} else if ("2".equals(userType)) {
				paymentLayout.setVisibility(View.GONE);
			}
		}
	}
	
	final void setHeaderStyle(int toStyle) {
		// Style 1 is white with a back arrow, blue 18sp text and no expand arrow; style 0 is light
		// gray with the category icon, gray 16sp text and the expand arrow; any other value
		// changes nothing.
		if (toStyle == 1) {
			headerLayout.setBackgroundColor(0xffffffff);
			headerIcon.setImageResource(R.drawable.backarrow_icon);
			headerText.setTextColor(0xff56b1f2);
			headerText.setTextSize(18);
			headerArrow.setVisibility(View.GONE);
		} else if (toStyle == 0) {
			headerLayout.setBackgroundColor(0xfff8f8f4);
			headerIcon.setImageResource(R.drawable.classification_icons);
			headerText.setTextColor(0xffacacac);
			headerText.setTextSize(16);
			headerArrow.setVisibility(View.VISIBLE);
		}
	}
	
	public void onResume() {
		super.onResume();
		updateTotalText();
		// Forgets any goods chosen but not yet added, then clears the keypad entry if it holds
		// text.
		pendingGoods = null;
		resumeCount++;
		onAmountChanged(inputText.getText().length(), 0);
	}
	
	public void onDestroy() {
		super.onDestroy();
		PayManager.getInstance().removeListener(this);
	}
	
	private void updateTotalText() {
		// With a total of exactly zero the amount text is blanked and countText keeps whatever it
		// last showed.
		if (totalAmount == 0) {
			totalAmountText.setText("");
		} else {
			totalAmountText.setText(StringUtil.formatAmount("" + totalAmount));
			countText.setText("" + itemCount);
		}
	}
	
	private void loadCart() {
		// The loading dialog is shown before the task is queued; the task itself runs on the
		// thread pool, off the main thread.
		LoadingDialog.showLoading(activity);
		LoadRunnable loadTask = new LoadRunnable(this);
		ThreadPoolManager.getInstance().execute(loadTask);
	}
	
	private void setLeftMenuListener() {
		leftMenu.setListener(new SortItemClickListener(this));
	}
	
	/**
	 * Depends on createView having made keyboardFragment and selectedGoodsFragment, since both get
	 * listeners here.
	 */
	protected void bindListeners() {
		super.bindListeners();
		setLeftMenuListener();
		headerLayout.setOnClickListener(new ResetClickListener(this));
		keyboardFragment.setListener(new KeypadListener(this));
		actionLayoutE.setOnClickListener(new BackspaceClickListener(this));
		discountText.setOnClickListener(new ClearClickListener(this));
		confirmButton.setOnClickListener(new GoodsCategoryClickListener(this));
		actionLayoutA.setOnClickListener(new ActionClickListener(this));
		actionLayoutB.setOnClickListener(new EmptyClickListener(this));
		
		actionLayoutC.setOnClickListener(new AmountConfirmListener(this));
		
		actionLayoutD.setOnClickListener(new CashierHomeBackClickListener(this));
		totalAmountText.addTextChangedListener(new AmountTextWatcher(this));
		
		selectedGoodsFragment.setSelectedListener(new RefreshCallbackImpl(this));
		
	}
	
	final void showInputDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		
		dialog.setView(layoutInflater.inflate(R.layout.dialog_edit_text, null));
		dialog.show();
		// Content is set again after show, so views are looked up on the dialog window; valueEdit
		// and dialogInput both refer to the same edit field.
		dialog.getWindow().setContentView(R.layout.dialog_edit_text);
		// 设置点击 AlertDialog 以外是否会消失 true 消失 false 不消失
		dialog.setCanceledOnTouchOutside(false);
		TextView hintText = (TextView) dialog.findViewById(R.id.lb_title);
		final EditText valueEdit = (EditText) dialog.findViewById(R.id.value);
		TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
		TextView textView = (TextView) dialog.findViewById(R.id.btn_search);
		dialogInput = (EditText) dialog.findViewById(R.id.value);
		dialogInput.addTextChangedListener(new CounterTextWatcher(this,
				hintText));
		okButton.setOnClickListener(new DialogConfirmListener(this, valueEdit,
				dialog));
		textView.setOnClickListener(new DialogDismissListener(this, dialog));
	}
	
	/**
	 * TranslateAnimation takes offsets relative to flyingImage, so the start is the tapped screen
	 * point and the end is countText's screen position. Example: image at (100,800), tap at
	 * (300,400), count at (50,900) gives fromX 200, toX -50, fromY -400, toY 100.
	 */
	protected void animateToTarget(int x, int y) {
		int[] location = new int[2];
		flyingImage.getLocationOnScreen(location);
		
		int[] endLocation = new int[2];
		countText.getLocationOnScreen(endLocation);
		
		// 移动动画
		TranslateAnimation tMoveAnimation = new TranslateAnimation(x
				- location[0], endLocation[0] - location[0], y - location[1],
				endLocation[1] - location[1]);
		tMoveAnimation.setDuration(300L);
		
		flyingImage.startAnimation(tMoveAnimation);
		tMoveAnimation.setAnimationListener(new ScaleAnimationListener(this));
	}
	
	void addFragment(Fragment fragment, int index) {
		if (fragment != null) {
			FragmentManager fragmentManager = activity
					.getSupportFragmentManager();
			String tag = fragment.getClass().getSimpleName();
			// 这里需要判断是否已经添加过fragment
			Fragment find = fragmentManager.findFragmentByTag(tag + index);
			if (find == null) {
				
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.replace(R.id.kk, fragment, tag);
				// Allowing state loss lets the swap go through even after the activity has saved
				// its state, as can happen when a result is delivered.
				transaction.commitAllowingStateLoss();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled result is handled whatever the request code: the cart is reloaded, the page
		// scrolls to the top, the keypad comes back and the header takes style 1.
		if (resultCode == Activity.RESULT_CANCELED) {
			Logger.debug("RESULTCODE1========>");
			loadCart();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			addFragment(keyboardFragment, -1);
			leftMenu.setStatus(-1);
			setHeaderStyle(1);
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// The coupon screen's code and value go on the order, which charges that much less.
			PayManager.getInstance().getCurrentOrder().setCoupon(data.getStringExtra("randomcode"), data.getStringExtra("couponprice"));
			// The discount is shown with a minus sign, so a couponprice of "5" displays as -5.
			priceText.setText("-" + data.getStringExtra("couponprice"));
		}
	}
	
	@Override
	public void onResult(PayOrder info) {
		Logger.debug("info:" + info);
		int count = 0;
		double tempTotal = 0;
		// Example: items priced "2.5" x2 and "1" x3 give itemCount 5 and totalAmount 8.0; a price
		// that is not a number makes parseDouble throw.
		for (int i = 0; i < info.getItems().size(); i++) {
			count += ((com.meltavan.xfb.pay.model.Goods) info.getItems().get(i)).getNumber();
		}
		itemCount = count;
		for (int i = 0; i < info.getItems().size(); i++) {
			com.meltavan.xfb.pay.model.Goods goods = (com.meltavan.xfb.pay.model.Goods) info.getItems().get(i);
			double price = Double.parseDouble(goods.getPrice());// 单价
			tempTotal += price * goods.getNumber();
		}
		totalAmount = tempTotal;
		updateTotalText();
	}
	
	final void onAmountChanged(int originLen, int changeLen) {
		
		// An empty entry needs no reset; otherwise the text is cleared and the keypad is told the
		// old and changed lengths.
		if (originLen < 1) {
			
			return;
		}
		
		inputText.setText("");
		
		keyboardFragment.resetInput(originLen, changeLen);
	}
	
	final void queryGoods(String menuCode, int firstSale) {
		
		// The same dialog-then-thread-pool pattern as loadCart, with the menu code and firstSale
		// passed to the task.
		LoadingDialog.showLoading(activity);
		LoadDataRunnable loadDataTask = new LoadDataRunnable(this, menuCode,
				firstSale);
		ThreadPoolManager.getInstance().execute(loadDataTask);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops any fly animation still running on flyingImage when the fragment pauses.
		flyingImage.clearAnimation();
	}
	
}
