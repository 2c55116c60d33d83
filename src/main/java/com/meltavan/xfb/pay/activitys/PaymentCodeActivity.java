/*
 * Lists a store's payment codes. initView reads the storename and storecode extras. Only when both
 * are non-empty does it show a cancelable loading dialog and run PaymentCodeLoadTask on the
 * secondary pool. Message 1 then reads result and fills the list through a new StatusMapAdapter,
 * and taps on the store container and on list items go to listener classes that receive this
 * activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.StatusMapAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

/**
 * [二维码]
 */
public class PaymentCodeActivity extends BaseActivity {

    private TitleBar titleBar5;
    private RelativeLayout container;
    private ListView listView;


    private StatusMapAdapter adapter;

    /**
     * This class never assigns it; message 1 reads it.
     */
    XmlDataModel result;
    /**
     * Starts as an empty list and is replaced by result.getTrades() after a response with flag 00.
     */
    ArrayList paymentCodes;

    /**
     * 店铺名
     */
    String storeName;

    /**
     * 店铺code
     */
    String storeCode;

    /**
     * UI  事件处理
     *
     * @param msg
     */
    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);
        switch (msg.what) {
            case 1:
                // Nothing is shown while result is null. An empty flag counts as a load failure,
                // while a flag other than 00, or 00 with no trades, shows the no-more-data toast.
                if (result != null) {
                    String flag = result.getFlag();
                    if (!StringUtil.isEmpty(flag)) {
                        if ("00".equals(flag)) {
                            paymentCodes = result.getTrades();
                            if (paymentCodes.size() > 0) {
                                // A new adapter is built for each response instead of updating the
                                // previous one.
                                adapter = new StatusMapAdapter(this, paymentCodes);
                                listView.setAdapter(adapter);
                            } else {
                                ToastUtil.show("没有更多数据");
                            }
                        } else {
                            ToastUtil.show("没有更多数据");
                        }
                    } else {
                        ToastUtil.show("加载失败,请重试");
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_payment_code);
        titleBar5 = (TitleBar) findViewById(R.id.payment_code_title_bar);
        container = (RelativeLayout) findViewById(R.id.store_paycode_container);
        listView = (ListView) findViewById(R.id.paycode_list_view);
        paymentCodes = new ArrayList();

        titleBar5.setTitle(getResources().getString(R.string.title_payment_code)
        );
        storeName = getIntent().getStringExtra("storename");
        storeCode = getIntent().getStringExtra("storecode");
        Logger.info("storecode*********===============>" + storeCode);
        Logger.info("storename*********=======" + storeName);
        // Both extras must be non-empty before the load starts; otherwise only the failure toast
        // appears.
        if (!StringUtil.isEmpty(storeCode) && !StringUtil.isEmpty(storeName)) {
            loadPaymentCodes();

        } else {
            ToastUtil.show(getResources().getString(R.string.payment_code_load_failed));
        }

    }

    private void loadPaymentCodes() {
        // The dialog can be cancelled, and PaymentCodeCancelListener receives the cancel.
        LoadingDialog.showLoadingWithListener(this, true, new PaymentCodeCancelListener(this));
        PaymentCodeLoadTask task = new PaymentCodeLoadTask(this);
        ThreadPoolManager.getSecondaryExecutor().execute(task);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar5);

        container.setOnClickListener(new StorePaycodeClickListener(this));
        listView.setOnItemClickListener(new PaymentCodeItemClickListener(this));

    }

}
