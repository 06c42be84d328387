/*
 * Shows a success toast, then reloads the candidate detail through the presenter; there is no
 * reload when the presenter is null.
 */
package com.cyvevo.talents.activity.canditates

import util.ToastUtil

/** 操作成功后提示并刷新候选人详情 */
class SuccessReloadCallback(private val activity: CandidateDetailActivity) : () -> Unit {
    override fun invoke() {
        ToastUtil.showToast(activity.appContext, "操作成功")
        activity.presenter?.loadCandidateDetail(activity.candidateId)
    }
}
