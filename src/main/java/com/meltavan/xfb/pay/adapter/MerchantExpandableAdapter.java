/*
 * Drives an expandable merchant list whose group list and child lists are parallel: children entry
 * i holds the children of group i. Each group gets one extra trailing child slot for a load-more
 * footer. Binding the last group view starts a GroupPageLoader when hasNextPage is set, while the
 * new groups themselves arrive through appendMerchants. Clicking the footer runs a ChildPageLoader
 * on a named pool, which appends to that group's child list. Loading flags block overlapping
 * fetches and are cleared by the posted updaters; childPage and the child flags are shared by all
 * groups.
 */
package com.meltavan.xfb.pay.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.MerchantThreeActivity;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantGroup;
import com.meltavan.xfb.pay.model.ThirdLevelMerchant;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持按需分页加载的可折叠列表,商户列表适配器
 *
 */
public class MerchantExpandableAdapter extends BaseExpandableListAdapter {
	Context mContext;
	private LayoutInflater inflater;
	// 店长列表
	private ArrayList groups;
	
	// 店长商家列表
	ArrayList children;
	
	MerchantDataSource dataSource;
	private int pageSize; // 页大小
	private int totalNumber; // 总个数
	/**
	 * Page 1 is the data given to the constructor, and the loader increments this counter before
	 * fetching.
	 */
	int groupPage = 1; // 店长分页获取起始页码
	/**
	 * A single counter serves all groups; resetChildPage sets it back to 1.
	 */
	int childPage = 1;  // 店长子分页获取起始页码
	
	
	
	boolean loadingGroups; // 是否正在加载分组中
	boolean loadingChildren; // 是否正在加载子分组中

	boolean noMoreGroups; // 是否没有更多的分组数据
	boolean noMoreChildren; // 是否没有更多的子分组数据
	
    /**
     * Recomputed from the group's merchant count each time a child view is bound, overriding what
     * ChildPageLoader set.
     */
    boolean hasMoreChildren; // 是否有子分页
    boolean hasNextPage; // 是否有下一页
    
    private View emptyView; // 空view
	/**
	 * One footer instance is shared by every group's load-more slot.
	 */
	private LinearLayout footerLayout; // 分页指示
	private LoadMoreView loadingView;
    /**
     * The last ChildPageLoader submitted, kept so cancelChildLoad can remove it.
     */
    private Runnable runnable;
    

	
	public MerchantExpandableAdapter(Context context, ArrayList groupsData,
			ArrayList childrenData, int pageSize, int totalNumber) {
		mContext = context;
		this.pageSize = pageSize;  //页大小
		this.totalNumber = totalNumber;
		groups = groupsData;
		children = childrenData;
		inflater = LayoutInflater.from(mContext);
		// Sets hasNextPage from the initial group list treated as page 1, then syncs the activity
		// footer.
		updatePaging(groups, groupPage);
		initFooter();
	}

	private void initFooter() {
		loadingView = new LoadMoreView(mContext);
		footerLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		footerLayout.addView(loadingView, lp);

	}
	
	/**
	 * 加载分组下的下一页数据
	 * 
	 * @param group
	 * @param groupPosition
	 */
   void loadChildPage(MerchantGroup group, int groupPosition) {
	 loadingView.setState(2);
	 startChildLoad(group, groupPosition);
	}
   
   /**
	 * 设置商户列表数据源
	 * @param ds  接口类
	 */
	public void setDataSource(MerchantDataSource ds) {
		dataSource = ds;
	}

