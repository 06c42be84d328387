package com.cyvevo.talents.views.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class DialogBuilderBase extends BaseDialogFragment.DialogBuilder {
    public DialogBuilderBase(FragmentActivity activity) {
        super(activity);
    }

    /**
     * This narrows the return type so chained calls keep the DialogBuilderBase type.
     */
    @Override
    public DialogBuilderBase setCustomView(View view) {
        return (DialogBuilderBase) super.setCustomView(view);
    }
}
