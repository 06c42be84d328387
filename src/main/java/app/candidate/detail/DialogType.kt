/*
 * Declares four confirm dialogs. TRANSFER_STAGE is a separate constant from the ActionType entry
 * of the same name.
 */
package app.candidate.detail

/** Confirm dialogs a candidate-detail button shows (ButtonAction.ShowDialog). */
enum class DialogType {
    UNLOCK,
    TRANSFER_STAGE,
    REVERSE,
    PASS_REFUSE
}
