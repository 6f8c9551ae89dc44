/*
 * Preview screen for face slimming that reuses the portrait preview, shows its own default image
 * and passes the chosen file path to the face-slimming processing screen.
 */
package com.briviza.airepair.tools.beautySlimming

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class BeautySlimmingPreviewActivity : RepairPortraitPreviewActivity() {
    override fun getAlias(): String {
        return "faceSlimming"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_beauty_slimming
    }

    override fun openMediaDetailAct() {
        openActWithStr(this, BeautySlimmingDealActivity::class.java, "video_path", repairFilePath)
    }
}
