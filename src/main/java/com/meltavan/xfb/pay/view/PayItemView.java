/*
 * Builds a paged row of payment-channel buttons from a list of integer channel ids and shows it in
 * a ViewPager with previous/next arrows. setItems splits the ids in order into pages. Pages come
 * from createItemView (up to four buttons each), except that when
 * PayManager.hasTenBarcodeChannel() is true the first page comes from createCompactItemView (up to
 * three buttons). Each button takes its background, label and icon from the three id-keyed lookup
 * methods, plus a click listener object built with this view and the id. After the adapter is set,
 * updatePageButtons sets the arrows for page 0 and the page-change and arrow listeners are bound.
 */
package com.meltavan.xfb.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道按钮视图
 *
 */
public class PayItemView extends FrameLayout
{
	/**
	 * Every constructor sets this before calling init, because inflation and string lookups go
	 * through it.
	 */
	private Context mContext = null;
	ViewPager viewPager;
	private ImageView prevButton;
	private ImageView nextButton;
	private boolean lastEnabled = false;
	private boolean nextEnabled = false;
	/**
	 * Number of pages built by the last setItems; it stays 0 until then, which makes
	 * updatePageButtons return at once.
	 */
	private int pageCount = 0;
	/**
	 * Kept by reference from setItems; updatePageButtons reads its size to pick arrow visibility.
	 */
	List<Integer> itemIds;
	PayMethodSelectListener listener;
	/**
	 * Each constructor stores the context and calls init, so the pager and arrow views exist
	 * before setItems can be called.
	 */
	public PayItemView(Context context)
	{
		super(context);
		mContext = context;
		init();
	}

	public PayItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("NewApi")
	public PayItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init()
	{
		// Attaches the inflated layout to this FrameLayout; the three findViewById calls below
		// depend on those ids being in it.
		inflate(mContext, R.layout.dim_dim_account_fragment, this);
		viewPager = (ViewPager) findViewById(R.id.layoutViewPager);
		prevButton = (ImageView) findViewById(R.id.btnPrev);
		nextButton = (ImageView) findViewById(R.id.btnNext);
	}
	
