/*
 * Shows a single-wheel chooser in a full-screen popup with a title, cancel and confirm. setItems
 * loads the values, picks the initial index and installs the adapter. The change listener keeps
 * selectedIndex and selectedItem in step with the wheel, and confirm passes both to the listener
 * before dismissing. Before any setItems call, confirm reports an empty string and index 0.
 */
package app.timepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.wheelview.WheelView;

import java.util.ArrayList;

import util.DensityUtils;
import app.wheeladapter.BaseWheelTextAdapter;

/**
 * 通用底部滚轮选择器弹窗
 * 包含标题栏和取消/确定按钮
 */
public class WheelPickerDialog extends PopupWindow {

    private Context context;
    private WheelView wheelView;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * The dialog's own copy of the values, which the change listener reads. The adapter is built
     * on the list passed to setItems.
     */
    private ArrayList items = new ArrayList();
    private String selectedItem = "";
    private int selectedIndex = 0;

    /**
     * Read on every confirm click, so it can be set or replaced at any time before that.
     */
    private WheelSelectListener listener;
    private WheelItemAdapter adapter;
    private View container;

    public WheelPickerDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_picker, null);
        this.setContentView(view);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x66333333));

        // 拦截容器点击
        View wlBywlDatapick = view.findViewById(R.id.wl_bywl_datapick);
        if (wlBywlDatapick != null) {
            wlBywlDatapick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 空实现，仅拦截点击
                }
            });
        }

        // 绑定控件
        wheelView = (WheelView) view.findViewById(R.id.wl_wheel_picker);
        // Used only by setContainerHeight.
        container = view.findViewById(R.id.content);

        titleView = (TextView) view.findViewById(R.id.tv_wheel_title);
        cancelView = (TextView) view.findViewById(R.id.tv_bywl_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_bywl_confirm);

        wheelView.setVisibleItems(7);

        // 点击取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 点击确认
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(selectedItem, selectedIndex);
                }
                dismiss();
            }
        });

        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is stored even when it is past the copy's end. In that case
                // selectedItem keeps its previous value.
                selectedIndex = newValue;
                if (items.size() > newValue) {
                    selectedItem = (String) items.get(newValue);
                }
                if (adapter != null) {
                    String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                    highlightItem(currentText, adapter);
                }
            }
        });

        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {}

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (adapter != null) {
                    String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                    highlightItem(currentText, adapter);
                }
            }
        });
    }

    /**
     * 设置滚轮数据项
     */
    public void setItems(ArrayList items, String initialValue) {
        // With an empty list only the copy is cleared. The adapter, the wheel and the previous
        // selection stay as they were.
        this.items.clear();
        this.items.addAll(items);

        if (items.size() > 0) {
            int initIndex = 0;
            String initValue = (String) items.get(0);
            // An exact match picks that index. Otherwise the first item is used. Example:
            // ["A","B","C"] with "B" selects index 1, and with "D" selects index 0.
            if (initialValue != null && !initialValue.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    if (((String) items.get(i)).equals(initialValue)) {
                        initValue = initialValue;
                        initIndex = i;
                        break;
                    }
                }
            }
            this.selectedItem = initValue;
            this.selectedIndex = initIndex;

            // The adapter is given sizes 18 and 14, while highlightItem applies 20 and 14.
            adapter = new WheelItemAdapter(context, items, initIndex, 18, 14);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(initIndex);

            // A final copy lets the anonymous listener read the initial value.
            final String finalInitValue = initValue;
            // 视图测量完成后高亮初始选项
            View contentView = getContentView();
            if (contentView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener means the initial highlight runs once, on the
                        // first layout pass after setItems.
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (adapter != null && items.size() > 0) {
                            highlightItem(finalInitValue, adapter);
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies size 20 only to item views whose text equals currentText exactly, and 14 to all
     * others.
     */
    private void highlightItem(String currentText, WheelItemAdapter adapter) {
        ArrayList views = adapter.getTextViews();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) views.get(i);
            String name = textView.getText().toString();
            if (currentText.equals(name)) {
                textView.setTextSize(20);
            } else {
                textView.setTextSize(14);
            }
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置容器高度
     *
     * @param heightDp 容器高度 dp
     */
    public void setContainerHeight(int heightDp) {
        // Does nothing when the layout has no content view. Otherwise the height is converted from
        // dp to pixels through DensityUtils.
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtils.dp2px( heightDp);
            container.setLayoutParams(params);
        }
    }

    /**
     * 在指定 View 所在窗口底部弹出
     */
    public void showAtBottom(View anchor) {
        // Shows the popup in the anchor's window with bottom gravity and no offset.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置选择回调
     */
    public void setOnWheelSelectListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    public class WheelItemAdapter extends BaseWheelTextAdapter {
        private ArrayList items;

        public WheelItemAdapter(Context context, ArrayList items, int current,
                                int selectedSize, int normalSize) {
            super(context, R.layout.item_wheel_picker, 0, current, selectedSize, normalSize);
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
            // An out-of-range index yields an empty string instead of throwing.
            if (index >= 0 && index < items.size()) {
                return items.get(index) + "";
            }
            return "";
        }
    }

    /**
     * 滚轮选择回调接口
     */
    public interface WheelSelectListener {
        /**
         * Gets the selected text and its index in the list passed to setItems.
         */
        void onItemSelected(String value, int index);
    }
}
