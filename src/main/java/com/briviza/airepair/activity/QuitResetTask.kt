/*
 * Timer task that clears ScanActivity's double-back flag when it fires.
 */
package com.briviza.airepair.activity

import java.util.TimerTask

/**
 * 取消按两次退出标志位的定时任务
 */
class QuitResetTask(private val activity: ScanActivity) : TimerTask() {
    override fun run() {
        activity.isQuit = false
    }

}
