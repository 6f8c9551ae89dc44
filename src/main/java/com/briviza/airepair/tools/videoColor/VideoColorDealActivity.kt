package com.briviza.airepair.tools.videoColor

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the toneSdr endpoint.
 */
class VideoColorDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/toneSdr")
    }

    override fun getAlias(): String {
        return "video-toneSdr"
    }
}
