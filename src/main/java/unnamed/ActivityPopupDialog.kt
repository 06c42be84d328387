/*
 * Shows an announcement popup for a NoticeTips and returns the dialog. show configures a
 * NiceDialog with the popup layout. When the dialog hands over its ViewHolder, convertView sizes
 * the container from the screen width, sets up a transparent WebView, and picks one of two paths.
 * If tipsText is non-empty it is wrapped into an HTML page and rendered, and a tap on the page
 * opens jumpUrl through GestureTapListener. Otherwise the WebView is hidden and a click on the
 * image opens jumpUrl. The image is shown only when imageUrl is non-empty, and the confirm button
 * runs the caller's callback before dismissing.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.bean.NoticeTips
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import listener.AddClickListener
import util.AppInfoUtil
import util.DensityUtils
import util.ImageLoader as ImageLoadUtils
import util.StringUtils

/**
 * 公告弹窗
 */
object ActivityPopupDialog {

    /**
     * The dialog is shown right away on fragmentManager, and the same instance is returned so
     * callers can dismiss it themselves. A null context disables jump links and is passed through
     * as null to sizing and gesture detection.
     */
    fun show(
        context: Context?,
        fragmentManager: FragmentManager,
        data: NoticeTips,
        cancelable: Boolean,
        onConfirm: AddClickListener?
    ): BaseNiceDialog {

        // The listener captures context, data and onConfirm; nothing is bound until the dialog
        // calls convertView with its ViewHolder.
        val dialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_activity_notice_popup)
            .setConvertListener(object : ViewConvertListener() {
                // The image click listener is attached only on the no-text path, so when tipsText
                // is present, links work only through taps on the WebView.
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val rlDialog = holder.getView<View>(R.id.rl_dialog) as RelativeLayout
                    val ivImage = holder.getView<View>(R.id.iv_image) as ImageView
                    val webView = holder.getView<View>(R.id.wv_content) as WebView
                    val tvConfirm = holder.getView<View>(R.id.tv_confirm) as TextView

                    // 调整弹窗尺寸
                    resizeDialog(rlDialog, context)

                    // 设置WebView
                    setupWebView(webView)

                    // 处理文本富文本
                    if (StringUtils.isNotEmpty(data.tipsText)) {
                        webView.visibility = View.VISIBLE
                        val html = wrapHtml(data.tipsText)
                        // The HTML string is decoded as UTF-8; with a null base URL, relative
                        // links in tipsText have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

                        // 点击监听
                        val detector = GestureDetector(context, GestureTapListener(context, data))
                        // Every touch is fed to the detector so it can recognise a tap. Returning
                        // false leaves the event unconsumed, so the WebView still scrolls and
                        // handles it, and a tap both opens jumpUrl and reaches the page.
                        webView.setOnTouchListener { _, event ->
                            detector.onTouchEvent(event)
                            false
                        }
                    } else {
                        webView.visibility = View.GONE
                        ivImage.setOnClickListener { view -> openJumpUrl(context, data, view) }
                    }

                    // 图片
                    if (StringUtils.isNotEmpty(data.imageUrl)) {
                        ivImage.visibility = View.VISIBLE
                        ImageLoadUtils.loadImage(data.imageUrl, ivImage)
                    } else {
                        ivImage.visibility = View.GONE
                    }

                    // 确认按钮
                    tvConfirm.setOnClickListener { view -> onConfirmClick(onConfirm, dialog, view) }
                }

                // Content counts as a full document only if it starts with <html or <!DOCTYPE,
                // ignoring case. Leading whitespace makes it a fragment, so " <html>…" gets
                // wrapped again inside a new page.
                private fun wrapHtml(content: String): String {
                    // 检查HTML是否已经完整
                    val hasHtmlTag = content.startsWith("<html", ignoreCase = true) || content.startsWith("<!DOCTYPE", ignoreCase = true)
                    if (hasHtmlTag) {
                        // HTML已经完整，只添加字体大小控制和透明背景样式
                        var modifiedContent = content
                        
                        // 添加透明背景的CSS样式
                        val styleInjection = """
                        <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, shrink-to-fit=no">
                        <style>
                            html, body {
                                background-color: transparent !important;
                                background: transparent !important;
                                -webkit-text-size-adjust: 100%;
                                text-size-adjust: 100%;
                                -webkit-font-smoothing: antialiased;
                            }
                        </style>
                        """.trimIndent()
                        
                        // 在</head>前插入样式
                        modifiedContent = modifiedContent.replace("</head>", "$styleInjection\n</head>")
                        
                        // 设置body样式
                        modifiedContent = modifiedContent.replace(
                            "<body>", 
                            "<body style=\"background-color: transparent !important; background: transparent !important; -webkit-text-size-adjust: 100%; text-size-adjust: 100%;\">")
                        
                        // Only the exact lowercase "</head>" and a bare "<body>" are matched, each
                        // occurrence. A document lacking them, or whose body tag has attributes,
                        // comes back without the injected styles.
                        return modifiedContent
                    } else {
                        // Fragments are inserted unescaped into a page whose styles force
                        // transparent backgrounds on every element, plus 15px padding and 100%
                        // text-size-adjust, so the dialog background shows behind the text.
                        return """
                        <!DOCTYPE html>
                        <html lang="zh-CN">
                        <head>
                            <meta charset="UTF-8">
                            <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no, shrink-to-fit=no">
                            <title>活动通知</title>
                            <style>
                                 * {
                                       background: transparent !important;
                                       -webkit-text-size-adjust: 100% !important;
                                       text-size-adjust: 100% !important;
                                   }
                                   html, body {
                                       background-color: transparent !important;
                                       background: transparent !important;
                                       margin: 0;
                                       padding: 15px;
                                       font-family: "PingFang SC", "Microsoft YaHei", sans-serif;
                                     
                                       color: #333;
                                       line-height: 1.6;
                                       word-wrap: break-word;
                                       -webkit-text-size-adjust: 100%;
                                       text-size-adjust: 100%;
                                       -webkit-font-smoothing: antialiased;
                                   }
                                   ol, ul {
                                       padding-left: 0;
                                       margin-left: 0;
                                       list-style-position: inside;  // 关键设置
                                   }
                                   ol li, ul li {
                                       text-indent: 0;
                                       margin-left: 0;
                                       padding-left: 0;
                                   }
                            </style>
                        </head>
                        <body style="background-color: transparent !important; background: transparent !important; -webkit-text-size-adjust: 100%; text-size-adjust: 100%;">
                            $content
                        </body>
                        </html>
                    """.trimIndent()
                    }
                }

                private fun setupWebView(webView: WebView) {
                    // Color 0 is fully transparent, so together with the transparent HTML the
                    // dialog layout behind the WebView shows through.
                    webView.setBackgroundColor(0)
                    webView.setBackgroundResource(android.R.color.transparent)
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    val settings = webView.settings
                    
                    // With wide viewport, overview mode and zoom all off, the page is laid out at
                    // the WebView's own width and cannot be scaled by the user.
                    settings.loadWithOverviewMode = false
                    settings.useWideViewPort = false
                    settings.builtInZoomControls = false
                    settings.displayZoomControls = false
                    settings.setSupportZoom(false)
                    settings.defaultTextEncodingName = "UTF-8"
                    
                    // 设置固定的字体大小
                    settings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NORMAL
                    // Default and minimum sizes are all pinned to 16, so no text renders below 16
                    // CSS pixels even if the notice styles it smaller.
                    settings.defaultFontSize = 16
                    settings.defaultFixedFontSize = 16
                    settings.minimumFontSize = 16
                    settings.minimumLogicalFontSize = 16
                    
                    // 显示垂直滚动条
                    webView.isVerticalScrollBarEnabled = true
                    webView.isHorizontalScrollBarEnabled = false
                    
                    // 启用DOM存储，不使用缓存
                    settings.domStorageEnabled = true
                    // LOAD_NO_CACHE makes resources the notice references load from the network
                    // rather than from the cache.
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                }

                private fun resizeDialog(rlDialog: RelativeLayout, context: Context?) {
                    val screenWidth = DensityUtils.getScreenWidth(context)
                    val widthRatio = if (AppInfoUtil.isTablet(context)) 0.4f else 0.8f
                    val targetWidth = (screenWidth * widthRatio).toInt()
                    // Width is 80% of the screen width on phones and 40% on tablets, and height is
                    // width*976/630 with integer division. Example: a 1080 px phone gives 864 wide
                    // and 864*976/630 = 1338 tall; a 1080 px tablet gives 432 by 669.
                    val targetHeight = targetWidth * 976 / 630

                    rlDialog.layoutParams.apply {
                        width = targetWidth
                        height = targetHeight
                    }
                }

                private fun openJumpUrl(context: Context?, data: NoticeTips, view: View) {
                    // Nothing opens when context is null or jumpUrl is empty.
                    if (context != null && StringUtils.isNotEmpty(data.jumpUrl)) {
                        MyWebActivity.start(context, "", data.jumpUrl)
                    }
                }

                private fun onConfirmClick(onConfirm: AddClickListener?, dialog: BaseNiceDialog, view: View) {
                    // The callback runs before dismiss, so it executes while the dialog is still
                    // showing; a null callback just dismisses.
                    onConfirm?.invoke()
                    dialog.dismiss()
                }
            })
            .setOutCancel(cancelable)

        dialog.show(fragmentManager)
        return dialog
    }
}
