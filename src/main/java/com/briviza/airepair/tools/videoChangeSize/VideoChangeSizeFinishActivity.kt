/*
 * Adapts the inherited result screen to a single-view toggle instead of a comparison. The compare
 * option and the divider seek bar are hidden, and the screen opens on the original view. The mode
 * radio group then switches between the original and processed layouts.
 */
package com.briviza.airepair.tools.videoChangeSize

import android.os.Bundle
import android.view.View
import com.briviza.airepair.R
import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity

class VideoChangeSizeFinishActivity : VideoQualityFinishActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.finishCompareRb.visibility = View.GONE
        binding.finishDividerSeek.progress = 0
        binding.finishDividerSeek.visibility = View.GONE
        binding.finishOriginRb.isChecked = true
        binding.finishOptimizeLayout.visibility = View.GONE
        binding.finishOriginLayout.visibility = View.VISIBLE
        // This replaces any listener already set on this group, so only these two choices are
        // handled. The divider progress is still set in each branch even though the seek bar stays
        // hidden.
        binding.finishModeRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.finish_optimize_rb -> {
                    binding.finishDividerSeek.progress = 0
                    binding.finishOriginLayout.visibility = View.GONE
                    binding.finishOptimizeLayout.visibility = View.VISIBLE
                }

                R.id.finish_origin_rb -> {
                    binding.finishDividerSeek.progress = 100
                    binding.finishOptimizeLayout.visibility = View.GONE
                    binding.finishOriginLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getAlias(): String {
        return "video-changeVideoSize"
    }
}
