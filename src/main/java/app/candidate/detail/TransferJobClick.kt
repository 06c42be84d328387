/*
 * Ignores its context and always returns Navigate(TRANSFER_JOB), which the binder routes to
 * openTransferJob.
 */
package app.candidate.detail

object TransferJobClick : (ButtonContext) -> ButtonAction {
    override fun invoke(context: ButtonContext): ButtonAction =
        ButtonAction.Navigate(ActionType.TRANSFER_JOB)
}
