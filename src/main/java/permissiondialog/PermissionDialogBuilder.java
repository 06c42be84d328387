/*
 * Builds an AlertDialog in code: a vertical LinearLayout holding an optional title TextView and a
 * content TextView, styled from the fields, with cancel and confirm buttons wired to the caller's
 * runnables. The public show supplies fixed go-to-settings text. The package-level show takes any
 * title and content, and that is how PermissionRationaleDialog reuses it.
 */
package permissiondialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Look of the permission dialogs (gravity, colours, sizes, button texts); shows the
 * "permission denied for good: open the app settings?" dialog.
 */
public class PermissionDialogBuilder {

    public enum Style { STYLE_DEFAULT, STYLE_CUSTOM }

    final Style style;
    int titleGravity = Gravity.CENTER;
    int contentGravity = Gravity.START;
    /**
     * Colour strings go through Color.parseColor, so they must be in a form it accepts, such as
     * "#RRGGBB"; anything else throws when the dialog is built.
     */
    String titleColor = "#333333";
    int titleSize = 16;
    String contentColor = "#666666";
    int contentSize = 14;
    /**
     * Null by default, which leaves the positive button in its theme colour.
     */
    String confirmColor;
    String cancelText = "取消";
    String confirmText = "去设置";

    public PermissionDialogBuilder(Style style) {
        this.style = style;
    }

    public PermissionDialogBuilder setTitleGravity(int gravity) { titleGravity = gravity; return this; }

    public PermissionDialogBuilder setContentGravity(int gravity) { contentGravity = gravity; return this; }

    public PermissionDialogBuilder setTitleColor(String color) { titleColor = color; return this; }

    public PermissionDialogBuilder setTitleSize(int sp) { titleSize = sp; return this; }

    public PermissionDialogBuilder setContentColor(String color) { contentColor = color; return this; }

    public PermissionDialogBuilder setContentSize(int sp) { contentSize = sp; return this; }

    public PermissionDialogBuilder setConfirmColor(String color) { confirmColor = color; return this; }

    public PermissionDialogBuilder setCancelText(String text) { cancelText = text; return this; }

    public PermissionDialogBuilder setConfirmText(String text) { confirmText = text; return this; }

    /** The go-to-settings dialog. */
    public void show(Activity activity, Runnable onConfirm, Runnable onCancel) {
        show(activity, "权限申请", "所需权限已被拒绝，请在设置中开启后再使用该功能", onConfirm, onCancel);
    }

    void show(Activity activity, String title, String content, final Runnable onConfirm, final Runnable onCancel) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // 20 dp converted to pixels for this screen: at density 2.0 that is 40 px on the left, top
        // and right, with no bottom padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
        box.setPadding(pad, pad, pad, 0);
        // A null title leaves out the title view; the content view is always added.
        if (title != null) box.addView(text(activity, title, titleGravity, titleColor, titleSize));
        box.addView(text(activity, content, contentGravity, contentColor, contentSize));
        // Not cancelable, so the back key and outside touches do not close it; the caller hears
        // back only through the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(box)
                .setCancelable(false)
                .setNegativeButton(cancelText, (d, w) -> onCancel.run())
                .setPositiveButton(confirmText, (d, w) -> onConfirm.run())
                .show();
        if (confirmColor != null) {
            // The button exists only after show(), which is why the colour is applied afterwards.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(confirmColor));
        }
    }

    private static TextView text(Activity activity, String text, int gravity, String color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(gravity);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // The sp number is reused as a bottom padding in raw pixels: 16 px under the default title
        // and 14 under the content.
        view.setPadding(0, 0, 0, sp);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
