/*
 * Returns ShowDialog(PASS_REFUSE) for any context; the clicked button's label chooses pass or
 * refuse.
 */
package app.candidate.detail

object PassRefuseClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.ShowDialog(DialogType.PASS_REFUSE)
}
