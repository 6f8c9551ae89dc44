/*
 * Reuses the resolution preview screen for old-photo repair and supplies its own pair of sample
 * images. Its openDetailAct passes the given path to the old-photo processing screen under the
 * "video_path" key.
 */
package com.briviza.airepair.tools.photoRepairOld

import android.os.Bundle
import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoRepairOldPreviewActivity : PhotoResolutionPreviewActivity(){
    override fun getAlias(): String {
        return "pic-OldPhotoRepair"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoRepairOldDealActivity::class.java, "video_path", videoPath)
    }

    override fun getOptimizedPhotoRes(): Int = R.mipmap.image_repair_old2

    override fun getOriginPhotoRes(): Int = R.mipmap.image_repair_old1
}
