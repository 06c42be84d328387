/*
 * Shows a plan's summary as HTML in a WebView, or an empty message or a retry layout in its place.
 * setPlanData takes the first resultHtml under customPrompt and hands it to renderHtml. If binding
 * is still null, the bean is parked in pendingData and replayed from onViewCreated after
 * setupWebView. Every display method switches between layoutTop, shown with the WebView, and
 * layoutBottom, shown with the empty text. The status kept from the last bean picks that text, and
 * the retry layout calls back into PlanDetailActivity.
 */
package com.cyvevo.talents.fragment.plan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.databinding.FragmentSummaryBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import contract.SummaryView
import presenter.SilentPresenter

class SummaryFragment : BaseMvpFragment<SilentPresenter>(), SummaryView {

    private var binding: FragmentSummaryBinding? = null
    private var status: String? = null
    /**
     * Single slot: a second early call overwrites the first, so only the latest bean is replayed.
     */
    private var pendingData: CleverPlanBean? = null


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentSummaryBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun createPresenter(): SilentPresenter = SilentPresenter(context, this)

    override fun lazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置WebView
        Log.d("SummaryFragment", "onViewCreated - WebView尺寸: ${binding!!.summaryWebView.width} x ${binding!!.summaryWebView.height}")
        Log.d("SummaryFragment", "onViewCreated - WebView可见性: ${binding!!.summaryWebView.visibility}")
        // The WebView is configured before the replay, otherwise the placeholder load in
        // setupWebView would overwrite the summary HTML.
        setupWebView()
        
