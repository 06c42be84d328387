package update

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

class UpdateAppService : Service() {
    val receiver: UpdateAppReceiver = UpdateAppReceiver()
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // One receiver takes both actions. The package-name prefix keeps each action string
        // specific to this app.
        registerReceiver(receiver, IntentFilter(packageName + "teprinciple.update"))
        registerReceiver(receiver, IntentFilter(packageName + "action_re_download"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A single unregister removes the receiver from both filters registered in onCreate.
        unregisterReceiver(receiver)
    }
}
