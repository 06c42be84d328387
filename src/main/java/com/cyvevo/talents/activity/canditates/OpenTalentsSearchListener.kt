/*
 * Opens TalentsSearchResultActivity on click and hands it SearchResultActivity's current search
 * text, with the same per-target throttle as the other listeners in this package.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import click.ClickThrottle

open class OpenTalentsSearchListener(private val target: View, private val interval: Long, private val activity: SearchResultActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTimeMillis)

            val intent = Intent(activity.getContext(), TalentsSearchResultActivity::class.java)
            val bundle = Bundle()
            // The term is read when the tap is accepted. A blank term is sent as an empty string
            // rather than left out.
            bundle.putString("search_content", activity.getSearchContent())
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
