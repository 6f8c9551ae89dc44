/*
 * Reuses the quality photo processing screen for super resolution. It changes only the alias and
 * the two server paths that the parent uses to create a task and to check task authorization.
 */
package com.briviza.airepair.tools.repairResolution

import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity

//高清修复
class RepairResolutionDealPhotoActivity:RepairQualityDealPhotoActivity() {

    override fun getAlias(): String {
        return "superResolution"
    }

    override fun getCreateApi(): String {
        return "app/v2/superResolution/createTask"
    }

    override fun getAuthApi(): String {
        return "app/v2/superResolution/taskAuth"
    }
}
