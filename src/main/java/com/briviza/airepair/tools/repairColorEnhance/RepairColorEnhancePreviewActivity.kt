/*
 * Preview screen for color enhancement that reuses the portrait preview, shows its own default
 * image and passes the chosen file path to the color-enhance processing screen.
 */
package com.briviza.airepair.tools.repairColorEnhance

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class RepairColorEnhancePreviewActivity : RepairPortraitPreviewActivity() {
    override fun getAlias(): String {
        return "colorEnhance"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_repair_color_enhance
    }

    override fun openMediaDetailAct() {
        openActWithStr(this, RepairColorEnhanceDealActivity::class.java, "video_path", repairFilePath)
    }
}
