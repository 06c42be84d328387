/*
 * Loads the current user into a UserView, submits a field map to the complaint-suggestion
 * endpoint, builds that map with a timestamp, and shows a phone dialog. Both requests go through
 * RequestHelper.executeWithCallback with this presenter and an inline BaseObserver that shows
 * loading. Results reach the view through the nullable mView.
 */
package com.cyvevo.talents.presenters

import android.content.Context
import talents.api.TalentApi
import com.cyvevo.talents.bean.UserBean
import exception.ResponseException
import base.BasePresenter
import network.BaseObserver
import app.interview.view.UserView
import java.util.HashMap

class MinePresenter(context: Context, view: UserView) :
    BasePresenter<UserView>(context, view) {

    fun loadUserInfo() {
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).getCurrentUserInfo(),
            object : BaseObserver<UserBean>(context, true, true) {
                override fun onSuccess(o: UserBean?) {
                    handleUser(o)
                }

                // A failure does not report an error; it only asks the view to refresh.
                override fun onFailure(e: ResponseException) {
                    this@MinePresenter.mView?.onUserRefresh()
                }

                private fun handleUser(o: UserBean?) {
                    this@MinePresenter.mView?.showUser(o)
                }
            }
        )
    }

    /**
     * Posts fields as given to submitComplaintSuggestion. buildParams produces a suitable map. On
     * success it only tells the view to hide its loading, and failures call nothing.
     */
    fun updateFields(fields: HashMap<String, Any?>) {
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).submitComplaintSuggestion(fields),
            object : BaseObserver<Any>(context, true, true) {
                override fun onSuccess(o: Any?) {
                    this@MinePresenter.mView?.hideUserLoading()
                }

                override fun onFailure(e: ResponseException) {
                }
            }
        )
    }

    fun callPhone(activity: com.jalvonor.common_lib.base.activity.BaseActivity, mobile: String) {
        showPhoneDialog(activity, mobile)
    }

    /**
     * Same dialog as the candidate presenter's, except the SMS row is made visible here. It is
     * private, so callers go through callPhone.
     */
    private fun showPhoneDialog(activity: com.jalvonor.common_lib.base.activity.BaseActivity, mobile: String) {
        com.shehuan.nicedialog.NiceDialog.init()
            .setLayoutId(com.cyvevo.talents.R.layout.dialog_phone)
            .setConvertListener(object : com.shehuan.nicedialog.ViewConvertListener() {
                override fun convertView(holder: com.shehuan.nicedialog.ViewHolder?, dialog: com.shehuan.nicedialog.BaseNiceDialog?) {
                    holder?.setText(com.cyvevo.talents.R.id.tv_phone, mobile)
                    val ll = holder?.getView<android.view.View>(com.cyvevo.talents.R.id.ll_sms) as android.widget.LinearLayout?
                    ll?.visibility = android.view.View.VISIBLE
                    holder?.setOnClickListener(com.cyvevo.talents.R.id.tv_call) { v: android.view.View? ->
                        activity.startActivity(
                            android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$mobile"))
                        )
                        dialog?.dismiss()
                    }
                    holder?.setOnClickListener(com.cyvevo.talents.R.id.tv_cancel) { v: android.view.View? ->
                        dialog?.dismiss()
                    }
                }
            })
            .setDimAmount(0.3f).setGravity(android.view.Gravity.BOTTOM).setOutCancel(true)
            .setAnimStyle(com.cyvevo.talents.R.style.MyDialogStyle)
            .show(activity.supportFragmentManager)
    }

    /**
     * userId 0 is left out of the map. For example, buildParams("hi", 0L) gives content and
     * createTime only, while buildParams("hi", 7L) also adds userId 7.
     */
    fun buildParams(content: String, userId: Long): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["content"] = content
        if (userId != 0L) params["userId"] = userId
        params["createTime"] = currentTime()
        return params
    }

    /**
     * Formats "now" as yyyy-MM-dd HH:mm:ss in UTC, whatever the device time zone. A new formatter
     * per call means no SimpleDateFormat instance is shared between threads.
     */
    fun currentTime(): String {
        val formatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
        formatter.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return formatter.format(java.util.Date())
    }
}
