/*
 * Builds a two-button confirmation dialog with a title, message, hint and left and right buttons,
 * all looked up once in the constructor. Both buttons send clicks to onClick. It dismisses first
 * when dismissOnClick is set, then calls onLeftClick or onRightClick on the listener with the
 * dialog from getDialog(). The chained setters return this for use before build().
 */
package com.cyvevo.talents.views.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvevo.talents.R;

import listener.TwoButtonDialogListener;

/**
 * <pre>
 *     desc   : 二次确认对话框
 * </pre>
 */
public final class TwoButtonDialog extends DialogBuilderBase<TwoButtonDialog> implements View.OnClickListener {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView hintView;
    public final TextView leftButton;
    /**
     * Container around the left button; setLeftButtonText hides this group rather than the button
     * alone.
     */
    public final View leftButtonGroup;
    public final TextView rightButton;
    public TwoButtonDialogListener listener;
    public boolean dismissOnClick = true;

    public TwoButtonDialog(FragmentActivity activity) {
        super(activity);

        setContentView(2131492969);
        setAnimStyle(2131951926);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        hintView = (TextView) findViewById(R.id.tv_dialog_hint);
        leftButtonGroup = findViewById(R.id.ll_dialog_left_button_wrapper);
        leftButton = (TextView) findViewById(R.id.btn_dialog_left_button);
        rightButton = (TextView) findViewById(R.id.btn_dialog_right_button);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            dismiss();
        }

        // Clicks from any view other than the two buttons reach no callback, and a null listener
        // leaves only the dismissal.
        if (listener != null) {
            if (v == rightButton) {
                listener.onRightClick(getDialog());
            } else if (v == leftButton) {
                listener.onLeftClick(getDialog());
            }
        }
    }

    public TwoButtonDialog setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
        // Null or empty text hides the whole left group; for example, passing "" leaves only the
        // right button showing.
        leftButtonGroup.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TwoButtonDialog setRightButtonText(CharSequence charSequence) {
        rightButton.setText(charSequence);
        // Unlike the left side, here the button itself is hidden when its text is null or empty.
        rightButton.setVisibility(charSequence == null || "".equals(charSequence.toString()) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TwoButtonDialog setListener(TwoButtonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public TwoButtonDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public TwoButtonDialog setTitle(CharSequence message) {
        titleView.setText(message);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }
}
