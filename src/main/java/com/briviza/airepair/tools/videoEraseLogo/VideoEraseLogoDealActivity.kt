package com.briviza.airepair.tools.videoEraseLogo

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the eraseVideoLogo endpoint.
 */
class VideoEraseLogoDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/eraseVideoLogo")
    }

    override fun getAlias(): String {
        return "video-eraseVideoLogo"
    }
}
