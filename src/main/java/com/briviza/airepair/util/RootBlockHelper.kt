/*
 * The isShowing flag is shared process-wide through the object. It is set before the popup shows
 * and cleared only by the popup's callback, so repeated checks do nothing until that callback
 * runs.
 */
package com.briviza.airepair.util

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.briviza.airepair.view.CustomRootBlockPop

/**
 * 检测到设备 root 时弹出不可关闭的拦截弹窗，并防止重复弹窗
 */
object RootBlockHelper {
    private var isShowing = false

    fun checkAndBlock(activity: Activity) {
        // Finishing or destroyed activities are skipped before the root check, so no popup is
        // attached to them.
        if (activity.isFinishing || activity.isDestroyed) return

        if (RootUtil.isDeviceRooted(activity) && !isShowing) {
            isShowing = true
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(CustomRootBlockPop(activity) {
                    isShowing = false
                })
                .show()
        }
    }
}
