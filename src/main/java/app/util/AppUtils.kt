/*
 * Context extensions that read the app's label, hand an APK file to the system installer through a
 * FileProvider content URI, and check whether the active network is Wi-Fi.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.FileProvider
import java.io.File

// 获取应用名称
val Context.appName: String
    get() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // If the package or application info is null, toString on the null yields the text "null".
        return packageInfo?.applicationInfo?.loadLabel(packageManager).toString()
    }

// 安装应用
fun Context.installApk(filePath: String?) {
    if (!filePath.isNullOrEmpty()) {
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(filePath)
        // The read grant lets the installer open the content URI, whose authority, packageName
        // plus ".fileprovider", must match a FileProvider declared in the manifest.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        //参数1 上下文, 参数2 Provider主机地址, 参数3 共享的文件
        intent.setDataAndType(
            FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                apkFile
            ),
            "application/vnd.android.package-archive"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

// 检查 WiFi 是否已连接
fun Context.isWifiConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo = connectivityManager?.activeNetworkInfo
    // No connectivity service or no active network gives false.
    return networkInfo?.type == ConnectivityManager.TYPE_WIFI
}
