/*
 * Ignores its context and returns ShowDialog(PASS_REFUSE); the button's label chooses pass or
 * refuse.
 */
package app.candidate.detail

object PassRefuseAltClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.ShowDialog(DialogType.PASS_REFUSE)
}
