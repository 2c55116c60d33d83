package com.meltavan.xfb.pay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.ButtonListAdapter;

import java.util.ArrayList;

/**
 * 担保卡选择器
 * 
 */
public class GuaranteePickerDialog
{

	/** 弹出窗口 */
	private static PopupWindow popupWindow;

	/**
	 * 显示担保卡标签选择器
	 * 
	 * @param context
	 *            上下文
	 * @param entries
	 *            数据源
	 * @param target
	 *            目标视图
	 * @param listener
	 *            选择监听器
	 * @param showDelete
	 *            是否显示删除按钮
	 * @param showTag
	 *            是否显示标签按钮
	 */
	public static void show(Context context, ArrayList entries, View target,
			OnPickerItemSelectedListener listener, boolean showDelete,
			boolean showTag)
	{
		// One popup is shared until it is dismissed or another context shows it; its width comes
		// from the target at creation and is not updated while it is reused.
		if (popupWindow == null
				|| popupWindow.getContentView().getContext() != context)
		{
			View menuView = LayoutInflater.from(context).inflate(
					R.layout.orys_view_guarantee_dropdown, null);
			final PopupWindow created = new PopupWindow(menuView,
					target.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			created.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
				@Override
				public void onDismiss()
				{
					if (popupWindow == created)
						popupWindow = null;
				}
			});
			popupWindow = created;
		}
		ListView listView = (ListView) popupWindow.getContentView()
				.findViewById(R.id.list);
		// A new adapter is built on every call, so this call's entries and flags replace the
		// previous ones. The context must be an Activity or the cast fails.
		ButtonListAdapter adapter = new ButtonListAdapter((Activity) context,
				new DropDownAdapterListener(listener, entries), entries,
				showDelete, showTag);
		listView.setAdapter(adapter);
		// Setting a background together with focusability lets a touch outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(target, 0, 0);
	}

	/**
	 * 是否正在显示
	 * 
	 * @return 是否正在显示
	 */
	public static boolean isShowing()
	{
		if (popupWindow == null)
			return false;
		return popupWindow.isShowing();
	}

	/** 关闭 */
	public static void dismiss()
	{
		if (popupWindow != null)
			popupWindow.dismiss();
	}

}
