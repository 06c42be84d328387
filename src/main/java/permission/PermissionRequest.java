/*
 * Holds one request's settings, filled by chained setters, and hands itself to PermissionManager
 * on request().
 */
package permission;

import rationale.PermissionRationale;

/**
 * One runtime-permission request, built by chained calls and run on the current activity by request().
 */
public class PermissionRequest {
    /**
     * Shared counter: the first request created gets 7000, the next 7001, so each instance has its
     * own code.
     */
    private static int nextRequestCode = 7000;

    /**
     * Assigned at construction, so a request that is never run still uses up a code.
     */
    final int requestCode = nextRequestCode++;
    /**
     * If left empty, nothing is missing, and the request reports onGranted at once.
     */
    String[] permissions = new String[0];
    boolean showRationale;
    PermissionRationale rationale;
    PermissionListener listener;

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Show the rationale dialog before asking. */
    public PermissionRequest showRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionRequest rationale(PermissionRationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        PermissionManager.getInstance().request(this);
    }
}
