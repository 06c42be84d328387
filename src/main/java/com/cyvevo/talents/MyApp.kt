/*
 * Application subclass whose onCreate drives startup in a fixed order. It stores itself in a
 * static field, registers an activity lifecycle listener, and sets up the permission manager with
 * a custom permission dialog and a default rationale dialog. Next it runs the preference-gated SDK
 * step. Last it creates the floating record button manager, where a failure is logged instead of
 * stopping startup.
 */
package com.cyvevo.talents

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.Gravity
import com.cyvevo.talents.utils.FloatingRecordButtonManager
import com.jalvonor.common_lib.App
import permission.PermissionManager
import permissiondialog.PermissionDialogBuilder
import permissiondialog.PermissionRationaleDialog
import util.PreferenceHelper
import lifecycle.ActivityLifecycleListener

class MyApp : App(){

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    private val TAG = "MyApp"

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: MyApp? = null

    }

    override fun onCreate() {
        super.onCreate()
        // Stored before the remaining setup steps run.
        instance = this
        registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        initEasyPermission()
        // Reads a stored boolean that defaults to false when the key is absent, so initSdk runs
        // only after the flag has been saved as true.
        if (PreferenceHelper.getBoolean("first_into_app", false)) {
            initSdk()
        }
        
        // Initialize Floating Record Button
        initFloatingRecordButton()
    }
    
    private fun initFloatingRecordButton() {
        // Any exception from creating the manager is caught and logged under TAG, so startup
        // continues without the floating button manager.
        try {
            // 仅初始化管理器实例
            FloatingRecordButtonManager.getInstance(this)
            Log.d(TAG, "FloatingRecordButtonManager initialized")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize FloatingRecordButtonManager", e)
        }
    }

    /**
     * 初始化权限
     */
    private fun initEasyPermission() {
        // 初始化方式如下
        PermissionManager.getInstance().init(this)

        //可选操作：配置权限弹框
        PermissionManager.getInstance().setPermissionDialog(
            PermissionDialogBuilder(PermissionDialogBuilder.Style.STYLE_CUSTOM)
                .setTitleGravity(Gravity.CENTER)
                .setContentGravity(Gravity.CENTER)
                .setTitleColor("#333333")
                .setTitleSize(14)
                .setContentColor("#666666")
                .setContentSize(14)
                .setConfirmColor("#FF0000")
                .setCancelText("取消")
                .setConfirmText("去打开")
        )

        //可选操作：配置权限提示弹框
        PermissionManager.getInstance().setRationaleDialog(PermissionRationaleDialog(PermissionRationaleDialog.Style.STYLE_DEFAULT))
    }
    /**
     * sdk 等初始化
     */
    private fun initSdk() {

    }
}
