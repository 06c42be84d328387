/*
 * Wipes the app's web data: clearAllCaches runs the disk-cache, cookie and saved form and
 * HTTP-auth cleanups in that order, and each step can also be called alone; nothing is kept
 * between calls.
 */
package app.files

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewDatabase
import com.just.agentweb.AgentWebConfig

object CacheCleaner {
    /** 清除所有 Web 相关缓存 */
    fun clearAllCaches(context: Context) {
        clearWebViewCache(context)
        clearCookies()
        clearWebViewFormData(context)
    }

    /** 清理 WebView 缓存（AgentWeb） */
    fun clearWebViewCache(context: Context) {
        AgentWebConfig.clearDiskCache(context)
        // A short-lived WebView exists only to reach clearCache and clearHistory and is destroyed
        // at once; creating a WebView needs the UI thread.
        val webView = WebView(context)
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
    }

    /** 清除 Cookie */
    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    /** 清除 WebView 表单数据及 HTTP 认证信息 */
    fun clearWebViewFormData(context: Context) {
        WebViewDatabase.getInstance(context).apply {
            clearHttpAuthUsernamePassword()
            clearFormData()
        }
    }
}
