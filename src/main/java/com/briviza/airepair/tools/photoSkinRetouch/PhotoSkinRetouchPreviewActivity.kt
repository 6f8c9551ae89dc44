/*
 * Starts the skin retouch flow by reusing the resolution preview screen. It supplies its own alias
 * and sample image pair, and sends the picked photo path on to the skin retouch processing
 * activity.
 */
package com.briviza.airepair.tools.photoSkinRetouch

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoSkinRetouchPreviewActivity : PhotoResolutionPreviewActivity(){

    override fun getAlias() = "pic-retouchSkin"

    override fun getOriginPhotoRes() = R.mipmap.photo_skin_retouch1
    override fun getOptimizedPhotoRes() = R.mipmap.photo_skin_retouch2

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoSkinRetouchDealActivity::class.java, "video_path", videoPath)
    }
}
