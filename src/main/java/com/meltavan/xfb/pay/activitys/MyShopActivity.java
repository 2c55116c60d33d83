/*
 * Store hub screen that loads one store's details and routes to its sub-screens. initView reads
 * the store code, verification status, refusal reason and type from the intent, with the code
 * falling back to AppConfig.merchantId. It sets up the action button and calls loadStoreDetail,
 * which runs LoadShopInfoTask on the secondary executor behind a cancellable loading dialog.
 * Message 1 reads the result field to fill storeName, merId and the title. onClick opens the
 * chosen screen with the store code and sometimes the name or merchant id; most items first pass
 * checkPermission, which uses the userInfo refreshed in onResume.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class MyShopActivity extends BaseActivity implements View.OnClickListener{
    private String storeName, merId;
    private LinearLayout storeInfoItem, paymentCodeItem, constructingItem, cashierItem,
            roomItem, tableItem, deviceItem, unopenedItem1, unopenedItem2;
    private TextView storeNameView;
    private TitleBar titleBar;
    /**
     * Read by handleCustomMessage when message 1 arrives, so it must be assigned before that
     * message is sent.
     */
    XmlDataModel result;
    String storeCode;
    private String verifyStatus, refuseReason;
    private String type;
    private UserInfo userInfo;
    private Button actionButton;

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                if (result != null) {
                    HashMap data = result.getData();
                    String flag = (String) data.get("flag");
                    // storeName and merId are stored even when the flag is not "00", so a failed
                    // response can still overwrite them.
                    storeName = (String) data.get("storename");
                    merId = (String) data.get("merid");

                    if ("00".equals(flag)) {
                        titleBar.setTitleText(storeName);
                        storeNameView.setVisibility(View.VISIBLE);
                        storeNameView.setText(storeName);
                    } else {
                        ToastUtil.show("获取门店详情失败");
                    }
                } else {
                    ToastUtil.show("获取门店详情失败");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_store_info);
        storeNameView = (TextView) findViewById(R.id.store_name_text);
        storeInfoItem = (LinearLayout) findViewById(R.id.store_info_item);
        paymentCodeItem = (LinearLayout) findViewById(R.id.payment_code_item);
        constructingItem = (LinearLayout) findViewById(R.id.constructing_shop_item);
        cashierItem = (LinearLayout) findViewById(R.id.cashiers_item);
        roomItem = (LinearLayout) findViewById(R.id.rooms_item);
        tableItem = (LinearLayout) findViewById(R.id.tables_item);
        deviceItem = (LinearLayout) findViewById(R.id.devices_item);
        unopenedItem1 = (LinearLayout) findViewById(R.id.unopen_item1);
        unopenedItem2 = (LinearLayout) findViewById(R.id.unopen_item2);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        actionButton = (Button) findViewById(R.id.btn_shop_photos);

        storeCode = getIntent().getStringExtra("storecode");
        verifyStatus = getIntent().getStringExtra("verifystatus");
        refuseReason = getIntent().getStringExtra("refusereason");
        type = getIntent().getStringExtra("type");

        // An empty or missing "storecode" extra falls back to the merchant id from AppConfig.
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = AppConfig.merchantId;
        }

        // The button is visible only when type is "0" and verifystatus is "0", and then it carries
        // the open-apply label. Every other combination hides it with INVISIBLE, which keeps its
        // layout space.
        if("0".equals(type)) {
            actionButton.setVisibility(View.VISIBLE);
            if("0".equals(verifyStatus)) {
                actionButton.setText(getResources().getString(R.string.text_open_apply));
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.INVISIBLE);
            }
        } else if ("1".equals(type)) {
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
        }

        loadStoreDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is fetched again on every resume. checkPermission dereferences it, so clicks
        // rely on onResume having run.
        userInfo = PayManager.getInstance().getUser();
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);

        storeInfoItem.setOnClickListener(this);
        paymentCodeItem.setOnClickListener(this);
        constructingItem.setOnClickListener(this);
        cashierItem.setOnClickListener(this);
        roomItem.setOnClickListener(this);
        tableItem.setOnClickListener(this);
        deviceItem.setOnClickListener(this);
        unopenedItem1.setOnClickListener(this);
        unopenedItem2.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch, and each branch sets its own target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.store_info_item: {
                intent.setClass(this, StoreInfoActivity.class);
                intent.putExtra("storecode", storeCode);
                startActivity(intent);
                break;
            }
            case R.id.btn_shop_photos: {
                openShopPhotos();
                break;
            }
            case R.id.payment_code_item: {
                intent.setClass(this, PaymentCodeActivity.class);
                intent.putExtra("storecode", storeCode);
                intent.putExtra("merid", merId);
                Logger.debug("storecode+++++++" + storeCode);
                intent.putExtra("storename", storeName);

                // The payment code screen opens only once both storeCode and storeName are set,
                // which for the name means after the detail load. Before that a "please wait"
                // toast shows.
                if ((StringUtil.isEmpty(storeCode) || StringUtil.isEmpty(storeName))) {
                    ToastUtil.show("请稍后...");
                } else {
                    startActivity(intent);
                }

                break;
            }
            case R.id.constructing_shop_item: {
                if (checkPermission()) {
                    openActivity(ConstructingShopActivity.class);
                }
                break;
            }
            case R.id.cashiers_item: {
                if (checkPermission()) {
                    intent.setClass(this, CashierListActivity.class);
                    intent.putExtra("storecode", storeCode);
                    intent.putExtra("storename", storeName);
                    startActivity(intent);
                }
                break;
            }
            case R.id.rooms_item: {
                if (checkPermission()) {
                    intent.setClass(this, RoomListActivity.class);
                    intent.putExtra("storecode", storeCode);
                    intent.putExtra("storename", storeName);
                    startActivity(intent);
                }
                break;
            }
            case R.id.tables_item: {
                if (checkPermission()) {
                    intent.setClass(this, TableListActivity.class);
                    intent.putExtra("storecode", storeCode);
                    intent.putExtra("storename", storeName);
                    startActivity(intent);
                }
                break;
            }
            case R.id.devices_item: {
                if (checkPermission()) {
                    intent.setClass(this, DeviceListActivity.class);
                    intent.putExtra("storecode", storeCode);
                    startActivity(intent);
                }
                break;
            }
            case R.id.unopen_item1: {
                if (checkPermission()) {
                    ToastUtil.show("暂未开通");
                }
                break;
            }
            case R.id.unopen_item2: {
                if (checkPermission()) {
                    ToastUtil.show("暂未开通");
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean checkPermission() {
        // Users of type "2" get a no-permission toast on the gated items. Store info, payment code
        // and the photo button are not gated.
        if ("2".equals(userInfo.getUserType())) {
            ToastUtil.show("用户无权限");
            return false;
        }

        return true;
    }

    private void openShopPhotos() {
        Intent intent = new Intent(this, ShopPhotosActivity.class);
        intent.putExtra("storecode", storeCode);
        Logger.debug("storecode+++++++" + storeCode);
        startActivity(intent);
    }

    private void loadStoreDetail() {
        // The loading dialog can be cancelled, and ShopDialogCancelListener is notified when it
        // is.
        LoadingDialog.showLoadingWithListener(this, true, new ShopDialogCancelListener(this));
        LoadShopInfoTask task = new LoadShopInfoTask(this);
        ThreadPoolManager.getSecondaryExecutor().execute(task);
    }
}
