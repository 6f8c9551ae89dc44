package com.briviza.airepair.tools.videoRepairAnime

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Variant with no options: only the base params go to the animeRepair endpoint.
 */
class VideoRepairAnimDealActivity : VideoQualityDealActivity() {

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/animeRepair")
    }

    override fun getAlias(): String {
        return "video-AnimeRepair"
    }
}
