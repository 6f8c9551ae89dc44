package com.briviza.airepair.tools.videoEraseTitle

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the eraseVideoSubtitles endpoint.
 */
class VideoEraseTitleDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/eraseVideoSubtitles")
    }

    override fun getAlias(): String {
        return "video-eraseVideoSubtitles"
    }
}
