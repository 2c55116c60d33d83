/*
 * Displays a cashier's profile from a serializable MerchantModel passed in the intent. It renders
 * an image built from the model's signature together with the store code, then fills the name and
 * username. The three rows are wired to listeners that receive this activity. A RESULT_OK return
 * for request 201 replaces the shown name with the "name" extra from the returned intent.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.view.loopj.image.ImageLoader;

public class CashierInfoActivity extends BaseActivity {

    private LinearLayout nameRow;
    private LinearLayout avatarRow;
    private LinearLayout qrRow;

    private TextView nameView;
    private TextView usernameView;
    private ImageView avatarView;

    MerchantModel cashierInfo;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_cashier_info);
        // Null when the "cashierinfo" extra is missing; the views then keep their layout contents.
        cashierInfo = (MerchantModel) getIntent().getSerializableExtra("cashierinfo");
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        nameRow = (LinearLayout)findViewById(R.id.avatar_ll);
        avatarRow = (LinearLayout)findViewById(R.id.info_avatar_item_ll);
        qrRow = (LinearLayout)findViewById(R.id.info_qr_item_ll);
        nameView = (TextView)findViewById(R.id.info_name_tv);
        usernameView = (TextView) findViewById(R.id.info_username_tv);

        if(cashierInfo != null){
            String merchantCode = PayManager.getInstance().getUser().getStoreCode();
            // The bitmap is generated from the string returned by buildSignature for the current
            // user's store code.
            Bitmap btm = ImageLoader.createBitmap(CashierInfoActivity.this, cashierInfo.buildSignature(merchantCode), null);
            avatarView.setBackgroundDrawable(new BitmapDrawable(btm));
            nameView.setText(cashierInfo.getMerchantName());
            usernameView.setText(cashierInfo.getUsername());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        nameRow.setOnClickListener(new CashierInfoBackClickListener(this));
        avatarRow.setOnClickListener(new ChangeCashierNameClickListener(this));
        qrRow.setOnClickListener(new DeleteCashierClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK combined with request code 201 changes the screen; every other result is
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 201:
                        if(nameView != null) {
                            nameView.setText(data.getStringExtra("name"));
                        }
                        break;
                }
                break;
        }
    }
}
