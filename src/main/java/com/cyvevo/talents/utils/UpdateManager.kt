/*
 * Runs an in-app update for one Activity: it secures storage access, downloads the APK through the
 * system DownloadManager into the public Downloads folder, and hands the file to the system
 * installer once its package name and signing certificates match the running app. startUpdate is
 * the entry point. When the user must visit a system settings screen, the version waits in
 * pendingVersion and the finished file waits in pendingApk, and the flow continues only when the
 * host calls resumePendingInstall. Progress reaches the host through progressListener, always
 * posted to the main looper. Polling and the completion broadcast both call queryDownloadStatus,
 * and the success path starts installation.
 */
package com.cyvevo.talents.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.cyvevo.talents.bean.VersionBean

import permission.PermissionListener
import permission.PermissionRequest

import java.io.File

import rationale.PermissionRationale

import listener.AddClickListener

/**
 * State covers a single download: each startDownload overwrites downloadId and restarts polling,
 * so only the most recent enqueue is tracked.
 */
class UpdateManager(private val activity: Activity) {
    /**
     * Holds -1 until enqueue returns an id. The status query filters on it, and the broadcast
     * receiver ignores completions whose id differs.
     */
    private var downloadId: Long = -1
    private var downloadReceiver: BroadcastReceiver? = null
    private var installCallback: AddClickListener? = null
    /**
     * Receives -1 when startUpdate begins, 0 once a download is enqueued, 0..100 while running and
     * 100 on success.
     */
    private var progressListener: ((Int) -> Unit)? = null
    /**
     * Posted whenever the user declines, or storage access is still missing after a settings
     * dialog or settings visit.
     */
    private var dismissCallback: AddClickListener? = null

    /**
     * Version waiting for storage access. Every path that consumes it clears it first, so one
     * settings trip starts at most one download.
     */
    private var pendingVersion: VersionBean? = null
    /**
     * Downloaded file waiting for the unknown-sources permission. resumePendingInstall clears it
     * only once installs are allowed, so later calls keep retrying.
     */
    private var pendingApk: File? = null

    private var optionalUpdate = false
    /** 进度轮询 Handler */
    private var pollHandler: Handler? = null
    /**
     * Kept so cancelProgressPolling can remove exactly this runnable from the handler.
     */
    private var pollRunnable: Runnable? = null

    fun setProgressListener(listener: (Int) -> Unit) {
        this.progressListener = listener
    }

    fun setInstallCallback(callback: AddClickListener) {
        this.installCallback = callback
    }

    fun setDismissCallback(callback: AddClickListener) {
        this.dismissCallback = callback
    }

    fun getDismissCallback(): AddClickListener? {
        return dismissCallback
    }

    /**
     * Handles the return from either settings screen, and both parts can run in one call. The
     * pending APK installs only if installs are now allowed. A pending version is always cleared,
     * then either downloaded or answered with dismissCallback.
     */
    fun resumePendingInstall() {
        pendingApk?.let {
            if (activity.packageManager.canRequestPackageInstalls()) {
                pendingApk = null
                installApk(it)
            }
        }
        pendingVersion?.let { version ->
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
            if (hasPermission) {
                pendingVersion = null
                startDownload(version)
            } else {
                pendingVersion = null
                // Posting defers the callback to a later main-loop turn, even when this already
                // runs on the main thread.
                Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
            }
        }
    }

