/*
 * Locates and creates recording folders under an "examplerecords" folder at the root of shared
 * external storage, laid out as base/date/recordId, and checks or requests the storage access that
 * this location needs. getRecordDirectory creates missing folders while getExistingRecordDirectory
 * only looks them up; both return null when the base folder cannot be obtained. Access means
 * all-files access on Android 11 and later and the write permission below it.
 */
package app.files

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File

object RecordingStorage {

    /**
     * 获取录音目录 - 支持Android 11+ 直接访问根目录的存储方式
     * @param recordId 录音记录ID
     * @return File 录音目录，如果无法访问则返回null
     */
    fun getRecordDirectory(context: Context, dateStr: String, recordId: Long): File? {
        // A null base directory ends the lookup at once with null.
        val baseDir = getBaseDirectory(context) ?: return null

        return try {
            val dateDir = File(baseDir, dateStr)
            val recordDir = File(dateDir, recordId.toString())

            // For example dateStr "d1" and recordId 7 give base/d1/7; mkdirs can fail without
            // throwing, so existence is checked again and null is returned rather than a folder
            // that is not there.
            if (!recordDir.exists()) {
                recordDir.mkdirs()
            }

            if (recordDir.exists()) {
                recordDir
            } else {
                null
            }
        } catch (e: Exception) {
            // 如果无法创建目录，直接返回null
            null
        }
    }

    /**
     * 获取已存在的录音目录，不存在时返回null
     */
    fun getExistingRecordDirectory(context: Context, dateStr: String, recordId: Long): File? {
        val baseDir = getBaseDirectory(context) ?: return null

        return try {
            val dateDir = File(baseDir, dateStr)
            val recordDir = File(dateDir, recordId.toString())

            // A plain file at that path also yields null, and nothing is created.
            if (recordDir.exists() && recordDir.isDirectory) {
                recordDir
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取基础目录（应用根目录）
     * 使用根目录的examplerecords存储所有录音
     */
    fun getBaseDirectory(context: Context): File? {
        return try {
            // 使用根目录的examplerecords
            val rootDir = Environment.getExternalStorageDirectory()
            val recordsDir = File(rootDir, "examplerecords")

            if (!recordsDir.exists()) {
                recordsDir.mkdirs()
            }

            // Same create-then-recheck rule as for record folders: null when the root folder could
            // not be made.
            if (recordsDir.exists()) {
                recordsDir
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查是否有存储权限
     */
    fun hasStoragePermission(context: Context): Boolean {
        // Below Android 11 the runtime write permission decides (always granted below Android 6).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later only all-files access counts; WRITE_EXTERNAL_STORAGE is not
            // consulted.
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 请求存储权限
     * 对于Android 11+，跳转到特殊访问权限页面
     */
    fun requestStoragePermission(context: Context) {
        // Below Android 11 the runtime write permission is asked for, which needs an activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // With a non-Activity context nothing is requested; request code 0 is what the
            // activity's permission result callback receives.
            if (context is Activity) {
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
            }
        } else {
            try {
                // Three screens are tried in turn: the app's own all-files-access page, the
                // general all-files-access list, then the app details page; an exception from the
                // last one is not caught.
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
            } catch (e: Exception) {
                // 如果特定Intent失败，尝试通用设置页面
                try {
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    // 最后的备选方案：跳转到应用详情页
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:${context.packageName}")
                    context.startActivity(intent)
                }
            }
        }
    }
}
