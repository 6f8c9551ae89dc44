/*
 * Photo result screen that differs from its base only in the color-enhance alias.
 */
package com.briviza.airepair.tools.repairColorEnhance

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class RepairColorEnhanceResultActivity : RepairQualityPhotoResultActivity(){

    override fun getAlias(): String {
        return "colorEnhance"
    }
}
