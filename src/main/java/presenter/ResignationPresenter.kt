/*
 * Gathers the approval screens' server calls and image handling in one presenter. Each network
 * method creates a TalentApi service and runs one request through RequestHelper, bound to this
 * presenter. The outcome goes to the ApprovalView as read when the response arrives; some failures
 * are passed on and others are dropped. Images take a separate path: a permission check through
 * PermissionRequest, then PictureSelector for the camera or the gallery, then Luban compression of
 * every picked file. Once the whole batch is done, each file is uploaded separately through
 * FileUploader, and each result is reported to the view. The companion name builders name the
 * compressed files.
 */
package presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import app.files.FileUploader
import app.files.GlideImageEngine
import app.files.UserSession
import app.interview.view.ApprovalView
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.HrResignationModels
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.ResignationDetailVo
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.UserBean
import com.jalvonor.common_lib.App
import com.jalvonor.common_lib.common.UrlConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import rationale.PermissionRationale
import exception.ResponseException
import base.BasePresenter
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import permission.PermissionListener
import permission.PermissionRequest
import talents.api.TalentApi
import util.ToastUtil
import java.io.File

/**
 * Presenter for the approval forms: dictionaries, flow prediction, process and resignation
 * submission, the current user, and image pick, compress and upload. Every result is forwarded to
 * an ApprovalView.
 */
