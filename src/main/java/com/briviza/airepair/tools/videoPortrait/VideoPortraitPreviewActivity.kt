/*
 * Shows a side-by-side comparison of two bundled videos, original on the left and enhanced on the
 * right, inside one container, and lets the user pick a video of their own for the processing
 * screen. onCreate wires the buttons and loads the title and intro by alias. It then builds two
 * muted, looping players and sizes the container to 16:9. It clips the enhanced view with rounded
 * outlines whose left edge follows the divider seek bar. Both players are paused in onPause,
 * played again in onRestart and released in onDestroy; subclasses can override the alias, both
 * video URIs and the screen that is opened.
 */
package com.briviza.airepair.tools.videoPortrait

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivityVideoPortraitPreviewBinding
import com.briviza.airepair.getDp
import com.briviza.airepair.openActWithStr
import com.briviza.airepair.toast
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils

/**
 * 视频人像增强预览页，左右对比原视频与增强后视频
 */
open class VideoPortraitPreviewActivity :
    BindActivity<ActivityVideoPortraitPreviewBinding>() {

    override fun getViewBinding(): ActivityVideoPortraitPreviewBinding {
        return ActivityVideoPortraitPreviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            CommonWebAct.openHelp(this@VideoPortraitPreviewActivity, getAlias())
        }
        // The stored function data is looked up by getAlias(); if none is found, both the title
        // and the intro are left empty.
        val funData = Preferences.getFunDataByAlias(applicationContext, getAlias())
        binding.previewTitleTv.text = funData?.detailName ?: ""
        binding.previewIntroTv.text = funData?.detailIntro ?: ""
        binding.previewSelectTv.setOnClickListener {
            PickPhotoUtils.pickVideo(
                this@VideoPortraitPreviewActivity,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Only the first picked item is used; an empty result or a null or blank
                        // path shows a toast instead of opening the next screen.
                        PickPhotoUtils.getPickPhotoPath(result?.firstOrNull()).let {
                            if (it.isNullOrBlank()) {
                                toast(this@VideoPortraitPreviewActivity, getString(R.string.video_path_empty_tip))
                            } else {
                                openDetailAct(it)
                            }
                        }
                    }

                    // Cancelling the picker leaves the user on this preview with nothing changed.
                    override fun onCancel() {
                    }
                }
            )
        }

        // Both players are muted and repeat their single item endlessly; they are only prepared
        // here, and playback starts later from the delayed post at the end of onCreate.
        val playerOriginal = ExoPlayer.Builder(this).build()
        binding.previewOriginPlayer.player = playerOriginal
        binding.previewOriginPlayer.player?.volume = 0f
        playerOriginal.setMediaItem(MediaItem.fromUri(getFirstVideoUrl()))
        playerOriginal.repeatMode = Player.REPEAT_MODE_ONE
        playerOriginal.prepare()

        val playerOptimize = ExoPlayer.Builder(this).build()
        binding.previewOptimizePlayer.player = playerOptimize
        binding.previewOptimizePlayer.player?.volume = 0f
        playerOptimize.setMediaItem(MediaItem.fromUri(getSecondVideoUrl()))
        playerOptimize.repeatMode = Player.REPEAT_MODE_ONE
        playerOptimize.prepare()

        // The height is the width divided by 1.7778, a 16:9 ratio; for example a 1080px screen at
        // 3x density gives 1080 - 96 = 984 wide and 984 / 1.7778 ≈ 553 high.
        val videoWidth = ScreenUtils.getScreenWidth(applicationContext) - getDp(32)
        val params = binding.previewVideoContainer.layoutParams
        params.height = (videoWidth / 1.7778f).toInt()
        val videoHeight = params.height
        binding.previewVideoContainer.layoutParams = params

        val videoCorner = getDp(8).toFloat()

        // The initial split sits at half the width, so the enhanced surface is drawn only from
        // videoWidth / 2 (492 in the example) to the right edge, with 8dp corners.
        binding.previewOptimizePlayer.videoSurfaceView?.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(
                        videoWidth / 2,
                        0,
                        videoWidth,
                        videoHeight,
                        videoCorner
                    )
                }
            }
        }
        binding.previewOptimizeLayout.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(
                        videoWidth / 2,
                        0,
                        videoWidth,
                        videoHeight,
                        videoCorner
                    )
                }
            }
            // The outline crops drawing only when clipToOutline is on.
            this.clipToOutline = true
        }
        binding.previewOptimizePlayer.videoSurfaceView?.clipToOutline = true
        // The original layout gets the full rounded rectangle so that both layers share the same
        // corners, and the enhanced layer covers its right part.
        binding.previewOriginLayout.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(
                        0,
                        0,
                        videoWidth,
                        videoHeight,
                        videoCorner
                    )
                }
            }
            this.clipToOutline = true
        }

        // Progress is treated as a percentage of the width: at 25 with a width of 984, the
        // enhanced view starts at 246. Each change installs new providers on both the surface and
        // the layout, so the two stay aligned.
        binding.previewDividerSeek.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.previewOptimizePlayer.videoSurfaceView?.apply {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            outline?.setRoundRect(
                                (videoWidth * (progress / 100f)).toInt(),
                                0,
                                videoWidth,
                                videoHeight,
                                videoCorner
                            )
                        }
                    }
                }
                binding.previewOptimizeLayout.apply {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            outline?.setRoundRect(
                                (videoWidth * (progress / 100f)).toInt(),
                                0,
                                videoWidth,
                                videoHeight,
                                videoCorner
                            )
                        }
                    }
                }
            }

            // Touch start and stop need no handling, because only the progress value moves the
            // split.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // Both players start one second after creation, called back to back, so the two halves
        // begin playing close together.
        binding.previewIntroTv.postDelayed({
            playerOptimize.play()
            playerOriginal.play()
        }, 1_000)
    }

    /**
     * Passes the picked path under the key "video_path"; subclasses can override this to open a
     * different screen.
     */
    open fun openDetailAct(videoPath: String) {
        openActWithStr(
            this@VideoPortraitPreviewActivity,
            VideoPortraitDealActivity::class.java,
            "video_path",
            videoPath
        )
    }

    /**
     * The default sources are raw resources addressed through the android.resource scheme; the
     * first feeds the left (original) player and the second feeds the right (enhanced) one.
     */
    open fun getFirstVideoUrl(): String {
        return "android.resource://$packageName/${R.raw.video1}"
    }

    open fun getSecondVideoUrl(): String {
        return "android.resource://$packageName/${R.raw.video2}"
    }

    /**
     * Playback resumes only in onRestart, which runs after onStop, so a pause that is not followed
     * by a stop leaves both players paused.
     */
    override fun onPause() {
        super.onPause()
        binding.previewOriginPlayer.player?.pause()
        binding.previewOptimizePlayer.player?.pause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.previewOriginPlayer.player?.play()
        binding.previewOptimizePlayer.player?.play()
    }

    /**
     * Each player is released and then detached from its view before super.onDestroy, so no view
     * keeps a released player.
     */
    override fun onDestroy() {
        binding.previewOptimizePlayer.player?.release()
        binding.previewOptimizePlayer.player = null
        binding.previewOriginPlayer.player?.release()
        binding.previewOriginPlayer.player = null
        super.onDestroy()
    }

    /**
     * The same alias selects both the help page and the stored title and intro.
     */
    open fun getAlias(): String {
        return "video-enhancePortrait"
    }
}
