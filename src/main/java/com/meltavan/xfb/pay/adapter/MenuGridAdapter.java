/*
 * Builds home-menu grid cells from BalanceConverter items. Each call inflates a new cell, sizes
 * its picture area from the screen width and picks a layout by menu type. Types -1 and -2 show the
 * extend panel. Every other type shows an image, taken from a URL when one is set and otherwise
 * from a resource id, plus the name, and tags the cell according to its type.
 */
package com.meltavan.xfb.pay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.BalanceConverter;
import com.meltavan.xfb.pay.util.DisplayUtil;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

import java.util.ArrayList;

/**
 * 首页菜单Adapter
 *
 */
public class MenuGridAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	// item列表
	private ArrayList items;
	
	public MenuGridAdapter(Context context, ArrayList data) {
		mContext = context;
		items = data;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list reference itself, not its contents, and then redraws.
	 */
	public void setItems(ArrayList data) {
		items = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定位置的页面菜单对象
	 * 
	 * @param position
	 *            位置索引
	 */
	public BalanceConverter getItemAt(int position) {
		return (BalanceConverter) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
       
		// convertView is ignored, so no recycled cell carries over a previous item's visibility,
		// tag or padding.
		View grid = inflater.inflate(R.layout.menu_item, null);
		
		//根据屏幕动态设定item高度
		View flPic = grid.findViewById(R.id.fl_pic);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flPic.getLayoutParams();
	     // Height is 90% of a third of the screen width: a width of 1080 gives 360 * 0.9 = 324
	     // pixels.
	     lp.height = (int) (DisplayUtil.getScreenWidth(mContext)/3 * 0.9 );
		flPic.setLayoutParams(lp);
		LinearLayout llNormal = (LinearLayout) grid.findViewById(R.id.ll_normal);
		LinearLayout llExtend = (LinearLayout) grid.findViewById(R.id.ll_extend);

		SmartImageView pic = (SmartImageView)grid.findViewById(R.id.pic_item_imv);
		TextView text = (TextView)grid.findViewById(R.id.text_item_tv);
		
		BalanceConverter currGridItem = getItemAt(position);
		
		//extend类型的表格项
		if("-1".equals(currGridItem.getMenuType())){
			llNormal.setVisibility(View.GONE);
			llExtend.setVisibility(View.VISIBLE);
		}else if("-2".equals(currGridItem.getMenuType())){
			llNormal.setVisibility(View.GONE);
			llExtend.setVisibility(View.VISIBLE);
			// Type -2 keeps the extend panel's first child laid out but invisible, so it still
			// holds its space.
			llExtend.getChildAt(0).setVisibility(View.INVISIBLE);
		}else{
			llNormal.setVisibility(View.VISIBLE);
			llExtend.setVisibility(View.GONE);
			 //加载图片
			 if(TextUtils.isEmpty(currGridItem.getImageUrl())){
				 pic.setImageResource(currGridItem.getImageResId());
			 }else{
				 //图片地址
				 pic.setImageUrl(currGridItem.getImageUrl());
			 }
			 
			//显示文字
			  text.setText(currGridItem.getName());
			  
			  //根据不同的类型给item设置不同的标记
			  if("1".equals(currGridItem.getMenuType())){  //目前可以用的标记
				  // Types 1 and 4 tag the cell with its action, and types 2 and 3 with fixed
				  // marker strings; any other type leaves the tag unset.
				  grid.setTag(currGridItem.getAction());
			  }else if("2".equals(currGridItem.getMenuType())){
				  grid.setTag("disable");
			  }else if("3".equals(currGridItem.getMenuType())){
				  grid.setTag("build");
			  }else if("4".equals(currGridItem.getMenuType())){
				  grid.setTag(currGridItem.getAction());
	   		  }
		}
		
		 // Cells from the tenth position onward get a top padding of 20 pixels; the check skips
		 // setPadding when the padding already matches.
		 if(position > 8){
			if(grid.getPaddingTop() != 20){
			 grid.setPadding(grid.getPaddingLeft(), 20, grid.getPaddingRight(), grid.getPaddingBottom());
			}
	    }

		return grid;
	}
	
}
