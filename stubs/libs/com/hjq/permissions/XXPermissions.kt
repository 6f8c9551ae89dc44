/*
 * Stand-in for XXPermissions (not served by any registry): checks and requests runtime permissions
 * through the activity's result registry, and opens the app's system settings page. Callbacks get
 * the granted and the denied permissions.
 */
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission

fun interface OnPermissionCallback {
    fun onResult(granted: MutableList<IPermission>, denied: MutableList<IPermission>)
}

class XXPermissions private constructor(private val context: Context) {
    private var permissions: List<IPermission> = emptyList()

    fun permissions(permissions: List<IPermission>) = apply { this.permissions = permissions }

    /**
     * There is no check that the permissions are declared in the manifest, which XXPermissions
     * makes and fails on in debug builds; here an undeclared permission simply comes back denied.
     */
    fun request(callback: OnPermissionCallback) {
        val names = permissions.mapNotNull { it.getPermissionName() }.distinct().toTypedArray()
        launch(context as ComponentActivity, ActivityResultContracts.RequestMultiplePermissions(), names) { result(context, permissions, callback) }
    }

    companion object {
        private var keys = 0

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun isGrantedPermissions(context: Context, permissions: List<IPermission>) = permissions.all { p ->
            p.getPermissionName()?.let { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED } ?: true
        }

        /** Opens the app's settings page; [callback] gets the permissions' state when the user comes back. */
        @JvmStatic
        @JvmOverloads
        fun startPermissionActivity(activity: Activity, permissions: List<IPermission>, callback: OnPermissionCallback? = null) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            if (callback == null) return activity.startActivity(intent)
            launch(activity as ComponentActivity, ActivityResultContracts.StartActivityForResult(), intent) { result(activity, permissions, callback) }
        }

        private fun result(context: Context, permissions: List<IPermission>, callback: OnPermissionCallback) {
            val (granted, denied) = permissions.partition { isGrantedPermissions(context, listOf(it)) }
            callback.onResult(granted.toMutableList(), denied.toMutableList())
        }

        /** A one-time launch that needs no registration before the activity starts. */
        private fun <I, O> launch(activity: ComponentActivity, contract: ActivityResultContract<I, O>, input: I, onResult: () -> Unit) {
            lateinit var launcher: ActivityResultLauncher<I>
            launcher = activity.activityResultRegistry.register("xxpermissions" + keys++, contract) {
                launcher.unregister()
                onResult()
            }
            launcher.launch(input)
        }
    }
}
