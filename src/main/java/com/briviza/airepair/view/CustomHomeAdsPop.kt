/*
 * Shows a promotional image from a PopupBean and routes a tap on it by the bean's type. The bean
 * is only set by the secondary constructor. With the one-argument constructor it stays null,
 * showOriginImage receives a null source and taps on the image do nothing. The close icon only
 * dismisses, and a tap on the image leaves the popup open.
 */
package com.briviza.airepair.view

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.bean.PopupBean
import com.briviza.airepair.showPayTicketPop
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.ImageLoader
import com.briviza.airepair.util.StringUtils

class CustomHomeAdsPop(private val context: FragmentActivity) : CenterPopupView(context) {
    private var bean: PopupBean? = null

    constructor(context: FragmentActivity, bean: PopupBean) : this(context) { this.bean = bean }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ads_layout
    }

    override fun onCreate() {
        super.onCreate()
        val pop = this
        findViewById<View>(R.id.cancel_iv).setOnClickListener { dismiss() }
        val view = findViewById<ImageView>(R.id.cover_iv)
        ImageLoader.showOriginImage(view, bean?.pic)

        view.setOnClickListener {
            bean?.let {
                // Types other than 0, 1, 2 and 99 fall through with no action.
                when (it.type) {
                    0 -> { // web
                        CommonWebAct.openWebActivity(context, it.name, it.url)
                    }
                    1 -> { // 外部web
                        // Type 1 opens the url outside the app, with the result of getWebParamsStr
                        // appended after a '?'.
                        CommonUtil.openExternalWeb(context, it.url + "?" + StringUtils.getWebParamsStr(context))
                    }
                    2 -> { // 下载链接
                        // When the bean has no url, the app's own package name is passed instead.
                        val url = if (it.url.isNullOrBlank()) pop.context.packageName else it.url!!
                        CommonUtil.skipToAppStore(pop.context, url)
                    }
                    99 -> showPayTicketPop(context)
                }
            }
        }
    }
}
