/*
 * Preview screen for image coloring that shows its own default image and routes the chosen file to
 * the coloring photo or video processing screen.
 */
package com.briviza.airepair.tools.repairColoring

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairQuality.RepairQualityPreviewActivity

class RepairColoringPreviewActivity : RepairQualityPreviewActivity() {

    override fun getAlias(): String {
        return "imageColoring"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_repair_coloring
    }

    override fun openMediaDetailAct() {
        // Only the type "pic" opens the photo screen, and any other value goes to the video
        // screen.
        if (repairType == "pic"){
            openActWithStr(this, RepairColoringDealPhotoActivity::class.java, "video_path", repairFilePath)
        } else{
            openActWithStr(this, RepairColoringDealVideoActivity::class.java, "video_path", repairFilePath)
        }
    }
}
