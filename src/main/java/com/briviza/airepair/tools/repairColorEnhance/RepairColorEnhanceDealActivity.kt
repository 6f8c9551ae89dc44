/*
 * Photo processing screen for color enhancement that reuses the coloring photo flow, so the
 * resolution choice stays hidden, and swaps in its own alias and endpoints.
 */
package com.briviza.airepair.tools.repairColorEnhance

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairColoring.RepairColoringDealPhotoActivity

class RepairColorEnhanceDealActivity: RepairColoringDealPhotoActivity(){
    override fun getAlias(): String {
        return "colorEnhance"
    }

    /**
     * @return 创建任务的接口 Params
     */
    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/v2/colorEnhance/createTask")
    }

    override fun getAuthApi(): String {
        return "app/v2/colorEnhance/taskAuth"
    }
}
