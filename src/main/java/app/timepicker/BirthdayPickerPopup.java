/*
 * Shows a full-screen popup with three linked wheels for choosing a year, month and day, and
 * passes the chosen labels to a BirthdayPickedListener on confirm. The year, month and day fields
 * hold the current selection as bare numbers, and the selected*Text fields hold the same values
 * with their 年, 月 or 日 suffix for the listener. Turning the year wheel rebuilds the month wheel.
 * Turning the month wheel rebuilds the day wheel through monthIndex and updateDays, which
 * recompute dayCount from the month and the leap-year rule. With the default flag set, the months
 * of the current year and the days of the current month stop at today's date.
 */
package app.timepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import app.wheeladapter.BaseWheelTextAdapter;

public class BirthdayPickerPopup extends PopupWindow implements View.OnClickListener {

	private Context context;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private TextView confirmView;
	private TextView cancelView;
	private ListWheelAdapter yearAdapter;
	private ListWheelAdapter monthAdapter;
	private ListWheelAdapter dayAdapter;
	private ArrayList years = new ArrayList();
	private ArrayList months = new ArrayList();
	private ArrayList days = new ArrayList();
	/**
	 * Selected year, month and day as bare numbers such as "1990", "3" and "5". They start at
	 * today's date and are kept in step by the wheel listeners and setDate.
	 */
	private String day;
	private String month;
	private String year;
	private String monthCount = "12";
	/**
	 * Number of days in the month last passed to updateDays. It is null until the first updateDays
	 * call, so initViews must reach monthIndex before parsing it.
	 */
	private String dayCount;
	private String selectedYearText;
	private String selectedMonthText;
	private String selectedDayText;
	private int selectedTextSize = 18;
	private int normalTextSize = 14;
	/**
	 * True only while setDate moves the wheels, so the year listener recomputes the days instead
	 * of rebuilding the month wheel.
	 */
	private boolean updating = false;
	private boolean dateSet = false;

	private int minYear = 1951;
	private int maxYear = 2075;
	private BirthdayPickedListener listener;
	/**
	 * When set, defaultYear, defaultMonth and defaultDay hold today's date and cap the current
	 * year's months and the current month's days at today.
	 */
	private boolean defaultSet = false;

	private int defaultYear = 0;

	private int defaultMonth = 0;

	private int defaultDay = 0;

	/**
	 * Uses the default range of 1951 to 2075 and starts every wheel on today's date.
	 */
	public BirthdayPickerPopup(Context context) {
		super(context);
		this.year = getCurrentYear();
		this.month = getCurrentMonth();
		this.day = getCurrentDay();
		this.context = context;
		initViews();
	}

	public BirthdayPickerPopup(Context context, int minYear, int maxYear) {
		super(context);
		this.year = getCurrentYear();
		this.month = getCurrentMonth();
		this.day = getCurrentDay();
		this.context = context;
		this.minYear = minYear;
		this.maxYear = maxYear;
		initViews();

	}

	/**
	 * Works like the range constructor, but with isSetDefault true it records today.
	 * Calendar.MONTH is shifted from zero-based to 1–12, so later selections in the current year
	 * stop at today.
	 */
	public BirthdayPickerPopup(Context context, int minYear, int maxYear, boolean isSetDefault) {
		super(context);
		this.year = getCurrentYear();
		this.month = getCurrentMonth();
		this.day = getCurrentDay();
		this.context = context;
		this.minYear = minYear;
		this.maxYear = maxYear;
		this.defaultSet = isSetDefault;
		if (isSetDefault) {
			Calendar calendar = Calendar.getInstance();
			defaultYear = calendar.get(Calendar.YEAR);
			defaultMonth = calendar.get(Calendar.MONTH) + 1;
			defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
		}
		initViews();

	}

	// 更新日，应该根据不同的情况来更新 ，闰年，大月，小月
	public void updateDays(String currentYear, String currentMonth) {
		boolean isLeap = false;
		int parsedYear = Integer.parseInt(currentYear);
		// Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
		if ((parsedYear % 4 == 0 && parsedYear % 100 != 0) || parsedYear % 400 == 0) {
			isLeap = true;
		}
		for (int i = 1; i <= 12; i++) {
			// Month "2" in 2023 yields "28" and in 2024 yields "29". A month outside 1 to 12
			// leaves dayCount as it was.
			switch (Integer.parseInt(currentMonth)) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				dayCount = "31";
				break;
			case 2:
				if (isLeap) {
					dayCount = "29";
				} else {
					dayCount = "28";
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				dayCount = "30";
				break;
			}
		}
		// Compares the year and month fields, not the arguments. When they match today under the
		// default flag, the day list stops at today's day; otherwise it runs to dayCount.
		if (defaultSet && Integer.parseInt(this.year) == defaultYear && Integer.parseInt(this.month) == defaultMonth) {
			populateDays(defaultDay);
		} else {
			populateDays(Integer.parseInt(dayCount));
		}
		// The new adapter starts at the first day and is handed to the existing day wheel, so
		// dayWheel must already be set.
		dayAdapter = new ListWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
		dayWheel.setViewAdapter(dayAdapter);
	}

