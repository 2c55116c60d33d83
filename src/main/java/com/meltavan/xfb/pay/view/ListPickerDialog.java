package com.meltavan.xfb.pay.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;

/**
 * 列表选择框：在目标视图下方弹出列表，选中后通知{@link ListPickerCallback}
 * 
 */
public class ListPickerDialog
{

	/**
	 * 显示列表选择框
	 * 
	 * @param context
	 *            上下文（Activity）
	 * @param entries
	 *            选项
	 * @param target
	 *            目标视图
	 * @param callback
	 *            选择回调，动作 1 为选中
	 * @param showDelete
	 *            是否显示删除按钮
	 * @param showTag
	 *            是否显示标签按钮
	 */
	public static void show(Context context, List entries, View target,
			ListPickerCallback callback, boolean showDelete, boolean showTag)
	{
		// The entries are copied into a new list, so later changes to the caller's list do not
		// reach the open dialog. The callback is wrapped, so it may be null.
		GuaranteePickerDialog.show(context, new ArrayList(entries), target,
				new ListPickerItemListener(callback), showDelete, showTag);
	}

	/**
	 * 是否正在显示
	 * 
	 * @return 是否正在显示
	 */
	public static boolean isShowing()
	{
		return GuaranteePickerDialog.isShowing();
	}

	/** 关闭 */
	public static void dismiss()
	{
		GuaranteePickerDialog.dismiss();
	}
}
