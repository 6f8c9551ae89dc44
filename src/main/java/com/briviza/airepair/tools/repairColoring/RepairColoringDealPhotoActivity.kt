/*
 * Photo processing screen for black-and-white coloring, built on the quality-repair photo flow. It
 * hides the resolution choice and supplies its own alias and endpoints, and subclasses inherit all
 * of this.
 */
package com.briviza.airepair.tools.repairColoring

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity

/**
 * 修复黑白照类 处理照片
 */
open class RepairColoringDealPhotoActivity : RepairQualityDealPhotoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate so that the base has set up the layout before the
        // resolution group is hidden.
        binding.repairResolutionRg.visibility = View.GONE
    }

    override fun getAlias(): String {
        return "imageColoring"
    }

    /**
     * @return 创建任务的接口 Params
     */
    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/v2/imageColoring/createTask")
    }

    override fun getAuthApi(): String {
        return "app/v2/imageColoring/taskAuth"
    }

}
