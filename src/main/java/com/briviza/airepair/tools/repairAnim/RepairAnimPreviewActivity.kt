/*
 * Anime-repair preview that shows its own default image and sends the chosen file to the photo or
 * video processing screen under the same key.
 */
package com.briviza.airepair.tools.repairAnim

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairQuality.RepairQualityPreviewActivity

class RepairAnimPreviewActivity : RepairQualityPreviewActivity() {

    override fun getAlias(): String {
        return "animeRepair"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_repair_anim
    }

    override fun openMediaDetailAct() {
        // Only the exact value "pic" picks the photo screen, and every other type falls through to
        // video.
        if (repairType == "pic"){
            openActWithStr(this, RepairAnimDealPhotoActivity::class.java, "video_path", repairFilePath)
        } else{
            openActWithStr(this, RepairAnimDealVideoActivity::class.java, "video_path", repairFilePath)
        }
    }
}
