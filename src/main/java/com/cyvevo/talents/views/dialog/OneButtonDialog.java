/*
 * Builds a single-button confirmation dialog. The constructor sets the content and animation,
 * looks up the title, message and confirm views, and registers this object as the confirm button's
 * click handler. The setters return this so they can be chained before build(). A click dismisses
 * the dialog when dismissOnClick is set, then passes the dialog to the listener.
 */
package com.cyvevo.talents.views.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvevo.talents.R;

import listener.OnOneButtonClickListener;

/**
 * <pre>
 *     desc   : 一次确认对话框
 * </pre>
 */
public final class OneButtonDialog extends DialogBuilderBase<OneButtonDialog> implements View.OnClickListener {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView confirmButton;
    public OnOneButtonClickListener listener;
    /**
     * True by default, so a confirm click closes the dialog unless a caller clears this field.
     */
    public boolean dismissOnClick = true;

    public OneButtonDialog(FragmentActivity activity) {
        super(activity);

        setContentView(2131492973);
        setAnimStyle(2131951926);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        confirmButton = (TextView) findViewById(R.id.btn_dialog_right_button);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public BaseDialog build() {
        return super.build();
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the callback, so the listener receives the dialog after it has
        // been asked to close.
        if (dismissOnClick) {
            dismiss();
        }

        if (listener != null && v == confirmButton) {
            listener.onConfirm(getDialog());
        }
    }

    public OneButtonDialog setConfirmButtonText(CharSequence text) {
        confirmButton.setText(text);
        return this;
    }

    public OneButtonDialog setListener(OnOneButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OneButtonDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public OneButtonDialog setTitle(CharSequence message) {
        titleView.setText(message);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }
}
