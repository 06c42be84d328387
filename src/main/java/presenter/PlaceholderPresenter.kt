/*
 * Presenter with a nullable view whose onIdChanged ignores its id, so it sends no requests.
 */
package presenter

import android.content.Context
import app.interview.view.EmptyDetailView
import base.BasePresenter

class PlaceholderPresenter(context: Context, view: EmptyDetailView?) :
    BasePresenter<EmptyDetailView?>(context, view) {

    fun onIdChanged(id: Long) {
        // 空实现
    }

}
