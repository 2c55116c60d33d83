/*
 * Lists PaymentChannel items under sticky section headers grouped by each item's type, and pages
 * in more items as the user scrolls. Binding the last row while hasNextPage is set hands a
 * PageLoadTask to the thread pool. That task asks the PageSource for the next page, appends it to
 * items and advances currentPage; PageLoadDone then syncs the fragment footer and clears loading.
 * appendItems is the other way in: it adds a page, records the total and recomputes hasNextPage.
 * hasNextPage starts false, so scrolling loads nothing until appendItems reports a full page with
 * pages left.
 */
package com.meltavan.xfb.pay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.fragment.IncomeStatementFragment;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PaymentChannel;
import com.meltavan.xfb.pay.util.LogUtil;
import com.meltavan.xfb.pay.util.MathUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;
import com.meltavan.xfb.pay.view.stickylistheaders.OnStickyHeaderChangedListener;
import com.meltavan.xfb.pay.view.stickylistheaders.StickyListHeadersAdapter;
import com.meltavan.xfb.pay.view.stickylistheaders.StickyListHeadersListView;

import java.util.List;

public class StickyPagedAdapter extends BaseAdapter implements StickyListHeadersAdapter, OnStickyHeaderChangedListener {

    /**
     * Advanced by PageLoadTask once per non-null page, and compared against countPages in
     * hasMorePages.
     */
    int                        currentPage = 1;
    private LayoutInflater     inflater;
    BaseActivity               activity;
    PageSource                 pageSource;

    /**
     * Size of the initial list, fixed at construction. The type 1 header shows it as its count,
     * and the type 2 header shows the remainder.
     */
    private int                headerCount;

    List                       items;

    private int pageSize;
    private int totalNumber;

