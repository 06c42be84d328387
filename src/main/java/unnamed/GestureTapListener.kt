/*
 * Opens the notice's jumpUrl in MyWebActivity on a single tap detected over the announcement
 * WebView; a null context or empty jumpUrl opens nothing.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.bean.NoticeTips
import util.StringUtils

/**
 * WebView手势监听
 */
class GestureTapListener(
    private val context: Context?,
    private val tips: NoticeTips
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (context != null && StringUtils.isNotEmpty(tips.jumpUrl)) {
            MyWebActivity.start(context, "", tips.jumpUrl)
        }
        // A tap is reported as handled even when nothing was opened.
        return true
    }
}