	public String getCurrentDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH) + "";
	}

	public String getCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		return (calendar.get(Calendar.MONTH) + 1) + "";
	}

	public String getCurrentYear() {

		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR) + "";
	}

	public void onPrepare() {

	}

	/**
	 * Refills the shared days list in place with the labels "1日" up to count. A count of 0 leaves
	 * the list empty.
	 */
	public void populateDays(int count) {
		days.clear();
		for (int i = 1; i <= count; i++) {
			days.add(i + "日");
		}
	}

	public void populateMonths(int count) {
		months.clear();
		for (int i = 1; i <= count; i++) {
			months.add(i + "月");
		}
	}

	public final void initViews() {

		View rootView = View.inflate(context, R.layout.popup_birthday, null);

		yearWheel = (WheelView) rootView.findViewById(R.id.wheel_city_province);
		monthWheel = (WheelView) rootView.findViewById(R.id.wheel_city_city);
		dayWheel = (WheelView) rootView.findViewById(R.id.wheel_city_district);

		confirmView = (TextView) rootView.findViewById(R.id.tv_city_confirm);
		cancelView = (TextView) rootView.findViewById(R.id.tv_city_cancel);

		// Makes a full-screen, focusable popup that ignores outside touches, over a
		// semi-transparent dark ARGB background.
		this.setContentView(rootView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setBackgroundDrawable(new ColorDrawable(0x66333333));

		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		View flRootGroup = rootView.findViewById(R.id.fl_root_group);
		// 对任意位置消费，防止穿透点击
		if (flRootGroup != null) {
			flRootGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
		}
		if (!dateSet) {
			onPrepare();
		}

		populateYears();
		// The year wheel index is the offset from minYear; for example, 1990 with minYear 1951
		// gives 39.
		yearAdapter = new ListWheelAdapter(this.context, years, yearIndex(this.year), selectedTextSize, normalTextSize);
		yearWheel.setVisibleItems(7);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(yearIndex(this.year));

		populateMonths(12);

		// monthIndex also rebuilds the month list and runs updateDays for the current month, which
		// sets dayCount before it is parsed below.
		monthAdapter = new ListWheelAdapter(this.context, months, monthIndex(this.month), selectedTextSize, normalTextSize);
		monthWheel.setVisibleItems(7);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex(this.month));

		populateDays(Integer.parseInt(dayCount));
		// The day wheel starts at day - 1 because the labels begin at 1日.
		dayAdapter = new ListWheelAdapter(this.context, days, Integer.parseInt(day) - 1, selectedTextSize, normalTextSize);
		dayWheel.setVisibleItems(7);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(Integer.parseInt(day) - 1);
		selectedYearText = year + "年";
		selectedMonthText = month + "月";
		selectedDayText = day + "日";

		yearWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
				selectedYearText = currentText;
				highlightSelected(currentText, yearAdapter);
				// Drops the one-character 年 suffix, so "1990年" becomes "1990".
				year = currentText.substring(0, currentText.length() - 1).toString();
				Log.d("currentYear==", year);
				yearIndex(year);
				// During setDate only the day list is recomputed, with monthCount "12". Otherwise
				// the month wheel is rebuilt and returned to its first item.
				if (updating) {
					updateDays(year, monthCount);
				} else {
					int currentSetYear = Integer.parseInt(year);
					// For the current year under the default flag, the months stop at today's
					// month and the month field resets to "1" to match the first item.
					if (defaultSet && currentSetYear == defaultYear) {
						populateMonths(defaultMonth);
						monthAdapter = new ListWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
						monthWheel.setVisibleItems(7);
						monthWheel.setViewAdapter(monthAdapter);
						monthWheel.setCurrentItem(0);
						month = "1";
					}else{
						populateMonths(Integer.parseInt(monthCount));
						monthAdapter = new ListWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
						monthWheel.setVisibleItems(7);
						monthWheel.setViewAdapter(monthAdapter);
						monthWheel.setCurrentItem(0);
					}
					updateDays(year, monthCount);
				}

			}
		});
		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentText, yearAdapter);

			}
		});

		monthWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				selectedMonthText = currentText;
				highlightSelected(currentText, monthAdapter);
				month = currentText.substring(0, currentText.length() - 1);
				// Through its updateDays call, monthIndex sets dayCount for the newly chosen month
				// before the branch below reads it.
				monthIndex(month);
				int currentSelectYear = Integer.parseInt(year);
				int currentSetMonth = Integer.parseInt(month);
				// In today's year and month under the default flag the day list ends at today.
				// Either way, the day wheel returns to its first item.
				if (defaultSet && currentSelectYear == defaultYear && currentSetMonth == defaultMonth) {
					populateDays(defaultDay);
					dayAdapter = new ListWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
					dayWheel.setVisibleItems(7);
					dayWheel.setViewAdapter(dayAdapter);
					dayWheel.setCurrentItem(0);
				} else {
					populateDays(Integer.parseInt(dayCount));
					dayAdapter = new ListWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
					dayWheel.setVisibleItems(7);
					dayWheel.setViewAdapter(dayAdapter);
					dayWheel.setCurrentItem(0);
				}

				updateDays(year, month);

			}
		});
		monthWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentText, monthAdapter);

			}
		});
		dayWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentText, dayAdapter);
				selectedDayText = currentText;

			}
		});
		dayWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentText, dayAdapter);

			}
		});

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Removes itself so it runs only on the first layout pass, then enlarges the
				// labels of the initial selection.
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				String currentYear = year + "年";
				String currentMonth = month + "月";
				String currentDay = day + "日";
				highlightSelected(currentYear, yearAdapter);
				highlightSelected(currentMonth, monthAdapter);
				highlightSelected(currentDay, dayAdapter);

			}
		});
	}

	// 此处填充年
	public void populateYears() {
		// Appends without clearing, so each call adds minYear to maxYear again; initViews calls it
		// once.
		for (int i = minYear; i <= maxYear; i++) {
			years.add(i + "年");
		}
	}

	// 默认选中 设置的日期
	public void setDate(String year, String month, String day) {
		selectedYearText = year + "年";
		selectedMonthText = month + "月";
		selectedDayText = day + "日";
		dateSet = true;

		this.year = year;
		this.month = month;
		this.day = day;
		this.monthCount = "12";
		// Computes dayCount for the given month before the wheels move. It then raises updating so
		// the year listener keeps the month wheel instead of resetting it to its first item.
		updateDays(year, month);
		updating = true;
		yearWheel.setCurrentItem(yearIndex(this.year));
		monthWheel.setCurrentItem(monthIndex(this.month));
		// day must be 1 or more; "5" selects index 4.
		dayWheel.setCurrentItem(Integer.parseInt(this.day) - 1);
		updating = false;

	}

	/**
	 * Returns month - 1 as the wheel index, so "3" gives 2. First it rebuilds the month list,
	 * capped at defaultMonth in today's year under the default flag. It then gives the month wheel
	 * a fresh adapter at its first item and runs updateDays for that month.
	 */
	public int monthIndex(String month) {
		int currentSetYear = Integer.parseInt(year);
		if (defaultSet && currentSetYear == defaultYear) {
			populateMonths(defaultMonth);
		}else{
			populateMonths(12);
		}
		monthAdapter = new ListWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
		monthWheel.setViewAdapter(monthAdapter);
		updateDays(year, month);
		return Integer.parseInt(month) - 1;
	}

	/**
	 * Gives the selected text size to each text view the adapter returns whose text exactly equals
	 * selectedValue, suffix included. All other text views get the normal size.
	 */
	public void highlightSelected(String selectedValue, ListWheelAdapter wheelView) {
		ArrayList textViews = wheelView.getTextViews();
		for (int i = 0, s = textViews.size(); i < s; i++) {
			TextView v = (TextView) textViews.get(i);
			if (selectedValue.equals(v.getText().toString())) {
				v.setTextSize(selectedTextSize);
			} else {
				v.setTextSize(normalTextSize);
			}
		}
	}

	/**
	 * Counts the steps from minYear to the given year. A year outside minYear to maxYear returns
	 * maxYear - minYear + 1, for example 125 for the default range.
	 */
	public int yearIndex(String min) {
		int index = 0;
		for (int i = minYear; i <= maxYear; i++, index++) {
			if (i == Integer.parseInt(min))
				break;
		}
		return index;
	}

	/**
	 * Adapter over a list held by reference, so refilling years, months or days changes what an
	 * existing adapter shows.
	 */
	public class ListWheelAdapter extends BaseWheelTextAdapter {

		private ArrayList items;

		public ListWheelAdapter(Context context, ArrayList items, int current, int selectedTextSize, int normalTextSize) {
			super(context, R.layout.wheel_text_item, 0, current, selectedTextSize, normalTextSize);
			this.items = items;
			setItemTextResource(R.id.item_text);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {

			return super.getItem(index, convertView, parent);
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		public CharSequence getItemText(int index) {

			// The index must lie within the list, and the item is cast to String.
			return (String) items.get(index) + "";
		}
	}

	/**
	 * Every click dismisses the popup. Confirm first passes the labels with their suffixes, e.g.
	 * "1990年", "3月", "5日". Until setDate or a wheel change, they hold the date shown initially.
	 */
	@Override
	public void onClick(View view) {
		if (view == confirmView) {
			if (listener != null) {
				listener.onDateSelected(selectedYearText, selectedMonthText, selectedDayText);
				Log.d("cy", selectedYearText + selectedMonthText + selectedDayText);
			}
		} else if (view != confirmView) {
			dismiss();
		}
		dismiss();
	}

	/**
	 * Stores the receiver for confirm. With none set, confirm just dismisses the popup.
	 */
	public void setBirthdayListener(BirthdayPickedListener listener) {

		this.listener = listener;
	}

	public interface BirthdayPickedListener {

		void onDateSelected(String year, String month, String day);

	}

}
