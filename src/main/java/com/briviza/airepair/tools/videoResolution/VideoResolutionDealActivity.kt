package com.briviza.airepair.tools.videoResolution

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

/**
 * Super-resolution variant: shows the resolution choice (HD preselected) and sends its target size.
 */
class VideoResolutionDealActivity : VideoQualityDealActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.repairSetLayout.visibility = View.VISIBLE
        binding.repairHdRb.isChecked = true
    }

    /**
     * HD gives 1080, BD gives 1440, and anything else gives 2160.
     */
    override fun getVideoDealParams(): ParamsString {
        val ratio = when {
            binding.repairHdRb.isChecked -> "1080"
            binding.repairBdRb.isChecked -> "1440"
            else -> "2160"
        }
        return getBaseParams("app/videoRepair2/superResolve").add("ratio", ratio)
    }

    override fun getAlias(): String {
        return "video-superResolve"
    }
}
