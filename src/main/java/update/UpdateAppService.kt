/*
 * Ties one UpdateAppReceiver to the service's lifetime: onCreate registers it for two actions,
 * each formed by appending a suffix directly to the package name, and onDestroy removes it. On
 * Android 13 and later it is registered not exported, so other apps' broadcasts don't reach it.
 * onBind returns null, so the service is started, not bound.
 */
package update

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

class UpdateAppService : Service() {
    val receiver: UpdateAppReceiver = UpdateAppReceiver()
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter(packageName + "teprinciple.update"), Context.RECEIVER_NOT_EXPORTED)
            registerReceiver(receiver, IntentFilter(packageName + "action_re_download"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter(packageName + "teprinciple.update"))
            registerReceiver(receiver, IntentFilter(packageName + "action_re_download"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // One unregister call removes the receiver for both filters it was registered with.
        unregisterReceiver(receiver)
    }
}
