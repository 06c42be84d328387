package com.cyvevo.talents.activity.plan

// 名称修改回调
class RenameCallback(private val activity: PlanDetailActivity, private val currentName : String) : (String) -> Unit {
    override fun invoke(newName: String) {
        if (newName.isBlank()) {
            activity.showToast("名称不能为空")
        } else {
            // 处理名称修改的业务——判断名称是否完全一致，如果一致无需进行业务处理
          if(currentName == newName) {
              // An unchanged name returns before the title or presenter is touched.
              return
          }
            activity.binding.titleText.text = newName  // 更新UI
            // Without a PlanDetailPresenter the title still changes, but updateAudioName is never
            // called.
            activity.presenter?.updateAudioName(activity.planId, newName)
        }
    }
}
