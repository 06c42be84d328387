/*
 * The constructor inflates R.layout.dialog_input, looks up the title, input field and both buttons
 * once, and registers this builder as the click listener of the two buttons. onClick calls
 * dismiss() and then the listener: the right button passes the field's current text to onConfirm,
 * the left button calls onCancel. The setters return the builder for chaining, and the view fields
 * are public so callers can adjust them directly.
 */
package com.cyvevo.talents.views.dialog;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvevo.talents.R;

import listener.DialogActionListener;

/**
 * Input dialog (rename): a title, one text field and cancel / confirm buttons; confirm hands the
 * typed text to the listener.
 */
public final class InputDialogBuilder extends DialogBuilderBase<InputDialogBuilder> implements View.OnClickListener {
    public final TextView titleView;
    public final EditText inputView;
    public final TextView leftButton;
    public final View leftButtonGroup;
    public final TextView rightButton;
    public DialogActionListener listener;

    public InputDialogBuilder(FragmentActivity activity) {
        super(activity);

        // The lookups below search the content set here, so this call must come first.
        setContentView(R.layout.dialog_input);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        inputView = (EditText) findViewById(R.id.et_dialog_input);
        leftButtonGroup = findViewById(R.id.ll_dialog_left_button_wrapper);
        leftButton = (TextView) findViewById(R.id.btn_dialog_left_button);
        rightButton = (TextView) findViewById(R.id.btn_dialog_right_button);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs after dismiss() has been called, and the text is still read from
        // inputView at that point.
        dismiss();
        if (listener != null) {
            // Only the two buttons have this listener; a null listener means clicks only dismiss.
            if (v == rightButton) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else if (v == leftButton) {
                listener.onCancel(getDialog());
            }
        }
    }

    public InputDialogBuilder setTitle(CharSequence title) {
        titleView.setText(title);
        // Setting a title also makes it bold.
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    public InputDialogBuilder setInputText(CharSequence text) {
        inputView.setText(text);
        // Moves the cursor to the end so typing appends. The length is read after setText has
        // applied any length filter: with max length 5, "abcdefg" becomes "abcde" and the cursor
        // goes to 5.
        inputView.setSelection(inputView.getText().length());
        return this;
    }

    public InputDialogBuilder setMaxLength(int maxLength) {
        // Replaces every filter on the field with this one length limit.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public InputDialogBuilder setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
        return this;
    }

    public InputDialogBuilder setRightButtonText(CharSequence text) {
        rightButton.setText(text);
        return this;
    }

    public InputDialogBuilder setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }
}
