/*
 * Reuses the photo resolution preview screen for the composition feature. It supplies the feature
 * alias and the two sample images, and it chooses which screen opens next.
 */
package com.briviza.airepair.tools.photoComposition

import android.os.Bundle
import com.briviza.airepair.R
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.tools.photoResolution.PhotoResolutionPreviewActivity

class PhotoCompositionPreviewActivity: PhotoResolutionPreviewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The chosen path goes to PhotoCompositionDealActivity as a string extra under the key
     * video_path.
     */
    override fun openDetailAct(videoPath: String) {
        openActWithStr(this,PhotoCompositionDealActivity::class.java,"video_path",videoPath)
    }

    override fun getAlias(): String {
       return "pic-IntelligentComposition"
    }

    override fun getOriginPhotoRes(): Int {
        return R.mipmap.image3
    }

    override fun getOptimizedPhotoRes(): Int {
        return R.mipmap.image4
    }
}
