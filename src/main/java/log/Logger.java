/*
 * The static methods forward straight to android.util.Log, and tag returns a new Printer bound to
 * one tag for repeated info and json calls. String.valueOf turns a null message into the text
 * null, so Log never receives null.
 */
package log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging on android.util.Log: level calls with a tag, and a tagged printer (info, pretty JSON).
 */
public final class Logger {

    private Logger() {
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void info(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        /** Logs json indented; text that is no JSON is logged as it is. */
        public void json(String json) {
            String text = String.valueOf(json).trim();
            try {
                // Text starting with [ is parsed as an array and anything else as an object,
                // indented by two spaces. A null input becomes the text null, which fails parsing
                // and is logged as it is.
                text = text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2);
            } catch (JSONException e) {
                // not JSON: log it unchanged
            }
            Log.i(tag, text);
        }
    }
}