    /**
     * Records the version before showing the dialog. The positive button only opens settings and
     * leaves pendingVersion set, so resumePendingInstall or the cancel listener decides the
     * outcome.
     */
    fun showAllFilesDialog(version: VersionBean) {
        pendingVersion = version
        AlertDialog.Builder(activity)
            .setTitle("需要存储权限")
            .setMessage("应用更新需要在外部存储下载APK文件，请在系统设置中授予\"管理所有文件\"权限")
            .setPositiveButton("去设置") { _, _ ->
                requestAllFilesAccess(version)
            }
            .setNegativeButton("取消") { _, _ ->
                pendingVersion = null
                Toast.makeText(activity, "需要存储权限才能下载更新", Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
            }
            .setOnCancelListener {
                // This runs on back or an outside touch, not after either button. Reading and
                // clearing pendingVersion makes sure the download starts at most once. Below R
                // this dialog is never shown by startUpdate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        pendingVersion?.let {
                            pendingVersion = null
                            startDownload(it)
                        }
                    } else {
                        pendingVersion = null
                        Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                    }
                }
            }
            .show()
    }

    /**
     * Tries the per-app all-files screen first, then the general all-files list, then this app's
     * details page. Below R nothing happens.
     */
    fun requestAllFilesAccess(version: VersionBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                )
                activity.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:${activity.packageName}")
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * A permission is routed to the settings dialog when it is not granted and the platform
     * reports no rationale to show. For example, write denied with no rationale gives
     * shouldLaunchSettings true, so the dialog opens and the runtime request below is skipped.
     */
    fun requestStoragePermission(version: VersionBean) {
        pendingVersion = version
        val writePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)

        val shouldLaunchSettings = writePermission != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readNeedsSettings = readPermission != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

        // The settings dialog mirrors showAllFilesDialog but rechecks both legacy permissions on
        // cancel instead of all-files access.
        if (shouldLaunchSettings || readNeedsSettings) {
            AlertDialog.Builder(activity)
                .setTitle("需要存储权限")
                .setMessage("应用更新需要存储权限来下载APK文件，请在系统设置中授予存储权限")
                .setPositiveButton("去设置") { _, _ ->
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:${activity.packageName}")
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, "请在设置中手动开启存储权限", Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton("取消") { _, _ ->
                    pendingVersion = null
                    Toast.makeText(activity, "需要存储权限才能下载更新", Toast.LENGTH_SHORT).show()
                    Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                }
                .setOnCancelListener {
                    val hasWrite = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    val hasRead = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    if (hasWrite && hasRead) {
                        pendingVersion?.let {
                            pendingVersion = null
                            startDownload(it)
                        }
                    } else {
                        pendingVersion = null
                        Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                    }
                }
                .show()
            return
        }

        // Reached when every missing permission still has a rationale, so the runtime prompt can
        // be shown again.
        PermissionRequest.create()
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .showRationale(false)
            .rationale(PermissionRationale("需要存储权限来下载APK文件"))
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    Log.d("UpdateManager", "存储权限已授予")
                    // Starts from the captured version rather than from pendingVersion.
                    startDownload(version)
                }

                override fun onDenied(requestCode: Int, deniedPermissions: List<String>) {
                    super.onDenied(requestCode, deniedPermissions)
                    Log.d("UpdateManager", "存储权限被拒绝")
                    Toast.makeText(activity, "需要存储权限才能下载更新", Toast.LENGTH_SHORT).show()
                    Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                }

                // Shows the same settings dialog as the earlier branch, with the same cancel
                // recheck of both permissions.
                override fun onDeniedForever(requestCode: Int, deniedPermissions: List<String>, showRationale: Boolean): Boolean {
                    AlertDialog.Builder(activity)
                        .setTitle("需要存储权限")
                        .setMessage("应用更新需要存储权限来下载APK文件，请在系统设置中授予存储权限")
                        .setPositiveButton("去设置") { _, _ ->
                            try {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:${activity.packageName}")
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(activity, "请在设置中手动开启存储权限", Toast.LENGTH_SHORT).show()
                            }
                        }
                        .setNegativeButton("取消") { _, _ ->
                            pendingVersion = null
                            Toast.makeText(activity, "需要存储权限才能下载更新", Toast.LENGTH_SHORT).show()
                            Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                        }
                        .setOnCancelListener {
                            val hasWrite = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            val hasRead = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (hasWrite && hasRead) {
                                pendingVersion?.let {
                                    pendingVersion = null
                                    startDownload(it)
                                }
                            } else {
                                pendingVersion = null
                                Handler(Looper.getMainLooper()).post { dismissCallback?.invoke() }
                            }
                        }
                        .show()
                    return true
                }
            })
            .request()
    }

    /**
     * Reports 0, then enqueues the download of version.androidPackage to Downloads/law_release.apk
     * over Wi-Fi or mobile. The notification stays visible after completion. Any exception, such
     * as an unparsable URL, ends in a toast only; no dismiss callback is posted.
     */
    private fun startDownload(version: VersionBean) {
        try {
            Handler(Looper.getMainLooper()).post { progressListener?.invoke(0) }
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val request = DownloadManager.Request(Uri.parse(version.androidPackage))
                .setTitle("应用更新")
                .setDescription("正在下载新版本...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "law_release.apk"
                )
                .setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE
                )

            // downloadId must be set before the receiver and polling start, because both match
            // against it.
            downloadId = downloadManager.enqueue(request)
            Log.d("UpdateManager", "开始下载，ID: $downloadId")

            registerDownloadReceiver()
            scheduleProgressPolling()
        } catch (e: Exception) {
            Log.e("UpdateManager", "下载失败: ${e.message}")
            Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Order: report -1, check storage access for the API level, then either divert to a permission
     * flow that later calls startDownload, or download right away.
     */
    fun startUpdate(versionBean: VersionBean) {
        Log.d("UpdateManager", "开始更新流程")
        // forceUpgrade 0 marks the update as optional; any other value makes this false.
        optionalUpdate = versionBean.forceUpgrade == 0
        Handler(Looper.getMainLooper()).post { progressListener?.invoke(-1) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showAllFilesDialog(versionBean)
                return
            }
        } else {
            val writePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(versionBean)
                return
            }
        }
        startDownload(versionBean)
    }

    /**
     * 使用 Handler 每 500ms 查询一次下载进度，并回调进度监听器。
     */
    fun scheduleProgressPolling() {
        // Cancelling first ensures that repeated calls leave only one self-rescheduling runnable,
        // not two loops querying at once.
        cancelProgressPolling()
        pollHandler = Handler(Looper.getMainLooper())
        pollRunnable = object : Runnable {
            override fun run() {
                queryDownloadStatus()
                // The null-safe call matters: when the query sees success or failure, it calls
                // cancelProgressPolling, which nulls pollHandler, so this repost is skipped and
                // the loop ends.
                pollHandler?.postDelayed(this, 500)
            }
        }
        pollHandler?.postDelayed(pollRunnable!!, 500)
    }

    fun cancelProgressPolling() {
        // Nulling pollHandler also tells the broadcast receiver that this download is already
        // finished.
        pollRunnable?.let { pollHandler?.removeCallbacks(it) }
        pollHandler = null
        pollRunnable = null
    }

    /**
     * 查询下载状态并回调进度，同时处理下载完成/失败
     */
    private fun queryDownloadStatus() {
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)

        // An empty cursor, for example after the download was removed, produces no callback or
        // toast.
        val cursor = downloadManager.query(query)
        cursor?.let {
            if (it.moveToFirst()) {
                // getColumnIndexOrThrow throws if a column is absent, and nothing here catches it.
                val statusIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val status = it.getInt(statusIndex)

                val uriIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                // The local URI can be null before completion; it is read only for the success
                // case.
                val uri = it.getString(uriIndex)

                val downloadedIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val downloaded = it.getLong(downloadedIndex)

                val totalIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                val total = it.getLong(totalIndex)

                // PENDING and PAUSED match no branch, so the host keeps the last reported percent.
                when (status) {
                    DownloadManager.STATUS_RUNNING -> {
                        // Total is not positive while the size is unknown, and no percent is
                        // reported then.
                        if (total > 0) {
                            // Multiplying before dividing keeps precision in Long: 3,500,000 of
                            // 10,000,000 bytes gives 350,000,000 / 10,000,000 = 35, whereas
                            // dividing first would give 0.
                            val percent = (100 * downloaded / total).toInt()
                            Log.d("UpdateManager", "下载进度: ${percent}% ($downloaded/$total bytes)")
                            Handler(Looper.getMainLooper()).post { progressListener?.invoke(percent) }
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        Log.d("UpdateManager", "下载完成")
                        // Cancelling before installing also disables the receiver path, which
                        // requires pollHandler to be non-null, so a success seen here and a later
                        // broadcast cannot both start installation.
                        cancelProgressPolling()
                        Handler(Looper.getMainLooper()).post {
                            progressListener?.invoke(100)
                        }
                        installFromUri(uri)
                    }
                    DownloadManager.STATUS_FAILED -> {
                        Log.e("UpdateManager", "下载失败")
                        cancelProgressPolling()
                        // A failure only stops polling and shows a toast; progressListener is not
                        // told and dismissCallback is not posted.
                        Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Runs after the let block, so the cursor is closed on every path.
        cursor?.close()
    }

    /**
     * A matching completion broadcast triggers an immediate status query instead of waiting up to
     * 500 ms for the next poll. It is ignored once polling has ended.
     */
    fun registerDownloadReceiver() {
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        if (id == downloadId && pollHandler != null) {
                            queryDownloadStatus()
                        }
                    }
                }
            }
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From Android 13 the receiver is registered with an explicit not-exported flag; earlier
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(downloadReceiver, filter)
        }
    }

    /**
     * The catch absorbs failures such as unregistering a receiver that is not registered. Polling
     * is stopped too, so this single call ends all tracking.
     */
    fun unregisterDownloadReceiver() {
        downloadReceiver?.let {
            try {
                activity.unregisterReceiver(it)
            } catch (e: Exception) {
                Log.e("UpdateManager", "注销广播接收器失败: ${e.message}")
            }
        }
        downloadReceiver = null
        cancelProgressPolling()
    }

    /**
     * Turns the DownloadManager local URI into a file path; a URI without a path returns silently.
     * Without install permission, the file is parked in pendingApk and the unknown-sources screen
     * for this package opens.
     */
    fun installFromUri(uriString: String?) {
        try {
            val apkFile = File(Uri.parse(uriString).path ?: return)
            if (activity.packageManager.canRequestPackageInstalls()) {
                installApk(apkFile)
            } else {
                pendingApk = apkFile
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("UpdateManager", "安装失败: ${e.message}")
            Toast.makeText(activity, "安装失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Refuses any archive that fails the signature check. The file is then exposed through a
     * FileProvider content URI with read access granted to the installer. The authority
     * packageName.fileprovider must match a provider that covers the Downloads folder, or
     * getUriForFile throws into the catch.
     */
    fun installApk(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            if (!isSignedLikeInstalledApp(apkFile)) {
                Log.e("UpdateManager", "安装包签名与当前应用不一致: ${apkFile.absolutePath}")
                Toast.makeText(activity, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show()
                return
            }
            val apkUri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                apkFile
            )
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK

            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                // Fires as soon as the installer activity is started, not when installation
                // finishes.
                installCallback?.invoke()
            } else {
                Toast.makeText(activity, "无法启动安装程序", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("UpdateManager", "安装失败: ${e.message}")
            Toast.makeText(activity, "安装失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 校验下载的安装包与当前已安装应用的包名及签名证书一致
     */
    private fun isSignedLikeInstalledApp(apkFile: File): Boolean {
        val pm = activity.packageManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
                    ?: return false
                if (archive.packageName != activity.packageName) return false
                val archiveSigning = archive.signingInfo ?: return false
                val installedSigning = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                    ?: return false
                // A single-signer archive is compared through its full certificate history, which
                // includes rotated past certificates. For example, installed cert A and archive
                // history {A, B} pass, because A is in the set.
                val archiveCerts = (if (archiveSigning.hasMultipleSigners()) archiveSigning.apkContentsSigners
                    else archiveSigning.signingCertificateHistory)?.toSet() ?: return false
                val installedCerts = installedSigning.apkContentsSigners ?: return false
                // isNotEmpty is needed because all() returns true on an empty array.
                installedCerts.isNotEmpty() && installedCerts.all { it in archiveCerts }
            } else {
                @Suppress("DEPRECATION")
                val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNATURES)
                    ?: return false
                if (archive.packageName != activity.packageName) return false
                @Suppress("DEPRECATION")
                val archiveCerts = archive.signatures ?: return false
                @Suppress("DEPRECATION")
                val installedCerts = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES).signatures
                    ?: return false
                // Before P, the legacy signature sets must be equal, so any added or missing
                // signer fails the check.
                archiveCerts.isNotEmpty() && archiveCerts.toSet() == installedCerts.toSet()
            }
        } catch (e: Exception) {
            Log.e("UpdateManager", "安装包签名读取失败: ${e.message}")
            false
        }
    }
}
