package com.briviza.airepair.tools.videoPortrait

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the enhancePortrait endpoint.
 */
class VideoPortraitDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/enhancePortrait")
    }

    override fun getAlias(): String {
        return "video-enhancePortrait"
    }
}
