/*
 * Ignores its context and always returns Navigate(REFUSE_DELIVER), which the binder routes to
 * openRefuseDeliver.
 */
package app.candidate.detail

object RefuseDeliverClick : (ButtonContext) -> ButtonAction {

    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.Navigate(ActionType.REFUSE_DELIVER)
}
