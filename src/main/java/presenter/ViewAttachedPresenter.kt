/*
 * Binds an EmptyCardView to BasePresenter, accepting a nullable context, with no added behavior.
 */
package presenter

import android.content.Context
import app.interview.view.EmptyCardView
import base.BasePresenter

class ViewAttachedPresenter(context: Context?, view: EmptyCardView) : BasePresenter<EmptyCardView>(context, view)
