/*
 * A face-beauty variant of the photo processing screen that reuses the coloring flow, tagged
 * faceBeauty and pointed at the face-beauty task creation and authorization endpoints.
 */
package com.briviza.airepair.tools.beautyFace

import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.tools.repairColoring.RepairColoringDealPhotoActivity

class BeautyFaceDealActivity : RepairColoringDealPhotoActivity() {
    override fun getAlias(): String = "faceBeauty"
    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/v2/faceBeauty/createTask")
    }

    override fun getAuthApi(): String = "app/v2/faceBeauty/taskAuth"
}
