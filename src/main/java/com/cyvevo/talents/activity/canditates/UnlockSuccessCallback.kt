/*
 * Shows an unlock-success toast, then reloads the candidate detail by candidateId through the
 * presenter, if there is one.
 */
package com.cyvevo.talents.activity.canditates

import util.ToastUtil

/** 解锁成功后刷新 */
class UnlockSuccessCallback(private val activity: CandidateDetailActivity) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToast(activity.appContext, "解除锁定成功")
        activity.presenter?.loadCandidateDetail(activity.candidateId)
    }
}
