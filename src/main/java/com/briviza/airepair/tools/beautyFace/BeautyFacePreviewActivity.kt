/*
 * A face-beauty preview screen that shows its own sample image and opens BeautyFaceDealActivity,
 * passing repairFilePath under the video_path key.
 */
package com.briviza.airepair.tools.beautyFace

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class BeautyFacePreviewActivity : RepairPortraitPreviewActivity() {
    override fun getAlias(): String {
        return "faceBeauty"
    }

    override fun getDefaultPreviewRes(): Int {
        return R.mipmap.preview_beauty_face
    }

    override fun openMediaDetailAct() {
        openActWithStr(BeautyFaceDealActivity::class.java, "video_path", repairFilePath)
    }
}
