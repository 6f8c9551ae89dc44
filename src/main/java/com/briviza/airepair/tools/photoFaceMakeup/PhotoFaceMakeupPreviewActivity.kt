/*
 * Before/after preview for face makeup. It supplies the original and optimized sample images, and
 * openDetailAct forwards the given path to PhotoFaceMakeupDealActivity under the "video_path" key.
 */
package com.briviza.airepair.tools.photoFaceMakeup

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoFaceMakeupPreviewActivity : PhotoResolutionPreviewActivity() {

    override fun getAlias() = "pic-faceMakeup"

    override fun getOptimizedPhotoRes() = R.mipmap.photo_makeup2

    override fun getOriginPhotoRes() = R.mipmap.photo_makeup1

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoFaceMakeupDealActivity::class.java, "video_path", videoPath)
    }

}