class ResignationPresenter(
    context: Context,
    view: ApprovalView?
) : BasePresenter<ApprovalView>(context, view) {

    /**
     * 加载字典数据
     */
    fun loadDictData(dictType: String) {
        // The dictType is handed back with the result or the error, so a view that loads several
        // dictionaries at once can tell which one has arrived.
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).getDictDataByType(dictType),
                object : BaseObserver<List<DictData?>?>(context, false, true) {
                    override fun onSuccess(result: List<DictData?>?) {
                        // The view is read when the response arrives, and nothing is called if
                        // it is null then.
                        view?.onDictLoaded(dictType, result)
                    }

                    override fun onFailure(e: ResponseException) {
                        
                        view?.onDictError(dictType, e.errorMessage)
                    }
                }
            )
    }

    /**
     * 加载流程节点（预测）
     */
    fun loadPredictFlowNodes(body: HashMap<String, Any?>) {
        // The body is sent as given; null values are allowed in the map.
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).predictFlow(body),
                object : BaseObserver<List<PredictFlowNodeVo?>?>(context, false, true) {
                    override fun onSuccess(result: List<PredictFlowNodeVo?>?) {
                        // The list and its items may be null and are passed on unchanged.
                        view?.onPredictFlowNodes(result)
                    }

                    // A failure here is dropped, and the view is not told about it.
                    override fun onFailure(e: ResponseException) {
                        
                    }
                }
            )
    }

    /**
     * 提交流程
     */
    fun submitProcess(body: HashMap<String, Any>) {
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).startWorkFlow(body),
                object : BaseObserver<StartProcessReturnDTO?>(context, true, false) {
                    override fun onSuccess(result: StartProcessReturnDTO?) {
                        // Logged under the tag "RecruitmentApplicationPresenter", not under this
                        // class's name, so filter logcat by that tag; the type name is logged only
                        // for a non-null result.
                        Log.d(
                            "RecruitmentApplicationPresenter",
                            "onSuccess called, data: " + result + ", data type: " + (if (result != null) StartProcessReturnDTO::class.java.name else null)
                        )
                        // A null result is passed on as well, so the view has to handle it.
                        view?.onProcessStarted(result)
                    }

                    override fun onFailure(e: ResponseException) {
                        // The error code is logged, but only the message reaches the view.
                        Log.e("RecruitmentApplicationPresenter", "onError called, error: " + e.errorMessage + ", code: " + e.code)
                        view?.onProcessError(e.errorMessage)
                    }
                }
            )
    }

    /**
     * 离职申请提交
     */
    fun submitResignation(body: HrResignationModels) {
        // Unlike the loads, this observer has both flags set to true.
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).submitResignation(body),
                object : BaseObserver<HrResignationModels?>(context, true, true) {
                    override fun onSuccess(result: HrResignationModels?) {
                        
                        // The returned HrResignationModels goes to the view unchanged, even when
                        // null.
                        view?.onResignationSubmitted(result)
                    }

                    override fun onFailure(e: ResponseException) {
                        
                        view?.onResignationSubmitError(e.errorMessage)
                    }
                }
            )
    }

    /**
     * 加载离职详情
     */
    fun loadResignationDetail(id: Long) {
        // The id goes straight into the detail request; the result goes to
        // onResignationDetailLoaded, even when null.
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).getResignationDetail(id),
                object : BaseObserver<ResignationDetailVo?>(context, true, false) {
                    override fun onSuccess(result: ResignationDetailVo?) {
                        view?.onResignationDetailLoaded(result)
                    }

                    override fun onFailure(e: ResponseException) {
                        
                        view?.onResignationDetailError(e.errorMessage)
                    }
                }
            )
    }

    /**
     * 获取当前用户信息
     */
    fun loadCurrentUser() {
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).getCurrentUserInfo(),
                object : BaseObserver<UserBean?>(context, false, false) {
                    // The result is saved to UserSession before the view is told, so onUserLoaded
                    // can already read it from the session. A null result is saved as well.
                    override fun onSuccess(result: UserBean?) {
                        
                        // 保存用户数据到会话
                        UserSession.saveUserData(result)
                        view?.onUserLoaded(result)
                    }

                    // A failure leaves the session as it was, and the view is not called.
                    override fun onFailure(e: ResponseException) {
                        
                    }
                }
            )
    }

    /**
     * 处理选中的文件（压缩并上传）
     */
    private fun handleSelectedFiles(selectList: ArrayList<LocalMedia?>?) {
        // Compresses every selected image, then uploads them all once the whole batch has
        // finished. With a null or empty list no compression runs, so no upload starts.
        var view = view as ApprovalView?
        view?.showCompressing()

        // Shared by all listeners of this batch. Paths are added in completion order, not
        // selection order.
        val target: MutableList<String> = ArrayList()
        // The number of callbacks to wait for. Three selected images start the uploads on the
        // third callback, whether it is a success or an error.
        val source = selectList?.size ?: 0
        // count, target and source are captured by every listener the loop creates, so the
        // completions of all images add to one shared tally.
        var count = 0

        // showCompressing has already been called by this point, even when the list turns out to
        // be null.
        if (selectList != null) {
            // Each image gets its own Luban job and listener; the uploads start from a callback,
            // never from this loop.
            for (localMedia in selectList) {
                // ignoreBy(100) is Luban's size threshold in KB; the rename listener names each
                // output through buildCompressName.
                Luban.with(context)
                    .load(localMedia?.getRealPath())
                    .ignoreBy(100)
                    .setRenameListener { source: String? -> buildCompressName(source) }
                    .setCompressListener(object : OnNewCompressListener {
                        override fun onSuccess(source: String, compressFile: File) {
                            // The compressed file's absolute path is stored for now, not uploaded
                            // yet.
                            target.add(compressFile.getAbsolutePath())
                            checkAllCompressed()
                        }

                        // If compression fails, the original file is uploaded instead. If it has
                        // no real path, nothing is added, but count still advances so the batch
                        // can still finish.
                        override fun onError(source: String, e: Throwable?) {
                            localMedia?.getRealPath()?.let { target.add(it) }
                            checkAllCompressed()
                        }

                        // This is a member of the listener, so `source` here is the outer Int
                        // total, not the String parameter of onSuccess or onError.
                        fun checkAllCompressed() {
                            // Success and error both pass through here, so each image counts
                            // exactly once and the upload loop runs once per batch.
                            count++
                            if (count == source) {
                                // 全部压缩完成,开始上传
                                for (path in target) {
                                    // Runs once, on the callback that brings count up to source;
                                    // with 3 images and 1 compression error, target still holds 3
                                    // paths if the failed image has a real path.
                                    uploadFile(path)
                                }
                            }
                        }

                        // Nothing is shown per image, since showCompressing already covers the
                        // whole batch.
                        override fun onStart() {}
                    }).launch()
            }
        }
    }

    /**
     * 压缩并上传单个文件
     */
    fun compressAndUpload(path: String) {
        // Single-file version: the compressed file is uploaded, or the original path if
        // compression fails.
        Luban.with(context)
            .load(path)
            .ignoreBy(100)
            .setRenameListener { source: String? -> buildUploadName(source) }
            .setCompressListener(object : OnNewCompressListener {
                override fun onSuccess(source: String, compressFile: File) {
                    // The compressed copy is uploaded at once; there is no batch to wait for.
                    uploadCompressed(compressFile.getAbsolutePath())
                }

                override fun onError(source: String, e: Throwable?) {
                    uploadCompressed(path)
                }

                // Only passes on to uploadFile; it is a member so both callbacks share it.
                fun uploadCompressed(compressedPath: String) {
                    uploadFile(compressedPath)
                }

                override fun onStart() {}
            }).launch()
    }

    /**
     * Only reached from requestCameraPermission after the grant callback. Cancelling the camera
     * uploads nothing.
     */
    private fun openCamera2(activity: Activity) {
        // Images only; the returned list is handled as a batch of whatever size it has.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // The captured list is handled as is; an empty list starts nothing.
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    handleSelectedFiles(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Multiple selection between 1 and maxSelectNum images. The result goes through the same
     * compress-then-upload path as the camera.
     */
    fun openGallery2(activity: Activity, maxSelectNum: Int) {
        // setImageSpanCount(4) lays the grid out in four columns, and isDisplayCamera(true) adds a
        // camera entry inside the gallery whose shots come back in the same result list.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .isDisplayCamera(true)
            .setImageEngine(GlideImageEngine.instance)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isPreviewImage(true)
            .setRecyclerAnimationMode(2)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    handleSelectedFiles(result)
                }

                // Cancelling the gallery does nothing: no compression, no upload and no view call.
                override fun onCancel() {}
            })
    }

    /**
     * 从相册选择图片，未授权时先申请相册权限
     */
    fun selectFromGallery(activity: Activity, maxSelectNum: Int) {
        // From API 33 (TIRAMISU), image access is READ_MEDIA_IMAGES; below that,
        // READ_EXTERNAL_STORAGE is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A permission already granted skips PermissionRequest entirely, so no rationale
            // appears and the gallery opens at once.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestGalleryPermission(activity, maxSelectNum)
                // Return here; the gallery is then opened from the permission grant callback
                // instead.
                return
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestGalleryPermission(activity, maxSelectNum)
            return
        }
        // Reached only when the matching read permission is already held.
        openGallery2(activity, maxSelectNum)
    }

    /**
     * The rationale dialog appears only if one of the two permissions is still missing; if both
     * are held, PermissionManager calls onGranted at once and the camera opens.
     */
    fun requestCameraPermission(activity: Activity) {
        // The camera is requested together with the image-read permission that matches the API
        // level.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        else
            arrayOf<String?>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        // The String? array is spread into the vararg setter. PermissionManager asks only for the
        // missing permissions, so with CAMERA already held, only the image permission reaches the
        // system prompt.
        PermissionRequest.create()
            .permissions(*permissions)
            .showRationale(true)
            .rationale(
                PermissionRationale(
                    "相机权限申请",
                    "拍照功能需要相机权限，以便您能够拍摄照片。拒绝或取消授权将影响拍照功能的使用。"
                )
            )
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    // Reached only once every listed permission is held: at once, after the system
                    // prompt, or after returning from the app settings.
                    openCamera2(activity)
                }

                // Runs for any denial PermissionManager reports: rationale cancelled, prompt
                // refused, settings dialog cancelled, or permission still missing after the
                // settings screen.
                override fun onDenied(requestCode: Int, permissions: MutableList<String?>?) {
                    super.onDenied(requestCode, permissions)
                    ToastUtil.show(App.getContext(), "已拒绝相机权限")
                }
            })
            .request()
    }

    /**
     * Same flow as the camera request with a single permission; onDeniedForever is not overridden,
     * so a permanent refusal leads to PermissionManager's go-to-settings dialog.
     */
    fun requestGalleryPermission(activity: Activity, maxSelectNum: Int) {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf<String?>(Manifest.permission.READ_MEDIA_IMAGES)
        else
            arrayOf<String?>(Manifest.permission.READ_EXTERNAL_STORAGE)

        // showRationale(true) with a rationale set means the explanation dialog comes before the
        // system prompt whenever the permission is missing.
        PermissionRequest.create()
            .permissions(*permissions)
            .showRationale(true)
            .rationale(
                PermissionRationale(
                    "相册权限申请",
                    "从相册选择图片需要访问相册权限，以便您能够选择照片。拒绝或取消授权将影响相册选择功能的使用。"
                )
            )
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    // maxSelectNum is captured from the first call, so the gallery opens with the
                    // same limit after the grant.
                    openGallery2(activity, maxSelectNum)
                }

                override fun onDenied(requestCode: Int, permissions: MutableList<String?>?) {
                    super.onDenied(requestCode, permissions)
                    // The toast uses the application context from App, not the activity.
                    ToastUtil.show(App.getContext(), "需要相册权限才能选择图片")
                }
            })
            .request()
    }

    /**
     * 上传文件
     */
    fun uploadFile(path: String) {
        // Each path is uploaded as its own request, and the view hears about each file separately.
        FileUploader.getLazyInstance().upload<OssUploadResponse?>(
            UrlConfig.getRequestUrl("resource/oss/upload"), File(path),
            { },
            { result ->
                view?.onUploadSuccess(result!!)
            },
            { error ->
                view?.onUploadError(error)
            }
        )
    }

    /**
     * Shared by the batch path, through buildCompressName, and the single-file path, through
     * buildUploadName.
     */
    companion object {
        /**
         * Keeps the source extension from the last dot, dot included; with no dot it falls back to
         * ".jpg". "IMG_1.png" becomes "CMP_" plus a time-based name plus ".png". A null source
         * throws.
         */
        private fun buildCompressName(source: String?): String {
            var ext = ".jpg"
            val index = source!!.lastIndexOf(".")
            if (index != -1) {
                // Example: "a.tar.gz" keeps only ".gz", since the search starts from the last dot.
                ext = source.substring(index)
            }
            return DateUtils.getCreateFileName("CMP_") + ext
        }

        /**
         * Produces the same form of name as buildCompressName, with the same "CMP_" prefix.
         */
        private fun buildUploadName(source: String?): String {
            var ext = ".jpg"
            val index = source!!.lastIndexOf(".")
            // Same extension rule: "photo", with no dot, gets ".jpg".
            if (index != -1) {
                ext = source.substring(index)
            }
            return DateUtils.getCreateFileName("CMP_") + ext
        }
    }
}
