/*
 * Stand-in for XXPermissions' PermissionLists (not served by any registry). A permission that came
 * with a later SDK stands for its older one below that level (or for none); storage writes need
 * none since scoped storage (SDK 30).
 */
package com.hjq.permissions.permission

import android.Manifest
import android.os.Build
import com.hjq.permissions.permission.base.IPermission

object PermissionLists {
    private fun of(name: String, fromSdk: Int = 1, toSdk: Int = Int.MAX_VALUE, older: String? = null) = IPermission {
        if (Build.VERSION.SDK_INT > toSdk) null else if (Build.VERSION.SDK_INT >= fromSdk) name else older
    }

    @JvmStatic fun getReadMediaImagesPermission() = of(Manifest.permission.READ_MEDIA_IMAGES, 33, older = Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmStatic fun getReadMediaVideoPermission() = of(Manifest.permission.READ_MEDIA_VIDEO, 33, older = Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmStatic fun getWriteExternalStoragePermission() = of(Manifest.permission.WRITE_EXTERNAL_STORAGE, toSdk = 29)
    @JvmStatic fun getAccessMediaLocationPermission() = of(Manifest.permission.ACCESS_MEDIA_LOCATION, 29)
    @JvmStatic fun getCameraPermission() = of(Manifest.permission.CAMERA)
    @JvmStatic fun getRecordAudioPermission() = of(Manifest.permission.RECORD_AUDIO)
    @JvmStatic fun getAccessFineLocationPermission() = of(Manifest.permission.ACCESS_FINE_LOCATION)
    @JvmStatic fun getAccessCoarseLocationPermission() = of(Manifest.permission.ACCESS_COARSE_LOCATION)
}
