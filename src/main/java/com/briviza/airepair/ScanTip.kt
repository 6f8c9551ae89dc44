/*
 * Browse mode's tip for the later-version screens.
 */
package com.briviza.airepair

import com.lxj.xpopup.XPopup
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.view.CustomAgreementPop

/**
 * The agreement, whose consent ends the first-in (browse) state.
 */
fun BaseActivity.showScanTipPop() {
    XPopup.Builder(this).asCustom(CustomAgreementPop(this)).show()
}
