/*
 * Shows a local PDF whose path arrives in the intent extra pdf_path. init sets up the title bar,
 * then loads the file into the PDFView only when the path is non-empty and the file exists;
 * otherwise the view stays empty. The activity registers itself as the load, page-change and
 * page-error listener. Page changes keep currentPage up to date, and when loading finishes the
 * table of contents is walked through appendOutline.
 */
package com.cyvevo.talents.activity.main

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.cyvevo.talents.databinding.ActivityPdfdetailBinding
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.shockwave.pdfium.PdfDocument
import util.StringUtils
import java.io.File

class  PDFDetailActivity : BaseActivity(), OnLoadCompleteListener,
    OnPageChangeListener, OnPageErrorListener{

    lateinit var binding: ActivityPdfdetailBinding
    /**
     * Holds the page last reported by onPageChanged; it is read only as the starting page in
     * loadPdf, so later changes matter only for a new load.
     */
    private var currentPage = 0

    override fun createViewBinding(): ViewBinding {
        binding = ActivityPdfdetailBinding.inflate(layoutInflater)
        return binding
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPageError(page: Int, t: Throwable?) {
        // 页面加载出错时不做处理
    }

    override fun init() {
        setupStatusBar()
        bindBackButton()
        hideTitleDivider()
        setTitleText("PDF文档")
        val pdfPath = intent.getStringExtra("pdf_path")
        if (!StringUtils.isEmpty(pdfPath)) {
            val localFile = File(pdfPath!!)
            if (localFile.exists()) {
                loadPdf(localFile)
            }
        }
    }

    /**
     * 加载 PDF 文件到 PDFView
     */
    private fun loadPdf(file: File) {
        binding.pdfView.fromFile(file)

            // 设置默认显示的页码
            .defaultPage(currentPage)

            // 加载完成回调
            .onLoad(this)

            // 启用滑动
            .enableSwipe(true)

            // 页面切换回调
            .onPageChange(this)

            // 设置滚动条
            .scrollHandle(DefaultScrollHandle(this))

            // 设置页面间距
            .spacing(10) // 单位：dp

            // 页面错误回调
            .onPageError(this)

            // 加载
            .load()
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page;
    }

    /**
     * 遍历PDF目录结构
     */
    fun appendOutline(tree: List<PdfDocument.Bookmark>, sep: String) {
        // Recurses into every bookmark that has children and adds one dash to sep per level, so
        // children of top-level bookmarks get "--" when loadComplete starts with "-"; leaf
        // bookmarks are passed over.
        for (node in tree) {
            if (node.hasChildren()) {
                appendOutline(node.children, "$sep-")
            }
        }
    }

    override fun loadComplete(nbPages: Int) {
        val meta = binding.pdfView.tableOfContents
        appendOutline(meta, "-")
    }
}
