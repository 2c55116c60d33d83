/*
 * Shows a sales-slip image, passed as encoded bytes in the intent's "bitmap" extra and decoded
 * with BitmapFactory during initView, under a titled bar whose back button is wired up in
 * loadData.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class SalesSlipActivity extends BaseActivity {
    private TitleBar titleBar;
    private ImageView slipImage;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_salesslip);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("签购单");
        slipImage = (ImageView) findViewById(R.id.iv_slip);

        loadBitmap();
    }

    /**
     * decodeByteArray returns null when the bytes can't be decoded, and the ImageView then shows
     * no image.
     */
    private void loadBitmap() {
        byte[] bitmapData = getIntent().getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        slipImage.setImageBitmap(bitmap);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setOnBackClickListener(new SalesSlipBackListener(SalesSlipActivity.this));
    }
}
