package util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * String checks and the list <-> separated-string conversions used for search history.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Splits on sep, dropping empty parts; empty input gives an empty list. */
    public static List<String> StringToList(String s, String sep) {
        List<String> list = new ArrayList<>();
        if (isEmpty(s)) return list;
        for (String part : s.split(java.util.regex.Pattern.quote(sep))) {
            if (!part.isEmpty()) list.add(part);
        }
        return list;
    }

    public static <T> String ListToString(List<T> list, String sep) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for (T item : list) {
            if (sb.length() > 0) sb.append(sep);
            sb.append(item);
        }
        return sb.toString();
    }

    public static <T> String join(List<T> list, String sep) {
        return ListToString(list, sep);
    }

    /** The number, or null when s is not one. */
    public static Long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first n characters of s (s itself when shorter). */
    public static String shorten(String s, int n) {
        if (s == null || s.length() <= n) return s;
        return s.substring(0, n);
    }
}
