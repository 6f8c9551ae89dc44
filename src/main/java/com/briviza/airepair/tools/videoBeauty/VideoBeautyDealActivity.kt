/*
 * Runs the inherited video processing flow against the beauty endpoint with no extra options. The
 * settings area is hidden, and only the base parameters are sent.
 */
package com.briviza.airepair.tools.videoBeauty

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

class VideoBeautyDealActivity : VideoQualityDealActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.repairSetLayout.visibility = View.GONE
    }

    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/videoBeauty")
    }

    override fun getAlias(): String {
        return "video-VideoBeauty"
    }
}
