/*
 * Before/after preview for face liquify. It supplies the original and optimized sample images, and
 * openDetailAct forwards the given path to PhotoFaceLiquifyDealActivity under the "video_path"
 * key.
 */
package com.briviza.airepair.tools.photoFaceLiquify

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoFaceLiquifyPreviewActivity : PhotoResolutionPreviewActivity() {

    override fun getAlias() = "pic-liquifyFace"

    override fun getOptimizedPhotoRes() = R.mipmap.photo_face_thin2

    override fun getOriginPhotoRes() = R.mipmap.photo_face_thin1

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoFaceLiquifyDealActivity::class.java, "video_path", videoPath)
    }

}
