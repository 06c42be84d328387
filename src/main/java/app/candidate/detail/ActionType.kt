/*
 * Declares four navigation targets, each identified by its name and ordinal.
 */
package app.candidate.detail

/** Screens or pop-ups a candidate-detail button opens (ButtonAction.Navigate). */
enum class ActionType {
    REFUSE_DELIVER,
    CREATE_INTERVIEW,
    TRANSFER_STAGE,
    TRANSFER_JOB
}
