package utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input length limits of an EditText (replaces its filters).
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    public static void applyLengthLimit(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void applyInputLimit(EditText editText, int maxLength) {
        applyLengthLimit(editText, maxLength);
    }
}
