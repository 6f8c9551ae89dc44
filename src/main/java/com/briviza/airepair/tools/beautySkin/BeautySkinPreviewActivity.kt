/*
 * Preview screen for skin smoothing that reuses the portrait preview, shows its own default image
 * and passes the chosen file path to the skin-smoothing processing screen.
 */
package com.briviza.airepair.tools.beautySkin

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class BeautySkinPreviewActivity : RepairPortraitPreviewActivity() {
    override fun getAlias(): String {
        return "skinSmoothing"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_beauty_skin
    }

    override fun openMediaDetailAct() {
        openActWithStr(this, BeautySkinDealActivity::class.java, "video_path", repairFilePath)
    }
}
