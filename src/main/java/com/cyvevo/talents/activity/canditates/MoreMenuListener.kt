/*
 * Fills a NiceDialog layout with one clickable row per more-menu item and places the rows above
 * the cancel view. convertView hides ll_bottom, the title and tv_sure. It then builds a styled
 * TextView for each MoreMenuConfig, with thin dividers between rows. Tapping a row passes that
 * item's action and the shared ButtonContext to the activity's dispatchAction and then dismisses
 * the dialog. Cancel only dismisses.
 */
package com.cyvevo.talents.activity.canditates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvevo.talents.R
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import app.candidate.detail.ButtonContext
import app.candidate.detail.MoreMenuConfig

class MoreMenuListener(
    private val items: List<MoreMenuConfig>,
    private val activity: CandidateDetailActivity,
    private val buttonContext: ButtonContext
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        val llBottom = holder?.getView<LinearLayout>(R.id.ll_bottom)
        llBottom?.visibility = View.GONE

        // Hide TextViews
        holder?.getView<TextView>(R.id.tv_title)?.visibility = View.GONE
        holder?.getView<TextView>(R.id.tv_sure)?.visibility = View.GONE

        // Rows are added only when the root view is a LinearLayout. Otherwise no items appear, but
        // the cancel handler is still set.
        val container = holder?.convertView as? LinearLayout
        container?.apply {
            val cancelIndex = indexOfChild(holder?.getView<TextView>(R.id.tv_cancel))
            // Insertion starts one slot above cancel. Example: with cancel at child index 4, rows
            // go in from index 3, so they come before the view that was at index 3, and that view
            // stays directly above cancel.
            var insertIndex = cancelIndex - 1

            // Each row's click captures its own menuItem and the dialog, so every row dispatches
            // its own action.
            items.forEachIndexed { index, menuItem ->
                val tv = TextView(activity).apply {
                    text = menuItem.text
                    textSize = 18f
                    setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dp_52)
                    )
                    setOnClickListener {
                        onMenuItemClick(activity, menuItem, buttonContext, dialog, it)
                    }
                }

                val divider = View(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(R.dimen.dp_0_5)
                    )
                    setBackgroundColor(ContextCompat.getColor(activity, R.color.color_EEEEEE))
                }

                // insertIndex grows after each add, which keeps rows in list order. Example with 3
                // items starting at 3: row 3, divider 4, row 5, divider 6, row 7. No divider
                // follows the last row.
                addView(tv, insertIndex++)
                if (index < items.size - 1) {
                    addView(divider, insertIndex++)
                }
            }
        }

        // The cancel view is found by id inside the holder, so it works even when the rows were
        // not added.
        holder?.setOnClickListener(R.id.tv_cancel) { view ->
            onCancelClick(dialog, view)
        }
    }

    companion object {
        @JvmStatic
        fun onMenuItemClick(
            activity: CandidateDetailActivity,
            menuItem: MoreMenuConfig,
            buttonContext: ButtonContext,
            dialog: BaseNiceDialog?,
            view: View
        ) {
            // The action is dispatched before the dialog closes. If dialog is null, the action
            // still runs and nothing is dismissed.
            activity.dispatchAction(menuItem.action, buttonContext)
            dialog?.dismiss()
        }

        @JvmStatic
        fun onCancelClick(dialog: BaseNiceDialog?, view: View) {
            dialog?.dismiss()
        }
    }
}
