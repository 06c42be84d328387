/*
 * Finds users matching queryName through getUserSelectorByEmail and maps each UserSelectorBean to
 * an InterviewerBean. The short name and the color are derived during this mapping, and the list
 * goes to the view. Failures send errorMessage, or a fallback text, to showUserSearchError.
 */
package presenter

import android.content.Context
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.bean.UserSelectorBean
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import app.interview.view.DepartmentView
import util.StringUtils
import talents.api.TalentApi
import kotlin.math.abs

class UserSelectorPresenter(context: Context, view: DepartmentView?) :
    BasePresenter<DepartmentView?>(context, view) {

    /**
     * The color comes from Long.hashCode, made positive and taken modulo 3, so the same id always
     * gets the same color. For example, id 7 has hashCode 7, and 7 % 3 = 1 gives "#1677FF".
     */
    private fun pickColor(id: Long): String {
        val colors = listOf("#FA541C", "#1677FF", "#C67A00")
        return colors[abs(id.hashCode()) % colors.size]
    }

    /**
     * queryName is the only argument passed. Results come back through UserSelectorCallback, which
     * shows loading only if asked.
     */
    fun searchUsers(queryName: String, showLoading: Boolean) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(
                TalentApi::class.java
            ).getUserSelectorByEmail(queryName),
            UserSelectorCallback(showLoading, this, context)
        )
    }

    private class UserSelectorCallback(
        showLoading: Boolean,
        private val presenter: UserSelectorPresenter,
        context: Context?
    ) : BaseObserver<List<UserSelectorBean>>(context, showLoading, true) {

        override fun onSuccess(data: List<UserSelectorBean>) {
            // An empty result maps to an empty list that is still shown. When nickName is empty,
            // the short name falls back to StringUtils.shorten(userName, 2).
            val interviewers = data.map { user ->
                InterviewerBean(
                    id = user.userId,
                    name = user.userName,
                    shortName = if (user.nickName.isEmpty()) StringUtils.shorten(user.userName, 2) else user.nickName,
                    department = user.deptName,
                    color = presenter.pickColor(user.userId),
                    phonenumber = user.phonenumber,
                    email = user.email
                )
            }
            presenter.view?.showUsers(interviewers)
        }

        override fun onFailure(e: ResponseException) {
            // Unlike the success path, only the error callback is called here. showUsers is not
            // called.
            presenter.view?.showUserSearchError(
                e.errorMessage ?: "获取面试官列表失败"
            )
        }
    }
}
