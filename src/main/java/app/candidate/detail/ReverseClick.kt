/*
 * Ignores its context and always returns ShowDialog(REVERSE), which the binder turns into
 * showReverseDialog.
 */
package app.candidate.detail

object ReverseClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.ShowDialog(DialogType.REVERSE)
}
