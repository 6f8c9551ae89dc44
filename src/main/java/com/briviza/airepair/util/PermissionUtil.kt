/*
 * Wraps XXPermissions checks and requests for media, camera, audio and location access in pairs of
 * functions. In each pair, the check and the request use the same permission list. Each request
 * reduces the library result to one Boolean, which is true only when the denied list is empty, so
 * callers cannot tell which permission was refused. The permission-list getters and
 * startPermissionSettings support the next step: sending the user to system settings for the same
 * groups. Checks return immediately, while request results arrive later through the callback.
 */
package com.briviza.airepair.util

import android.app.Activity
import android.content.Context
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission

object PermissionUtil {

    /**
     * True only if the images, external-storage write and media-location permissions are all
     * granted; one missing permission makes the whole check false.
     */
    fun isReadPhotoAndAccessMediaLocationGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getReadMediaImagesPermission(),
                PermissionLists.getWriteExternalStoragePermission(),
                PermissionLists.getAccessMediaLocationPermission()
            )
        )
    }

    /**
     * Asks for the same three permissions as the check above. The granted list is ignored, so a
     * partial grant reports false.
     */
    fun requestReadPhotoAndAccessMediaLocationPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getReadMediaImagesPermission(),
                    PermissionLists.getWriteExternalStoragePermission(),
                    PermissionLists.getAccessMediaLocationPermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                // The callback gets the all-or-nothing outcome only; a caller that needs the
                // denied names has to use XXPermissions directly.
                callback(isAllGranted)
            }
    }
    /**
     * Checks images plus external-storage write. This is the same pair getReadPhotoPermissions
     * returns, so a false result can lead straight to startPermissionSettings with that list.
     */
    fun isReadPhotoGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getReadMediaImagesPermission(),
                PermissionLists.getWriteExternalStoragePermission()
            )
        )
    }

    /**
     * Requests the photo pair; true in the callback means both were granted.
     */
    fun requestReadPhotoPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getReadMediaImagesPermission(),
                    PermissionLists.getWriteExternalStoragePermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }
    /**
     * Uses only the media-video permission, with no storage-write entry, unlike the photo, camera
     * and audio groups.
     */
    fun isReadVideoGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getReadMediaVideoPermission()
            )
        )
    }

    /**
     * Requests the single video permission; the callback reflects the same list isReadVideoGranted
     * checks.
     */
    fun requestReadVideoPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getReadMediaVideoPermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }


    /**
     * Checks images, video and media location together; storage write is not part of this group.
     */
    fun isReadPhotoAndVideoAndMediaLocationGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getReadMediaImagesPermission(),
                PermissionLists.getReadMediaVideoPermission(),
                PermissionLists.getAccessMediaLocationPermission()
            )
        )
    }

    /**
     * Requests the three-permission media set; refusing only media location still yields false.
     */
    fun requestReadPhotoAndVideoAndMediaLocationPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getReadMediaImagesPermission(),
                    PermissionLists.getReadMediaVideoPermission(),
                    PermissionLists.getAccessMediaLocationPermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }
    /**
     * Checks images, video and storage write; it differs from the group above by having storage
     * write instead of media location.
     */
    fun isReadPhotoAndVideoGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getReadMediaImagesPermission(),
                PermissionLists.getReadMediaVideoPermission(),
                PermissionLists.getWriteExternalStoragePermission()
            )
        )
    }

    /**
     * Requests the photo, video and storage-write set with the same all-or-nothing callback.
     */
    fun requestReadPhotoAndVideoPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getReadMediaImagesPermission(),
                    PermissionLists.getReadMediaVideoPermission(),
                    PermissionLists.getWriteExternalStoragePermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }

    /**
     * Camera access is checked together with storage write, so the result is false when only the
     * camera is allowed.
     */
    fun isCameraGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getCameraPermission(),
                PermissionLists.getWriteExternalStoragePermission()
            )
        )
    }

    /**
     * Requests camera and storage write together; the callback is true only if both end up
     * granted.
     */
    fun requestCameraPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getCameraPermission(),
                    PermissionLists.getWriteExternalStoragePermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }

    /**
     * Audio recording is paired with storage write, and both must be granted for true.
     */
    fun isRecordAudioGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getRecordAudioPermission(),
                PermissionLists.getWriteExternalStoragePermission()
            )
        )
    }

    /**
     * Requests audio and storage write; a partial grant reports false.
     */
    fun requestRecordAudioPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getRecordAudioPermission(),
                    PermissionLists.getWriteExternalStoragePermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }

    /**
     * Requires both fine and coarse location, so having only coarse location gives false.
     */
    fun isLocationGranted(context: Context): Boolean {
        return XXPermissions.isGrantedPermissions(
            context,
            listOf(
                PermissionLists.getAccessFineLocationPermission(),
                PermissionLists.getAccessCoarseLocationPermission()
            )
        )
    }

    /**
     * Requests fine and coarse location together; the callback is false if either one is denied.
     */
    fun requestLocationPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permissions(
                listOf(
                    PermissionLists.getAccessFineLocationPermission(),
                    PermissionLists.getAccessCoarseLocationPermission()
                )
            )
            .request { _: MutableList<IPermission>, denied: MutableList<IPermission> ->
                val isAllGranted = denied.isEmpty()
                callback(isAllGranted)
            }
    }

    /**
     * Returns the same list isReadPhotoGranted checks, for passing to startPermissionSettings.
     */
    fun getReadPhotoPermissions(): List<IPermission> {
        return listOf(
            PermissionLists.getReadMediaImagesPermission(),
            PermissionLists.getWriteExternalStoragePermission()
        )
    }

    /**
     * Returns the video list for the settings page, matching isReadVideoGranted.
     */
    fun getReadVideoPermissions(): List<IPermission> {
        return listOf(
            PermissionLists.getReadMediaVideoPermission(),
        )
    }


    /**
     * 跳转到权限设置页，让用户手动开启权限；页面返回后回调 callback
     */
    fun startPermissionSettings(
        activity: Activity, permissions: List<IPermission>,
        callback: (() -> Unit)? = null
    ) {
        // With a callback, the settings page is opened with a result listener. The listener
        // ignores both of its arguments, so callback learns nothing about what changed.
        if (callback != null) {
            XXPermissions.startPermissionActivity(activity, permissions) { _, _ ->
                callback()
            }
            // Returning here stops the no-callback call below from opening the settings page a
            // second time.
            return
        }
        // Without a callback, the settings page is opened and its result is not observed.
        XXPermissions.startPermissionActivity(activity, permissions)
    }
}
