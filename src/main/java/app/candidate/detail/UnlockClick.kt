/*
 * Ignores its context and always returns ShowDialog(UNLOCK), which the binder turns into
 * showUnlockDialog.
 */
package app.candidate.detail

object UnlockClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.ShowDialog(DialogType.UNLOCK)
}
