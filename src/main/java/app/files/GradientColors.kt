/*
 * Maps a name, tag or row index to a fixed hex colour, wraps it in a solid oval GradientDrawable,
 * and gives a two-character abbreviation for labels. Three palettes back it: a four-colour one
 * used by index and by name, a three-colour avatar one and a two-colour tag one. Name lookups use
 * the string's hashCode, so the same text lands on the same colour within one palette, while names
 * StringUtils.isEmpty accepts take the palette's first entry. Each createDrawable method parses
 * the hex string on every call and returns a new drawable.
 */
package app.files

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import kotlin.math.abs
import util.StringUtils

/**
 * 渐变颜色工具类。
 *
 * 提供头像/标签背景色配置，支持两种取色方式：
 * 1. 按行索引
 * 2. 按名称哈希
 */
object GradientColors {
    private val avatarPalette = listOf(
        "#FA541C",
        "#1677FF",
        "#C67A00"
    )
    private val tagPalette = listOf(
        "#FC5A5F",
        "#1677FF"
    )

    /**
     * 四色调色板（按索引循环取色）。
     */
    private val gradientPalette = listOf(
        "#FC5A5F",
        "#1677FF",
        "#FF8600",
        "#1BB3A6"
    )

    /**
     * 按行索引获取渐变色值。
     */
    @JvmStatic
    fun gradientColorAt(index: Int): String {
        // Index is 1-based: 1 and 5 give the first color, 4 the last; 0 or below wraps round
        // (0 gives the last), since mod, unlike %, never goes below zero.
        return gradientPalette[(index - 1).mod(gradientPalette.size)]
    }

    /**
     * 按名称哈希获取渐变色值。
     */
    @JvmStatic
    fun gradientColorFor(name: String?): String {
        if (StringUtils.isEmpty(name)) return gradientPalette[0]
        val hash = abs(name.hashCode())
        // Example: a hash of 10 picks index 10 % 4 = 2, the third colour here, while the
        // three-colour avatar palette below maps the same hash to index 1.
        return gradientPalette[hash % gradientPalette.size]
    }

    /**
     * 按名称哈希获取头像调色板色值。
     */
    @JvmStatic
    fun paletteColorFor(name: String?): String {
        if (StringUtils.isEmpty(name)) return avatarPalette[0]
        val hash = abs(name.hashCode())
        return avatarPalette[hash % avatarPalette.size]
    }

    /**
     * The tag palette has two colours, so tag names split between them by whether their absolute
     * hash is even or odd.
     */
    @JvmStatic
    fun tagColorFor(name: String?): String {
        if (StringUtils.isEmpty(name)) return tagPalette[0]
        val hash = abs(name.hashCode())
        return tagPalette[hash % tagPalette.size]
    }

    /**
     * 根据名称哈希创建纯色圆形 Drawable。
     */
    @JvmStatic
    fun createDrawableFromName(name: String?): GradientDrawable {
        val colorString = gradientColorFor(name)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(colorString))
        }
    }

    /**
     * 根据行索引创建纯色圆形 Drawable。
     */
    @JvmStatic
    fun createDrawableByIndex(index: Int): GradientDrawable {
        val colorString = gradientColorAt(index)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(colorString))
        }
    }

    @JvmStatic
    fun createDrawableFromTag(name: String?): GradientDrawable {
        val colorString = tagColorFor(name)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(colorString))
        }
    }

    /**
     * 按名称哈希从头像调色板创建纯色圆形 Drawable。
     */
    @JvmStatic
    fun createDrawableFromGradientKey(key: String?): GradientDrawable {
        val colorString = paletteColorFor(key)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(colorString))
        }
    }

    /**
     * 取名称前两个字符用于显示，为空时返回 "--"。
     */
    @JvmStatic
    fun abbreviateName(name: String?): String {
        if (StringUtils.isEmpty(name)) return "--"
        val length = name!!.length
        // A single-character name comes back unchanged, and longer names keep only their first two
        // characters, so a four-character name shows as its first two.
        if (length < 2) return name
        return name.take(2)
    }
}

/**
 * These extensions forward straight to the object methods, so their results match them exactly.
 */
fun String?.abbreviateName(): String = GradientColors.abbreviateName(this)

fun String?.createDrawableFromGradientKey(): GradientDrawable = GradientColors.createDrawableFromGradientKey(this)
