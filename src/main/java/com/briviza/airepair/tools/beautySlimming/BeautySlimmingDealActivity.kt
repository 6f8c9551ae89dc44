/*
 * Photo processing screen for face slimming that reuses the coloring photo flow and supplies only
 * its own alias and its create-task and task-auth endpoint paths.
 */
package com.briviza.airepair.tools.beautySlimming

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairColoring.RepairColoringDealPhotoActivity

class BeautySlimmingDealActivity: RepairColoringDealPhotoActivity(){
    override fun getAlias(): String {
        return "faceSlimming"
    }

    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/v2/faceSlimming/createTask")
    }

    override fun getAuthApi(): String {
        return "app/v2/faceSlimming/taskAuth"
    }
}
