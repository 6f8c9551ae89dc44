/*
 * Shows photo results through the quality result screen, changing only the alias to
 * "superResolution".
 */
package com.briviza.airepair.tools.repairResolution

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

//高清修复
class RepairResolutionPhotoResultActivity: RepairQualityPhotoResultActivity() {

    override fun getAlias(): String {
        return "superResolution"
    }
}
