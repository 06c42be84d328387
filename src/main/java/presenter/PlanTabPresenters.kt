/*
 * Four presenter types, one per view contract, each adding nothing to BasePresenter but its view
 * type; the context and the view may be null.
 */
package presenter

import android.content.Context
import app.interview.view.EmptyDialogView
import app.interview.view.EmptyListView
import base.BasePresenter
import contract.SummaryView
import contract.TextRecordView

// No-request presenters of the plan-detail tabs (they only hold the tab's view).
class BlankPresenter(context: Context?, view: TextRecordView?) : BasePresenter<TextRecordView>(context, view)

/**
 * Same shape as BlankPresenter, for a SummaryView.
 */
class SilentPresenter(context: Context?, view: SummaryView?) : BasePresenter<SummaryView>(context, view)

class IdlePresenter(context: Context?, view: EmptyDialogView?) : BasePresenter<EmptyDialogView>(context, view)

class EmptyPresenter(context: Context?, view: EmptyListView?) : BasePresenter<EmptyListView>(context, view)
