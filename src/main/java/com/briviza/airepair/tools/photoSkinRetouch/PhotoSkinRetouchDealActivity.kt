/*
 * Runs skin retouch processing by reusing the resolution processing activity. It hides the repair
 * settings layout, sends requests to its own endpoint path and passes the resulting bean to the
 * skin retouch finish screen.
 */
package com.briviza.airepair.tools.photoSkinRetouch

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.openActWithData
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

class PhotoSkinRetouchDealActivity :PhotoResolutionDealActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate because binding and the base layout are set up there.
        binding.repairSetLayout.visibility = View.GONE
    }

    override fun getAlias() = "pic-retouchSkin"

    override fun getPhotoDealParams(): ParamsString {
        return getBaseParams("app/picRepair2/retouchSkin")
    }

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoSkinRetouchFinishActivity::class.java, "photo_item", bean)
    }
}