    /**
     * Set before a PageLoadTask is queued and cleared by PageLoadDone, so loadNextPage queues no
     * new task while one is pending.
     */
    boolean loading = false;
    /**
     * Gates loading from getView. It is set from hasMorePages results in updatePaging and
     * PageLoadTask.
     */
    boolean hasNextPage = false;
    /**
     * Set once nextPage returns null. Nothing here resets it, so loadNextPage then never queues
     * another task.
     */
    boolean loadFinished = false;

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException. The list is kept,
     * not copied, so appended pages also land in the caller's list.
     */
    public StickyPagedAdapter(Context context, List objects, int pageSize) {
        inflater = LayoutInflater.from(context);
        activity = (BaseActivity) context;
        items = objects;
        this.pageSize = pageSize;
        headerCount = objects.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PaymentChannel getItemAt(int position) {
        return (PaymentChannel) items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binding the last row (position >= count - 1) while hasNextPage is set calls loadNextPage.
     * With 20 items, binding position 19 triggers it.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reaching the last row starts loading the next page
        if (position >= getCount() - 1 && hasNextPage) {
            Log.e("xxxxx", "isNextPage = "+hasNextPage);
            loadNextPage();
        }
        PaymentChannelViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_recomend, parent, false);
            holder = new PaymentChannelViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.sticky_paged_title_view_2);
            holder.imageView = (SmartImageView) convertView.findViewById(R.id.icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.amountView = (TextView) convertView.findViewById(R.id.rateTextView);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.descView);
            convertView.setTag(holder);
        } else {
            holder = (PaymentChannelViewHolder) convertView.getTag();
        }

        // A null item leaves the recycled row showing its previous contents.
        PaymentChannel item = getItemAt(position);
        LogUtil.debug("item = "+item);
        if (item != null) {
            // getMaxAmount is used as the image URL. Without it, the default icon is shown.
            if (item.getMaxAmount() != null) {
                holder.imageView.setImageUrl(item.getMaxAmount());
            } else {
                holder.imageView.setImageResource(R.drawable.default_icon);
            }
            // getMinAmount must be a numeric string: the title appends it scaled by 100 with a
            // percent sign, and a null or non-numeric value throws.
            holder.titleView.setText(item.getPayName() + " "
                    + MathUtil.multiply(Double.parseDouble(item.getMinAmount()), 100d) + "%");
            holder.amountView.setText("￥" + StringUtil.formatAmount(item.getRate()));
            holder.subtitleView.setText(item.getFee()+ activity.getResources().getString(R.string.lblWan));

            // The progress is the same value times 100, truncated, so a minAmount of "0.456" gives
            // 45.
            float minAmount = Float.parseFloat(item.getMinAmount());
            holder.progressBar.setProgress((int) (minAmount * 100));
        }
        return convertView;
    }

    /**
     * Queues a task only when no load is pending and the source has not ended. The fetch itself
     * runs in PageLoadTask, handed to ThreadPoolManager.
     */
    private void loadNextPage() {
        if (loading == false && loadFinished == false) {
            loading = true;
            PageLoadTask task = new PageLoadTask(this);
            ThreadPoolManager.getInstance().execute(task);
        }
    }

    /**
     * A type 1 header gets top padding 0 and a type 2 header gets 20. Any other type only reuses
     * the view, keeping whatever text and padding it had.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_recomend_header, parent, false);
            holder = new HeaderViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.sticky_paged_title_view);
            holder.countView = (TextView) convertView.findViewById(R.id.sticky_paged_count_view);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sticky_paged_icon_view);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Reads the type of the item at this position, the same value getHeaderId uses to group
        // rows.
        PaymentChannel pc = (PaymentChannel) items.get(position);
        int type = pc.getType();
        if (type == 1) {
            holder.titleView.setText(activity.getResources().getString(R.string.lblMoreAction));
            holder.countView.setText("(" + headerCount + activity.getResources().getString(R.string.lblCount) + ")");
            // Only the top padding changes; left, right and bottom keep their current values.
            if (convertView.getPaddingTop() != 0) {
                convertView.setPadding(
                        convertView.getPaddingLeft(), 
                        0, 
                        convertView.getPaddingRight(),
                        convertView.getPaddingBottom());
            }
        } else if (type == 2) {
            holder.titleView.setText(activity.getResources().getString(R.string.lblLongTerm));
            // Counts every item past the initial list, so 35 items with a headerCount of 20 shows
            // 15.
            holder.countView.setText("(" + (items.size() - headerCount) + activity.getResources().getString(R.string.lblCount) + ")");
            if (convertView.getPaddingTop() != 20) {
                convertView.setPadding(
                        convertView.getPaddingLeft(),
                        20,
                        convertView.getPaddingRight(), 
                        convertView.getPaddingBottom());
            }
        }

        return convertView;
    }

    /**
     * Rows with the same type share one header, and a position past the end gets id 0.
     */
    @Override
    public long getHeaderId(int position) {
        long headerId = 0;
        if (position < items.size()) {
            headerId = ((PaymentChannel) items.get(position)).getType();
        }
        return headerId;
    }

    /**
     * totalNumber is stored even when list is null. A null list or null items leaves the data and
     * footer untouched. Otherwise it appends, recomputes hasNextPage from this page's size and
     * number, syncs the footer and notifies.
     */
    public void appendItems(List list, int currentPage, int totalNumber) {
        this.totalNumber = totalNumber;
        if (items != null && list != null) {
            items.addAll(list);
            updatePaging(list, currentPage);
            notifyDataSetChanged();
        }
    }

    /**
     * Passing null and 0 skips the hasNextPage recomputation, so only the footer is synced to the
     * current flag.
     */
    final void refreshFragment() {
        updatePaging(null, 0);
    }
    
    /**
     * The footer is shown when hasNextPage is true and hidden otherwise. If no
     * IncomeStatementFragment is found under its class's simple name, nothing changes.
     */
    private void updatePaging(List list, int currentPage) {
        if (list != null && currentPage != 0)
            hasNextPage = hasMorePages(currentPage, list.size());
        IncomeStatementFragment fragment = (IncomeStatementFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(IncomeStatementFragment.class.getSimpleName());
        if (fragment != null) {
            if (hasNextPage) {
                fragment.showFooter();
            } else {
                fragment.hideFooter();
            }
        }
    }

    /**
     * More pages remain only when this page was full and currentPage is below the page count. With
     * pageSize 10 and totalNumber 25 (3 pages), page 1 with 10 items gives true and page 3 with 5
     * items gives false.
     */
    final boolean hasMorePages(int currentPage, int listSize) {
        LogUtil.debug("pageSize = "+pageSize+", count = "+listSize+", totalNumber = "+totalNumber+", listSize = "+countPages(totalNumber+""));  
        return pageSize <= listSize && currentPage < countPages(totalNumber+"");
    }

    // number of pages needed for the given total, rounded up
    private int countPages(String totalNumber) {
        int pageCount = 0;
        // A pageSize of 0 leaves the count at 0, so hasMorePages then returns false for any
        // currentPage of 0 or more.
        if (totalNumber != null && pageSize != 0) {
            int tNumb = Integer.parseInt(totalNumber);
            // For example, 25 items at pageSize 10 give 25 / 10 + 1 = 3, while 20 items give
            // exactly 2.
            pageCount = tNumb % pageSize == 0 ? tNumb / pageSize : tNumb / pageSize + 1;
        }
        return pageCount;
    }

    /**
     * Must be set before a load starts, because PageLoadTask calls nextPage on it directly.
     */
    public void setPageSource(PageSource pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Clears all four paddings of the header that has become sticky, including the 20-pixel top
     * given to type 2 headers.
     */
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        if (header.getPaddingTop() != 0) {
            header.setPadding(0, 0, 0, 0);
        }
    }

}
