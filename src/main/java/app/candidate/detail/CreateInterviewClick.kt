/*
 * Ignores its context and always returns Navigate(CREATE_INTERVIEW), which opens interview
 * creation.
 */
package app.candidate.detail

object CreateInterviewClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.Navigate(ActionType.CREATE_INTERVIEW)
}
