/*
 * Reports whether the device currently has a usable internet connection by inspecting the active
 * network's capabilities through ConnectivityManager. checkAndLogNetwork wraps that check and logs
 * its result under a tag the caller supplies.
 */
package app.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

object NetworkUtils {
    
    /**
     * 检查网络是否可用
     * @param context Android Context
     * @return true 如果网络可用，false 如果网络不可用
     */
    fun isNetworkAvailable(context: Context): Boolean {
        // Any exception from the system service lookup, including the cast, is logged and treated
        // as no network.
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            
            // 获取当前激活的网络
            val network = connectivityManager.activeNetwork
            if (network == null) {
                Log.d("NetworkUtils", "No active network")
                return false
            }
            
            // 获取网络能力
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities == null) {
                Log.d("NetworkUtils", "No network capabilities")
                return false
            }
            
            // 检查网络是否连接并验证有效
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && 
                   capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            
            Log.d("NetworkUtils", "Network available: $hasInternet")
            return hasInternet
            
        } catch (e: Exception) {
            Log.e("NetworkUtils", "Error checking network availability", e)
            return false
        }
    }
    
    /**
     * 检查网络并打印调试信息
     * @param context Android Context
     * @param logTag 日志标签
     * @return true 如果网络可用
     */
    fun checkAndLogNetwork(context: Context, logTag: String): Boolean {
        val available = isNetworkAvailable(context)
        Log.d(logTag, "Network check result: $available")
        return available
    }
}
