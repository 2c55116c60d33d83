/*
 * A four-button dialog with a guide area made of an image and a text. showGuide sets up the third
 * button and the guide for a given case and then shows the dialog itself, so callers use it in
 * place of show. Each button's listener dismisses the dialog and then forwards to one
 * CameraActionListener method, read from the package-visible callback field. The first button goes
 * to onFourthAction, the second to onFirstAction, the third to onSecondAction and the fourth to
 * onThirdAction.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meltavan.xfb.pay.R;

public class PhotoSourceDialog extends Dialog {

    private Button btnFirst;
    private Button btnFourth;
    private Button btnSecond;
    private Button btnThird;
    private LinearLayout guideLayout;
    private ImageView guideImage;
    private TextView guideText;

    /**
     * Null until setCallback; the listeners check for null, so without a callback a click only
     * dismisses the dialog.
     */
    CameraActionListener callback;

    public PhotoSourceDialog(Context context) {
        super(context, R.style.PhotoSourceDialogStyle);
        initView();
        bindListeners();
    }

    private void initView() {
        setContentView(R.layout.dialog_photo_source);
        this.btnFirst = (Button) findViewById(R.id.photo_source_btn_first);
        this.btnSecond = (Button) findViewById(R.id.photo_source_btn_second);
        this.btnThird = (Button) findViewById(R.id.photo_source_btn_third);
        this.btnFourth = (Button) findViewById(R.id.photo_source_btn_fourth);
        this.guideLayout = (LinearLayout) findViewById(R.id.photo_source_guide_layout);
        this.guideImage = (ImageView) findViewById(R.id.photo_source_guide_image);
        this.guideText = (TextView) findViewById(R.id.confirm_message_view);
    }

    public void showGuide(boolean type, int code) {
        // type only toggles the third button, and GONE also removes its space from the layout.
        if (type) {
            this.btnThird.setVisibility(View.VISIBLE);
        } else {
            this.btnThird.setVisibility(View.GONE);
        }
        // Codes 201 to 204 show the guide with a matching text and image, and 205 hides the guide
        // while keeping its space. Any other code leaves the guide as the layout or an earlier
        // call left it.
        switch (code) {
            case 201:
                this.guideLayout.setVisibility(View.VISIBLE);
                this.guideText.setText("请将身份证正面显示在拍照区域内,确保正面清晰可见无反光，无任何修饰痕。");
                this.guideImage.setImageResource(R.drawable.guide_id_front);
                break;
            case 202:
                this.guideLayout.setVisibility(View.VISIBLE);
                this.guideText.setText("请将身份证背面显示在拍照区域内,确保背面清晰可见无反光，无任何修饰痕。");
                this.guideImage.setImageResource(R.drawable.guide_id_back);
                break;
            case 203:
                this.guideLayout.setVisibility(View.VISIBLE);
                this.guideText.setText("请将提现银行卡卡正面显示在拍照区域内,确保背面清晰可见无反光，无任何修饰痕。");
                this.guideImage.setImageResource(R.drawable.guide_bank_card);
                break;
            case 204:
                this.guideLayout.setVisibility(View.VISIBLE);
                this.guideText.setText("请手持本人身份证正面及银行卡正面镜头，表情自然，确保姓名、号码清晰可见。持件人建议免冠， 露出双耳，脸部占相框的1/2以上为佳。");
                this.guideImage.setImageResource(R.drawable.guide_id_handheld);
                break;
            case 205:
                this.guideLayout.setVisibility(View.INVISIBLE);
                break;
        }
        // Called after the views are configured, so the dialog first appears in the chosen state.
        show();
    }

    private void bindListeners() {
        this.btnFirst.setOnClickListener(new IdCardGuideFirstClickListener(this));
        this.btnSecond.setOnClickListener(new IdCardGuideSecondClickListener(this));
        this.btnThird.setOnClickListener(new IdCardGuideThirdClickListener(this));
        this.btnFourth.setOnClickListener(new IdCardGuideFourthClickListener(this));
    }


    public void setCallback(CameraActionListener callback) {
        this.callback = callback;
    }
}
