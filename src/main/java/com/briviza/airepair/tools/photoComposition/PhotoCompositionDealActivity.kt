/*
 * Runs intelligent composition through the resolution tool's deal screen. It hides the repair
 * settings, posts only the base params to the intelligentComposition path, and hands the result
 * bean to the composition finish page under "photo_item".
 */
package com.briviza.airepair.tools.photoComposition

import android.os.Bundle
import android.view.View
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.openActWithData
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

/**
 * Deal page for intelligent composition. The result carries the composition elements that the
 * finish page crops and lists.
 */
class PhotoCompositionDealActivity : PhotoResolutionDealActivity() {

    override fun getAlias() = "pic-IntelligentComposition"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden after super.onCreate has run, as for the other option-less photo tools; no
        // setting feeds the params below.
        binding.repairSetLayout.visibility = View.GONE
    }

    override fun getPhotoDealParams(): ParamsString = getBaseParams("app/picRepair2/intelligentComposition")

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoCompositionFinishActivity::class.java, "photo_item", bean)
    }

}
