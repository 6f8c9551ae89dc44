package com.briviza.airepair.tools.videoNoise

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the reduceNoise endpoint.
 */
class VideoNoiseDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/reduceNoise")
    }

    override fun getAlias(): String {
        return "video-reduceNoise"
    }
}
