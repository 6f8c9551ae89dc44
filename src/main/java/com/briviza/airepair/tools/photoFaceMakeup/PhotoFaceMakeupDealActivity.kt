/*
 * Face-makeup processing screen built on the resolution-repair flow. It replaces the parent's
 * resolution choice with a single-select row of six makeup styles. The chosen style is kept in
 * resourceType, which getPhotoDealParams reads each time it is called and adds to the faceMakeup
 * request. The result bean then goes to PhotoFaceMakeupFinishActivity under "photo_item".
 */
package com.briviza.airepair.tools.photoFaceMakeup

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.donkingliang.labels.LabelsView
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.getDp
import com.briviza.airepair.openActWithData
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity

class PhotoFaceMakeupDealActivity : PhotoResolutionDealActivity() {

    override fun getAlias() = "pic-faceMakeup"

    /**
     * Starts at 1 to match the first label, which initLabelViews preselects. With six labels, the
     * value stays between 1 and 6.
     */
    private var resourceType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set to vertical so the LabelsView appended in initLabelViews takes its own row below the
        // layout's existing children.
        binding.repairSetLayout.orientation = LinearLayout.VERTICAL
        binding.repairResolutionRg.visibility = View.GONE
        binding.repairSetLabelTv.text = getString(R.string.label_style)
        initLabelViews()
    }

    private fun initLabelViews() {
        val labelsView = LabelsView(this)
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = getDp(16)
        labelsView.layoutParams = params
        labelsView.setLabelBackgroundResource(R.drawable.red_black_rc_checker)
        labelsView.setLabelTextColor(Color.WHITE)
        labelsView.setLabelTextSize(getDp(14).toFloat())
        labelsView.setLabelTextPadding(getDp(16), getDp(6), getDp(16), getDp(6))
        labelsView.setSelectType(LabelsView.SelectType.SINGLE)
        labelsView.setLineMargin(getDp(12))
        labelsView.setWordMargin(getDp(12))
        labelsView.setLabelGravity(Gravity.CENTER)
        labelsView.setLabels(listOf(
                getString(R.string.makeup_style_base),
                getString(R.string.makeup_style_girl),
                getString(R.string.makeup_style_activity),
                getString(R.string.makeup_style_gracy),
                getString(R.string.makeup_style_alluring),
                getString(R.string.mekeup_style_plum)
        ))
        // Index 0 is preselected so the screen opens with a style chosen, consistent with
        // resourceType's default of 1.
        labelsView.setSelects(intArrayOf(0))
        // resourceType is the 1-based position of the selected style
        labelsView.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            if (!isSelect) {
                return@setOnLabelSelectChangeListener
            }
            resourceType = position + 1
        }
        binding.repairSetLayout.addView(labelsView)
    }

    /**
     * The style selected at call time is sent as a decimal string, for example "3".
     */
    override fun getPhotoDealParams(): ParamsString = getBaseParams("app/picRepair2/faceMakeup")
            .add("resourceType", resourceType.toString())

    override fun skipToNextPage(bean: PhotoRepairBean) {
        openActWithData(this, PhotoFaceMakeupFinishActivity::class.java, "photo_item", bean)
    }

}
