/*
 * Ignores its context and always returns ShowDialog(TRANSFER_STAGE), which the binder turns into
 * showTransferStageDialog.
 */
package app.candidate.detail

object TransferStageClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.ShowDialog(DialogType.TRANSFER_STAGE)
}
