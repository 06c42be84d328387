/*
 * Lets an HR user edit the seven attachment categories of an employee record passed in through the
 * intent, then upload newly added files and save the record through the presenter. On start, the
 * record's file fields become an ordered list of categories that the adapter displays. Camera,
 * gallery and document picks each copy a file into app storage, give it an id starting with
 * "temp_", and add it to the category the user last tapped, which is tracked in selectedTypeIndex.
 * Saving uploads those temp files one at a time, replaces each local path with the returned url,
 * writes every category back into a copy of the record and asks the presenter to save it. The
 * presenter's view callbacks then return the record to the caller, and leaving the screen compares
 * the categories with a copy taken at start before discarding changes.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.AttachmentAdapter
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.AttachmentType
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FileInfo
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.databinding.ActivityModifyPersonalInfoBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import app.files.GlideImageEngine
import listener.TwoButtonDialogListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import permission.PermissionListener
import permission.PermissionRequest
import presenter.ModifyPersonalInfoPresenter
import rationale.PermissionRationale
import app.interview.view.EmployeeDictView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 修改附件资料页面
 */
class ModifyAttachmentActivity : BaseActivity(), EmployeeDictView {

    /**
     * Assigned in createViewBinding and read by every method that touches views.
     */
    private lateinit var binding: ActivityModifyPersonalInfoBinding
    /**
     * Created in initPresenter and used for both uploads and the final save. Its results come back
     * through the EmployeeDictView overrides near the end of the class.
     */
    private lateinit var presenter: ModifyPersonalInfoPresenter
    /**
     * Built over the attachmentTypes list in setupRecyclerView. Deletions go through its
     * deleteFile, and refreshes go through notifyItemChanged in addFile.
     */
    private lateinit var attachmentAdapter: AttachmentAdapter
    
    // 员工档案对象（从上一页传入）
    private var employeeEntry: HrEmployeeEntryVo? = null
    
    // 原始数据（用于判断是否有修改）
    private var originalEntry: HrEmployeeEntryVo? = null
    
    // 拍照相关
    private var photoUri: Uri? = null
    /**
     * The file the camera writes into. It is stored here because the TakePicture contract only
     * reports a success flag, and onTakePictureResult needs the file back.
     */
    private var photoFile: File? = null
    
    // 附件类型列表
    private val attachmentTypes = mutableListOf<AttachmentType>()
    
    // 当前上传的类型索引和类型名称
    private var selectedTypeIndex: Int = -1
    /**
     * selectedTypeIndex and selectedTypeName are set when a category header is tapped. Every later
     * camera, gallery or document result is added to that category. The index stays -1 until the
     * first tap, and addFile ignores indices outside the list.
     */
    private var selectedTypeName: String = ""
    
