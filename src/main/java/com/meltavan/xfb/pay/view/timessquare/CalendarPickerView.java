package com.meltavan.xfb.pay.view.timessquare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 日历选择：按月竖直排列，可选范围内的日子可点；按{@link SelectionMode}选一天、多天或一段
 * 
 */
public class CalendarPickerView extends ListView {

	/** 星期表头 */
	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/** 选中颜色 */
	private static final int SELECTED_COLOR = 0xFF1E88E5;

	/** 可选的第一天（含） */
	private Calendar minCal;

	/** 可选的最后一天（不含） */
	private Calendar maxCal;

	/** 选择方式 */
	private SelectionMode selectionMode = SelectionMode.SINGLE;

	/** 选中的日子，按先后排列 */
	private List<Calendar> selectedCals = new ArrayList<Calendar>();

	/** 标记的日子 */
	private List<Calendar> highlightedCals = new ArrayList<Calendar>();

	/** 每个月的第一天 */
	private List<Calendar> months = new ArrayList<Calendar>();

	/** 月份适配器 */
	private MonthAdapter adapter = new MonthAdapter();

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
		setAdapter(adapter);
	}

	/**
	 * 设置可选范围 [minDate, maxDate)，清除已选的日子
	 * 
	 * @return 用来继续设置选择方式和已选日子
	 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		// Both ends are cut to midnight. minDate is included and maxDate is not.
		minCal = dayOf(minDate);
		maxCal = dayOf(maxDate);
		selectedCals.clear();
		selectionMode = SelectionMode.SINGLE;
		months.clear();
		// This lists every month whose first day is before maxCal. From 15 Jan, a max of 1 Mar
		// gives Jan and Feb, and 2 Mar adds Mar.
		Calendar month = (Calendar) minCal.clone();
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (month.before(maxCal)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		adapter.notifyDataSetChanged();
		// 显示最后一个月（今天所在的月份）
		setSelection(Math.max(0, months.size() - 1));
		return new FluentInitializer();
	}

	/** 标记一些日子 */
	public void highlightDates(Collection<Date> dates) {
		highlightedCals.clear();
		for (Date date : dates) {
			highlightedCals.add(dayOf(date));
		}
		adapter.notifyDataSetChanged();
	}

	/** 选中的日子，按先后排列；一段时为从开始日到结束日的每一天 */
	public List<Date> getSelectedDates() {
		List<Date> dates = new ArrayList<Date>();
		// A complete range expands to every day, both ends included. A range with one end returns
		// just that day.
		if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 2) {
			Calendar day = (Calendar) selectedCals.get(0).clone();
			while (!day.after(selectedCals.get(1))) {
				dates.add(day.getTime());
				day.add(Calendar.DATE, 1);
			}
		} else {
			for (Calendar cal : selectedCals) {
				dates.add(cal.getTime());
			}
		}
		return dates;
	}

	/** 继续设置日历 */
	public class FluentInitializer {

		/** 设置选择方式 */
		public FluentInitializer inMode(SelectionMode mode) {
			// Changing the mode keeps the current selection.
			selectionMode = mode;
			adapter.notifyDataSetChanged();
			return this;
		}

		/** 选中一天 */
		public FluentInitializer withSelectedDate(Date date) {
			if (date != null) {
				selectDate(dayOf(date));
			}
			return this;
		}
	}

	/** 当天零点 */
	private static Calendar dayOf(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Every stored day is built this way. contains and remove depend on Calendar.equals, which
		// matches only identical times and calendar settings.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/** 是否在可选范围内 */
	private boolean isSelectable(Calendar day) {
		// The range is [minCal, maxCal).
		return !day.before(minCal) && day.before(maxCal);
	}

	/** 按选择方式选中一天 */
	void selectDate(Calendar day) {
		if (!isSelectable(day)) {
			return;
		}
		switch (selectionMode) {
			case RANGE:
				// 已选一段或点在开始日之前时重新开始
				if (selectedCals.size() == 1 && day.after(selectedCals.get(0))) {
					selectedCals.add(day);
				} else {
					selectedCals.clear();
					selectedCals.add(day);
				}
				break;
			case MULTIPLE:
				// MULTIPLE toggles a day. A newly added day is sorted in to keep the list in date
				// order.
				if (!selectedCals.remove(day)) {
					selectedCals.add(day);
					Collections.sort(selectedCals);
				}
				break;
			default:
				// SINGLE and any other mode keep only the last clicked day.
				selectedCals.clear();
				selectedCals.add(day);
				break;
		}
		adapter.notifyDataSetChanged();
	}

	/** 某天是否显示为选中 */
	private boolean isShownSelected(Calendar day) {
		if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 2) {
			// A complete range highlights every day between its ends, both included.
			return !day.before(selectedCals.get(0)) && !day.after(selectedCals.get(1));
		}
		return selectedCals.contains(day);
	}

	/** 月份列表 */
	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			Calendar month = months.get(position);
			LinearLayout monthView = new LinearLayout(context);
			monthView.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(context);
			title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, 20, 0, 20);
			monthView.addView(title);
			LinearLayout weekRow = new LinearLayout(context);
			for (String weekDay : WEEK_DAYS) {
				weekRow.addView(createCell(context, weekDay), new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			monthView.addView(weekRow);
			Calendar day = (Calendar) month.clone();
			// 第一行从星期日开始
			day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
			for (int row = 0; row < 6; row++) {
				LinearLayout weekView = new LinearLayout(context);
				for (int col = 0; col < 7; col++) {
					Calendar cellDay = (Calendar) day.clone();
					TextView cell;
					// Days from nearby months become blank cells, which keeps the weekday columns
					// aligned.
					if (cellDay.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
						cell = createCell(context, String.valueOf(cellDay.get(Calendar.DAY_OF_MONTH)));
						if (isSelectable(cellDay)) {
							cell.setOnClickListener(new DayClickListener(CalendarPickerView.this, cellDay));
							if (isShownSelected(cellDay)) {
								cell.setBackgroundColor(SELECTED_COLOR);
								cell.setTextColor(Color.WHITE);
							} else if (highlightedCals.contains(cellDay)) {
								cell.setTextColor(SELECTED_COLOR);
							}
						} else {
							// Days outside the range are gray and get no click listener.
							cell.setTextColor(Color.LTGRAY);
						}
					} else {
						cell = createCell(context, "");
					}
					weekView.addView(cell, new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1));
					day.add(Calendar.DATE, 1);
				}
				monthView.addView(weekView);
				// Rows stop once the next one would start in another month, so there are at most
				// 6.
				if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
					break;
				}
			}
			return monthView;
		}

		/** 一个日子格 */
		private TextView createCell(Context context, String text) {
			TextView cell = new TextView(context);
			cell.setText(text);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, 16, 0, 16);
			return cell;
		}
	}
}
