/*
 * Callbacks a PermissionRequest reports to; subclasses override only what they need, since
 * onGranted and onDenied do nothing by default.
 */
package permission;

import java.util.List;

/**
 * Outcome of a PermissionRequest. onDeniedForever returns true when it handled the case itself;
 * false lets PermissionManager offer the app settings.
 */
public abstract class PermissionListener {

    public void onGranted(int requestCode) {
    }

    public void onDenied(int requestCode, List<String> deniedPermissions) {
    }

    public boolean onDeniedForever(int requestCode, List<String> deniedPermissions, boolean showRationale) {
        return false;
    }
}