    // 拍照 Launcher
    private val takePhotoLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        onTakePictureResult(success)
    }

    // 文件选择 Launcher
    private val openDocumentLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        Log.d("ModifyAttachment", "文件选择回调: uri=$uri")
        // The uri is null when the user leaves the picker without choosing, and nothing happens in
        // that case.
        uri?.let { processSelectedFile(it) }
    }

    /**
     * Keeps the inflated binding in the field so later methods can reach the views, and hands the
     * same instance back to the base class.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyPersonalInfoBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters here: loadEmployeeEntryFromIntent must run before loadAttachments, because the
     * categories are built from employeeEntry. The back callback is registered with enabled set to
     * true, so it intercepts every back press for the life of the screen.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("编辑附件资料")
        bindBackButton()
        
        initPresenter()
        loadEmployeeEntryFromIntent()
        setupRecyclerView()
        loadAttachments()
        setupSaveButton()

        // 默认隐藏错误提示
        binding.textView.visibility = View.GONE

        // 设置返回键处理，判断是否有修改
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Only prompts when something differs from the original record; otherwise the screen
            // closes straight away.
            override fun handleOnBackPressed() {
                if (hasChanges()) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        })
    }

    private fun initPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }

    private fun loadEmployeeEntryFromIntent() {
        // Reads the record under the key "employeeEntry", the same key showEntrySaved uses for the
        // result. When the extra is missing, every category stays empty and saving does nothing,
        // because both save paths only call the presenter inside employeeEntry?.let. The copy on
        // the next line is what hasChanges compares against.
        employeeEntry = intent.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")
        // 保存原始数据的副本，用于判断是否有修改
        originalEntry = employeeEntry?.copy()
        Log.d("ModifyAttachment", "获取到的员工信息: $employeeEntry")
    }

    private fun setupRecyclerView() {
        // Header taps open the upload options for that category, and file taps only ask for
        // deletion. The adapter passes the indices these callbacks receive.
        attachmentAdapter = AttachmentAdapter(attachmentTypes)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = attachmentAdapter

        // 设置类型点击监听
        attachmentAdapter.typeClickListener = { typeIndex, typeName ->
            showUploadOptionDialog(typeIndex, typeName)
        }

        // 设置文件点击监听（只用于删除）
        attachmentAdapter.fileClickListener = { typeIndex, fileIndex, fileName ->
            confirmDeleteFile(typeIndex, fileIndex, fileName)
        }
    }

    /**
     * Only rebuilds the category list from employeeEntry; nothing is fetched here.
     */
    private fun loadAttachments() {
        buildAttachmentTypes()
    }

    /**
     * Clears the list, then always adds seven categories in a fixed order with typeIds "1" to "7",
     * so list index i holds typeId i+1 and empty categories still take a slot. Stored files with a
     * null or empty name are skipped. Existing files get ids without the "temp_" prefix, which
     * keeps them out of the upload step. Their uploadTime is left empty.
     */
    private fun buildAttachmentTypes() {
        attachmentTypes.clear()
        
        // 身份证（人像面），最多1个
        val idCardFrontFiles = mutableListOf<AttachmentFile>()
        // The three single-file categories read one FileInfo field each, so they start with at
        // most one file.
        employeeEntry?.idCardFrontUrl?.let { file ->
            if (!file.fileName.isNullOrEmpty()) {
                idCardFrontFiles.add(AttachmentFile(
                    id = "idCardFront",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        // Added even when the category has no files, so that index positions and typeIds stay
        // aligned for isSingleFileType, addFile and notifyItemChanged.
        attachmentTypes.add(AttachmentType(
            typeId = "1",
            typeName = "身份证（人像面）",
            files = idCardFrontFiles
        ))

        // 身份证（国徽面），最多1个
        val idCardBackFiles = mutableListOf<AttachmentFile>()
        employeeEntry?.idCardBackUrl?.let { file ->
            if (!file.fileName.isNullOrEmpty()) {
                idCardBackFiles.add(AttachmentFile(
                    id = "idCardBack",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "2",
            typeName = "身份证（国徽面）",
            files = idCardBackFiles
        ))

        // 证件照，最多1个
        val profilePhotoFiles = mutableListOf<AttachmentFile>()
        employeeEntry?.profilePhotoUrl?.let { file ->
            if (!file.fileName.isNullOrEmpty()) {
                profilePhotoFiles.add(AttachmentFile(
                    id = "profilePhoto",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "3",
            typeName = "证件照",
            files = profilePhotoFiles
        ))

        // 学历证书，最多5个
        val educationFiles = mutableListOf<AttachmentFile>()
        // The index counts skipped entries too. For example, if entry 1 has no name, the ids
        // become "educationCertificate_0" and "educationCertificate_2".
        employeeEntry?.educationCertificateUrls?.forEachIndexed { index, file ->
            if (!file.fileName.isNullOrEmpty()) {
                educationFiles.add(AttachmentFile(
                    id = "educationCertificate_$index",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "4",
            typeName = "学历证书",
            files = educationFiles
        ))

        // 学位证书，最多5个
        val diplomaFiles = mutableListOf<AttachmentFile>()
        employeeEntry?.diplomaUrls?.forEachIndexed { index, file ->
            if (!file.fileName.isNullOrEmpty()) {
                diplomaFiles.add(AttachmentFile(
                    id = "diploma_$index",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "5",
            typeName = "学位证书",
            files = diplomaFiles
        ))

        // 离职证明，最多5个
        val resignationFiles = mutableListOf<AttachmentFile>()
        employeeEntry?.resignationCertificateUrls?.forEachIndexed { index, file ->
            if (!file.fileName.isNullOrEmpty()) {
                resignationFiles.add(AttachmentFile(
                    id = "resignationCertificate_$index",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "6",
            typeName = "离职证明",
            files = resignationFiles
        ))

        // 奖励证明，最多5个
        val rewardFiles = mutableListOf<AttachmentFile>()
        employeeEntry?.rewardCertificateUrls?.forEachIndexed { index, file ->
            if (!file.fileName.isNullOrEmpty()) {
                rewardFiles.add(AttachmentFile(
                    id = "rewardCertificate_$index",
                    fileName = file.fileName,
                    fileSize = file.fileSize,
                    filePath = file.fileUrl,
                    fileType = getFileExtension(file.fileName),
                    uploadTime = ""
                ))
            }
        }
        attachmentTypes.add(AttachmentType(
            typeId = "7",
            typeName = "奖励证明",
            files = rewardFiles
        ))
    }

    /**
     * Returns the lowercased text after the last dot. For example, "Scan.PDF" gives "pdf", a name
     * with no dot gives "" through the substringAfterLast default, and null gives "".
     */
    private fun getFileExtension(fileName: String?): String {
        return fileName?.substringAfterLast('.', "")?.lowercase() ?: ""
    }

    /**
     * An index outside the list returns false, so callers treat the unset -1 as a multi-file
     * category. typeIds "1", "2" and "3" are the two identity card sides and the profile photo.
     */
    private fun isSingleFileType(typeIndex: Int): Boolean {
        if (typeIndex < 0 || typeIndex >= attachmentTypes.size) return false
        val typeId = attachmentTypes[typeIndex].typeId
        // 身份证、证件照类型只能上传一个文件
        return typeId in listOf("1", "2", "3")
    }

    /**
     * Saving is started from the rounded layout, not from a button view.
     */
    private fun setupSaveButton() {
        val saveButton = binding.roundLayout
        saveButton.setOnClickListener(object : View.OnClickListener {
            // Held in the anonymous listener, so the throttle applies to this button only.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // A click at 5000 ms following one at 4500 ms is ignored, because 500 is not over
                // 1000. A click at 5600 ms is accepted and becomes the new reference time.
                val now = System.currentTimeMillis()
                // 1000ms 内的重复点击不处理
                if (now - lastClickTime > 1000L) {
                    lastClickTime = now
                    // 先处理所有临时文件
                    collectTempFiles()
                }
            }
        })
    }

    /**
     * Walks every category and collects files whose id starts with "temp_", recording where each
     * one sits. When there are none, the record is rebuilt and saved right away. Otherwise the
     * save happens only after the upload chain finishes.
     */
    private fun collectTempFiles() {
        // 收集所有临时文件
        val tempFiles = mutableListOf<Pair<AttachmentFile, Triple<Int, Int, Int>>>() // 文件, (类型索引, 文件索引, 位置)
        
        attachmentTypes.forEachIndexed { typeIndex, type ->
            type.files.forEachIndexed { fileIndex, file ->
                if (file.id?.startsWith("temp_") == true) {
                    // The recorded type and file indices are used later to write upload results
                    // back into place. They stay valid only while no file is added or removed
                    // between collection and the end of the uploads.
                    tempFiles.add(Pair(file, Triple(typeIndex, fileIndex, fileIndex)))
                }
            }
        }
        
        if (tempFiles.isEmpty()) {
            // 没有临时文件，直接保存
            updateEntryWithFiles()
            employeeEntry?.let { presenter.saveEmployeeEntry(it) }
            return
        }
        
        // 逐个上传临时文件
        uploadFiles(tempFiles, 0)
    }

    /**
     * Uploads one file per call, and the next call is started from inside the previous upload's
     * callback, so the uploads run strictly one after another. Once currentIndex reaches the list
     * size, the record is rebuilt and saved. On failure the chain stops with a toast and nothing
     * is saved. Files already uploaded keep their new path and lose the "temp_" prefix, so a later
     * save tap only uploads the files still marked temp.
     */
    private fun uploadFiles(
        filesToUpload: List<Pair<AttachmentFile, Triple<Int, Int, Int>>>,
        currentIndex: Int
    ) {
        if (currentIndex >= filesToUpload.size) {
            // 所有文件上传完成，保存整个对象
            updateEntryWithFiles()
            employeeEntry?.let { presenter.saveEmployeeEntry(it) }
            return
        }

        val (file, position) = filesToUpload[currentIndex]
        val (typeIndex, fileIndex, _) = position

        uploadAttachment(file) { success, response ->
            val objectName = response?.url
            // A success flag alone is not enough; a null url is handled like a failure. On success
            // the id drops its prefix (for example "temp_123" becomes "123") and filePath becomes
            // the returned url.
            if (success && objectName != null) {
                // 上传成功，用上传后的路径替换本地临时文件
                attachmentTypes[typeIndex].files[fileIndex] = file.copy(id = file.id?.removePrefix("temp_"), filePath = objectName)
                // 继续上传另一个文件
                uploadFiles(filesToUpload, currentIndex + 1)
            } else {
                // 上传失败
                showToast("文件上传失败，请重试")
            }
        }
    }

    /**
     * Turns the categories back into the record's attachment fields and keeps every other field
     * through data-class copy. An empty single-file category becomes a FileInfo whose values are
     * all null rather than null. An empty multi-file category becomes an empty list. If there is
     * no record, nothing is written.
     */
    private fun updateEntryWithFiles() {
        val currentEntry = employeeEntry ?: return
        
        // 从attachmentTypes中提取所有文件，构造FileInfo
        val idCardFront = attachmentTypes.find { it.typeId == "1" }?.files?.firstOrNull()?.let {
            // The arguments are path, name and size, in that order. isSameFile compares against
            // the same fields.
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: FileInfo(null, null, null)
        
        val idCardBack = attachmentTypes.find { it.typeId == "2" }?.files?.firstOrNull()?.let {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: FileInfo(null, null, null)
        
        val profilePhoto = attachmentTypes.find { it.typeId == "3" }?.files?.firstOrNull()?.let {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: FileInfo(null, null, null)
        
        val educationFiles = attachmentTypes.find { it.typeId == "4" }?.files?.map {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: emptyList()
        
        val diplomaFiles = attachmentTypes.find { it.typeId == "5" }?.files?.map {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: emptyList()
        
        val resignationFiles = attachmentTypes.find { it.typeId == "6" }?.files?.map {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: emptyList()
        
        val rewardFiles = attachmentTypes.find { it.typeId == "7" }?.files?.map {
            FileInfo(it.filePath, it.fileName, it.fileSize)
        } ?: emptyList()
        
        // 更新员工信息，只更新附件字段
        employeeEntry = currentEntry.copy(
            idCardFrontUrl = idCardFront,
            idCardBackUrl = idCardBack,
            profilePhotoUrl = profilePhoto,
            educationCertificateUrls = educationFiles,
            diplomaUrls = diplomaFiles,
            resignationCertificateUrls = resignationFiles,
            rewardCertificateUrls = rewardFiles
        )
    }

    /**
     * Records the tapped category before any check, because all later pick callbacks read
     * selectedTypeIndex and not a parameter. Multi-file categories with five files are refused
     * here. Single-file categories always reach the dialog, because addFile replaces their file.
     */
    private fun showUploadOptionDialog(typeIndex: Int, typeName: String) {
        selectedTypeIndex = typeIndex
        selectedTypeName = typeName
        // 根据类型判断是否单上传
        val isSingleFileType = isSingleFileType(typeIndex)
        // 检查是否能继续上传
        if (!isSingleFileType) {
            val currentFiles = attachmentTypes[typeIndex].files
            if (currentFiles.size >= 5) {
                showToast("最多只能上传5个文件")
                return
            }
        }
        // Shows a bottom-anchored option sheet with four rows. Each of the three upload choices
        // dismisses the sheet after dispatching.
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_attachment_upload_option)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: com.shehuan.nicedialog.ViewHolder?, dialog: BaseNiceDialog?) {
                    holder?.setOnClickListener(R.id.ll_take_photo) { v: View ->
                        onUploadOptionSelected("拍照", isSingleFileType)
                        dialog?.dismiss()
                    }
                    holder?.setOnClickListener(R.id.ll_select_photo) { v: View ->
                        onUploadOptionSelected("从相册选择", isSingleFileType)
                        dialog?.dismiss()
                    }
                    holder?.setOnClickListener(R.id.ll_select_file) { v: View ->
                        onUploadOptionSelected("本地文档", isSingleFileType)
                        dialog?.dismiss()
                    }
                    holder?.setOnClickListener(R.id.ll_cancel) { v: View ->
                        dialog?.dismiss()
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.AnimationDialog)
            .show(supportFragmentManager)
    }

    /**
     * Dispatches on the label string, so each label must match, character for character, the one
     * passed from the dialog. An unknown label does nothing.
     */
    private fun onUploadOptionSelected(option: String, isSingleFileType: Boolean) {
        when (option) {
            "本地文档" -> showDocumentPicker()
            "拍照" -> requestCameraPermission()
            "从相册选择" -> checkGalleryPermissionAndPick()
        }
    }

    /**
     * Only the adapter's deleteFile removes the file, using the indices the adapter reported.
     * Cancelling leaves everything unchanged.
     */
    private fun confirmDeleteFile(typeIndex: Int, fileIndex: Int, fileName: String) {
        TwoButtonDialog(this)
            .setTitle("确认删除")
            .setMessage("确定要删除文件 \"$fileName\" 吗？")
            .setRightButtonText("删除")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onCancel(dialog: BaseDialog) {
                    // 用户取消
                }

                override fun onConfirm(dialog: BaseDialog) {
                    // 用户确认删除
                    attachmentAdapter.deleteFile(typeIndex, fileIndex)
                    showToast("已删除")
                }
            })
            .showDialog()
    }

    // 拍照功能
    private fun addPhotoCapture() {
        // Creates a timestamp-named jpg under the app's external "photos" folder and shares it
        // with the camera through FileProvider. The authority "<package>.fileprovider" must match
        // a provider the app declares. If it does not, getUriForFile throws, and the catch below
        // shows the message.
        try {
            val file = File(getExternalFilesDir("photos"), "photo_${System.currentTimeMillis()}.jpg")
            file.parentFile?.mkdirs()
            // Stored before launch because the result callback only gets a success flag.
            photoFile = file

            val uri: Uri? = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                file
            )
            photoUri = uri

            uri?.let {
                takePhotoLauncher.launch(it)
            }
        } catch (e: Exception) {
            Log.e("ModifyAttachment", "打开相机失败", e)
            showToast("打开相机失败: ${e.message}")
        }
    }

    /**
     * On success the stored photo file is checked and added to the selected category. On failure
     * or cancel only a toast is shown.
     */
    private fun onTakePictureResult(success: Boolean) {
        if (success) {
            photoFile?.let { addPhotoFile(it) }
        } else {
            showToast("拍照取消")
        }
    }

    /**
     * Rejects a missing file, then enforces the limit in binary megabytes. For example, 52,428,800
     * bytes is exactly 50.0 and passes, while one more byte exceeds 50, so the photo is deleted
     * and refused. The type is always "jpg", whatever the file holds.
     */
    private fun addPhotoFile(photoFile: File) {
        if (!photoFile.exists()) {
            showToast("照片文件不存在")
            return
        }

        val fileSize = photoFile.length()
        val fileSizeMB = fileSize / (1024.0 * 1024.0)

        // 检查文件大小（50MB）
        if (fileSizeMB > 50) {
            showToast("上传失败，文件不可大于50MB")
            photoFile.delete()
            return
        }

        // The "temp_" prefix marks the file for upload on the next save. Both the prefix value and
        // uploadTime come from the current millisecond clock.
        val attachmentFile = AttachmentFile(
            id = "temp_${System.currentTimeMillis()}",
            fileName = photoFile.name,
            fileSize = fileSize.toString(),
            filePath = photoFile.absolutePath,
            fileType = "jpg",
            uploadTime = System.currentTimeMillis().toString()
        )

        addFile(attachmentFile)
    }

    // 本地文档选择
    private fun showDocumentPicker() {
        // Restricts the system picker to these image types and PDF. The choice comes back to the
        // openDocumentLauncher callback, which calls processSelectedFile.
        try {
            val mimeTypes = arrayOf(
                "image/jpeg",
                "image/jpg",
                "image/png",
                "image/gif",
                "image/bmp",
                "application/pdf"
            )
            openDocumentLauncher.launch(mimeTypes)
        } catch (e: Exception) {
            Log.e("ModifyAttachment", "打开文件选择器失败", e)
            showToast("打开文件选择器失败: ${e.message}")
        }
    }

    /**
     * Does its work on the IO dispatcher and switches to Main for every toast and for addFile,
     * which touches the adapter. The steps are: read the display name and size, reject a missing
     * name, reject files over 50 MB, reject unsupported extensions, copy into app storage, reject
     * an empty copy, then add the file.
     */
    private fun processSelectedFile(uri: Uri) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var fileName: String? = null
                // Stays 0 when the provider gives no SIZE column. In that case the size check
                // passes and the recorded size is "0".
                var fileSize: Long = 0

                contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex != -1) {
                            fileName = cursor.getString(nameIndex)
                        }
                        
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            fileSize = cursor.getLong(sizeIndex)
                        }
                    }
                }

                if (fileName == null) {
                    withContext(Dispatchers.Main) {
                        showToast("获取文件信息失败")
                    }
                    return@launch
                }

                // 检查文件大小（50MB）
                val fileSizeMB = fileSize / (1024.0 * 1024.0)
                if (fileSizeMB > 50) {
                    withContext(Dispatchers.Main) {
                        showToast("上传失败，文件不可大于50MB")
                    }
                    return@launch
                }

                // The extension comes from the display name. For example, "Report.Final.PDF" gives
                // "pdf", while a name with no dot gives "", which is not in the list and is
                // refused.
                val extension = fileName!!.substringAfterLast('.', "").lowercase()
                val supportedFormats = listOf("jpg", "jpeg", "png", "gif", "bmp", "pdf")

                if (extension !in supportedFormats) {
                    withContext(Dispatchers.Main) {
                        showToast("暂不支持该文件格式")
                    }
                    return@launch
                }

                // 保存文件到本地
                val destinationFileName = "document_${System.currentTimeMillis()}.$extension"
                val destinationFile = File(getExternalFilesDir("documents"), destinationFileName)
                destinationFile.parentFile?.mkdirs()

                // If the provider returns no stream, nothing is copied, and the existence and
                // length check below turns that into a failure.
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // Treats a missing or zero-length copy as a failed save.
                if (!destinationFile.exists() || destinationFile.length() == 0L) {
                    withContext(Dispatchers.Main) {
                        showToast("保存文件失败")
                    }
                    return@launch
                }

                val attachmentFile = AttachmentFile(
                    id = "temp_${System.currentTimeMillis()}",
                    fileName = fileName,
                    fileSize = fileSize.toString(),
                    filePath = destinationFile.absolutePath,
                    fileType = extension,
                    uploadTime = System.currentTimeMillis().toString()
                )

                // Adds on the main thread because addFile changes the adapter's data and notifies
                // it.
                withContext(Dispatchers.Main) {
                    addFile(attachmentFile)
                }

            } catch (e: Exception) {
                Log.e("ModifyAttachment", "处理文件失败", e)
                withContext(Dispatchers.Main) {
                    showToast("文件处理失败")
                }
            }
        }
    }

    // 相册选择
    private fun checkGalleryPermissionAndPick() {
        // API 33 and above check READ_MEDIA_IMAGES, and older versions check
        // READ_EXTERNAL_STORAGE. requestGalleryPermission uses the same split and calls
        // pickFromGallery once access is granted.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        }

        if (!hasPermission) {
            requestGalleryPermission()
        } else {
            pickFromGallery()
        }
    }

    /**
     * Works out how many images may still be picked for the selected category. For example, a
     * multi-file category holding 3 files allows 5 - 3 = 2. A single-file category that already
     * holds its file is refused here, whereas the camera and document paths replace that file.
     */
    private fun pickFromGallery() {
        try {
            // 检查当前类型是否单上传
            val isSingleFileType = isSingleFileType(selectedTypeIndex)
            val currentFileCount = if (selectedTypeIndex >= 0 && selectedTypeIndex < attachmentTypes.size) {
                attachmentTypes[selectedTypeIndex].files.size
            } else {
                0
            }
            
            // 根据类型决定可选择的最大数量
            val maxSelectCount = if (isSingleFileType) 1 else 5
            // 可选择的数量 = 最大数量 - 现有文件数量
            val remainingCount = Math.max(1, maxSelectCount - currentFileCount)
            
            // 如果现有文件已达到该类型的上限，直接返回
            if (currentFileCount >= maxSelectCount) {
                showToast("最多只能上传${maxSelectCount}个文件")
                return
            }

            // Each image the user picks is copied separately through processMedia, and addFile
            // checks the category limit again for every file.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(remainingCount)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .setImageEngine(GlideImageEngine.instance)
                // 1 为单选，2 为多选
                .setSelectionMode(if (isSingleFileType) 1 else 2)
                .isPreviewImage(true)
                .setRecyclerAnimationMode(2)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.forEach { media ->
                            media?.let { processMedia(it) }
                        }
                    }

                    override fun onCancel() {}
                })
        } catch (e: Exception) {
            Log.e("ModifyAttachment", "打开相册失败", e)
            showToast("打开相册失败: ${e.message}")
        }
    }

    /**
     * Copies the chosen media off the main thread. A null result, caused by no usable path, no
     * name, an oversized file or a failed copy, is dropped without a message.
     */
    private fun processMedia(media: LocalMedia) {
        CoroutineScope(Dispatchers.IO).launch {
            val attachmentFile = media.processMediaCoroutine(this@ModifyAttachmentActivity)
            attachmentFile?.let {
                withContext(Dispatchers.Main) {
                    addFile(it)
                }
            }
        }
    }

    /**
     * Single-file categories are emptied before the new file goes in, so they never hold more than
     * one. Multi-file categories refuse a sixth file. With no valid selected index, nothing is
     * added.
     */
    private fun addFile(attachmentFile: AttachmentFile) {
        // 检查当前类型是否单上传
        val isSingleFileType = isSingleFileType(selectedTypeIndex)
        
        if (selectedTypeIndex >= 0 && selectedTypeIndex < attachmentTypes.size) {
            val typeItem = attachmentTypes[selectedTypeIndex]
            
            if (isSingleFileType) {
                // 单上传类型：清空现有文件，只添加新文件
                typeItem.files.clear()
                typeItem.files.add(attachmentFile)
            } else {
                // 多上传类型：检查最多5个文件限制（仅针对该类型）
                if (typeItem.files.size >= 5) {
                    showToast("最多只能上传5个文件")
                    return
                }
                // 添加到对应类型
                typeItem.files.add(attachmentFile)
            }
            
            // 只刷新对应类型的sectionItem（索引+1表示header）
            attachmentAdapter.notifyItemChanged(selectedTypeIndex + 1)
        }
    }

    /**
     * Reports failure through the callback, without a request, when the local file is gone. The
     * MIME type is chosen from fileType, and any type not listed, bmp included, is sent as
     * application/octet-stream. Any exception while building the request is also reported as
     * failure.
     */
    private fun uploadAttachment(
        file: AttachmentFile,
        callback: (Boolean, OssUploadResponse?) -> Unit
    ) {
        try {
            val sourceFile = File(file.filePath ?: "")
            if (!sourceFile.exists()) {
                callback(false, null)
                return
            }

            val mimeType = when (file.fileType?.lowercase()) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "gif" -> "image/gif"
                "pdf" -> "application/pdf"
                else -> "application/octet-stream"
            }

            val requestFile = sourceFile.asRequestBody(mimeType.toMediaType())
            val uploadName = file.fileName ?: sourceFile.name
            // The part name "file" is the form field the upload request uses. The file name is the
            // display name when there is one, and otherwise the local file name.
            val body = MultipartBody.Part.createFormData(
                "file",
                uploadName,
                requestFile
            )

            Log.d("ModifyAttachment", "上传文件: UI展示名=${file.fileName}, 本地文件名=${sourceFile.name}, 实际上传名=$uploadName")

            // The presenter performs the upload. The callback is wrapped so that uploadFiles
            // receives the success flag and response.
            presenter.uploadOssObject(body, UploadResponseListener(callback))
        } catch (e: Exception) {
            Log.e("ModifyAttachment", "上传文件失败", e)
            callback(false, null)
        }
    }

    // 权限请求
    private fun requestGalleryPermission() {
        // Asks for the same permission that checkGalleryPermissionAndPick checked, chosen by API
        // level.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        PermissionRequest.create()
            .permissions(*permission)
            .showRationale(true)
            .rationale(PermissionRationale("相册权限申请", "从相册选择图片需要访问相册权限，以便您能够选择照片。拒绝或取消授权将影响相册选择功能的使用。"))
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    pickFromGallery()
                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    showToast("需要相册权限才能选择图片")
                }
            })
            .request()
    }

    /**
     * Shows an explanation first, then asks for the camera permission. Capture starts only after
     * it is granted.
     */
    private fun requestCameraPermission() {
        PermissionRequest.create()
            .permissions(android.Manifest.permission.CAMERA)
            .showRationale(true)
            .rationale(PermissionRationale("相机权限申请", "拍照功能需要相机权限，以便您能够拍摄照片。拒绝或取消授权将影响拍照功能的使用。"))
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    addPhotoCapture()
                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    showToast("已拒绝相机权限")
                }
            })
            .request()
    }

    // 错误提示（固定文案，不使用传入的消息）
    private fun showSaveError(message: String) {
        // The message argument is ignored, and a fixed text is always shown.
        val errorText = "保存失败，请检查标注\"*\"的必填信息均已填写，再做保存！"
        binding.textView.text = errorText
        binding.textView.visibility = View.VISIBLE
        
        val spannableString = SpannableString(errorText)
        // Colours the first three characters and the first asterisk. The spannable replaces the
        // plain text set above.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFE30007")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE30007")),
            errorText.indexOf("*"),
            errorText.indexOf("*") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textView.text = spannableString
    }

    /**
     * 检查是否有数据修改
     */
    private fun hasChanges(): Boolean {
        // Compares each category with the copy taken at start and returns true at the first
        // difference. Single files match when path and name both match, and size is ignored. Lists
        // must match in order, so originals [a, b] against current [b, a] count as changed. A file
        // that has been uploaded but not yet saved also counts as changed, because its path is now
        // the url.
        val original = originalEntry

        val idCardFront = original?.idCardFrontUrl
        val idCardBack = original?.idCardBackUrl
        val profilePhoto = original?.profilePhotoUrl
        val education = original?.educationCertificateUrls
        val diploma = original?.diplomaUrls
        val resignation = original?.resignationCertificateUrls
        val reward = original?.rewardCertificateUrls

        val currentIdCardFront = attachmentTypes.find { it.typeId == "1" }?.files?.firstOrNull()
        val currentIdCardBack = attachmentTypes.find { it.typeId == "2" }?.files?.firstOrNull()
        val currentProfilePhoto = attachmentTypes.find { it.typeId == "3" }?.files?.firstOrNull()
        val currentEducation = attachmentTypes.find { it.typeId == "4" }?.files
        val currentDiploma = attachmentTypes.find { it.typeId == "5" }?.files
        val currentResignation = attachmentTypes.find { it.typeId == "6" }?.files
        val currentReward = attachmentTypes.find { it.typeId == "7" }?.files

        if (!isSameFile(idCardFront, currentIdCardFront)) return true
        if (!isSameFile(idCardBack, currentIdCardBack)) return true
        if (!isSameFile(profilePhoto, currentProfilePhoto)) return true
        if (!isSameFileList(education, currentEducation)) return true
        if (!isSameFileList(diploma, currentDiploma)) return true
        if (!isSameFileList(resignation, currentResignation)) return true
        if (!isSameFileList(reward, currentReward)) return true

        return false
    }

    /**
     * Two nulls count as equal and exactly one null counts as different. After that, only path and
     * name are compared.
     */
    private fun isSameFile(original: FileInfo?, current: AttachmentFile?): Boolean {
        if (original == null && current == null) return true
        if (original == null || current == null) return false
        return original.fileUrl == current.filePath && original.fileName == current.fileName
    }

    private fun isSameFileList(original: List<FileInfo>?, current: List<AttachmentFile>?): Boolean {
        // A null list and an empty list count as equal. Past this point, a list missing on one
        // side, or a size difference, means changed.
        if (original.isNullOrEmpty() && current.isNullOrEmpty()) return true
        if (original == null || current == null) return false
        if (original.size != current.size) return false
        
        return original.withIndex().all { (index, originalFile) ->
            val currentFile = current.getOrNull(index) ?: return false
            originalFile.fileUrl == currentFile.filePath && originalFile.fileName == currentFile.fileName
        }
    }

    private fun showExitDialog() {
        // Checks again so that a direct call with nothing changed just closes. Confirming closes
        // the screen without saving.
        if (!hasChanges()) {
            finish()
            return
        }
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onCancel(dialog: BaseDialog) {
                    // 取消，不做任何操作
                }

                override fun onConfirm(dialog: BaseDialog) {
                    // 确定，退出页面
                    finish()
                }
            })
            .showDialog()
    }

    /**
     * Required by EmployeeDictView. This screen does not act on area or dictionary results, or on
     * their errors.
     */
    override fun showAreaList(data: List<*>) {
        // 不需要处理
    }

    override fun showDict(data: EmployeeInfoDictResponse) {
        // 不需要处理
    }

    override fun showAreaListError(message: String) {
        // 不需要处理
    }

    override fun showDictLoadError(message: String) {
        // 不需要处理
    }

    /**
     * Always shows the fixed required-fields text from showSaveError.
     */
    override fun showEntrySaveError(message: String) {
        // 显示保存失败的错误提示
        showSaveError(message)
    }

    /**
     * A returned id is stored as a string on a copy of the record, and a null id keeps the
     * existing one. The updated record is then returned under "employeeEntry" with RESULT_OK
     * before the screen closes.
     */
    override fun showEntrySaved(employeeEntryId: Long?) {
        if (employeeEntryId != null) {
            employeeEntry = employeeEntry?.copy(id = employeeEntryId.toString())
        }
        
        showToast("操作成功")
        
        // 返回上一页，并传递数据
        val resultIntent = Intent()
        resultIntent.putExtra("employeeEntry", employeeEntry)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}

