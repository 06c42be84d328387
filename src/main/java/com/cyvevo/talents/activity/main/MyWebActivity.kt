/*
 * Shows a page in a WebView that is built in code. start puts the title and URL into the intent.
 * init reads them back, sets the title bar and adds the WebView to the binding's container.
 * onDestroy destroys that view. The webView field exists only so onDestroy can reach the view
 * created in init.
 */
package com.cyvevo.talents.activity.main

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.databinding.ActivityMyWebviewBinding
import com.jalvonor.common_lib.base.activity.BaseActivity

/** Shows one web page (extras "title", "url") in a plain WebView under the title bar. */
class MyWebActivity : BaseActivity() {
    private lateinit var binding: ActivityMyWebviewBinding
    private var webView: WebView? = null

    companion object {
        fun start(context: Context, title: String?, url: String?) {
            val intent = Intent(context, MyWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // Callers may pass the application context
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityMyWebviewBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        bindBackButton()
        setTitleText(intent.getStringExtra("title") ?: "")
        val web = WebView(this)
        // JavaScript and DOM storage are switched on. Because a WebViewClient is set, links load
        // inside this view instead of being handed to another app.
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        binding.webContainer.addView(web, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy, and the field is cleared so nothing
        // reaches the destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
