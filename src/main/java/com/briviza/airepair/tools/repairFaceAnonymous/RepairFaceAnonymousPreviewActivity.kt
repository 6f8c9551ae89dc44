/*
 * Preview screen for face anonymization. It inherits photo picking from
 * RepairPortraitPreviewActivity and replaces only the alias, the default preview image and which
 * deal screen opens next.
 */
package com.briviza.airepair.tools.repairFaceAnonymous

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.repairPortrait.RepairPortraitPreviewActivity

class RepairFaceAnonymousPreviewActivity : RepairPortraitPreviewActivity() {

    override fun getAlias(): String = "faceAnonymous"

    override fun getDefaultPreviewRes(): Int = R.mipmap.preview_repair_face_anonymous

    /**
     * Passes the picked file path under the "video_path" key, which is the extra the deal screen
     * reads in onCreate.
     */
    override fun openMediaDetailAct() {
        openActWithStr(
            this,
            RepairFaceAnonymousDealActivity::class.java,
            "video_path",
            repairFilePath
        )
    }
}
