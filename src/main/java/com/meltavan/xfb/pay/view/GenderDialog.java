/*
 * Shows a choice dialog with three clickable areas and two check images, and marks the current
 * choice from the sex argument. The constructor inflates the layout, finds the views and sets the
 * marks, and only then binds the click listeners, which need those views. The listeners read the
 * package-visible callback field when clicked, so a callback set after construction still takes
 * effect.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.meltavan.xfb.pay.R;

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
        super(context, R.style.ConfirmDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_gender);
        this.firstContainer = (RelativeLayout) findViewById(R.id.gender_first_container);
        this.secondContainer = (RelativeLayout) findViewById(R.id.gender_second_container);
        this.thirdContainer = (RelativeLayout) findViewById(R.id.gender_third_container);
        this.firstImage = (ImageView) findViewById(R.id.gender_first_image);
        this.secondImage = (ImageView) findViewById(R.id.gender_second_image);
        // "1" marks the second image, and any other value, null included, marks the first;
        // INVISIBLE keeps the hidden image's space in the layout.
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
        // Each area gets its own listener that holds this dialog, so the listener can dismiss it
        // and reach the callback.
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
