/*
 * Shows a three-wheel year/month/day picker in a full-screen popup and reports the chosen date to
 * a callback when confirm is tapped. The constructor stores the year range and optional start/end
 * limits, then initView builds the year, month and day lists and wires wheel listeners. Changing
 * the year rebuilds the allowed months and days, and changing the month rebuilds the days. The
 * fields year, month, day, the three selected texts and the shared lists are mutated in place by
 * these methods. setDate can be called after construction to move all three wheels, with
 * isUpdatingDate keeping the year listener from resetting the month.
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

/**
 * A full-screen popup that is also its own click listener for the confirm and cancel buttons.
 */
public class DatePickerHelper extends PopupWindow implements View.OnClickListener {

    /**
     * Inclusive year bounds, so the year wheel index is the year minus minYear.
     */
    private int minYear,maxYear;//最大和最小的年份
    private WheelView yearWheel,monthWheel,dayWheel;
    private DateWheelAdapter yearAdapter,monthAdapter;
    private DateWheelAdapter dayAdapter;
    private TextView confirmView,cancelView;
    /**
     * Backing lists for the wheels. months and days are cleared and refilled in place, and each
     * adapter keeps a reference to the same list.
     */
    private ArrayList years = new ArrayList();
    private ArrayList months = new ArrayList();
    private ArrayList days = new ArrayList();


    /**
     * These start as today's date as plain numbers without unit characters, for example "3" for
     * March.
     */
    private String year = getCurrentYear();
    private String month = getCurrentMonth();
    private String day = getCurrentDay();
    private int selectedTextSize = 18;
    private int normalTextSize = 14;
    private Context context;
    /**
     * Texts with unit characters such as "2024年", which confirm passes to the callback.
     */
    private String selectedYearText;
    private String selectedMonthText;
    private String selectedDayText;
    /**
     * Last day of the month from the most recent updateDays call, kept as a string.
     */
    private String maxDay;
    /**
     * setDate sets this to "12", and the year listener uses it for the day count only while
     * isUpdatingDate is true.
     */
    private String pendingMonth;
    /**
     * True only between the setCurrentItem calls in setDate, so that the year listener skips
     * rebuilding the months.
     */
    private boolean isUpdatingDate = false;

    // 是否已通过 setDate 设置日期
    private boolean hasInitialDate = false;

    // 起始日期限制
    private boolean hasStartDate = false;
    /**
     * These are read only when hasStartDate is true. A value of 0 means no limit was given.
     */
    private int startYear = 0, startMonth = 0, startDay = 0;

    // 结束日期限制
    private boolean hasEndDate = false;
    private int endYear = 0, endMonth = 0, endDay = 0;

    /**
     * A start or end limit is kept only when all three of its parts are positive. Otherwise that
     * side has no limit. initView runs last so the limits are in place before the wheels are
     * filled.
     */
    public DatePickerHelper(Context context, int minYear, int maxYear,
                            int startYear, int startMonth, int startDay,
                            int endYear, int endMonth, int endDay) {
        super(context);
        this.context = context;
        this.minYear = minYear;
        this.maxYear = maxYear;
        if (startYear > 0 && startMonth > 0 && startDay > 0) {
            hasStartDate = true;
            this.startYear = startYear;
            this.startMonth = startMonth;
            this.startDay = startDay;
        }
        if (endYear > 0 && endMonth > 0 && endDay > 0) {
            hasEndDate = true;
            this.endYear = endYear;
            this.endMonth = endMonth;
            this.endDay = endDay;
        }
        initView();
    }

