/*
 * Opens the message list from the home page after HomeActivityTest.logIn and checks its paging:
 * the first load shows eight rows, and the footer's load-more appends four more. The ListView's
 * adapter is a HeaderViewListAdapter, so rows are counted on the wrapped adapter, which leaves out
 * the footer.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.model.TitledItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message list from the home page's message icon, a page of 8, then the next page on load-more. */
@RunWith(RobolectricTestRunner.class)
public class MessgeActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void messageListPages() throws Exception {
        HomeActivityTest.logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MessgeActivity messages = (MessgeActivity) HomeActivityTest.open(home, R.id.message_icon_img);
        ListView list = messages.findViewById(R.id.activity_messge_xListView);
        // The wrapped adapter is taken once and stays the same object as pages are added, so both
        // waits below read it.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 8);
        assertEquals(8, rows.getCount());
        assertEquals("系统消息1", ((TitledItem) rows.getItem(0)).getTitle());

        // The footer's "load more"
        ListAdapter all = list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
        // The footer is the wrapping adapter's last item, and its view's first child is the
        // load-more control. Twelve rows means the second page added four, ending at the title
        // numbered 12.
        waitFor(() -> rows.getCount() == 12);
        assertEquals(12, rows.getCount());
        assertEquals("系统消息12", ((TitledItem) rows.getItem(11)).getTitle());
    }
}
