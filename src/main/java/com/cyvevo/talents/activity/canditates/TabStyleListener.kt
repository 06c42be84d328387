/*
 * Restyles a tab's text when selection changes: the selected tab gets dark, 15sp, fake-bold text,
 * and an unselected tab gets grey, 14sp, regular text. Both paths find the tab view by its
 * position in the TabLayout's first child and ask the activity for its TextView.
 */
package com.cyvevo.talents.activity.canditates

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.cyvevo.talents.R

/** 标签选中与未选中时切换文字样式 */
class TabStyleListener(private val activity: CandidateDetailActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Assumes the first child holds one view per tab in position order. A non-ViewGroup child,
        // a missing view or no TextView makes the method return without changes.
        val tabStrip = activity.binding.tabLayout.getChildAt(0) as? ViewGroup
        val tabView = tabStrip?.getChildAt(tab.position)
        val tv = activity.findTextView(tabView) ?: return
        tv.isAllCaps = false
        tv.setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
        tv.textSize = 15f
        // Weight comes only from this paint flag, because both paths set the same normal
        // sans-serif typeface.
        tv.paint?.isFakeBoldText = true
        tv.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabStrip = activity.binding.tabLayout.getChildAt(0) as? ViewGroup
        val tabView = tabStrip?.getChildAt(tab.position)
        val tv = activity.findTextView(tabView) ?: return
        tv.isAllCaps = false
        tv.setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
        tv.textSize = 14f
        tv.paint?.isFakeBoldText = false
        tv.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }

    /**
     * Reselecting leaves the style as it is, so the style changes only when the selection moves.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
