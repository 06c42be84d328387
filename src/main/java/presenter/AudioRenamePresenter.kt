/*
 * Sends a rename request for an audio log and reports the outcome to a RetryView: onAudioRenamed
 * on success, or showAudioRenameError with the server message on failure.
 */
package presenter

import android.content.Context
import app.interview.view.RetryView
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class AudioRenamePresenter(context: Context, view: RetryView?) : BasePresenter<RetryView>(context, view) {

    fun updateAudioName(id:Long?,audioName:String){
        val map= HashMap<String,Any>()
        // A null id is left out of the body rather than sent as null, so the request then carries
        // only audioName.
        if (id!=null){
            map["id"]=id
        }
        map["audioName"]=audioName
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .updateAudioLog(map),
            object : BaseObserver<Any>(context,true,false ){
                override fun onFailure(exception: ResponseException) {
                    mView?.showAudioRenameError(exception.errorMessage)
                }

                override fun onSuccess(response: Any?) {
                    mView?.onAudioRenamed()
                }

            }
        )
    }
}
