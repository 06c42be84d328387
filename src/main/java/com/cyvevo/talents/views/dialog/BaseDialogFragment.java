/*
 * DialogBuilder creates and styles the dialog, and show() wraps it in a new fragment by handing
 * that fragment the finished dialog, which onCreateDialog returns unchanged. The fragment holds
 * the dialog only in a field, so the field must be set before the fragment is shown. A fragment
 * restored from saved state finds the field null and removes itself. Every show() makes a fresh
 * fragment around the same dialog instance.
 */
package com.cyvevo.talents.views.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevo.talents.R;

/**
 * DialogFragment that shows a BaseDialog, so the dialog follows the activity's lifecycle. The
 * dialog is put together by the nested DialogBuilder (content view, animation, width), which
 * concrete dialogs such as TwoButtonDialog extend with their own self type.
 */
public class BaseDialogFragment extends DialogFragment {
    private BaseDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialog == null) {
            // Recreated by the system without its builder: nothing to show, so it removes itself.
            setShowsDialog(false);
            // Turning off showsDialog first keeps DialogFragment from asking onCreateDialog for
            // the null dialog before the removal runs. commitAllowingStateLoss lets the removal go
            // through even after state has been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the builder's prebuilt dialog; DialogFragment then shows and dismisses it along
        // with the fragment.
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<?>> {
        private final FragmentActivity activity;
        private View contentView;
        private BaseDialog dialog;
        private int animStyle;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        public DialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutId) {
            // Inflating against a throwaway FrameLayout with attachToRoot false gives the layout's
            // root its layout params without attaching it anywhere.
            return setCustomView(LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false));
        }

        public B setCustomView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setAnimStyle(int styleId) {
            animStyle = styleId;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public View findViewById(int id) {
            // Valid only after setContentView or setCustomView; before either, contentView is
            // null.
            return contentView.findViewById(id);
        }

        public BaseDialog build() {
            // Each build() makes a new dialog and replaces the stored one. The chosen width
            // applies, the height is always wrap content and the window is centred.
            dialog = new BaseDialog(activity, R.style.BaseDialogStyle);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.windowAnimations = animStyle;
                window.setAttributes(params);
            }
            return dialog;
        }

        public BaseDialog show() {
            // build() runs only on the first show. Later shows reuse the same dialog, so width or
            // animation set afterwards take effect only after another explicit build().
            if (dialog == null) {
                build();
            }
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.dialog = dialog;
            // The builder's class name is the fragment tag, so all dialogs built by one builder
            // type share a tag.
            fragment.show(activity.getSupportFragmentManager(), getClass().getName());
            return dialog;
        }

        public BaseDialog showDialog() {
            return show();
        }

        public void dismiss() {
            // Does nothing before a dialog exists. Dismissing the dialog also ends its
            // DialogFragment, which listens for its dialog's dismissal.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return dialog;
        }
    }
}
