/*
 * Adds color spans to text without changing the characters: highlightAllMatches marks every
 * case-insensitive occurrence of a keyword in a fixed blue, and highlightFirstMatch marks only the
 * first exact occurrence in a color taken from a resource.
 */
package app.files

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object KeywordHighlighter {

    /**
     * 高亮显示所有匹配的关键词
     * @param context 上下文
     * @param text 原始文本
     * @param keyword 高亮关键词
     * @return 高亮后的 SpannableString
     */
    fun highlightAllMatches(context: Context, text: String?, keyword: String?): CharSequence {
        // 空值安全处理
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) {
            // Null text becomes "", and with an empty keyword the plain String comes back with no
            // spans.
            return text ?: ""
        }

        val spannable = SpannableString(text)
        val highlightColor = Color.parseColor("#1677FF")

        // Searching lowercased copies lets "Abc" match keyword "B" at index 1, and that index is
        // then used for the span on the original text.
        val textLower = text.lowercase()
        val keywordLower = keyword.lowercase()

        var startIndex = 0
        while (true) {
            val index = textLower.indexOf(keywordLower, startIndex)
            if (index == -1) break

            val endIndex = index + keyword.length
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                index,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching resumes after the previous match, so matches never overlap: "aaa" with
            // "aa" highlights only 0..2.
            startIndex = endIndex
        }

        return spannable
    }

    /**
     * 高亮第一个匹配的目标文本，未匹配时返回原文本
     * @param context 上下文
     * @param fullText 完整文本
     * @param targetText 要高亮的目标文本
     * @param colorRes 颜色资源ID
     * @return 高亮后的 SpannableString
     */
    fun highlightFirstMatch(
        context: Context,
        fullText: String,
        targetText: String,
        @ColorRes colorRes: Int
    ): CharSequence {
        val spannable = SpannableString(fullText)

        // 查找第一个匹配的关键词位置
        val startIndex = fullText.indexOf(targetText)

        // 如果找不到匹配项，直接返回原文
        if (startIndex == -1) {
            return spannable
        }

        // The match is case-sensitive and only the first occurrence is colored, e.g. "ab ab" with
        // "ab" colors only 0..2.
        val endIndex = startIndex + targetText.length

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // 不包含扩展
        )

        return spannable
    }
}
