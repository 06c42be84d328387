package com.cyvevo.talents.views.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class DialogBuilderBase<B extends DialogBuilderBase<?>> extends BaseDialogFragment.DialogBuilder<B> {
    public DialogBuilderBase(FragmentActivity activity) {
        super(activity);
    }

    /**
     * This narrows the return type so chained calls keep the concrete dialog type.
     */
    @Override
    public B setCustomView(View view) {
        return super.setCustomView(view);
    }
}