	/**
	 * 将数据追加到末尾
	 * @param groupsBuilder 
	 * @param childrenBuilder
	 */
    @SuppressWarnings("unchecked")
	public void appendMerchants(ArrayList groupsBuilder,ArrayList childrenBuilder,
			int currentPage, int totalNumber) {
		 this.totalNumber = totalNumber;
		 // totalNumber is stored even when either list is null, but nothing is appended in that
		 // case. The two builders must line up by index so that each new group gets its own child
		 // list.
		 if (groups != null && children != null ) {
			groups.addAll(groupsBuilder);
			children.addAll(childrenBuilder);
			 // Paging is judged from the size of the newly added page, not the whole list; a
			 // currentPage of 0 skips the recompute.
			 updatePaging(groupsBuilder, currentPage);
			// 更新
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a group with 5 loaded children reports 6, with index 5 as the load-more slot; a
		// group with no child list entry reports 0.
		return children != null && children.size() > groupPosition 
				? ((List<?>)children.get(groupPosition)).size() + 1 // 加一个loadmore项
				: 0;
	}

	@Override
	public int getChildTypeCount() {
		// BaseExpandableListAdapter reports one type by default, which makes two here: 0 for the
		// load-more slot and 1 for merchants.
		return super.getChildTypeCount() + 1;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		int pos = getChildrenCount(groupPosition) - 1;
		return childPosition == pos ? 0 : 1;
	}

	/**
	 * 获取指定分组数据项
	 * @param groupPosition  分组索引
	 */
	public MerchantGroup getGroupAt(int groupPosition) {
		// Returns null only for an empty list; an out-of-range index on a non-empty list still
		// throws.
		return groups != null && groups.size() >= 1 ? (MerchantGroup) groups.get(groupPosition)
				: null;
	}

	@Override
	public MerchantGroup getGroup(int groupPosition) {
		return getGroupAt(groupPosition);
	}

	/**
	 * 获取指定分组下的指定子项
	 * @param groupPosition  分组索引
	 * @param childPosition 子项索引
	 */
	public ThirdLevelMerchant getChild(int groupPosition, int childPosition) {
		int pos = getChildrenCount(groupPosition) - 1;
		// The load-more slot and any later position return null.
		return children != null && childPosition < pos 
				? ((List<ThirdLevelMerchant>)children.get(groupPosition)).get(childPosition) 
				: null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		
		// 分组项数量为0时从第一项加载,分组项数量大于0时从最后一项加载
		int startPos = getGroupCount() >= 1 ? getGroupCount() - 1 : 0;

		// With 10 groups, binding position 9 triggers the next group page; loadNextGroupPage drops
		// the call while a load runs or after noMoreGroups is set.
		if (groupPosition >= startPos && hasNextPage) {
			Log.e("xxxxx", "isNextPage = " + hasNextPage);
			loadNextGroupPage();
		}

		GroupViewHolder holder = null;
		if (view == null) {
			holder = new GroupViewHolder(this);
			view = inflater.inflate(R.layout.menu_grid, null);
			// The name view is looked up by an id of the menu_grid layout inflated above; an id
			// that layout lacks makes findViewById return null.
			holder.nameView = (TextView) view.findViewById(R.id.merchant_expandable_name_view);
			holder.countView = (TextView) view.findViewById(R.id.tv_merchant_group_count);
			holder.arrowView = (ImageView) view.findViewById(R.id.imv_arrow);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}

		bindGroupView(holder, getGroupAt(groupPosition));
		
		Log.e("TAG","isExpanded="+isExpanded);
		// The arrow is set on every bind because a recycled view may come from a group in the
		// other expansion state.
		if(isExpanded)
		{
			holder.arrowView.setImageResource(R.drawable.arrow_up);
		}
		else
		{
			holder.arrowView.setImageResource(R.drawable.arrow_down);
		}

		return view;
	}
	
	private void bindGroupView(GroupViewHolder holder, MerchantGroup group) {
		if (holder != null && group != null) {
			holder.nameView.setText(group.getMerchantName());
			holder.countView.setText(group.getMerchantCount() + "个");
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
		View view = convertView;
		MerchantGroup group = getGroupAt(groupPosition);
		int type = getChildType(groupPosition, childPosition);
		// Example: merchantCount 25 with 10 children loaded gives 11 - 1 = 10, and 25 > 10, so the
		// footer shows; with 25 loaded it hides.
		hasMoreChildren = group.getMerchantCount() > (getChildrenCount((groupPosition))-1)  ? true : false;
		Log.e("xxxxx", "groupPosition="+groupPosition+",childPosition="+childPosition+",childType="+type);
        if (type == 0) {
		    // The load-more slot ignores convertView and returns either the shared footer or a
		    // blank view.
		    view = buildLoadMoreView(groupPosition, childPosition);
			view.setVisibility(hasMoreChildren ? View.VISIBLE : View.GONE);
		} else {
			ChildViewHolder holder = null;
			if (view == null) {
				holder = new ChildViewHolder(this);
				view = inflater.inflate(R.layout.merchant_list_item2, null);
				
				holder.titleView = (TextView) view.findViewById(R.id.merchant_expandable_name_view);
				holder.subtitleView = (TextView) view.findViewById(R.id.tvOrderMoney);			
				holder.detailView = (TextView) view.findViewById(R.id.tvShopAddress);
				view.setTag(holder);
			} else {
				holder = (ChildViewHolder) view.getTag();
			}

			bindChildView(holder, getChild(groupPosition, childPosition));
		}

		return view;
	}
	
	
	/**
	 * 构建分页加载条
	 * 
	 * @param groupPosition
	 *            分组索引
	 * @param childPosition
	 *            子分组索引
	 * @return View 分页项
	 */
	private View buildLoadMoreView(int groupPosition, int childPosition) {
		View loadMore = null;
		MerchantGroup merGroup = getGroupAt(groupPosition);
		// Each bind of the footer resets loadingChildren and rebinds the click listener, so a
		// click loads for the group whose footer was bound most recently.
		if (hasMoreChildren) {
			loadingChildren = false;
			loadingView.setPadding(0, 0, 0, 0);
			loadingView.show();
			loadingView.setState(0);
			loadingView.setOnClickListener(new ChildClickListener(this, merGroup, groupPosition));
			loadMore = footerLayout;
		} else {
			if (emptyView == null) {
				emptyView = new View(mContext);
  		}
	    	loadMore = emptyView;
		}
		return loadMore;
	}
	
	private void bindChildView(ChildViewHolder holder, ThirdLevelMerchant merchant) {
		if (holder != null && merchant != null) {
			holder.titleView.setText(merchant.getMerchantName());
			holder.subtitleView.setText(StringUtil.formatValue(merchant.getOrderMoney()));
			holder.detailView.setText(merchant.getShopAddress());
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 加载下一页店长的列表
	 */
	private void loadNextGroupPage() {
		// loadingGroups is set even when there is no data source, and only GroupPageUpdater clears
		// it. setDataSource must therefore come before the first trigger, or group paging stays
		// blocked.
		if (loadingGroups || noMoreGroups)
			return;
		loadingGroups = true;
		if (dataSource != null) {
			GroupPageLoader loader = new GroupPageLoader(this);
			ThreadPoolManager.getInstance().execute(loader);
		}
	}
	
	final void refreshGroups() {
		// A null list skips the hasNextPage recompute, so this only syncs the activity footer with
		// the current flag.
		updatePaging((List<?>)null, 0);
	}

	/**
	 * 每次获取数据后，更新下一页
	 */
	private void updatePaging(List groupsBuilder, int currentPage) {
		if (groupsBuilder != null && currentPage != 0) {
			hasNextPage = hasMorePages(currentPage, groupsBuilder.size());
		}
		// Only a MerchantThreeActivity context gets its footer shown or hidden; with other
		// contexts only the flag is updated.
		if (mContext instanceof MerchantThreeActivity) {
			if (hasNextPage) {
				((MerchantThreeActivity) mContext).showFooter();
			} else {
				((MerchantThreeActivity) mContext).hideFooter();
			}
		}
	}
	/**
	 * 加载商家子的列表
	 * @param group 分组对象
	 * @param groupPosition 分组位置
	 */
	private void startChildLoad(MerchantGroup group, int groupPosition) {
		// These flags are shared, so while either is set, a child load is refused for every group.
		if (loadingChildren || noMoreChildren)
			return;
		loadingChildren = true;
		if (dataSource != null) {
			runnable = new ChildPageLoader(this, group,
					groupPosition);
			 ThreadPoolManager.getNamedInstance("loadChildThread").execute(runnable);
		}
	}

	/**
	 * 停止正在加载的子列表
	 */
	public void cancelChildLoad() {
		if (runnable != null) {
			 ThreadPoolManager.getNamedInstance("loadChildThread").remove(runnable);
			loadingChildren = false;
		}
	}

	/**
	 * 重置子分页索引
	 */
	public void resetChildPage() {
		// Only the counter is reset; noMoreChildren and the child lists stay as they are.
		childPage = 1;
	}

	/**
	 * 计算是否还有下一页
	 * @param pageNum
	 *            当前正在获取的页码
	 * @param listSize
	 *            本次获取的条数
	 * @return boolean 是否可继续获取下一页
	 */
	final boolean hasMorePages(int pageNum, int listSize) {
		Logger.info("pageSize = " + pageSize + ", count = "
				+ listSize + ", totalNumber = " + totalNumber + ", listSize = "
				+ pageCount(totalNumber, pageSize));

		// True only for a full page below the last page. Example: totalNumber 45 and pageSize 20
		// give 3 pages, so page 2 with 20 items is true and page 3 is false; any short page is
		// false.
		return pageSize <= listSize
				&& pageNum < pageCount(totalNumber, pageSize);
	}
	
	/**
	 * 返回总页数
	 * @param totalNumber
	 *            总条数
	 * @param pageSize
	 *            页大小
	 * @return int 总页数
	 */
	private  int pageCount(int totalNumber, int pageSize) {
		int ret = 0;
		if (totalNumber != 0 && pageSize != 0) {
			// Ceiling division: 45 and 20 give 2 + 1 = 3, while 40 and 20 give 2. If either
			// argument is 0, the result is 0, which avoids a division by zero.
			ret = (totalNumber % pageSize == 0) ? totalNumber / pageSize
					: totalNumber / pageSize + 1;
		}
		return ret;
	}

}
