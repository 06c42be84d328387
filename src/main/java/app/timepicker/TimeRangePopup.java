/*
 * Shows a full-screen popup with an hour wheel (00–23) and a minute wheel (quarter-hour steps) for
 * picking an interview start and end time. Tapping the start or end label sets startSelected. Each
 * later wheel change writes the picked hour and minute into whichever of startTime or endTime is
 * selected, then refreshes both labels. Scroll-finish and first-layout callbacks enlarge the text
 * of the item that matches the current value. Confirm checks that the end is after the start,
 * passes both strings to timeListener and dismisses, while cancel only dismisses.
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

import util.ToastUtil;
import app.wheeladapter.BaseWheelTextAdapter;

public class TimeRangePopup extends PopupWindow implements View.OnClickListener {
    public Context context;


    public WheelView hourWheel;
    public WheelView minuteWheel;

    public  interface OnTimeRangeListener {
        void onTimeRangeSelected(String startTime, String endTime);
    }



    public String hourText;
    public String minuteText;

    public String maxMonth; // 最大月
    public String maxDay;

    public TextView confirmView;
    public TextView cancelView;

    /**
     * Raw lists shared by reference with the adapters. populateHours and populateMinutes clear and
     * refill these same objects, so an adapter's getItemsCount follows them.
     */
    public ArrayList hours = new ArrayList();
    public ArrayList minutes = new ArrayList();
    /**
     * Field initializers run before the constructor body, so hour, minute and day already hold
     * current-time strings when the wheels are set up.
     */
    public String hour = currentHour();
    public String minute = currentMinute();
    public String day = currentDay();
    public int selectedTextSize = 18;
    public int normalTextSize = 14;

    public boolean hasCustomTime = false; // 标记是否已设置过时间

    public TimeWheelAdapter hourAdapter;
    public TimeWheelAdapter minuteAdapter;

    public TextView startTimeView;  //开始面试时间
    public TextView endTimeView;    //结束面试时间
    /**
     * Chooses which of startTime or endTime commitPickedTime overwrites, and which label shows the
     * selected state.
     */
    public boolean startSelected = true;//是否选择开始时间

    /**
     * Kept as "HH:mm" strings; validateTimeRange splits them on ':' and parses both parts.
     */
    public String startTime = "10:00"; // 开始时间
    public String endTime = "11:00"; // 结束时间


    public TimeRangePopup(Context ctx) {
        super(ctx);
        this.context = ctx;
        View contentView = View.inflate(ctx, R.layout.popup_time_range, null);

        hourWheel = (WheelView) contentView.findViewById(R.id.hour);
        minuteWheel = (WheelView) contentView.findViewById(R.id.minute);


        confirmView = (TextView) contentView.findViewById(R.id.confirm);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);

        startTimeView = (TextView) contentView.findViewById(R.id.start_time);
        endTimeView = (TextView) contentView.findViewById(R.id.end_time);

        setContentView(contentView);
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // The popup fills the screen, so this translucent colour dims everything around the
        // dialog.
        setBackgroundDrawable(new ColorDrawable(0x66333333));

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        View dialogRoot = contentView.findViewById(R.id.time_dialog);
        if (dialogRoot != null) {
            dialogRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 消费点击事件，不做处理。
                }
            });
        }

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelected = true;
                refreshTimeViews();
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelected = false;
                refreshTimeViews();
            }
        });


        // On a fresh instance hasCustomTime is still false, so this loads the current hour and the
        // current minute rounded down to a quarter.
        if(!hasCustomTime) {
            resetToNow();
        }


        populateHours();
        // The adapter is built with the list and the starting index, and hourIndex returns the
        // hour itself, e.g. "9" gives index 9.
        hourAdapter = new TimeWheelAdapter(ctx, hours, hourIndex(hour), selectedTextSize, normalTextSize);
        hourWheel.setVisibleItems(7);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem( hourIndex(hour));

        populateMinutes(12);
        minuteAdapter = new TimeWheelAdapter(ctx, minutes, minuteIndex(minute), selectedTextSize, normalTextSize);
        minuteWheel.setVisibleItems(7);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex(minute));



        // Reads the new item's text and drops its last character (the unit), e.g. "09时" becomes
        // "09". The minute wheel is then rebuilt and the pick is committed at once, so the
        // selected label tracks the wheel while it moves.
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hourText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(hourText, hourAdapter);
                hour = hourText.substring(0, hourText.length() - 1).toString();
                Log.d("currentHour==", hour);
                hourIndex(hour);
                // Rebuilding the minute list and adapter, then restoring minuteIndex(minute),
                // keeps the minute wheel on the same quarter after an hour change.
                populateMinutes(0);
                minuteAdapter = new TimeWheelAdapter(ctx, minutes, minuteIndex(minute), selectedTextSize, normalTextSize);
                minuteWheel.setVisibleItems(7);
                minuteWheel.setViewAdapter(minuteAdapter);
                minuteWheel.setCurrentItem(minuteIndex(minute));
                // 一旦滚轮Item选定，实时更新小时。
                commitPickedTime();
            }
        });

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Re-highlights once scrolling settles, because items made visible during the
                // scroll may still have the wrong text size.
                hourText = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(hourText, hourAdapter);
            }
        });


        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(minuteText, minuteAdapter);
                // Same stripping as the hour wheel, e.g. "30分" becomes "30", which
                // commitPickedTime then parses.
                minute = minuteText.substring(0, minuteText.length() - 1).toString();
                Log.d("currentMinute==", minute);
                // 一旦滚轮Item选定，实时更新分钟。
                commitPickedTime();
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                minuteText = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(minuteText, minuteAdapter);
            }
        });

        View contentView2 = contentView;
        // Runs once, after the first layout has created the item views. It removes itself first so
        // later layouts do not run it again.
        contentView2.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        contentView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Zero-pads to match the item texts, e.g. hour "9" becomes "09时". Without
                        // padding, equals in highlightSelected would match nothing.
                        String curHourText = String.format("%02d时", Integer.parseInt(hour));
                        String curMinuteText = String.format("%02d分", Integer.parseInt(minute));
                        highlightSelected(curHourText, hourAdapter);
                        highlightSelected(curMinuteText, minuteAdapter);
                    }
                });
    }

    /**
     * Exact text match over the item views the adapter reports: the match gets selectedTextSize
     * and every other view gets normalTextSize. A value with no matching view leaves all of them
     * at the normal size.
     */
    public void highlightSelected(String selectedVal, TimeWheelAdapter adapter) {
        ArrayList<TextView> textViews = adapter.getTextViews();
        int count = textViews.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) textViews.get(i);
            if (selectedVal.equals(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
            } else {
                textView.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * Replaces both strings and updates the labels, but does not move the wheels. Use "HH:mm" so
     * that validateTimeRange can parse the values.
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        refreshTimeViews();
    }

    /**
     * The selected state marks which time the wheels are editing, and the labels show the stored
     * strings rather than the wheel values.
     */
    public final void refreshTimeViews() {
        startTimeView.setSelected(startSelected);
        endTimeView.setSelected(!startSelected);

        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
    }

    public final void commitPickedTime() {
        // 获取当前选择的时间
        String selectedTime = String.format("%02d:%02d", Integer.parseInt(hour), Integer.parseInt(minute));
        
        if(startSelected) {
            // 编辑开始时间
            startTime = selectedTime;
        } else {
            // 编辑结束时间
            endTime = selectedTime;
        }
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
    }

    
    // 验证时间范围是否有效
    public final boolean validateTimeRange() {
        // Converts each time to minutes since midnight. For example, "10:00" and "11:00" give 600
        // and 660, which passes, and equal times fail. A string without ':' or with a non-number
        // lands in the catch and shows the format toast.
        try {
            // 解析开始时间
            String[] startParts = startTime.split(":");
            int startHour = Integer.parseInt(startParts[0]);
            int startMinute = Integer.parseInt(startParts[1]);
            
            // 解析结束时间
            String[] endParts = endTime.split(":");
            int endHour = Integer.parseInt(endParts[0]);
            int endMinute = Integer.parseInt(endParts[1]);
            
            // 转换为分钟进行比较
            int startTotalMinutes = startHour * 60 + startMinute;
            int endTotalMinutes = endHour * 60 + endMinute;
            
            Log.d("ChangeTimePopwindow", "时间校验: 开始时间=" + startTime + " (" + startTotalMinutes + "分钟), " +
                               "结束时间=" + endTime + " (" + endTotalMinutes + "分钟)");
            
            // 确保结束时间大于开始时间
            if (endTotalMinutes <= startTotalMinutes) {
                ToastUtil.show(context, "面试结束时间有误，请重新设置!");
                return false;
            }
            
            return true;
        } catch (Exception e) {
            Log.e("ChangeTimePopwindow", "时间校验失败", e);
            ToastUtil.show(context, "时间格式错误，请重新设置!");
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        // Confirm stays open when validation fails. Any other registered click, which here means
        // cancel, just dismisses.
        if(v == confirmView) {
            // 验证时间范围
            if(!validateTimeRange()) {
                return; // 验证失败，不关闭弹窗
            }
            
            // With no listener set, a valid confirm still dismisses without reporting the times.
            if (timeListener != null) {
                timeListener.onTimeRangeSelected(startTime, endTime);
                Log.d("cy", "startTime: " + startTime + " endTime: " + endTime);
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    public OnTimeRangeListener timeListener;

    /**
     * Maps a month number to its day count and stores it in maxDay. The leap test here requires a
     * year divisible by 4 and not by 100, so 2024 gives "29" for February. A month outside 1–12
     * leaves maxDay unchanged.
     */
    public void updateMaxDay(String curYear, String curMonth) {
        int year = Integer.parseInt(curYear);
        boolean isLeapYear = year % 4 == 0 && year % 100 != 0;
        for(int i = 1; i <= 12; i++) {
            switch (Integer.parseInt(curMonth)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
                case 2:
                    maxDay = isLeapYear ? "29" : "28";

                    break;
                default:
                    break;
            }

        }
    }


    public String currentDay(){
        Calendar c1 = Calendar.getInstance();
        int day = c1.get(Calendar.DATE);
        return day + "";
    }

    public String currentHour(){
        Calendar c1 = Calendar.getInstance();
        // Calendar.HOUR is the hour within a 12-hour half-day, so this yields 0–11.
        int hour = c1.get(Calendar.HOUR);
        return hour + "";
    }

    /**
     * Replaces any earlier listener. The listener is called only from a confirm that passes
     * validation.
     */
    public void setBirthdayListener(OnTimeRangeListener listener) {
        this.timeListener = listener;
    }

    public String currentMinute(){
        Calendar c1 = Calendar.getInstance();
        int minute = c1.get(Calendar.MINUTE);
        // Integer division rounds down to a quarter, e.g. 37 gives 30, so the value always matches
        // one of the minute wheel's entries.
        minute = (minute / 15) * 15;
        return minute + "";
    }

    public void resetToNow() {
        // Takes the current hour and quarter minute and the day, and through setCurrentTime also
        // moves both wheels to them.
        setCurrentTime(currentHour(), currentMinute(), currentDay());
    }

    /**
     * Produces 24 entries, "00时" to "23时", so an entry's index equals its hour.
     */
    public void populateHours() {
        hours.clear();
        for (int i = 0; i <= 23; i++) {
            hours.add(String.format("%02d时", i));
        }
    }

    /**
     * Always four entries, "00分", "15分", "30分" and "45分", in the same order as the array
     * minuteIndex searches.
     */
    public void populateMinutes(int par) {
        minutes.clear();
        int[] minuteList = new int[]{0, 15, 30, 45};
        for (int j = 0; j < minuteList.length; j++) {
            minutes.add(String.format("%02d分", minuteList[j]));
        }
    }

    // 设置当前时间并同步滚轮位置
    public void setCurrentTime(String curHour, String curMinute, String curDay) {
        // Unlike the wheel items, these texts are not zero-padded, e.g. "9时".
        hourText = curHour + "时";
        minuteText = curMinute + "分";
        
        hasCustomTime = true; // 标记为自定义时间
        
        // 更新内部变量
        this.hour = curHour;
        this.minute = curMinute;
        this.day = curDay;
        
        // This shows the stored startTime and endTime, not the hour and minute just set; those
        // reach the labels only through commitPickedTime.
        refreshTimeViews();

        maxMonth = "12";
        updateMaxDay(curHour, curMinute);

        hourWheel.setCurrentItem(hourIndex(this.hour));
        minuteWheel.setCurrentItem(minuteIndex(this.minute));
    }

    /**
     * Counts up to the parsed hour, so the result equals the hour for 0–23 and is 24 for anything
     * outside that range. Non-numeric input throws NumberFormatException.
     */
    public int hourIndex(String curHour) {
        int index = 0;
        for (int i = 0; i <= 23; i++) {
            if (i == Integer.parseInt(curHour)) {
                return index;
            }
            index ++;
        }
        return index;
    }

    /**
     * Returns the position in the quarter list, e.g. "45" gives 3. Any minute that is not a
     * quarter falls back to 0, the "00分" entry.
     */
    public int minuteIndex(String curMinute) {
        int[] minuteList = new int[]{0, 15, 30, 45};
        int curMinuteInt = Integer.parseInt(curMinute);
        for (int j = 0; j < minuteList.length; j++) {
            if(minuteList[j] == curMinuteInt) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Serves the item strings from the shared list. Item layout, current index and the two text
     * sizes are handed to the base adapter.
     */
    public class TimeWheelAdapter extends BaseWheelTextAdapter {
        public ArrayList items;

        public TimeWheelAdapter(Context context, ArrayList list, int currentItem,
                                    int maxsize, int minsize) {
            super(context, R.layout.wheel_text_centered, 0, currentItem, maxsize, minsize);
            this.items = list;
            setItemTextResource(R.id.time_value);
        }

        @Override
        public View getItem(int index, View cachedView,
                                    ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // Reads the live list size, so refilling the shared list changes what the wheel sees.
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // Appending "" makes a CharSequence from the stored entry, e.g. "15分".
            return (String) items.get(index) + "";
        }
    }
}
