/*
 * Maps pull-to-refresh and load-more on SecondLevelActivity to page state before calling loadList.
 * Refresh restarts at page 1, and load-more moves on one page.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class SecondLevelRefreshListener
    implements OnRefreshListener
{
    final SecondLevelActivity activity;

    SecondLevelRefreshListener(SecondLevelActivity secondlevelactivity)
    {
        super();
        activity = secondlevelactivity;
    }

    @Override
    public void onRefresh()
    {
        Logger.debug("==================onRefresh==================");
        activity.refreshing = true;
        activity.currentPage = 1;
        activity.loadList();
    }

    @Override
    public void onLoadMore()
    {
        Logger.debug("==================onLoadMore==================");
        activity.refreshing = false;
        SecondLevelActivity secondlevelactivity = activity;
        // The page is raised before loading; SecondLevelLoadTask lowers it again if this page
        // fails, so the counter stays on the last page that loaded.
        secondlevelactivity.currentPage = secondlevelactivity.currentPage + 1;
        activity.loadList();
    }
}
