package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Current time, its date / date-time text, and comparing two date texts.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis);
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millis);
    }

    /** 1 when a is later than b, -1 when earlier, 0 when equal or either does not parse. */
    public static int compare(String a, String b, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return Integer.signum(format.parse(a).compareTo(format.parse(b)));
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
