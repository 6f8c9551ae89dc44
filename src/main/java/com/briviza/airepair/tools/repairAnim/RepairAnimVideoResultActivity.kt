/*
 * Video result screen that differs from its base only in the anime-repair alias.
 */
package com.briviza.airepair.tools.repairAnim

import com.briviza.airepair.tools.repairQuality.RepairQualityVideoResultActivity

class RepairAnimVideoResultActivity : RepairQualityVideoResultActivity(){
    override fun getAlias(): String {
        return "animeRepair"
    }
}
