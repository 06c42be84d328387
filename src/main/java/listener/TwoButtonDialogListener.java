/*
 * All six methods have defaults, so an empty implementation is valid and both buttons then do
 * nothing.
 */
package listener;

import com.cyvevo.talents.views.dialog.BaseDialog;

/**
 * Two-button dialog callback (TwoButtonDialog calls onRightClick / onLeftClick). Callers override
 * whichever pair they use; the defaults pass each call on: onRightClick → onConfirm →
 * onRightButtonClick, onLeftClick → onCancel → onLeftButtonClick.
 */
public interface TwoButtonDialogListener {
    /**
     * Overriding a middle link such as onConfirm stops the chain there, so onRightButtonClick is
     * not reached.
     */
    default void onConfirm(BaseDialog dialog) {
        onRightButtonClick(dialog);
    }

    default void onCancel(BaseDialog dialog) {
        onLeftButtonClick(dialog);
    }

    default void onRightClick(BaseDialog dialog) {
        onConfirm(dialog);
    }

    default void onLeftClick(BaseDialog dialog) {
        onCancel(dialog);
    }

    default void onRightButtonClick(BaseDialog dialog) {
    }

    default void onLeftButtonClick(BaseDialog dialog) {
    }
}
