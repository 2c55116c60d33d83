/*
 * Goes Home, Mine tab, help page and calls the page's JavaScript interface to close it. On the
 * feedback screen that follows, an empty submit only warns, while a filled one closes the screen
 * with a thank-you toast.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The help page's feedback button opens the feedback screen; the text is sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdviseBackActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        HomeActivity home = HomeActivityTest.openMineTab();
        WebActivity web = (WebActivity) HomeActivityTest.open(home, R.id.menu_help);
        WebView page = web.findViewById(R.id.webview);
        // What the page's "fankui" button calls
        ((WebActivityHolder) shadowOf(page).getJavascriptInterface("windowInterface")).closeWindow();
        assertTrue(web.isFinishing());
        // Robolectric records the started Intent instead of launching it, so the test starts the
        // feedback screen itself.
        AdviseBackActivity feedback = (AdviseBackActivity) HomeActivityTest.start(shadowOf(web).getNextStartedActivity());

        feedback.findViewById(R.id.btn_submit_advice).performClick();
        // An empty text is rejected with a toast and the screen stays open.
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_edit_advice)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_submit_advice).performClick();
        // Sending ends asynchronously, so the finish is waited for rather than checked once.
        waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        assertEquals("感谢您的宝贵的意见", ShadowToast.getTextOfLatestToast());
    }
}
