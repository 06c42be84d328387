/*
 * Its single abstract method takes the dialog itself, so a lambda can implement it.
 */
package listener;

import com.cyvevo.talents.views.dialog.BaseDialog;

/** Callback of OneButtonDialog's confirm button. */
public interface OnOneButtonClickListener {
    void onConfirm(BaseDialog dialog);
}
