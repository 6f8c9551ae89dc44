package com.briviza.airepair.tools.videoInterpolate

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the interpolate endpoint.
 */
class VideoInterpolateDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/interpolate")
    }

    override fun getAlias(): String {
        return "video-interpolate"
    }
}
