/*
 * Photo processing screen for skin smoothing that reuses the coloring photo flow and supplies only
 * its own alias and its create-task and task-auth endpoint paths.
 */
package com.briviza.airepair.tools.beautySkin

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairColoring.RepairColoringDealPhotoActivity

class BeautySkinDealActivity: RepairColoringDealPhotoActivity(){
    override fun getAlias(): String {
        return "skinSmoothing"
    }

    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/v2/skinSmoothing/createTask")
    }

    override fun getAuthApi(): String {
        return "app/v2/skinSmoothing/taskAuth"
    }
}
