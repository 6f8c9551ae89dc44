/*
 * Photo result screen that differs from its base only in the anime-repair alias.
 */
package com.briviza.airepair.tools.repairAnim

import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity

class RepairAnimPhotoResultActivity : RepairQualityPhotoResultActivity(){
    override fun getAlias(): String {
        return "animeRepair"
    }
}
