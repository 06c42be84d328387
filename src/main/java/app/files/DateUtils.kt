/*
 * Date helpers built on SimpleDateFormat with the device's default locale and time zone. The parse
 * helpers return null or 0 instead of throwing. The display helpers parse server strings in a few
 * known shapes and fall back to the raw input when no shape fits. parseDate and
 * parseDateWithPatterns underlie most display methods, while parseTimeMillis and isPastDeadline
 * handle deadlines. A new formatter is built on every call, so no SimpleDateFormat is shared
 * between threads.
 */
package app.files

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * ms is read as epoch milliseconds and shown in the default time zone, so the same value can
     * give a different day on devices in different zones.
     */
    fun formatMillis(ms: Long, pattern: String): String {
        return formatDate(Date(ms), pattern = pattern)
    }

    /**
     * 格式化 Date 为指定格式字符串。
     */
    fun formatDate(date: Date?, pattern: String): String {
        // Returns "" for a null date, an empty pattern or an invalid pattern, and never throws.
        if (date == null || pattern.isEmpty()) return ""
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatDuration(value: Int, isMs: Boolean): String {
        // 125000 ms gives 125 s, shown as "02:05". Minutes are not capped, so 3600 s shows
        // "60:00".
        val seconds = if (isMs) value / 1000 else value
        return String.Companion.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Accepts 'T' timestamps with or without milliseconds and the space-separated form. For
     * example, hour 14 and minute 7 render as "MM月dd日 14:07", with month and day zero-padded.
     */
    fun formatMonthDayTime(raw: String?): String {
        if(raw.isNullOrEmpty()){
            return ""
        }
        // The .SSS pattern comes first because parse accepts a matching prefix. A plain 'T'
        // pattern listed first would take millisecond input too, simply ignoring the fraction.
        val date = parseDateWithPatterns(
            raw,
            listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        )
        // Unparseable input is shown as given, not blanked.
        return date?.let { formatDate(it, "MM月dd日 HH:mm") } ?: raw
    }

    /**
     * Takes the same input shapes as formatMonthDayTime but leaves month and day unpadded, e.g.
     * month 3, day 5 at 09:30 gives "3-5 09:30".
     */
    fun formatShortDateTime(raw: String?): String {
        if(raw.isNullOrEmpty()){
            return ""
        }
        val date = parseDateWithPatterns(
            raw,
            listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        )
        return date?.let { formatDate(it, "M-d HH:mm") } ?: raw
    }

    fun formatNow(pattern: String): String {
        // Reads the clock through currentDate, so formatNow and isPastDeadline use the same source
        // of time.
        return formatDate(currentDate(), pattern = pattern)
    }

    /**
     * Adds date-only and year-month shapes to the timestamp ones, so both day and month precision
     * can be rendered with dots.
     */
    fun formatDateDotted(raw: String?): String {
        if(raw.isNullOrEmpty()){
            return ""
        }
        val str: String = raw
        val date = parseDateWithPatterns(
            str,
            listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd",
                "yyyy-MM"
            )
        )
        return if (date != null) {
            // Input shaped yyyy-MM keeps month precision, giving yyyy.MM. Anything longer is shown
            // as yyyy.MM.dd.
            if (str.matches(Regex("""\d{4}-\d{2}"""))) formatDate(date, "yyyy.MM")
            else formatDate(date, "yyyy.MM.dd")
        } else {
            // If parsing fails, only a yyyy-MM string is rewritten with dots. Other input comes
            // back unchanged.
            if (str.matches(Regex("""\d{4}-\d{2}"""))) str.replace("-", ".") else str
        }
    }

    /**
     * Renders a start date with its Chinese weekday and an optional end time. For example, a
     * Monday start at 09:00 ending at 10:30 gives the date, then "(周一)  09:00-10:30".
     */
    fun formatSchedule(startTime: String?, endTime: String?): String {
        if(startTime.isNullOrEmpty()){
            return ""
        }
        // Parsing stops after minutes, so "yyyy-MM-dd HH:mm:ss" also parses here and the seconds
        // are ignored.
        val date = parseDate(startTime, "yyyy-MM-dd HH:mm")
        if(date==null){
            return startTime
        }
        // The calendar is needed only for the weekday. It uses the default time zone, the same one
        // the date was parsed in.
        val cal = java.util.Calendar.getInstance()
        cal.time = date
        val datePart = formatDate(date, "yyyy-MM-dd")
        val dayOfWeek = weekdayName(cal)
        val timePart = formatDate(date, "HH:mm")
        // Two spaces separate the weekday from the time. An end that fails to parse is dropped,
        // not shown raw.
        return if (endTime.isNullOrEmpty()) {
            "$datePart($dayOfWeek)  $timePart"
        } else {
            // Only the end's clock time is used, so an end on a later day still shows just its
            // HH:mm.
            val endDate = parseDate(endTime, "yyyy-MM-dd HH:mm")
            if (endDate != null) {
                val endTimePart = formatDate(endDate, "HH:mm")
                "$datePart($dayOfWeek)  $timePart-$endTimePart"
            } else {
                "$datePart($dayOfWeek)  $timePart"
            }
        }
    }

    /**
     * Produces the same output as formatSchedule for the same inputs; the two differ only in their
     * parameter names.
     */
    fun formatScheduleSpan(startDate: String?, endDate: String?): String {
        if(startDate.isNullOrEmpty()){
            return ""
        }
        val date = parseDate(startDate, "yyyy-MM-dd HH:mm")
        if(date==null){
            return startDate
        }
        val cal = java.util.Calendar.getInstance().apply { time = date }
        val datePart = formatDate(date, "yyyy-MM-dd")
        val dayOfWeek = weekdayName(cal)
        val timePart = formatDate(date, "HH:mm")
        return if (endDate.isNullOrEmpty()) {
            "$datePart($dayOfWeek)  $timePart"
        } else {
            val end = parseDate(endDate, "yyyy-MM-dd HH:mm")
            if (end != null) {
                val etp = formatDate(end, "HH:mm")
                "$datePart($dayOfWeek)  $timePart-$etp"
            } else {
                "$datePart($dayOfWeek)  $timePart"
            }
        }
    }

    /**
     * Reads the fields from a Calendar instead of using a pattern, so the 上午/下午 marker does not
     * depend on the locale. For example, 13:05 gives 下午1:05, and minutes stay padded.
     */
    fun formatChineseDate(raw: String?): String {
        if(raw.isNullOrEmpty()){
            return ""
        }
        val date = parseDateWithPatterns(
            raw,
            listOf("yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        )
        return date?.let {
            val cal = java.util.Calendar.getInstance().apply { time = it }
            val y = cal.get(java.util.Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence the +1.
            val m = cal.get(java.util.Calendar.MONTH) + 1
            val d = cal.get(java.util.Calendar.DAY_OF_MONTH)
            val h = cal.get(java.util.Calendar.HOUR_OF_DAY)
            val min = cal.get(java.util.Calendar.MINUTE)
            // Hour 12 counts as 下午, so noon shows as 下午12.
            val ampm = if (h < 12) "上午" else "下午"
            // Converts to a 12-hour clock: hour 0 shows as 上午12, 12 as 下午12, 13 as 下午1.
            val hh12 = when { h == 0 -> 12; h > 12 -> h - 12; else -> h }
            "%d年%02d月%02d日 %s%d:%02d".format(y, m, d, ampm, hh12, min)
        } ?: raw
    }

    fun currentDate(): Date = Date()
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * 根据 [Calendar] 获取中文星期名称。
     */
    fun weekdayName(calendar: java.util.Calendar): String {
        // Any value outside Calendar's seven weekday constants gives "".
        return when (calendar.get(java.util.Calendar.DAY_OF_WEEK)) {
            java.util.Calendar.MONDAY -> "周一"
            java.util.Calendar.TUESDAY -> "周二"
            java.util.Calendar.WEDNESDAY -> "周三"
            java.util.Calendar.THURSDAY -> "周四"
            java.util.Calendar.FRIDAY -> "周五"
            java.util.Calendar.SATURDAY -> "周六"
            java.util.Calendar.SUNDAY -> "周日"
            else -> ""
        }
    }

    /**
     * 解析日期时间判断是否已过截止时间。
     */
    fun isPastDeadline(dateTimeStr: String?): Boolean {
        // Missing or unparseable deadlines count as passed. A 0 from parseTimeMillis is always at
        // or before now.
        if (dateTimeStr.isNullOrEmpty()) return true
        return try {
            val deadline = parseTimeMillis(dateTimeStr)
            // A deadline equal to the current millisecond already counts as passed.
            currentTimeMillis() >= deadline
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 解析日期字符串转 Date。
     */
    fun parseDate(value: String?, pattern: String): Date? {
        // A null or empty value, or an empty pattern, returns null without building a formatter.
        if (value.isNullOrEmpty() || pattern.isEmpty()) return null
        return try {
            // Parsing uses the default locale and SimpleDateFormat's default leniency.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike parseDate, it also accepts the dotted yyyy.MM.dd HH:mm shape, and it returns epoch
     * milliseconds instead of a Date.
     */
    fun parseTimeMillis(dateTimeStr: String?): Long {
        val formats = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy.MM.dd HH:mm",
            "yyyy-MM-dd HH:mm"
        )
        // parse(String) needs only a prefix to match, so the first pattern that fits wins. A value
        // with milliseconds is taken by the plain 'T' pattern before the .SSS one is reached.
        for (模式 in formats) {
            // Each pattern that does not fit throws, and the exception is swallowed so the loop
            // moves on to the next pattern.
            try {
                val format = SimpleDateFormat(模式, Locale.getDefault())
                val time = format.parse(dateTimeStr)
                return time?.time ?: 0L
            } catch (e: Exception) {
            }
        }
        // Null or unparseable input gives 0, and isPastDeadline reads 0 as already past.
        return 0L
    }

    fun parseDateWithPatterns(value: String?, patterns: List<String>): Date? {
        if (value.isNullOrEmpty()) return null
        // Patterns are tried in list order, so more specific patterns must come before their
        // prefixes.
        patterns.forEach { pattern ->
            parseDate(value, pattern)?.let { return it }
        }
        return null
    }
}