/**
 * LocalMedia 处理扩展
 */
private suspend fun LocalMedia.processMediaCoroutine(
    context: ModifyAttachmentActivity
): AttachmentFile? = withContext(Dispatchers.IO) {
    // Copies one gallery item into the app's "documents" folder and describes it as a temp
    // AttachmentFile, or returns null. The path is taken from the first non-null of sandboxPath,
    // availablePath and realPath. Unlike processSelectedFile, this path has no extension
    // whitelist, and every failure, including an exception, returns null.
    try {
        val path: String = when {
            this@processMediaCoroutine.sandboxPath != null -> this@processMediaCoroutine.sandboxPath!!
            this@processMediaCoroutine.availablePath != null -> this@processMediaCoroutine.availablePath!!
            this@processMediaCoroutine.realPath != null -> this@processMediaCoroutine.realPath!!
            else -> return@withContext null
        }
        // A value containing "://" is parsed as a uri, for example a content uri. A plain path
        // such as "/sdcard/a.jpg" is wrapped as a file: uri.
        val uri: Uri = if (path.contains("://")) path.toUri() else Uri.fromFile(File(path))

        // 获取文件名
        var fileName: String? = null
        var fileSize: Long = 0L

        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    fileName = cursor.getString(nameIndex)
                }

                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    fileSize = cursor.getLong(sizeIndex)
                }
            }
        }

        // A file: uri may give no display name from the query, so the name and size are read from
        // the file itself when it exists.
        if (fileName == null && uri.scheme == "file") {
            val localFile = File(uri.path ?: "")
            if (localFile.exists()) {
                fileName = localFile.name
                fileSize = localFile.length()
            }
        }

        if (fileName == null) {
            return@withContext null
        }

        // 检查文件大小
        val fileSizeMB = fileSize / (1024.0 * 1024.0)
        // Uses the same binary-megabyte limit as the other paths, so a file of exactly 52,428,800
        // bytes is still accepted.
        if (fileSizeMB > 50) {
            return@withContext null
        }

        // 保存文件到本地
        val extension = fileName!!.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val destinationFileName = "document_${System.currentTimeMillis()}.$extension"
        val destinationFile = File(context.getExternalFilesDir("documents"), destinationFileName)
        destinationFile.parentFile?.mkdirs()

        // ContentResolver.openInputStream accepts both content: and file: uris, so one copy step
        // serves both path forms.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(destinationFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        if (!destinationFile.exists() || destinationFile.length() == 0L) {
            return@withContext null
        }

        // The "temp_" id marks the file for upload on the next save, the same as camera and
        // document files.
        return@withContext AttachmentFile(
            id = "temp_${System.currentTimeMillis()}",
            fileName = fileName,
            fileSize = fileSize.toString(),
            filePath = destinationFile.absolutePath,
            fileType = extension,
            uploadTime = System.currentTimeMillis().toString()
        )
    } catch (e: Exception) {
        Log.e("ModifyAttachment", "处理文件失败", e)
        return@withContext null
    }
}
