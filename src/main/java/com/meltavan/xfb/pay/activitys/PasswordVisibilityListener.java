/*
 * Switches RegisterActivity's password field between visible and masked text. It keeps the eye
 * icon in step and uses the shared initialized flag as the current state.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.R;

class PasswordVisibilityListener implements View.OnClickListener
{
    final RegisterActivity activity;

    PasswordVisibilityListener(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void onClick(View view)
    {
        // Input type 33 shows the text as typed, 129 masks it as a password
        if(!activity.initialized)
        {
            activity.eyeImage.setImageResource(R.drawable.ic_eye_open);
            activity.passwordEdit.setInputType(33);
            activity.initialized = activity.initialized ^ true;
            // Puts the cursor back at the end of the text after the input type has changed.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        } else
        {
            activity.eyeImage.setImageResource(R.drawable.ic_eye_closed);
            activity.passwordEdit.setInputType(129);
            activity.initialized = activity.initialized ^ true;
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().toString().length());
        }
    }
}
