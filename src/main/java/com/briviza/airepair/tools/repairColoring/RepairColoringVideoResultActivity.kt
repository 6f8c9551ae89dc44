/*
 * Video result screen that differs from its base only in the image-coloring alias.
 */
package com.briviza.airepair.tools.repairColoring

import com.briviza.airepair.tools.repairQuality.RepairQualityVideoResultActivity

class RepairColoringVideoResultActivity : RepairQualityVideoResultActivity(){
    override fun getAlias(): String {
        return "imageColoring"
    }
}
