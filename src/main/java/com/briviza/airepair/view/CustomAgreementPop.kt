/*
 * Shows the first-run agreement dialog, with links to the service and privacy pages and a
 * two-stage refusal flow. The shouldExit flag picks between the normal prompt and a disagree
 * prompt. Both buttons read it, so the same two views act differently in each stage. Agreeing
 * records that the first launch is over, closes the dialog and then runs the optional listener.
 * Refusing twice closes the host Activity.
 */
package com.briviza.airepair.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.getDp
import com.briviza.airepair.util.Preferences

class CustomAgreementPop(context: Context, private val listener: (() -> Unit)? = null) : CenterPopupView(context) {
    /**
     * False shows the normal prompt. True shows the disagree prompt, where cancel exits and
     * confirm goes back to the normal prompt.
     */
    private var shouldExit = false
    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement_layout
    }

    override fun onCreate() {
        super.onCreate()
        val agreementTv = findViewById<View>(R.id.agreement_tv)
        val privacyTv = findViewById<View>(R.id.privacy_tv)
        val cancelTv = findViewById<TextView>(R.id.tv_cancel)
        val confirmTv = findViewById<TextView>(R.id.tv_confirm)
        val titleTv = findViewById<TextView>(R.id.title_tv)
        val contentTv = findViewById<TextView>(R.id.content_tv)
        agreementTv.setOnClickListener { CommonWebAct.openServicePage(context) }
        privacyTv.setOnClickListener { CommonWebAct.openPrivacyPage(context) }
        cancelTv.setOnClickListener {
            // On the second refusal, finish only runs when the popup was built with an Activity
            // context; otherwise only the dialog closes.
            if (shouldExit) {
                dismiss()
                if (context is Activity) {
                    (context as Activity).finish()
                }
            } else {
                privacyTv.visibility = View.GONE
                agreementTv.visibility = View.GONE
                titleTv.text = context.getString(R.string.pop_agreement_disagree_title)
                contentTv.text = context.getString(R.string.pop_agreement_disagree_content)
                cancelTv.text = context.getString(R.string.pop_exit_app)
                confirmTv.text = context.getString(R.string.pop_check_again)
                // The 16 dp bottom padding exists only in the disagree stage, and confirm resets
                // it to 0 when it restores the prompt.
                contentTv.setPadding(0,0,0,getDp(16))
                shouldExit = true
            }
        }
        confirmTv.setOnClickListener {
            if (shouldExit) {
                privacyTv.visibility = View.VISIBLE
                agreementTv.visibility = View.VISIBLE
                titleTv.text = context.getString(R.string.kind_tips)
                contentTv.text = context.getString(R.string.agreement_text)
                cancelTv.text = context.getString(R.string.pop_disagree)
                confirmTv.text = context.getString(R.string.pop_agree)
                contentTv.setPadding(0,0,0,0)
                shouldExit = false
            } else {
                // The first-in flag is cleared before dismiss and the listener, so code in the
                // listener already sees the updated preference.
                Preferences.setFirstIn(context, false)
                dismiss()
                listener?.invoke()
            }
        }
    }

}
