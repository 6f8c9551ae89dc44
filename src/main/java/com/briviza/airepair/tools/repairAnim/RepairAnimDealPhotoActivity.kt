/*
 * Photo processing screen for anime repair that keeps the quality-repair photo flow and only swaps
 * in its alias and task endpoints.
 */
package com.briviza.airepair.tools.repairAnim

import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity

class RepairAnimDealPhotoActivity : RepairQualityDealPhotoActivity(){
    override fun getAlias(): String {
        return "animeRepair"
    }

    override fun getCreateApi(): String {
        return "app/v2/animeRepair/createTask"
    }

    override fun getAuthApi(): String {
        return "app/v2/animeRepair/taskAuth"
    }
}
