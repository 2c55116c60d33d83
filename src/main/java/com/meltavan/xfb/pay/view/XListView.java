/*
 * Extends ListView with a pull-down header that triggers a refresh and a footer that triggers
 * load-more. Both are reported to one OnRefreshListener. onTouchEvent grows the header by a
 * quarter of the finger travel. On release, the header or footer is either held while work runs or
 * animated back by a shared Scroller, which computeScroll applies to the header height or the
 * footer margin according to scrollMode. Callers end each operation with stopRefresh or
 * stopLoadMore. The list registers itself as the scroll listener and forwards each event to the
 * client's listener.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreFooterView footerView;
    private LinearLayout footerContainer;
    private TextView footerText;
    /**
     * -1 means there is no touch baseline yet, and the next event seeds it. Any action other than
     * down or move resets it to -1.
     */
    private float lastTouchY = -1;
    private int totalItemCount;
    private boolean footerAdded = false;
    private boolean pullRefreshEnabled = true;
    /**
     * True from the start of a refresh until stopRefresh. While it is true, resetHeader settles
     * the header at headerHeight instead of collapsing it.
     */
    private boolean refreshing = false;
    private boolean pullLoadEnabled = true;
    /**
     * Read only in onScrollStateChanged, where it starts a load-more if the list is idle at its
     * last row.
     */
    private boolean pullLoadPending = false;
    private boolean loadingMore = false;
    private OnRefreshListener listViewListener;
    private OnScrollListener scrollListener;
    private PullRefreshHeaderView headerView;
    private TextView headerTextView, headerArrow, headerProgress;
    RelativeLayout headerContent;
    /**
     * Threshold height. A released pull taller than this starts a refresh, and the header rests at
     * this height while refreshing.
     */
    int headerHeight;
    private Scroller scroller;
    /**
     * 0 makes computeScroll drive the header height; any other value drives the footer bottom
     * margin. resetHeader and resetFooter set it before each animation.
     */
    private int scrollMode;

    public XListView(Context context) {
        super(context);
        initListView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListView(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // footerAdded keeps repeated setAdapter calls from adding the footer twice. The footer is
        // added before delegating, so the adapter set here includes it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerContainer);
        }
        super.setAdapter(adapter);
    }

    /**
     * initialize list configuration
     */
    private void initListView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // super is used because this class's setOnScrollListener override only stores the client's
        // listener.
        super.setOnScrollListener(this);
        headerView = new PullRefreshHeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.head_content);
        headerArrow = (TextView) headerView.findViewById(R.id.header_arrow);
        headerProgress = (TextView) headerView.findViewById(R.id.header_progressbar);
        headerTextView = (TextView) headerView.findViewById(R.id.header_hint_text);
        addHeaderView(headerView);
        footerView = new LoadMoreFooterView(context);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerContainer = new LinearLayout(context);
        // footerView sits inside footerContainer. The container is the row added to the list,
        // while the footer's own padding and margin can change inside it.
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wrapperParams.gravity = Gravity.CENTER;
        footerContainer.addView(footerView, wrapperParams);
        ViewTreeObserver headerObserver = headerView.getViewTreeObserver();
        if (headerObserver != null) {
            headerObserver.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        }
    }

    /**
     * enable or disable pull up load more feature
     *
     * @param enabled true for enable
     */
    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
        if (!pullLoadEnabled) {
            footerView.setFooterBottomMargin(0);
            footerView.hide();
            // A negative bottom padding equal to the footer height collapses it. For example, a
            // 60px footer gets padding -60 and takes no space.
            footerView.setPadding(0, 0, 0, footerView.getHeight() * -1);
            footerView.setOnClickListener(null);
        } else {
            // Clears a load that never received stopLoadMore, so the footer starts again from
            // state 0.
            loadingMore = false;
            footerView.setPadding(0, 0, 0, 0);
            footerView.show();
            footerView.setState(0);
            footerView.setOnClickListener(new XListRefreshClickListener(this));
        }
    }

    /**
     * same as setPullLoadEnabled
     */
    public void setPullLoadEnable(boolean enabled) {
        setPullLoadEnabled(enabled);
    }

    /**
     * same as setPullLoadEnabled
     */
    public void setLoadMoreEnabled(boolean enabled) {
        setPullLoadEnabled(enabled);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            // refreshing is cleared first so that resetHeader animates the header all the way to
            // 0.
            resetHeader();
        }
    }

    /**
     * stop load more
     */
    public void stopLoadMore() {
        // Does nothing unless a load is running, so late or repeated calls leave the footer state
        // alone.
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }

    }

    /**
     * set header text
     */
    public void setHeaderText(String text) {
        // Header text, hint and refresh time all write to the same TextView, so the last call
        // wins.
        headerTextView.setText(text);
    }

    /**
     * set header hint text
     */
    public void setHeaderHint(String message) {
        headerTextView.setText(message);
    }

    /**
     * set user refresh callback
     */
    public void setRefreshListener(OnRefreshListener listener) {
        listViewListener = listener;
    }

    /**
     * show the last refresh time in the header
     */
    public void setRefreshTime(String time) {
        // The time is appended to a fixed label and replaces any hint text.
        headerTextView.setText("最近更新：" + time);
    }

    /**
     * redraw the rows, so read marks disappear
     */
    public void resetUnreadState() {
        invalidateViews();
    }

    /**
     * initiate refreshing request
     */
    public void startRefresh() {
        // The header opens to exactly headerHeight, which is not greater than the threshold, so a
        // list that is not refreshing passes through state 0 before state 2. refreshing and
        // refresh() are then applied even if a refresh is already running, so onRefresh fires
        // again.
        headerView.setHeaderHeight(headerHeight);
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getHeaderHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        refreshing = true;
        headerView.setState(2);
        refresh();
    }

    private void notifyScrollListener() {
        // Only a ListScrollListener gets onScrollView on header moves and animation frames; other
        // listener types get no such call.
        if (scrollListener instanceof ListScrollListener) {
            ((ListScrollListener) scrollListener).onScrollView(this);
        }
    }

    /**
     * update header for pull down scroll
     *
     * @param offset pull down range
     */
    private void updateHeaderOffset(float offset) {
        // The offset is added to the current height, so moves accumulate, and a negative offset
        // shrinks the header.
        headerView.setHeaderHeight((int) offset + headerView.getHeaderHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (headerView.getHeaderHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // Keeps the list pinned to its first row while the header is pulled.
        setSelection(0);
    }

    /**
     * reset header view
     */
    private void resetHeader() {
        int height = headerView.getHeaderHeight();
        // Returns when the header is closed. It also returns while refreshing if the header is at
        // or below the threshold, leaving it in place.
        if (height == 0 || (refreshing && height <= headerHeight)) return;
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollMode = 0;
        // Example: with headerHeight 100, height 160 and refreshing, the scroll goes from 160 by
        // -60 over 400ms and ends at 100. When not refreshing, a height of 60 scrolls by -60 to 0.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    /**
     * reset list footer view
     */
    private void resetFooter() {
        int bottomMargin = footerView.getFooterBottomMargin();
        // Only a positive margin is animated, and it goes back to 0 over 400ms.
        if (bottomMargin > 0) {
            scrollMode = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    /**
     * initiate load more operation
     */
    final void startLoadMore() {
        // The flag and footer state are set before the callback, so a listener that calls
        // stopLoadMore synchronously resets the footer.
        loadingMore = true;
        footerView.setState(2);
        invokeLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Seeds the baseline when this view did not see the down event.
        if (lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();
                // Pulls only when the first row is showing and either the header is already open
                // or the finger moves down, so an open header can be pushed back up. Example: a
                // 40px downward move grows the header by 10px.
                if (getFirstVisiblePosition() == 0 && (headerView.getHeaderHeight() > 0 || deltaY > 0)) {
                    // pull down, update header
                    updateHeaderOffset(deltaY / 4);
                    notifyScrollListener();

                } else if (getLastVisiblePosition() == totalItemCount - 1 && footerView.getFooterBottomMargin() <= 0 && deltaY < 0) {
                }
                break;
            default:
                // Up, cancel and any other action end the gesture here.
                lastTouchY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // reset header
                    if (pullRefreshEnabled && headerView.getHeaderHeight() > headerHeight) {
                        // Marked as refreshing before resetHeader, so the header settles at
                        // headerHeight instead of collapsing.
                        refreshing = true;
                        headerView.setState(2);
                        refresh();
                    }
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // reset footer
                    if (pullLoadEnabled && footerView.getFooterBottomMargin() > 50) {
                        // A footer margin over 50 at release starts a load. The margin is animated
                        // back to 0 either way.
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        // Every event also reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Each step of a running scroller is written to the header or footer, and another frame is
        // requested until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                headerView.setHeaderHeight(scroller.getCurrY());
            } else {
                footerView.setFooterBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            // getCount includes the header and footer rows, so this requires the footer row to be
            // visible.
            if (pullLoadPending && getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Cached for onTouchEvent, which compares it with the last visible position to detect the
        // bottom of the list.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * callback for refresh
     */
    private void refresh() {
        // Refresh maps to onRefresh, and load-more maps to onLoadMore.
        if (pullRefreshEnabled && listViewListener != null) {
            // Called only while pull refresh is enabled and a listener is set.
            listViewListener.onRefresh();
        }
    }

    /**
     * callback for load more
     */
    private void invokeLoadMore() {
        // With load-more disabled or no listener, the call is skipped, but loadingMore and the
        // footer state stay as startLoadMore set them.
        if (pullLoadEnabled && listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    /**
     * refresh and load-more callbacks under the name the record lists use
     */
    public interface IXListViewListener extends OnRefreshListener {
    }
}
