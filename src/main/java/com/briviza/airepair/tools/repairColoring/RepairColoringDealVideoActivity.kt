/*
 * Video processing screen for black-and-white coloring, built on the quality-repair video flow. It
 * hides the resolution choice and uses the same endpoints as the coloring photo screen.
 */
package com.briviza.airepair.tools.repairColoring

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairQuality.RepairQualityDealVideoActivity

class RepairColoringDealVideoActivity : RepairQualityDealVideoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate so that the base screen has set up its layout first.
        binding.repairResolutionRg.visibility = View.GONE
    }

    override fun getAlias(): String {
        return "imageColoring"
    }

    /**
     * @return 创建任务的接口 Params
     */
    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/v2/imageColoring/createTask")
    }

    override fun getAuthApi(): String {
        return "app/v2/imageColoring/taskAuth"
    }

}
