/*
 * Preview screen for old-photo repair. It keeps the inherited photo picker and sends the chosen
 * path to RepairOldPhotoDealActivity.
 */
package com.briviza.airepair.tools.repairOldPhoto

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class RepairOldPhotoPreviewActivity : RepairPortraitPreviewActivity() {
    override fun getAlias(): String = "oldPhotoRepair"

    override fun getDefaultPreviewRes(): Int = R.mipmap.preview_repair_old_photo

    /**
     * Runs after the picker has stored repairFilePath, so the deal screen gets the just-picked
     * path.
     */
    override fun openMediaDetailAct() {
        openActWithStr(
            this,
            RepairOldPhotoDealActivity::class.java,
            "video_path",
            repairFilePath
        )
    }

}
