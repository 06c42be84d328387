/*
 * Shows uploaded files in a list, picking an icon from the file extension in each item's URL and
 * filling name and size; the caller chooses the layout and whether a delete control is shown.
 */
package com.cyvevo.talents.adapter.oa

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.OssUploadResponse
import java.util.Locale

class RequestDocumentAdapter(layoutResId: Int, val isShowDel: Boolean) :
    BaseQuickAdapter<OssUploadResponse, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: OssUploadResponse?) {
        // pdf gets the PDF icon, doc and docx the Word icon, and every other extension, including
        // none, falls back to the Excel icon.
        when (getFileExtension(item?.url)) {
            "pdf" -> {
                helper?.setImageResource(R.id.image12, R.mipmap.homepage_icon_pdf)
            }

            "doc", "docx" -> {
                helper?.setImageResource(R.id.image12, R.mipmap.homepage_icon_word)
            }

            else -> {
                helper?.setImageResource(R.id.image12, R.mipmap.homepage_icon_excel)
            }
        }
        helper?.setText(R.id.titleText, item?.fileName)
        helper?.setText(R.id.labelText, item?.fileSize)
        // timeText is the delete control: visible only when isShowDel is true, and registered as a
        // child click so the host handles it through the adapter's child-click listener.
        helper?.setVisible(R.id.timeText, isShowDel)
        helper?.addOnClickListener(R.id.timeText)
    }

    /**
     * Returns the text after the last dot of the URI path, lowercased, so a path ending in
     * Report.PDF gives "pdf"; the query string is never searched, and a null URL, null path or
     * path with no dot gives an empty string.
     */
    fun getFileExtension(url: String?): String {
        val uri = Uri.parse(url ?: return "")
        val path = uri.path
        val index = path?.lastIndexOf('.') ?: return ""
        if (index != -1) {
            return path.substring(index + 1).lowercase(Locale.getDefault())
        }
        return ""
    }

}
