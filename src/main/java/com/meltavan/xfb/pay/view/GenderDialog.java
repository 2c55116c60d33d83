package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Marks the current choice; the first area only closes the dialog, the second and third notify
 * the callback of the first and second option.
 */
public class GenderDialog extends Dialog {

    GenderSelectCallback callback = null;
    private RelativeLayout firstContainer;
    private ImageView firstImage;
    private Context mContext;
    private RelativeLayout secondContainer;
    private ImageView secondImage;
    private RelativeLayout thirdContainer;

    public GenderDialog(Context context, String sex) {
        super(context, 2131296621);
        this.mContext = context;
        setContentView(2130968793);
        this.firstContainer = (RelativeLayout) findViewById(2131493971);
        this.secondContainer = (RelativeLayout) findViewById(2131493972);
        this.thirdContainer = (RelativeLayout) findViewById(2131493974);
        this.firstImage = (ImageView) findViewById(2131493973);
        this.secondImage = (ImageView) findViewById(2131493975);
        // Only "1" marks the second option; any other value, null included, marks the first.
        if ("1".equals(sex)) {
            this.firstImage.setVisibility(View.INVISIBLE);
            this.secondImage.setVisibility(View.VISIBLE);
        } else {
            this.firstImage.setVisibility(View.VISIBLE);
            this.secondImage.setVisibility(View.INVISIBLE);
        }
        bindListeners();
    }

    private void bindListeners() {
        this.firstContainer.setOnClickListener(new PhotoChoiceFirstClickListener(this));
        this.secondContainer.setOnClickListener(new PhotoChoiceSecondClickListener(this));
        this.thirdContainer.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Optional; with no callback set, choosing an option only dismisses.
     */
    public void setOnGenderSelectListener(GenderSelectCallback callback) {
        this.callback = callback;
    }
}
