/*
 * Implementers of the plain onConfirm still receive input-dialog confirms, because the content
 * variant drops the text and forwards to it.
 */
package listener;

import com.cyvevo.talents.views.dialog.BaseDialog;

/**
 * Dialog callback of the confirm and input dialogs: the two-button shapes of TwoButtonDialogListener
 * plus the input shape, whose default passes on to onConfirm(dialog).
 */
public interface DialogActionListener extends TwoButtonDialogListener {
    default void onConfirm(BaseDialog dialog, String content) {
        onConfirm(dialog);
    }
}
