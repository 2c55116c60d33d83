/*
 * Shows one online order's details and lets the user collect payment, complete the order or cancel
 * it. initView binds the views and reads the order id from the "onlineorderitem" extra. onResume
 * falls back to PayManager's current order and starts OrderLoadTask, which fills the String fields
 * here on a pool thread. OrderDetailBindTask then copies those fields into the views on the UI
 * thread. loadData wires the goods, action and "more" listeners, and the cancel popup is built
 * once on the first window-focus change. The listener and task classes read and write these
 * package-private fields directly, so their names and types form a shared contract.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

public class CashierState extends BaseActivity {
    /**
     * Points at the most recently initialized screen.
     */
    public static CashierState instance;
    /**
     * Set true in initView and set false when Back is pressed in onKeyDown, not in onDestroy.
     */
    public static boolean isShowing = false;

    private TitleBar titleBar;
    ImageView statusIcon;
    ImageView secondIcon;
    ImageView stateIcon;
    ImageView thirdIcon;
    ImageView fourthIcon;

    View goodsView;
    TextView orderIdText;
    TextView countText;
    TextView nameText;
    TextView amountText;
    TextView payTypeText;
    TextView dateText;
    TextView reductionText;
    TextView poaText;
    TextView hbText;
    TextView deliveryText;

    Button actionButton;

    UserInfo user;
    /**
     * Holds the raw responses of the load, complete and cancel calls. OrderLoadTask,
     * PayRequestTask and CancelOrderTask write them on pool threads.
     */
    XmlDataModel queryResponse;
    XmlDataModel payResponse;
    XmlDataModel cancelResponse;

    /**
     * Status code of the loaded order. OrderDetailBindTask compares it with "1" and "10" to choose
     * the button and the icons.
     */
    String status;
    /**
     * Id used for every service call. orderIdValue below is the id the server returns, which is
     * displayed and put into the PayOrder.
     */
    String orderId;
    String orderIdValue;
    String countValue;
    String nameValue;
    String orderAmount;
    String payType;
    String addDate;
    String amountValue;
    /**
     * Copy of the formatted order amount. GoodsButtonClickListener sends it to the goods screen
     * together with amountValue.
     */
    String cashTotal;
    String reductionMoney;
    String poaAmount;
    String hbAmount;
    String deliveryFee;

    /**
     * Raw list of ProductItem built by OrderLoadTask. It stays null until an order with trades has
     * loaded.
     */
    ArrayList goodsList;

    PopupWindow popupMenu = null;//弹出的下拉菜单
    private OrderMenuAdapter menuAdapter = null;//菜单的数据适配器
    private int popupWidth;//popupmenu的宽度
    private String[] menuItems;//菜单的文字列表
    private ListView menuListView = null;//菜单的列表视图
    /**
     * Set after the first focus change so that the popup is built only once.
     */
    private boolean flag = false;
    @Override
    protected void initView() {
        setContentView(R.layout.order_msg_activity);
        sessionManager = PayManager.getInstance();
        user = sessionManager.getUser();

        instance = this;
        isShowing = true;

        // The id arrives under the key OnlineOrderItemClickListener uses. When that value is
        // empty, onResume substitutes PayManager's current order id.
        orderId = getIntent().getExtras().getString("onlineorderitem");

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("线上订单");

        statusIcon = findViewById(R.id.status_icon);
        secondIcon = findViewById(R.id.second_icon);
        stateIcon = findViewById(R.id.state_icon);
        thirdIcon = findViewById(R.id.third_icon);
        fourthIcon = findViewById(R.id.fourth_icon);

        goodsView = findViewById(R.id.gl_goods);
        orderIdText = findViewById(R.id.item_order_id);
        countText = findViewById(R.id.item_goods_count);
        nameText = findViewById(R.id.item_order_name);
        amountText = findViewById(R.id.item_order_amount);
        payTypeText = findViewById(R.id.item_order_pay_type);
        dateText = findViewById(R.id.item_order_date);
        reductionText = findViewById(R.id.item_reduction);
        poaText = findViewById(R.id.item_poid);
        hbText = findViewById(R.id.item_hb);
        deliveryText = findViewById(R.id.item_deliver);

        actionButton = findViewById(R.id.action);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The loop body sets flag, so it runs at most once per screen; it behaves like an if
        // statement.
        while (!flag){
            showMenu();
            flag = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AusCashierActivity reloads the order and its
        // status.
        if(StringUtil.isEmpty(orderId)){
            orderId = PayManager.getInstance().getCurrentOrder().getOrderid();
        }
        loadOrder();
    }

    private void loadOrder() {
        // OrderDetailBindTask or NoOrderFoundNotifier closes this dialog on the UI thread.
        LoadingDialog.showLoading(this);
        OrderLoadTask task = new OrderLoadTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    protected void loadData() {
        setBackListener(titleBar);

        goodsView.setOnClickListener(new GoodsButtonClickListener(this));
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        // 标题栏右侧“更多”弹出取消订单菜单
        titleBar.setRightButton("更多", new OrderMenuShowListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isShowing = false;
            // Back marks the screen as not showing and clears PayManager's current order before
            // the default handling closes the activity.
            PayManager.getInstance().resetCurrentOrder();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 设置菜单宽度并创建菜单
     */
    private void showMenu(){
        // Fixed pixel width handed to the PopupWindow constructor in showPopupMenu.
        popupWidth = 250;
        showPopupMenu();
    }


    /**
     * 初始化菜单的文字列表
     */
    private void initMenuItems() {
        menuItems=new String[]{"取消订单"};
    }

    private void showPopupMenu() {
        initMenuItems();
        View view = getLayoutInflater().inflate(R.layout.popupmenu,null);
        menuListView = view.findViewById(R.id.menu_list);
        menuAdapter = new OrderMenuAdapter(this,this,menuItems);
        menuListView.setAdapter(menuAdapter);
        setMenuItemClickListener();
        // Passing true makes the popup focusable. Together with setOutsideTouchable and a
        // background drawable, this lets a touch outside the popup dismiss it.
        popupMenu=new PopupWindow(view,popupWidth,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupMenu.setOutsideTouchable(true);
        popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
    }

    private void setMenuItemClickListener() {
        menuListView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    public void dismiss(){
        // PopupItemClickListener calls this after every menu click.
        popupMenu.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