    public String getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR)+"";
    }

    public String getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to give "1" to "12".
        return (calendar.get(Calendar.MONTH)+1)+"";
    }
    public String getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH)+"";
    }

    /**
     * 在 hasInitialDate 为 false 时调用的初始化钩子，默认为空实现，子类可覆盖。
     */
    public void onInitHook() {
    }

    /**
     * Inflates the layout, fills the three wheels from year, month and day, and registers the
     * listeners that keep the wheels consistent with each other.
     */
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_time_picker, null);
        yearWheel = (WheelView) view.findViewById(R.id.wl_datepicker_year);
        monthWheel = (WheelView) view.findViewById(R.id.wl_datepicker_month);
        dayWheel = (WheelView) view.findViewById(R.id.wl_datepicker_day);
        confirmView = (TextView) view.findViewById(R.id.tv_bywl_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_bywl_cancel);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // A translucent background over the whole MATCH_PARENT popup, which dims the screen behind
        // the picker.
        ColorDrawable dw = new ColorDrawable(0x66333333);
        this.setBackgroundDrawable(dw);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        View wl_bywl_datapick = view.findViewById(R.id.wl_bywl_datapick);
        if (wl_bywl_datapick != null) {
            wl_bywl_datapick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 空实现，仅拦截点击
                }
            });
        }

        // 未通过 setDate 设置日期时调用初始化钩子
        if (!hasInitialDate) {
            // Called before the year list is built and before the wheels read year, month and day.
            onInitHook();
        }

        // fillYears appends without clearing the list, and initView is its only caller here.
        fillYears();
        // 根据当前选中的年份索引来设置年份选择器的初始选项
        yearAdapter = new DateWheelAdapter(context, years, indexOfYear(year), selectedTextSize, normalTextSize);
        yearWheel.setVisibleItems(7);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(indexOfYear(year));
        // Java evaluates the updateMonths argument on the next line before the adapter is built.
        // That call clears months and refills them within the start/end limits, so this 1..12 list
        // is replaced before use.
        fillMonths(12);
        monthAdapter = new DateWheelAdapter(context, months, updateMonths(month), selectedTextSize, normalTextSize);
        monthWheel.setVisibleItems(7);
        monthWheel.setViewAdapter(monthAdapter);
        // 设置月份的展示
        monthWheel.setCurrentItem(updateMonths(month));

        // This refills days within maxDay and the start or end limit, so in the start year and
        // month the index below is offset by startDay.
        updateDays(year, month);
        // Example: day "15" selects index 14 when the list begins at "1日".
        int dayIndex = Integer.parseInt(day) - 1;
        // In the start month the list begins at startDay. With startDay 10 and day 15 the index is
        // 5, and day 5 is clamped to 0.
        if (hasStartDate && Integer.parseInt(year) == startYear && Integer.parseInt(month) == startMonth) {
            dayIndex = Math.max(0, Integer.parseInt(day) - startDay);
        }
        dayAdapter = new DateWheelAdapter(context, days, dayIndex, selectedTextSize, normalTextSize);
        dayWheel.setVisibleItems(7);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex);
        // Seeding these texts means confirming without scrolling reports the initial date.
        selectedYearText = year + "年";
        selectedMonthText = month + "月";
        selectedDayText = day + "日";


        // On each year change, the year is recorded and the months are rebuilt for that year. The
        // month then resets to the first allowed one, and the days reset to the first allowed day.
        yearWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                selectedYearText = currentText;
                highlightSelected(selectedYearText,yearAdapter);
                // Drops the trailing unit character, so "2024年" becomes "2024".
                year = currentText.substring(0,currentText.length()-1).toString();  // 记录选中年份
                Log.d("currentYear==", year);

                indexOfYear(year);

                // 更新月份选项，考虑起始/结束日期限制
                // 如果正在通过 setDate 方法更新日期，则更新对应的天数
                if (isUpdatingDate) {
                    // During setDate only the day range is recomputed. The month list stays as
                    // setDate arranged it.
                    updateDays(year, pendingMonth);
                    return;
                }
                int yearInt = Integer.parseInt(year);
                int monthStart = 1;
                int monthEnd = 12;

                // Example: with a start of 2020-05-10 and year 2020 the months are 5..12. With an
                // end of 2025-03-20 and year 2025 they are 1..3.
                if (hasStartDate && yearInt == startYear) {
                    monthStart = startMonth;
                }
                if (hasEndDate && yearInt == endYear) {
                    monthEnd = endMonth;
                }

                months.clear();
                for (int i = monthStart; i <= monthEnd; i++) {
                    months.add(i+"月");
                }
                monthAdapter = new DateWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
                monthWheel.setVisibleItems(7);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);

                // 更新月份变量
                month = String.valueOf(monthStart);

                if (monthAdapter != null && monthAdapter.getItemsCount() > 0) {
                    selectedMonthText = (String)monthAdapter.getItemText(0);
                }

                // 更新天数选择器
                refreshDays();

            }
        });

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When scrolling stops, the text sizes are reapplied to the item views the adapter
                // currently holds.
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText,yearAdapter);
            }
        });



        // On a month change, updateMonths rebuilds the month adapter for the current year and the
        // day range. refreshDays then sets the day wheel to its first entry.
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                selectedMonthText = currentText;
                highlightSelected(selectedMonthText,monthAdapter);
                month = currentText.substring(0,currentText.length()-1).toString(); //记录选中月份
                // The return value is not used here because the wheel already sits on the chosen
                // entry.
                updateMonths(month); //根据新月份更新日选项
                // 更新天数选择器
                refreshDays();


            }
        });

        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText,monthAdapter);
            }
        });

        // Only the reported text changes. The field day keeps its earlier value.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText,dayAdapter);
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
                highlightSelected(currentText,dayAdapter);
            }
        });

        // 视图加载完成后，对初始选中项进行高亮处理
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes this run only on the first layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The sizes are matched against the item texts, so the unit characters must be
                // appended exactly as the lists hold them.
                String initYearStr = year + "年";
                String initMonthStr = month + "月";
                String initDayStr = day + "日";

                // 高亮初始年份
                highlightSelected(initYearStr, yearAdapter);
                // 高亮初始月份
                highlightSelected(initMonthStr, monthAdapter);
                // 高亮初始日期
                highlightSelected(initDayStr, dayAdapter);
            }
        });

    }

    public void fillYears(){

        // Example: minYear 2000 and maxYear 2002 give "2000年", "2001年", "2002年".
        for(int i = minYear;i <= maxYear;i++){
            years.add(i+"年");
        }
    }

    public void fillMonths(int count){
        months.clear();
        for(int i = 1;i <= count;i++){
            months.add(i+"月");
        }
    }

    /**
     * Replaces days with 1..count and the "日" unit.
     */
    public void fillDays(int count){
        days.clear();
        for(int i = 1;i <= count;i++){
            days.add(i+"日");
        }
    }

    /**
     * 设置显示的默认日期
     *
     * @param year
     * @param month
     * @param day
     */
    public void setDate(String year, String month, String day) {
        // The arguments must be plain numeric strings such as "2024", "7", "15". The unit
        // characters are added here.
        selectedYearText = year + "年";
        selectedMonthText = month + "月";
        selectedDayText = day + "日";
        // 标记已经设置好日期
        hasInitialDate = true;

        this.year = year;
        this.month = month;
        this.day = day;

        // Must be set before isUpdatingDate becomes true, because the year listener reads it as
        // soon as the year wheel moves.
        pendingMonth = "12";
        // 先设置天数选择器，确保当前日期的天数可用
        updateDays(year, month);

        isUpdatingDate = true;
        // 更新年份、月份和日期选择器的选项
        yearWheel.setCurrentItem(indexOfYear(this.year));
        // updateMonths rebuilds the months for this.year and returns the offset index. With a
        // start month of 5 and month "7" the index is 2.
        monthWheel.setCurrentItem(updateMonths(this.month));
        // 不在 setCurrentItem 之前设置 isUpdatingDate = false

        int yInt = Integer.parseInt(this.year);
        int mInt = Integer.parseInt(this.month);
        int dInt = Integer.parseInt(this.day);
        int dayIdx;
        // Mirrors the day offset used in initView, so the same date maps to the same index.
        if (hasStartDate && yInt == startYear && mInt == startMonth) {
            // 如果设置的日期正好是起始年月，则起始日为 0 索引起始（天可以选的）
            dayIdx = dInt - startDay; // 转换为 0 索引后，起始日 = startDay -> 0
            if (dayIdx < 0) dayIdx = 0;
        } else {
            dayIdx = dInt - 1; // 正常情况
        }
        dayWheel.setCurrentItem(dayIdx);

        isUpdatingDate = false;

    }

    /**
     * 根据选择的月份更新日期范围
     *
     * @param month
     */
    public int updateMonths(String month) {
        // Uses the field year, not a parameter, to decide which month limits apply.
        int yearInt = Integer.parseInt(year);
        int monthStart = 1;
        int monthEnd = 12;

        if (hasStartDate && yearInt == startYear) {
            monthStart = startMonth;
        }
        if (hasEndDate && yearInt == endYear) {
            monthEnd = endMonth;
        }

        months.clear();
        for (int i = monthStart; i <= monthEnd; i++) {
            months.add(i + "月");
        }
        monthAdapter = new DateWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
        monthWheel.setViewAdapter(monthAdapter);

        // Also refills the day list for the given month.
        updateDays(year, month);
        int monthInt = Integer.parseInt(month); // 所选月份
        // Example: monthStart 5 and month "7" give 2. A month before monthStart gives a negative
        // index.
        return monthInt - monthStart;
    }

    /**
     * Sizes every cached item view. Only a text exactly equal to currentText, unit character
     * included, gets the selected size.
     */
    public void highlightSelected(String currentText,DateWheelAdapter adapter){
        ArrayList views = adapter.getTextViews();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) views.get(i);
            String name = textView.getText().toString();
            if (currentText.equals(name)) {
                textView.setTextSize(selectedTextSize);
            } else {
                textView.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * Linear scan from minYear. A year outside the range returns maxYear - minYear + 1. For
     * example, range 2000..2010 with "1999" gives 11. A non-numeric year throws
     * NumberFormatException.
     */
    public int indexOfYear(String year){
        int yearFlag = minYear;
        int yearIndex = 0;
        for(int i = minYear;i <= maxYear;i++){
            if(yearFlag == Integer.parseInt(year)){
                return  yearIndex;
            }
            yearFlag++;
            yearIndex++;
        }
        return yearIndex;
    }

    /**
     * 根据当前选中的年月重新载入日期选择器的可选范围
     */
    private void refreshDays() {
        // Computes the same limited range as updateDays, then also sets the wheel to index 0 and
        // syncs selectedDayText to the first day.
        int yearInt = Integer.parseInt(year);
        int monthInt = Integer.parseInt(month);

        updateDays(year, month);
        int maxDayInt = Integer.parseInt(maxDay);

        int startDayLimit = 1;
        int endDayLimit = maxDayInt;

        // 检查是否需要应用起始日期限制
        if (hasStartDate && yearInt == startYear && monthInt == startMonth) {
            startDayLimit = startDay;
        }

        // 检查是否需要应用结束日期限制
        if (hasEndDate && yearInt == endYear && monthInt == endMonth) {
            endDayLimit = endDay;
        }

        // 重新填充天数列表
        days.clear();
        for (int i = startDayLimit; i <= endDayLimit; i++) {
            days.add(i + "日");
        }
        dayAdapter = new DateWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
        dayWheel.setVisibleItems(7);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(0);

        // 同步 selectedDayText
        if (dayAdapter != null && dayAdapter.getItemsCount() > 0) {
            selectedDayText = (String) dayAdapter.getItemText(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The reported texts include their unit characters. Each text starts as the initial date
        // and follows its wheel or setDate.
        if (v == confirmView) {
            // Without a listener nothing is reported, but the popup is still dismissed.
            if (birthdayListener != null) {
                birthdayListener.onDateSelected(selectedYearText, selectedMonthText, selectedDayText);
                Log.d("cy", selectedYearText + selectedMonthText + selectedDayText);
            }
        } else {
            this.dismiss();
        }
        this.dismiss();
    }

    /**
     * Receives the three unit-suffixed texts when confirm is tapped.
     */
    private DateSelectCallback birthdayListener;

    /**
     * 日期选择确认的回调接口，点击确定按钮时触发
     */
    public interface DateSelectCallback {
        /**
         * Each argument carries its unit character, for example "2024年", "7月", "15日".
         */
        void onDateSelected(String year, String month, String day);
    }

    public void setBirthdayListener(DateSelectCallback birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    /**
     * 从年月获取天数选择器的可选数量，并考虑起始/结束日期限制
     */
    public void updateDays(String year, String month) {
        // Sets maxDay from the year and month arguments, then refills days within the start/end
        // limits for the fields year and month.
        int yearInt = Integer.parseInt(year);
        // 闰年判断
        boolean isLeapYear = (yearInt % 4 == 0 && yearInt % 100 != 0) || yearInt % 400 == 0;
        // 根据年月获取天数
        for (int i = 1; i <= 12; i++) {
            // Months outside 1–12 leave maxDay unchanged.
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 2:
                    if (isLeapYear) {
                        maxDay = "29";
                        break;
                    }
                    maxDay = "28";
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
                default:
                    break;
            }
        }
        // These come from the fields, not the parameters, so callers set year and month before
        // calling.
        int selectedYear = Integer.parseInt(this.year);
        int selectedMonth = Integer.parseInt(this.month);
        int dayStart = 1;
        int dayEnd = Integer.parseInt(maxDay);
        if (hasStartDate && selectedYear == startYear && selectedMonth == startMonth) {
            dayStart = startDay;
        }
        if (hasEndDate && selectedYear == endYear && selectedMonth == endMonth) {
            dayEnd = endDay;
        }
        days.clear();
        for (int i = dayStart; i <= dayEnd; i++) {
            days.add(i + "日");
        }
        // The wheel's current item is not reset here. Callers set it afterwards.
        dayAdapter = new DateWheelAdapter(context, days, 0, selectedTextSize, normalTextSize);
        dayWheel.setViewAdapter(dayAdapter);
    }

    // 日期滚轮的文字适配器
    public class DateWheelAdapter extends BaseWheelTextAdapter {
        private ArrayList items;
        /**
         * Keeps a reference to the caller's list, so clearing and refilling that list changes what
         * this adapter shows.
         */
        public DateWheelAdapter(Context context, ArrayList items, int current,
                                int selectedSize, int normalSize) {
            super(context, R.layout.item_bywl_timepick, 0, current, selectedSize, normalSize);
            this.items = items;
            setItemTextResource(R.id.tv_item_bywl_timepick);
        }
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
        @Override
        public int getItemsCount() {
            return items.size();
        }
        @Override
        public CharSequence getItemText(int index) {
            // Items are returned as their string form. An index outside the list throws.
            return items.get(index)+"";
        }
    }

}
