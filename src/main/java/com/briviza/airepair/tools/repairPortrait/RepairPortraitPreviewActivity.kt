/*
 * Photo preview screen that other tools extend. pickMediaToUpload opens a photo picker, stores the
 * first result's path in repairFilePath and then calls openMediaDetailAct. Subclasses override
 * openMediaDetailAct to start their own deal screen, passing the path under "video_path".
 */
package com.briviza.airepair.tools.repairPortrait

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.toast
import com.briviza.airepair.tools.repairQuality.RepairQualityPreviewActivity
import com.briviza.airepair.util.PickPhotoUtils

open class RepairPortraitPreviewActivity : RepairQualityPreviewActivity() {
    override fun getAlias(): String = "clearPortrait"

    override fun getDefaultPreviewRes(): Int = R.mipmap.preview_repair_portrait

    override fun pickMediaToUpload() {
        PickPhotoUtils.pickPhoto(
            this,
            false,
            false,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first picked item is used. A null or empty result, or a null or
                    // blank path, shows the empty-path tip and opens nothing.
                    val media = result?.firstOrNull()
                    val path = media?.let { PickPhotoUtils.getPickPhotoPath(it) }
                    if (path.isNullOrBlank()) {
                        toast(this@RepairPortraitPreviewActivity, getString(R.string.photo_path_empty_tip))
                    } else {
                        // The path must be stored before openMediaDetailAct runs, because that
                        // method reads repairFilePath.
                        repairFilePath = path
                        openMediaDetailAct()
                    }
                }

                // Cancelling the picker leaves the screen unchanged.
                override fun onCancel() {}
            })
    }

    override fun openMediaDetailAct() {
        openActWithStr(
            this,
            RepairPortraitDealActivity::class.java,
            "video_path",
            repairFilePath
        )
    }

}
