/*
 * Binds an EmptyStateView to BasePresenter and adds no behavior of its own.
 */
package presenter

import android.content.Context
import app.interview.view.EmptyStateView
import base.BasePresenter

class PlainPresenter(context: Context, view: EmptyStateView?) : BasePresenter<EmptyStateView?>(context, view)
