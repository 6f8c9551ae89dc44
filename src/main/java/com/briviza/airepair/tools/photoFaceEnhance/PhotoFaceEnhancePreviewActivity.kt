/*
 * Before/after preview for face enhancement. It supplies the original and optimized sample images,
 * and openDetailAct forwards the given path to PhotoFaceEnhanceDealActivity under the "video_path"
 * key.
 */
package com.briviza.airepair.tools.photoFaceEnhance

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoFaceEnhancePreviewActivity : PhotoResolutionPreviewActivity() {

    override fun getAlias() = "pic-enhanceFace"

    override fun getOptimizedPhotoRes() = R.mipmap.photo_face_enhance2

    override fun getOriginPhotoRes() = R.mipmap.photo_face_enhance1

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoFaceEnhanceDealActivity::class.java, "video_path", videoPath)
    }

}