	/**
	 * Ten ids at most are laid out. In normal mode pages hold four, so 6 ids give pages [0..3] and
	 * [4..5]. In compact mode the first page holds three, so 6 ids give [0..2] and [3..5]. An
	 * empty list returns at once, with no adapter set and no listeners bound. A size above ten
	 * matches no case, leaving no pages and pageCount 0. A null list throws at the size call.
	 */
	public void setItems(List<Integer> ids)
	{		
		itemIds = ids;
		ArrayList<View> views = new ArrayList<View>();
		Logger.debug("size2:"+itemIds.size());
		switch (itemIds.size())
		{
		case 0:
			return;
		case 1:
			// Unused slots are passed as -1, which both builders skip, so those buttons are left
			// as the layout inflated them.
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), -1, -1, -1));
			}
			else
			{
				views.add(createItemView(itemIds.get(0), -1, -1, -1, -1));
			}
			break;
		case 2:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), -1, -1));
			}
			else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), -1, -1, -1));
			}
			break;
		case 3:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), -1));
			}
			else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), -1, -1));
			}
			
			
			break;
		case 4:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), -1, -1, -1, -1));
			}
			else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), -1));
			}
			
			break;
		case 5:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), -1, -1, -1));
				
			}else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), -1, -1, -1, -1));
			}			
			
			
			break;
		case 6:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), itemIds.get(5), -1, -1));
			}else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), itemIds.get(5), -1, -1, -1));
			}
			
			break;
		case 7:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), itemIds.get(5), itemIds.get(6), -1));
			}else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), itemIds.get(5), itemIds.get(6), -1, -1));
			}
			
			
			break;
		case 8:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), itemIds.get(5), itemIds.get(6), 5));
				// Eight ids in compact mode split 3+4+1 into three pages, while normal mode needs
				// only 4+4.
				views.add(createItemView(itemIds.get(7), -1, -1, -1, -1));				
			}
			else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), itemIds.get(5), itemIds.get(6), itemIds.get(7), -1));
			}
			
			
			break;
		case 9:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), itemIds.get(5), itemIds.get(6), 5));
				views.add(createItemView(itemIds.get(7), itemIds.get(8), -1, -1, -1));			
			}else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), itemIds.get(5), itemIds.get(6), itemIds.get(7), 4));
				views.add(createItemView(itemIds.get(8), -1, -1, -1, -1));
			}
			
			
			break;
		case 10:
			if(PayManager.hasTenBarcodeChannel())
			{
				views.add(createCompactItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), 5));
				views.add(createItemView(itemIds.get(3), itemIds.get(4), itemIds.get(5), itemIds.get(6), 5));
				views.add(createItemView(itemIds.get(7), itemIds.get(8), itemIds.get(9), -1, -1));					
			}else
			{
				views.add(createItemView(itemIds.get(0), itemIds.get(1), itemIds.get(2), itemIds.get(3), 5));
				views.add(createItemView(itemIds.get(4), itemIds.get(5), itemIds.get(6), itemIds.get(7), 4));
				views.add(createItemView(itemIds.get(8), itemIds.get(9), -1, -1, -1));
			}
				
			
			break;
		}
		// pageCount must be set before updatePageButtons(0), which returns early while it is 0.
		PayItemPagerAdapter adapter = new PayItemPagerAdapter(this, views);
		viewPager.setAdapter(adapter);
		pageCount = views.size();
		updatePageButtons(0);
		bindListeners();	
	}
	
	/**
	 * 绑定事件
	 */
	private void bindListeners ()
	{
		// Each listener object is built with this view, and the arrow listeners are attached only
		// after the pages exist.
		viewPager.addOnPageChangeListener(new PayItemPageListener(this));
		prevButton.setOnClickListener(new PayItemPrevListener(this));
		nextButton.setOnClickListener(new PayItemNextListener(this));
	}
	public void setListener(PayMethodSelectListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Picks one of three compact layouts by where id 2 sits among the first three ids, checking
	 * the first slot, then the second, then the third. If none of them is 2, nothing is inflated
	 * and null is returned.
	 */
	private View createCompactItemView (int index0, int index1, int index2, int index3)
	{
		View view0 = null;
		if(2 == index0)
		{
			view0 = LayoutInflater.from(mContext).inflate(R.layout.dim_compact_item_view_wxb, null);
		}else if(2 == index1)
		{
			view0 = LayoutInflater.from(mContext).inflate(R.layout.dim_compact_item_view_alb, null);
		}else if(2 == index2)
		{
			view0 = LayoutInflater.from(mContext).inflate(R.layout.dim_compact_item_view_unb, null);
		}
		
		if (view0 != null)
		{
			// Only slots with a real id are filled and set VISIBLE; slots given -1 are not
			// touched.
			if (index0 != -1)
			{
				View item0 = view0.findViewById(R.id.item0);
				item0.setBackgroundResource(getItemBackground(index0));
				item0.setVisibility(View.VISIBLE);
				((TextView)item0.findViewById(R.id.text0)).setText(getText(index0));
				((ImageView)item0.findViewById(R.id.image0)).setImageResource(getItemIcon(index0));
				// Each compact slot gets a different listener class, each built with this view and
				// that slot's id.
				item0.setOnClickListener(new PayItemTapListener(this,index0));
			}
			
			
			if (index1 != -1)
			{
				View item1 = view0.findViewById(R.id.item1);
				item1.setVisibility(View.VISIBLE);
				item1.setBackgroundResource(getItemBackground(index1));
				((TextView)item1.findViewById(R.id.text1)).setText(getText(index1));
				((ImageView)item1.findViewById(R.id.image1)).setImageResource(getItemIcon(index1));
				item1.setOnClickListener(new PayItemCompactSecondListener(this,index1));
			}
			
			
			if (index2 != -1)
			{
				View item2 = view0.findViewById(R.id.item2);
				item2.setBackgroundResource(getItemBackground(index2));
				item2.setVisibility(View.VISIBLE);
				((TextView)item2.findViewById(R.id.text2)).setText(getText(index2));
				((ImageView)item2.findViewById(R.id.image2)).setImageResource(getItemIcon(index2));
				item2.setOnClickListener(new PayItemSelectListener(this,index2));
			}
		}
		return view0;
	}
	private View createItemView (int index0, int index1, int index2, int index3, int index4)
	{
		// The normal page always inflates the same layout, so unlike the compact builder it never
		// returns null; it is inflated without a parent and is not attached here.
		View view0 = LayoutInflater.from(mContext).inflate(R.layout.dim_item_view, null);
		if (index0 != -1)
		{
			View item0 = view0.findViewById(R.id.item0);
			item0.setBackgroundResource(getItemBackground(index0));
			item0.setVisibility(View.VISIBLE);
			((TextView)item0.findViewById(R.id.text0)).setText(getText(index0));
			((ImageView)item0.findViewById(R.id.image0)).setImageResource(getItemIcon(index0));
			// Each of the four slots uses a distinct listener class carrying this view and the
			// slot's id.
			item0.setOnClickListener(new PayItemPageFirstListener(this,index0));
		}
		
		if (index1 != -1)
		{
			View item1 = view0.findViewById(R.id.item1);
			item1.setBackgroundResource(getItemBackground(index1));
			item1.setVisibility(View.VISIBLE);
			((TextView)item1.findViewById(R.id.text1)).setText(getText(index1));
			((ImageView)item1.findViewById(R.id.image1)).setImageResource(getItemIcon(index1));
			item1.setOnClickListener(new PayItemPressListener(this,index1));

		}
		if (index2 != -1)
		{
			View item2 = view0.findViewById(R.id.item2);
			item2.setBackgroundResource(getItemBackground(index2));
			item2.setVisibility(View.VISIBLE);
			((TextView)item2.findViewById(R.id.text2)).setText(getText(index2));
			((ImageView)item2.findViewById(R.id.image2)).setImageResource(getItemIcon(index2));
			item2.setOnClickListener(new PayItemActionListener(this,index2));
		}
		 
		if (index3 != -1)
		{
			View item3 = view0.findViewById(R.id.item3);
			item3.setBackgroundResource(getItemBackground(index3));
			item3.setVisibility(View.VISIBLE);
			((TextView)item3.findViewById(R.id.text3)).setText(getText(index3));
			((ImageView)item3.findViewById(R.id.image3)).setImageResource(getItemIcon(index3));
			item3.setOnClickListener(new PayItemClickListener(this,index3));
		}
		return view0;
	}
	
	/**
	 * 取对应的item背景
	 */
	private int getItemBackground (int index)
	{
		// Ids 0 to 10 map to a drawable, and only 2 and 3 differ from the blue background. Any
		// other id falls through to -1, which is then passed to setBackgroundResource.
		switch (index)
		{
		case 0: //会员宝
			return R.drawable.dim_blue_item_bg;
		case 1: //支付宝
			return R.drawable.dim_blue_item_bg;
		case 2: //微信
			return R.drawable.dim_green_item_bg;
		case 3: //翼支付
			return R.drawable.dim_yellow_item_bg;
		case 4: //炫一指
			return R.drawable.dim_blue_item_bg;
		case 5: //银行卡
			return R.drawable.dim_blue_item_bg;		
		case 6: //快捷收银
			return R.drawable.dim_blue_item_bg;
		case 7: //刷卡
			return R.drawable.dim_blue_item_bg;	
		case 8: //京东钱包刷卡
			return R.drawable.dim_blue_item_bg;	
		case 9: //扫码
			return R.drawable.dim_blue_item_bg;	
		case 10: //任付通
			return R.drawable.dim_blue_item_bg;	
		}
		return -1;
	}
	/**
	 * Some labels are fixed literals and others are string resources read through the context. Id
	 * 10 uses getContext(), which holds the same context passed to the constructor. Unknown ids
	 * keep the initial value of str.
	 */
	private String getText (int index)
	{
		String str = "";
		switch (index)
		{
		case 0: //会员宝
			str = "会员宝收款";
			break;
		case 1: //支付宝
			str = "支付宝1.0";
			break;
		case 2: //微信
			str = this.mContext.getResources().getString(R.string.dim_weixin);
			break;
		case 3: //翼支付
			str = this.mContext.getResources().getString(R.string.dim_bestpay);
			break;
		case 4: //炫一支
			str = this.mContext.getResources().getString(R.string.dim_wangxianxducaopan);
			break;
		case 5: //银行卡
			str = "QPOS";
			break;
		case 6: //快捷收银
			str = "快捷收银";
			break;
		case 7: //刷卡
			str = this.mContext.getResources().getString(R.string.dim_shuaka);
			break;	
		case 8: //京东钱包刷卡
			str = "京东钱包";
			break;	
		case 9: //扫一扫二维码
			str = this.mContext.getResources().getString(R.string.dim_saoma);
			break;	
			
		case 10:  //任付通
			str = getContext().getString(R.string.dim_renfutong);
			break;
		}
		return str;
	}
	private int getItemIcon (int index)
	{
		// Ids 1 and 7 share one icon, and so do 9 and 10; ids outside 0 to 10 give -1.
		switch (index)
		{
		case 0: //会员宝
			return R.drawable.pay_item_hyb;
		case 1: //支付宝
			return R.drawable.dim_zhifubao;
		case 2: //微信
			return R.drawable.dim_wexin;
		case 3: //翼支付
			return R.drawable.dim_yzhifu;
		case 4: //炫一支
			return R.drawable.dim_wangxianxuancaopan;
		case 5: //银行卡
			return R.drawable.pay_item_bank;	
		case 6:  //快捷收银
			return R.drawable.pay_item_quick;
		case 7: //刷卡
			return R.drawable.dim_zhifubao;
		case 8: //京东钱包刷卡
			return R.drawable.pay_item_jd;
		case 9: //扫一扫二维码
			return R.drawable.pay_item_scan;
		case 10: //任付通
			return R.drawable.pay_item_scan;
		}
		return -1;
	}
	/**
	 * Sets arrow visibility for page index % pageCount. Only positions 0, 1 and 2 are handled,
	 * which covers the at most three pages setItems builds. The thresholds follow the page split:
	 * compact mode adds a second page from 4 ids and a third from 8, while normal mode does so
	 * from 5 and 9. For example, in normal mode with 6 ids on page 1, the size falls in 5..8, so
	 * prev shows and next hides because page 1 is last. When no branch matches, such as a single
	 * page of up to four ids, the arrows keep their current visibility.
	 */
	final void updatePageButtons (int index)
	{
		// Keeps the modulo below from dividing by zero before any pages exist.
		if (pageCount == 0)
		{
			return;
		}
		switch (index % pageCount)
		{
		case 0:
				if(PayManager.hasTenBarcodeChannel())
				{
					if(itemIds.size()>3&& itemIds.size()<8)
					{
						prevButton.setVisibility(View.INVISIBLE);
						nextButton.setVisibility(View.VISIBLE);						
					}else if(itemIds.size()>7){
						prevButton.setVisibility(View.INVISIBLE);
						nextButton.setVisibility(View.VISIBLE);
					}
				}else
				{
					if(itemIds.size()>4 && itemIds.size()<9)
					{
						prevButton.setVisibility(View.INVISIBLE);
						nextButton.setVisibility(View.VISIBLE);						
					}else if(itemIds.size()>8)
					{
						prevButton.setVisibility(View.INVISIBLE);
						nextButton.setVisibility(View.VISIBLE);
					}
				}
			break;
		case 1:
			if(PayManager.hasTenBarcodeChannel())
			{
				if(itemIds.size()>3&& itemIds.size()<8)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.INVISIBLE);						
				}else if(itemIds.size()>7){
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
			}else
			{
				if(itemIds.size()>4 && itemIds.size()<9)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.INVISIBLE);						
				}else if(itemIds.size()>8)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
			}
			
			break;
		// The third page exists only with three pages, and there the else-if branches hide next.
		case 2:
			if(PayManager.hasTenBarcodeChannel())
			{
				if(itemIds.size()>3&& itemIds.size()<7)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);						
				}else if(itemIds.size()>7){
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.INVISIBLE);
				}
			}else
			{
				if(itemIds.size()>4 && itemIds.size()<8)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);						
				}else if(itemIds.size()>8)
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.INVISIBLE);
				}
			}
			
			break;
		}
	}
	
	
	
}