        // 如果有待处理的数据，现在处理
        pendingData?.let { data ->
            status = data.status
            // Cleared before the replay, so setPlanData can park the bean again if binding is
            // still null instead of it being dropped.
            pendingData = null
            setPlanData(data)
        }
    }

    /**
     * Runs from onViewCreated. The transparent background lets the fragment's own background show
     * through, and the placeholder text stays until renderHtml loads content or hides the
     * container.
     */
    private fun setupWebView() {
        binding!!.summaryWebView.apply {
            // JavaScript, file and content access are off and mixed content is refused, so only
            // static markup renders. Wide viewport with overview mode fits the page to the view
            // width, and pinch zoom works without on-screen buttons.
            settings.apply {
                javaScriptEnabled = false  // 禁用JavaScript
                defaultFontSize = 14
                setSupportZoom(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
            }

            // 设置WebView背景色为透明
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            
            // 设置WebViewClient
            webViewClient = SummaryWebClient()
            
            // 初始加载
            loadData(
                "等待加载纪要内容...",
                "text/html",
                "UTF-8"
            )
        }
    }

    /**
     * Can be called before the view exists. A null at any step of the customPrompt chain, or an
     * empty CustomPrompt list, gives null, which renderHtml shows as the empty view.
     */
    fun setPlanData(data: CleverPlanBean) {
        // 获取状态
        status = data.status
        
        // 检查binding是否已初始化
        if (binding == null) {
            Log.w("SummaryFragment", "Binding not initialized yet, data will be set later")
            pendingData = data
            return
        }
        
        // 显示文字内容
        val htmlContent = data.customPrompt?.CustomPrompt?.firstOrNull()?.resultHtml
        renderHtml(htmlContent)
    }
    
    // 渲染HTML内容的方法
    fun renderHtml(htmlContent: String?) {
        if (binding == null) {
            Log.w("SummaryFragment", "Binding not initialized yet, data will be set later")
            return
        }
        
        // Null and "" both lead to the empty view. Status "2" replaces the empty text; any other
        // status keeps whatever text emptyView already has.
        if (htmlContent.isNullOrEmpty()) {
            binding!!.apply {
                layoutTop.visibility = View.GONE
                layoutBottom.visibility = View.VISIBLE
                
                // 根据status设置emptyView的文字
                if ("2" == status) {
                    emptyView.emptyText.text = "音频正在解析中"
                }
            }
            return
        }
        
        // 显示WebView容器
        binding!!.apply {
            layoutTop.visibility = View.VISIBLE
            layoutBottom.visibility = View.GONE
            
            // 加载HTML内容到WebView
            try {
                // 将"<p >"统一替换为"<p>"
                val cleanedHtml = htmlContent.replace("<p >", "<p>")
                
                // 加载HTML内容
                summaryWebView.loadDataWithBaseURL(
                    null,
                    cleanedHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
                
                // The logged length is after the replacement: "<p >a</p>" has 9 characters, and
                // the cleaned "<p>a</p>" has 8. Only the exact "<p >" form is rewritten, so "<p
                // class=x>" is left alone.
                Log.d("SummaryFragment", "HTML内容加载成功，长度: ${cleanedHtml.length}")
                
            } catch (e: Exception) {
                Log.e("SummaryFragment", "HTML加载失败", e)
                summaryWebView.loadData(
                    "加载失败: ${e.message}",
                    "text/html",
                    "UTF-8"
                )
            }
        }
    }

    // 延迟显示内容布局
    fun showContentDelayed() {
        // Posting defers the switch to the main thread's queue; with no view, nothing is
        // scheduled.
        view?.post {
            showContentView()
        }
    }

    // 延迟显示错误布局
    fun showErrorDelayed() {
        view?.post {
            showErrorView()
        }
    }

    // 显示内容视图
    private fun showContentView() {
        binding?.apply {
            // 查找并删除错误布局
            val errorLayoutId = 2131296952 // R.id.error_layout
            // The retry layout is added to the root's first child, not the root, so the lookup
            // must use that same parent as addRetryLayout.
            val parent = binding!!.root.getChildAt(0) as ViewGroup
            val errorLayout = parent.findViewById<View>(errorLayoutId)
            if (errorLayout != null) {
                parent.removeView(errorLayout)
            }
            
            // 显示WebView容器
            layoutTop.visibility = View.VISIBLE
            layoutBottom.visibility = View.GONE
        }
    }

    // 显示错误视图
    private fun showErrorView() {
        binding?.apply {
            // 隐藏所有内容视图
            layoutTop.visibility = View.GONE
            layoutBottom.visibility = View.GONE
            
            // 添加错误布局
            addRetryLayout()
        }
    }

    // 添加重试布局
    private fun addRetryLayout() {
        // 先移除现有的重试布局（如果存在）
        val errorLayoutId = 2131296952 // R.id.error_layout
        // Any earlier retry layout is removed first, so repeated errors never stack. The id
        // assigned below is what this lookup and showContentView find it by.
        val parent = binding!!.root.getChildAt(0) as ViewGroup
        val existingErrorLayout = parent.findViewById<View>(errorLayoutId)
        if (existingErrorLayout != null) {
            parent.removeView(existingErrorLayout)
        }
        
        val errorLayout = layoutInflater.inflate(R.layout.retry_button_layout, parent, false)
        val retryButton = errorLayout.findViewById<android.widget.Button>(R.id.retry_button)!!
        retryButton.setOnClickListener { onRetryClicked() }
        
        // 设置唯一ID
        errorLayout.id = errorLayoutId
        
        parent.addView(errorLayout)
    }

    // 重试按钮点击事件处理
    private fun onRetryClicked() {
        // 使用Activity内的刷新方法
        (activity as? PlanDetailActivity)?.refreshPlanDetail()
    }

    // WebViewClient - 监控WebView加载
    class SummaryWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("SummaryFragment", "WebView页面加载完成")
            // 强制刷新WebView
            view?.invalidate()
            // 检查WebView状态
            view?.let {
                Log.d("SummaryFragment", "WebView尺寸: ${it.width} x ${it.height}")
                Log.d("SummaryFragment", "WebView可见性: ${it.visibility}")
                Log.d("SummaryFragment", "WebView背景色: ${it.background}")
            }
        }
        
        /**
         * Only logs; no layout is switched on a WebView error.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Log.e("SummaryFragment", "WebView加载错误: $errorCode, $description")
        }
    }
}
