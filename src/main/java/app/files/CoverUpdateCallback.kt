/*
 * Acts as the success callback of a cover update call: on a success code it runs updateCover and
 * then hands audioUrl to onSuccess, otherwise it passes the response message to onFailure.
 */
package app.files

import android.util.Log
import com.jalvonor.common_lib.base.BaseResponse
import network.ResponseMapper

internal class CoverUpdateCallback(
    private val audioUrl: String,
    private val manager: AudioUploadManager,
    private val planId: Long,
    private val sessionId: String,
    private val sequence: Long,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (String) -> Unit
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        // Either the mapper's success code or the literal "0" counts as success.
        if (response.code == ResponseMapper.SUCCESS_CODE || response.code == "0") {
            Log.d("AudioUploadManager", "分片上传-更新妙计成功: audioUrl=$audioUrl")
            updateCover(manager, planId, sessionId, audioUrl, sequence)
            onSuccess(audioUrl)
        } else {
            Log.e("AudioUploadManager", "分片上传-更新妙计失败: ${response.message}")
            onFailure(response.message ?: "更新失败")
        }
    }
}
