/*
 * Plain AppCompatEditText subclass whose three constructors only pass their arguments on, so it
 * behaves like the base widget and can be inflated from XML with or without a style.
 */
package com.cyvevo.talents.views.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Input box for an interview meeting link on the interview comment screens. */
public class InterviewUrlEditText extends AppCompatEditText {
    public InterviewUrlEditText(Context context) {
        super(context);
    }

    public InterviewUrlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterviewUrlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
