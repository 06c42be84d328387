/*
 * AppCompatDialog whose one-argument constructor applies R.style.BaseDialogStyle, while the
 * two-argument one takes any theme.
 */
package com.cyvevo.talents.views.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.cyvevo.talents.R;

/** The dialog a BaseDialogFragment.DialogBuilder builds; handed to the dialog listeners. */
public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
