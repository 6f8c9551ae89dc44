/*
 * Adds a single-choice style picker to the inherited video processing screen and sends the chosen
 * style with the request. onCreate hides the resolution choice, relabels the settings area and
 * appends a row of five labels. The selection listener keeps styleType current, and
 * getVideoDealParams reads it when the request parameters are built.
 */
package com.briviza.airepair.tools.videoAnime

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.donkingliang.labels.LabelsView
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.getDp
import com.briviza.airepair.tools.videoQuality.VideoQualityDealActivity

class VideoAnimeDealActivity : VideoQualityDealActivity() {
    /**
     * Starts as the value for position 0, which matches the label preselected in initLabelViews.
     */
    private var styleType = "anime"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.repairSetLayout.visibility = View.VISIBLE
        binding.repairSetLayout.orientation =
            LinearLayout.VERTICAL
        // The resolution group from the parent layout is hidden; the style labels take its place
        // in the same settings area.
        binding.repairResolutionRg.visibility = View.GONE
        binding.repairSetLabelTv.text =
            getString(R.string.label_style)
        initLabelViews()
    }

    private fun initLabelViews() {
        val labelsView = LabelsView(this)
        val labelParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        labelParams.topMargin = getDp(16)
        labelsView.layoutParams = labelParams
        labelsView.setLabelBackgroundResource(R.drawable.red_black_rc_checker)
        labelsView.setLabelTextColor(Color.WHITE)
        labelsView.setLabelTextSize(getDp(14).toFloat())
        labelsView.setLabelTextPadding(getDp(16), getDp(6), getDp(16), getDp(6))
        labelsView.setSelectType(LabelsView.SelectType.SINGLE)
        labelsView.setLineMargin(getDp(12))
        labelsView.setWordMargin(getDp(12))
        labelsView.setLabelGravity(Gravity.CENTER)
        // The listener maps styles by index, so reordering this list without changing the when
        // below changes which style is sent.
        val labelList = listOf(
            getString(R.string.label_style_anime),
            getString(R.string.label_style_3d),
            getString(R.string.label_style_hand),
            getString(R.string.label_style_sketch),
            getString(R.string.label_style_art)
        )
        labelsView.setLabels(labelList)
        // Keeps the label shown as selected in step with the initial styleType.
        labelsView.setSelects(0)
        // Map the selected label position to the style value sent to the server
        labelsView.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            if (isSelect) {
                styleType = when (position) {
                    1 -> "3d"
                    2 -> "handdrawn"
                    3 -> "sketch"
                    4 -> "artstyle"
                    else -> "anime"
                }
            }
        }
        // Appended under the style label text, since onCreate made the settings area vertical.
        binding.repairSetLayout.addView(labelsView)
    }

    /**
     * Adds cartoonStyle to the base parameters for this endpoint, using whatever styleType holds
     * when this runs.
     */
    override fun getVideoDealParams(): ParamsString {
        return getBaseParams("app/videoRepair2/portraitAnime")
            .add("cartoonStyle", styleType)
    }

    override fun getAlias(): String {
        return "video-portraitAnime"
    }
}
