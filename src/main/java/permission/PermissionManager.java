/*
 * Runs the permission flow as one process-wide instance. request looks for the permissions still
 * missing, may show the rationale dialog, and then asks the system for just those. Each request it
 * asks about waits in pending under its requestCode. onRequestPermissionsResult takes it out and
 * reports granted, denied, or denied for good. In the last case the request goes back into pending
 * before the app details screen opens, so onActivityResult can find it, check again and report the
 * final state.
 */
package permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvonor.common_lib.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissiondialog.PermissionDialogBuilder;
import permissiondialog.PermissionRationaleDialog;
import utils.AppManager;

/**
 * Runs PermissionRequests with ActivityCompat.requestPermissions on the current activity; gets the
 * results from BaseActivity and, for permissions denied for good, offers the app settings.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    /**
     * Requests waiting for a system or settings result, keyed by requestCode; every result path
     * removes its entry first, and a result whose code is absent is ignored.
     */
    private final Map<Integer, PermissionRequest> pending = new HashMap<>();
    /**
     * Only the go-to-settings step uses this dialog; the rationale step has its own dialog, so
     * replacing this one leaves the rationale's look unchanged.
     */
    private PermissionDialogBuilder permissionDialog = new PermissionDialogBuilder(PermissionDialogBuilder.Style.STYLE_DEFAULT);
    private PermissionRationaleDialog rationaleDialog = new PermissionRationaleDialog(PermissionRationaleDialog.Style.STYLE_DEFAULT);
    private Context appContext;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        appContext = application;
    }

    public void setPermissionDialog(PermissionDialogBuilder dialog) {
        permissionDialog = dialog;
    }

    public void setRationaleDialog(PermissionRationaleDialog dialog) {
        rationaleDialog = dialog;
    }

    void request(final PermissionRequest request) {
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        // Only permissions not yet held go further, so one already granted is neither asked for
        // again nor reported as denied.
        final List<String> denied = notGranted(activity, request.permissions);
        if (denied.isEmpty()) {
            granted(request);
        } else if (activity == null) {
            // With no activity nothing can be shown, so the request fails with the whole missing
            // list.
            denied(request, denied);
        } else if (request.showRationale && request.rationale != null) {
            // Cancelling the rationale reports onDenied without ever reaching the system prompt.
            rationaleDialog.show(activity, request.rationale,
                    () -> ask(activity, request, denied), () -> denied(request, denied));
        } else {
            ask(activity, request, denied);
        }
    }

    private void ask(Activity activity, PermissionRequest request, List<String> denied) {
        pending.put(request.requestCode, request);
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), request.requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, final Activity activity) {
        final PermissionRequest request = pending.remove(requestCode);
        if (request == null) return;
        final List<String> denied = new ArrayList<>();
        // An empty result array, as from an interrupted prompt, is judged by the permissions'
        // current state instead.
        if (permissions.length == 0) denied.addAll(notGranted(activity, request.permissions));
        boolean forever = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            denied.add(permissions[i]);
            // One denied permission with no rationale to show is enough: if another denied one
            // still has a rationale, forever is true anyway and both reach onDeniedForever.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) forever = true;
        }
        if (denied.isEmpty()) {
            granted(request);
        } else if (!forever) {
            denied(request, denied);
        } else if (request.listener == null
                || !request.listener.onDeniedForever(requestCode, denied, request.showRationale)) {
            // Reached when there is no listener or onDeniedForever returns false; a true return
            // ends the round with no further callback.
            permissionDialog.show(activity, () -> {
                // Put back because the entry was removed above; onActivityResult looks it up by
                // the same code.
                pending.put(request.requestCode, request);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, request.requestCode);
            }, () -> denied(request, denied));
        }
    }

    /** Back from the app settings: checks the permissions again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionRequest request = pending.remove(requestCode);
        if (request == null) return;
        // resultCode and data are not read; the outcome is the permissions' state on return.
        List<String> denied = notGranted(AppManager.getInstance().getCurrentActivity(), request.permissions);
        if (denied.isEmpty()) {
            granted(request);
        } else {
            denied(request, denied);
        }
    }

    private List<String> notGranted(Context context, String[] permissions) {
        // Falls back from the given activity to the Application stored by init, then to
        // App.getContext().
        Context ctx = context != null ? context : appContext != null ? appContext : App.getContext();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void granted(PermissionRequest request) {
        if (request.listener != null) request.listener.onGranted(request.requestCode);
    }

    private void denied(PermissionRequest request, List<String> denied) {
        if (request.listener != null) request.listener.onDenied(request.requestCode, denied);
    }
}
