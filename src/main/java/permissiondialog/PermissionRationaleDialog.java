/*
 * Shows a rationale's title and content through a private PermissionDialogBuilder with its own
 * confirm text, so it does not follow setPermissionDialog.
 */
package permissiondialog;

import android.app.Activity;

import rationale.PermissionRationale;

/**
 * Shows a request's rationale (title, content) before the system permission prompt.
 */
public class PermissionRationaleDialog {

    public enum Style { STYLE_DEFAULT, STYLE_CUSTOM }

    final Style style;
    private final PermissionDialogBuilder look = new PermissionDialogBuilder(PermissionDialogBuilder.Style.STYLE_DEFAULT)
            .setConfirmText("确定");

    public PermissionRationaleDialog(Style style) {
        this.style = style;
    }

    public void show(Activity activity, PermissionRationale rationale, Runnable onConfirm, Runnable onCancel) {
        // Confirm goes on to the system prompt and cancel reports denied, through the runnables
        // PermissionManager passes.
        look.show(activity, rationale.getTitle(), rationale.getContent(), onConfirm, onCancel);
    }
}
