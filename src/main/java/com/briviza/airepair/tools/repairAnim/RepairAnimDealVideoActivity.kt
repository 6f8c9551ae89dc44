/*
 * Video processing screen for anime repair that keeps the quality-repair video flow and only swaps
 * in its alias and task endpoints.
 */
package com.briviza.airepair.tools.repairAnim

import com.briviza.airepair.tools.repairQuality.RepairQualityDealVideoActivity

class RepairAnimDealVideoActivity : RepairQualityDealVideoActivity(){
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
