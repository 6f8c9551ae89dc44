/*
 * Shows a blocking center popup: the back key is swallowed and the only action ends the process.
 */
package com.briviza.airepair.view

import android.app.Activity
import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R

/**
 * Root 拦截弹窗，点击 exit_tv 结束应用进程
 */
class CustomRootBlockPop(
    context: Context,
    private val onDismiss: (() -> Unit)? = null
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // onDismiss runs first, then the activity task is finished and the process is killed, so
        // no code after this handler runs.
        findViewById<TextView>(R.id.exit_tv).setOnClickListener {
            onDismiss?.invoke()
            // 退出应用
            (context as? Activity)?.finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_root_block_layout

    // 拦截返回键，只能通过 exit_tv 退出
    override fun onBackPressed(): Boolean {
        return true
    }
}
