/*
 * Shows video results through the quality result screen, changing only the alias to
 * "superResolution".
 */
package com.briviza.airepair.tools.repairResolution

import com.briviza.airepair.tools.repairQuality.RepairQualityVideoResultActivity

//高清修復
class RepairResolutionVideoResultActivity: RepairQualityVideoResultActivity() {

    override fun getAlias(): String {
        return "superResolution"
    }
}
