/*
 * Asks for agreement consent before login. The service and privacy links open their pages, and the
 * login button only proceeds when the agree checkbox is checked.
 */
package com.briviza.airepair.view

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.activity.loginGoogle
import com.briviza.airepair.toast

class CustomLoginPop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_login_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.agreement_tv).setOnClickListener {
            CommonWebAct.openServicePage(context)
        }
        findViewById<View>(R.id.privacy_tv).setOnClickListener {
            CommonWebAct.openPrivacyPage(context)
        }

        val box = findViewById<CheckBox>(R.id.agree_cb)

        findViewById<View>(R.id.wx_login_layout).setOnClickListener {
            // If the box is unchecked, a toast asks the user to read and accept the agreement, and
            // the popup stays open.
            if (!box.isChecked) {
                showToast()
                return@setOnClickListener
            }
            // loginGoogle is started before dismiss, and both use the popup's context.
            loginGoogle(context)
            dismiss()
        }
    }

    private fun showToast() {
        context.toast(context.getString(R.string.read_and_selected_agreement))
    }
}
