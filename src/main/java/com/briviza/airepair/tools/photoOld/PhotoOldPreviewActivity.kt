/*
 * Before/after preview for colorizing old photos. It supplies the original and optimized sample
 * image resources, and openDetailAct forwards the given path to PhotoOldDealActivity.
 */
package com.briviza.airepair.tools.photoOld

import android.os.Bundle
import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoOldPreviewActivity : PhotoResolutionPreviewActivity() {

    override fun getAlias() = "pic-colorizeImage"

    override fun getOptimizedPhotoRes() = R.mipmap.image4

    override fun getOriginPhotoRes() = R.mipmap.image3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun openDetailAct(videoPath: String) {
        // This uses the same "video_path" extra key as the other preview screens.
        openActWithStr(this, PhotoOldDealActivity::class.java, "video_path", videoPath)
    }

}
