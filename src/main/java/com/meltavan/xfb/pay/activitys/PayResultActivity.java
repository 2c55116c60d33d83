/*
 * Shows the outcome of a payment. It reads the PayOrder passed under the orderInfo extra and
 * places a success fragment or a failure fragment in the fragment container. When the extra is
 * missing, the container stays empty.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.PayFailFragment;
import com.meltavan.xfb.pay.fragment.PaySuccessFragment;
import com.meltavan.xfb.pay.model.PayOrder;

public class PayResultActivity extends BaseActivity {
    private PayOrder payOrder2;


    /** Extra key under which a record list passes the order it opens. */
    public static final String KEY_NAME_ORDER = "orderInfo";

    /**
     * Uses the literal key orderInfo, the same string initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, PayOrder orderInfo) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("orderInfo", orderInfo);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_pay_result);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getSerializableExtra("orderInfo") != null) {
                payOrder2 = (PayOrder) intent.getSerializableExtra("orderInfo");

                // The success fragment receives the amount, the description and the order id (as
                // the orderid argument); the failure fragment receives no order data.
                if(payOrder2.isSuccess()){
                    //支付成功
                    PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
                    paySuccessFragment.setAmount(payOrder2.getAmount());
                    paySuccessFragment.setPayName(payOrder2.getBody());
                    paySuccessFragment.setPayType(2);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", payOrder2.getOrderid());
                    paySuccessFragment.setArguments(bundle);
                    addFragment(R.id.fragment_container,paySuccessFragment);
                }else{
                    //支付失败
                    PayFailFragment payFailFragment = new PayFailFragment();
                    addFragment(R.id.fragment_container,payFailFragment);

                }

            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
