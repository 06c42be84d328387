/*
 * Keeps a process-wide map of plans by id and a list of listeners. updateUploadProgress replaces a
 * stored plan with an updated copy and then notifies every listener with it. Both collections are
 * concurrent types, so listeners may be added or removed while a notification runs.
 */
package app.files

import android.util.Log
import com.cyvevo.talents.bean.CleverPlanBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object UploadStateManager {
    @JvmField
    val plansById = ConcurrentHashMap<Long, CleverPlanBean>()
    @JvmField
    val listeners: MutableList<UploadStateListener> = CopyOnWriteArrayList()

    interface UploadStateListener {
        fun onPlanChanged(planId: Long, plan: CleverPlanBean)
    }

    fun putPlan(planId: Long, plan: CleverPlanBean) {
        plansById[planId] = plan
    }

    fun getPlan(planId: Long): CleverPlanBean? {
        return plansById[planId]
    }

    fun updateUploadProgress(planId: Long, status: String?, progress: Int?, speed: String?, errorMessage: String?) {
        // Unknown ids are ignored without notifying; status is always overwritten, even with null,
        // while a null progress, speed or error keeps its previous value.
        val bean = plansById[planId] ?: return
        val updated = bean.copy(
            uploadStatus = status,
            uploadProgress = progress ?: bean.uploadProgress,
            uploadSpeed = speed ?: bean.uploadSpeed,
            uploadErrorMessage = errorMessage ?: bean.uploadErrorMessage
        )
        plansById[planId] = updated
        notifyListeners(planId, updated)
    }

    fun addListener(listener: UploadStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: UploadStateListener) {
        listeners.remove(listener)
    }

    /**
     * Removing a plan does not notify listeners.
     */
    fun removePlan(planId: Long) {
        plansById.remove(planId)
        Log.d("UploadStateManager", "移除计划数据: planId=$planId")
    }

    fun notifyListeners(planId: Long, plan: CleverPlanBean) {
        listeners.forEach { listener ->
            try {
                listener.onPlanChanged(planId, plan)
            } catch (e: Exception) {
                Log.e("UploadStateManager", "通知状态变化失败", e)
            }
        }
    }
}
