/*
 * Wraps an inflated text field, clear button and underline into one search-style input. initView,
 * called from the constructor chain, looks up the child views and sets the keyboard action to
 * search. It also wires the clear button, a text watcher and an editor action handler. The watcher
 * shows the clear button only while there is text and resets the underline background when the
 * field empties. getText returns the trimmed content.
 */
package com.cyvevo.talents.views.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevo.talents.R;

public class CleanContentNoEditText extends LinearLayout{

    public EditText editText;
    public ImageButton clearButton;
    /**
     * False by default; when true, emptying the field or clicking clear takes the branches guarded
     * by this flag.
     */
    public boolean errorEnabled = false;
    public View underline;

    public CleanContentNoEditText(@NonNull Context context) {
        this(context, null);
    }

    public CleanContentNoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanContentNoEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Set hint.
     */
    public void setHint(CharSequence hint) {
        editText.setHint(hint);
        // Setting the hint also replaces the field's input filters with a 30-character length
        // limit.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
    }

    /**
     * Set text.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
        // The cursor is moved to the end, so text must not be null.
        editText.setSelection(text.length());
    }

    // the listener is not kept
    public void setTextChangedListener(TextChangeListener listener) {
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493238, this, true);
        editText = (EditText) findViewById(R.id.edit_text);
        clearButton = (ImageButton) findViewById(R.id.btn_clear);
        underline = findViewById(R.id.view_underline);

        // The keyboard shows a search action, which onEditorAction consumes.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);


        clearButton.setOnClickListener(v -> onClearClick(v));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    clearButton.setVisibility(GONE);
                    underline.setBackgroundResource(2131099750);

                    if (errorEnabled) {
                        // no listener is kept, so this fails with a NullPointerException
                        throw null;
                    }
                } else {
                    clearButton.setVisibility(VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText.setOnEditorActionListener(this:: onEditorAction);
    }


    public final void onClearClick(View v) {
        // Emptying the field fires the text watcher, which hides the clear button again.
        editText.setText("");
        if (errorEnabled) {
            // no listener is kept, so this fails with a NullPointerException
            throw null;
        }
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes both the search action and the Enter key, so the editor does no default
        // handling for them; an unrelated action such as done returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // no listener is kept, so the action is consumed here
            return true;
        }
        return false;
    }


    /**
     * Get trimmed text.
     */
    public String getText() {
        // Leading and trailing whitespace is dropped, so "  abc " returns "abc".
        return editText.getText().toString().trim();
    }

    public EditText getEditText(){
        return editText;}


    public interface TextChangeListener{};
}
