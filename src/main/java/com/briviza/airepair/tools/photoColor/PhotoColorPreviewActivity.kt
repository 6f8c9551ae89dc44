package com.briviza.airepair.tools.photoColor

import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

/**
 * Preview page for color enhancement. Its alias matches the deal page it opens.
 */
class PhotoColorPreviewActivity : PhotoResolutionPreviewActivity() {

    override fun getAlias() = "pic-enhanceImageColor"

    override fun getOriginPhotoRes() = R.mipmap.image5

    override fun getOptimizedPhotoRes() = R.mipmap.image6

    override fun openDetailAct(videoPath: String) {
        openActWithStr(this, PhotoColorDealActivity::class.java, "video_path", videoPath)
    }

}
