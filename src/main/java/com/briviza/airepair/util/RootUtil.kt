/*
 * Decides whether the device is rooted by combining five probes with a short-circuit OR, so the
 * first positive probe ends the check. The probes look for su binaries at fixed paths, test-keys
 * in the build tags, output from running which su, installed packages from a fixed list, and
 * ro.secure equal to 0 as read through getprop. The shell-based probes and the package lookups
 * treat every failure as a negative result.
 */
package com.briviza.airepair.util

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object RootUtil {

    /**
     * 对外暴露的root检测方法，综合所有检测方式。
     */
    fun isDeviceRooted(context: Context): Boolean {
        // The file and build-tag checks come first, so a hit there avoids spawning processes or
        // querying the package manager.
        return checkSuFiles() ||
                checkBuildTags() ||
                checkSuCommand() ||
                checkRootPackages(context) ||
                checkDangerousProps()
    }

    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
        "/vendor/bin/su", "/data/local/xbin/su", "/data/local/bin/su",
        "/data/local/su", "/su/bin/su"
    )

    private val rootPackages = arrayOf(
        "com.topjohnwu.magisk",
        "com.koushikdutta.superuser",
        "eu.chainfire.supersu",
        "com.noshufou.android.su",
        "com.thirdparty.superuser",
        "com.yellowes.su",
        "com.kingroot.kinguser",
        "com.kingo.root",
        "com.smedialink.oneclickroot",
        "com.zhiqupk.root.global",
        "com.alephzain.framaroot"
    )

    /**
     * 检查常见路径是否存在 su 文件。
     */
    private fun checkSuFiles(): Boolean {
        return suPaths.any { File(it).exists() }
    }

    /**
     * 检查系统构建标签是否包含危险关键词。
     */
    private fun checkBuildTags(): Boolean {
        val tags = Build.TAGS
        return tags != null && tags.contains("test-keys")
    }

    /**
     * 通过 Runtime 执行 `which su` 检查是否可以找到 su 命令。
     */
    private fun checkSuCommand(): Boolean {
        return runCatching {
            val process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            process.inputStream.bufferedReader().use { br ->
                val result = br.readLine()
                // Any non-blank first line of output counts as found. A missing which binary makes
                // exec throw, and runCatching reports that as false.
                result != null && result.isNotBlank()
            }
        }.getOrDefault(false)
    }

    /**
     * 检查是否安装了常见的 root 应用。
     */
    private fun checkRootPackages(context: Context): Boolean {
        val pm = context.packageManager
        return rootPackages.any {
            runCatching {
                // getPackageInfo throws when the package is not installed, and runCatching maps
                // that to false.
                pm.getPackageInfo(it, 0)
                true
            }.getOrDefault(false)
        }
    }

    /**
     * 读取系统属性中是否存在危险状态，例如 ro.secure=0。
     */
    private fun checkDangerousProps(): Boolean {
        val secure = getSystemProperty("ro.secure")
        // Only an exact "0" counts as rooted. A null from a failed getprop, or any other value, is
        // treated as not rooted.
        return secure == "0"
    }

    /**
     * 使用 getprop 获取系统属性。
     */
    private fun getSystemProperty(key: String): String? {
        return runCatching {
            val process = Runtime.getRuntime().exec("getprop $key")
            BufferedReader(InputStreamReader(process.inputStream)).use { br ->
                br.readLine()
            }
        }.getOrNull()
    }
}
