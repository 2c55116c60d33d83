/*
 * Captures a handwritten signature on a PaintView and sends it to SalesSlipActivity as PNG bytes.
 * The stroke path is saved in onSaveInstanceState and restored in onCreate so that a configuration
 * change does not lose the drawing. The three buttons clear, go back or confirm through separate
 * listener classes.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.SignaturePath;
import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.PaintView;

import java.io.ByteArrayOutputStream;

/**
 * 电子签名
 *
 */
public class SignatureActivity extends BaseActivity{

	private LinearLayout clearButton;
	private LinearLayout cancelButton;
	private LinearLayout confirmButton;
	private TextView hintText;
	private PaintView signaturePad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
        
        signaturePad = (PaintView) findViewById(R.id.paint_view);
        clearButton = (LinearLayout) findViewById(R.id.clear_button);
        cancelButton = (LinearLayout) findViewById(R.id.cancel_button);
        confirmButton = (LinearLayout) findViewById(R.id.confirm_button);
        hintText = (TextView) findViewById(R.id.guide_text);
        // The card number from StringUtil is appended to the confirmation text.
        hintText.setText("本人确认以上交易，同意将其计入本卡账户  " + StringUtil.getCardNumber());

      //设备配置改变时，重新获得上次的涂鸦数据
        if (savedInstanceState != null) {
        	// The key "path" must match the one used in onSaveInstanceState.
        	SignaturePath path = (SignaturePath) savedInstanceState.getSerializable("path");
        	signaturePad.setPath(path);
        }
		        
        clearButton.setOnClickListener(new SignatureClearClickListener(this));
        cancelButton.setOnClickListener(new SignatureBackClickListener(this));
        confirmButton.setOnClickListener(new SignatureSaveClickListener(this));

	}

	/**
	 * 前往签购单页面
	 */
	final void goToSalesSlip() {
		Intent resultIntent = new Intent(this, SalesSlipActivity.class);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The pad is rendered to a bitmap and compressed as PNG. PNG is lossless, so the quality
		// value of 100 has no effect. The bytes travel in the "bitmap" extra.
		Bitmap bitmap = BitmapUtils.viewToBitmap(signaturePad);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		resultIntent.putExtra("bitmap", stream.toByteArray());
		startActivity(resultIntent);
	}

	/**
	 * 清除签名内容
	 */
	final void clear() {
		signaturePad.reset();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The path is stored before the super call, which writes the bundle.
		outState.putSerializable("path", signaturePad.getPath());
		super.onSaveInstanceState(outState);
	}

}
