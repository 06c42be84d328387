/*
 * Click listener that closes the given HigerUpActivity. It drops any click that arrives within
 * interval milliseconds of the last accepted one, unless the view is Checkable.
 */
package com.cyvevo.talents.activity.hr

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.lastClickTime as lastClick

class BackClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: HigerUpActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClick = view.lastClick
        // With interval 1000, a click 1500 ms after the last accepted one closes the screen; a
        // click 800 ms after it is ignored.
        if (currentTime - lastClick > interval || view is Checkable) {
            view.lastClick = currentTime

            val btn = view as AppCompatImageView
            activity.finish()
        }
    }
}
