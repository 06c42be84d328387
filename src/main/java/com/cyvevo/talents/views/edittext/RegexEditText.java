/*
 * The view is its own InputFilter. init reads inputRegex, compiles it and appends this view to the
 * existing filters. filter() then checks each edit by building the text as it would look after the
 * change and matching the whole of it.
 */
package com.cyvevo.talents.views.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyvevo.talents.R;

import java.util.regex.Pattern;

/**
 * EditText that only accepts input keeping its whole text matched by the inputRegex attribute
 * (deleting is always allowed). Without a regex it behaves as a plain EditText.
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {
    private Pattern pattern;

    public RegexEditText(Context context) {
        super(context);
        init(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from every constructor. Appending instead of replacing keeps filters already set,
     * such as a length limit from XML.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        array.recycle();
        if (regex != null && !regex.isEmpty()) {
            pattern = Pattern.compile(regex);
            InputFilter[] filters = getFilters();
            InputFilter[] all = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, all, 0, filters.length);
            all[filters.length] = this;
            setFilters(all);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // start == end means no characters are being inserted, so deletions skip the match;
        // returning null tells the framework to keep the change as it is.
        if (pattern == null || start == end) {
            return null;
        }
        // Example with regex \d{0,3} and text "12": typing "a" at the end builds "12a", which
        // fails, while typing "3" builds "123", which matches.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning "" drops the whole insertion instead of keeping its matching part, so a paste
        // containing one bad character inserts nothing.
        return pattern.matcher(result).matches() ? null : "";
    }
}
