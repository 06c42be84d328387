/*
 * Declares what the candidate-detail buttons need from their host screen, in three kinds: opening
 * menus, dialogs and screens, moving the candidate to another phase, and reporting results such as
 * failures, a restore or a refreshed detail.
 */
package app.candidate.detail

import com.cyvevo.talents.bean.CandidatesDetailBean

/** What the candidate-detail buttons ask of their screen (CandidateDetailActivity). */
interface ActionListener {
    fun showMoreMenu(items: List<MoreMenuConfig>, context: ButtonContext)
    /**
     * jobCandidateId is nullable, so implementations have to cope with a missing id.
     */
    fun changePhase(jobCandidateId: Long?, targetPhase: Int)
    fun openTransferJob()
    fun showTransferStageDialog()
    fun openCreateInterview()
    fun openRefuseDeliver()
    fun showUnlockDialog()
    fun showReverseDialog()
    fun showPassDialog(index: Int)
    fun hasFinishedInterview(): Boolean
    fun showActionFailed(msg: String?)
    fun showRestoreSuccess()
    fun updateDetail(detail: CandidatesDetailBean?)
    fun onNextOfferFailed(errorMsg: String?)
}
