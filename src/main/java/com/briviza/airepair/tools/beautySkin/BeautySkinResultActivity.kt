/*
 * Photo result screen that differs from its base only in the skin-smoothing alias.
 */
package com.briviza.airepair.tools.beautySkin

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class BeautySkinResultActivity : RepairQualityPhotoResultActivity(){
    override fun getAlias(): String {
        return "skinSmoothing"
    }
}
