/*
 * Opens the help row on the Mine tab through HomeActivityTest helpers. It checks that the web
 * screen loaded the help URL into its WebView, using the shadow's last loaded URL, and set its
 * title from the help string resource.
 */
package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help row of the Mine tab opens the help page in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void helpRowLoadsTheHelpPage() {
        HomeActivity home = HomeActivityTest.openMineTab();
        // open clicks the row and builds the screen it starts; the cast fails if the row leads
        // anywhere else.
        WebActivity web = (WebActivity) HomeActivityTest.open(home, R.id.menu_help);

        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://customer.paysite.example/mc/kjsy/help.htm", shadowOf(page).getLastLoadedUrl());
        assertEquals(web.getString(R.string.help_title), ((TextView) web.findViewById(R.id.title_text)).getText().toString());
    }
}
