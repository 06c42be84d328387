/*
 * setTabData builds one weighted child per entry inside a single horizontal LinearLayout, in the
 * order of tabEntities, so child i and entry i always describe the same tab. updateTabStyles
 * recolours titles and swaps icons based on that pairing, and onDraw draws the indicator under
 * child currentTab. Clicks go through onTabClick, which chooses between select and reselect before
 * calling any listener.
 */
package com.cyvevo.talents.views.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import listener.TabSelectListener;

/**
 * Row of equal-width tabs (title, optional icon) with an indicator under the current one. Tapping
 * another tab makes it current and reports onTabSelect; tapping the current one reports
 * onTabReselect. Setting currentTab from code reports nothing.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Title colours for the current tab and the others, and the indicator colour, as ARGB ints.
     */
    private static final int TEXT_SELECTED = 0xFF333333;
    private static final int TEXT_UNSELECTED = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF077FFF;

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used to turn the dp sizes in this class (icon 24, indicator 20 by 3) into
     * pixels.
     */
    private final float density;
    private int currentTab;
    private TabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; this turns it on so the indicator gets painted.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabs) {
        tabEntities.clear();
        tabEntities.addAll(tabs);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            CustomTabEntity entity = tabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The icon view is added only when the entry has at least one icon, and it goes first.
            // updateTabStyles therefore finds any icon at index 0 and the title always as the last
            // child.
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                // 24 dp in pixels: at density 3 this is 72 px.
                int size = (int) (24 * density);
                tab.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            // Each tab's lambda captures its own copy of the index and reports it on click.
            tab.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // If the new list is shorter than the old current index, selection falls back to the first
        // tab. An empty list also leaves currentTab 0, and onDraw then finds no tab to mark.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        // An index with no tab leaves every title unselected and no indicator drawn, because
        // getChildAt then returns null.
        this.currentTab = currentTab;
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // currentTab changes before onTabSelect, so the listener already sees the new
        // getCurrentTab().
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            View first = tab.getChildAt(0);
            if (first instanceof ImageView) {
                ((ImageView) first).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
            // The title is the last child whether or not an icon comes before it.
            TextView title = (TextView) tab.getChildAt(tab.getChildCount() - 1);
            title.setTextColor(selected ? TEXT_SELECTED : TEXT_UNSELECTED);
            // Fake bold thickens the strokes of the current title without changing its typeface.
            title.getPaint().setFakeBoldText(selected);
            // Changing the paint directly does not redraw the TextView, so it is invalidated
            // explicitly.
            title.invalidate();
        }
        // Redraws this layout so the indicator moves under the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float width = 20 * density;
        float height = 3 * density;
        // The indicator is centred on the tab and rests on the layout's bottom edge. At density 3
        // with tab left 360 and width 360, it is 60 px wide from x 510 to 570 and 9 px tall.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        canvas.drawRect(left, getHeight() - height, left + width, getHeight(), indicatorPaint);
    }
}
