/*
 * Turns the presenter's success and error callbacks into a single (Boolean, response) function
 * call.
 */
package com.cyvevo.talents.activity.hr

import com.cyvevo.talents.bean.OssUploadResponse
import presenter.ModifyPersonalInfoPresenter

/**
 * OSS上传响应监听器包装类
 */
class UploadResponseListener(
    private val callback: (Boolean, OssUploadResponse?) -> Unit
) : ModifyPersonalInfoPresenter.OssUploadCallback {
    override fun onSuccess(response: OssUploadResponse) {
        callback(true, response)
    }

    /**
     * The error text is dropped, so the callback receives only false and null.
     */
    override fun onError(error: String) {
        callback(false, null)
    }
}
