/*
 * Shows a before/after comparison of an original video and its repaired version, stacked in one
 * container with a draggable divider that sets how much of the repaired layer is visible. onCreate
 * reads the task from the intent and wires the controls; getVideoCachePathOrDownload then either
 * finds both files in the per-task cache directory or downloads the original and then the repaired
 * file in sequence. Only after both files are in place does initVideoPlayer load the two players.
 * The two ExoPlayers are driven as a pair: play, pause, seek and end-of-playback always act on
 * both, and the muted origin player's frame callback drives the shared seek bar and time label.
 * Saving copies the cached repaired file to a new path on a worker thread and reports the outcome
 * in a popup.
 */
package com.briviza.airepair.tools.repairQuality

import android.graphics.Outline
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskDataBean
import com.briviza.airepair.databinding.ActivityRepairQualityVideoResultBinding
import com.briviza.airepair.dpToPx
import com.briviza.airepair.formatDuration
import com.briviza.airepair.getDp
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import java.io.File
import kotlin.concurrent.thread
import kotlin.io.deleteRecursively
import rxhttp.RxHttp

open class RepairQualityVideoResultActivity : BindActivity<ActivityRepairQualityVideoResultBinding>() {
    private var taskBean: TaskBean? = null
    private var itemData: TaskDataBean? = null
    /**
     * Treated as milliseconds: it is compared with frame times divided by 1000 and passed to
     * seekTo. It is 0 when the task has no parsable duration.
     */
    private var videoDuration = 0L
    /**
     * Width and height fall back to 500 when missing or unparsable, so initVideoView then lays out
     * a square container.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Names the cache directory and prefixes both downloaded file names, so it must stay the same
     * for one task across launches for the cache to be found. Falls back to "task" when the intent
     * carries no id.
     */
    private var itemId = ""

    //优化后的本地视频地址
    private var localRepairVideoPath = ""
    /**
     * Set either by the cache scan or at the start of downloadFirstFile. It is only read once
     * initVideoPlayer runs.
     */
    private var localOriginVideoPath = ""

    private lateinit var exoOriginPlayer: ExoPlayer
    private lateinit var exoRepairPlayer: ExoPlayer
    private var isBeforePlaying = true//拖动进度之前是否是正在播放

    /**
     * Built so that outside taps and back presses cannot dismiss it. The download callbacks are
     * the code that hides it.
     */
    private var popProgress: BasePopupView? = null
    private lateinit var progressPopContent: CustomUploadProgressPop
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the typed getParcelableExtra overload; older releases only have the untyped
        // form.
        taskBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("video_item", TaskBean::class.java)
        } else {
            intent?.getParcelableExtra("video_item")
        }
        itemData = taskBean?.data?.let { TaskDataBean(taskBean?.width?.toString(), taskBean?.height?.toString(), it.convertUrl, null, it.baseUrl, it.baseDuration?.toString()) }
        itemId = taskBean?.id ?: "task"
        videoDuration = itemData?.sourceDuration?.toLongOrNull() ?: 0L
        videoWidth = itemData?.sourceWidth?.toIntOrNull() ?: 500
        videoHeight = itemData?.sourceHeight?.toIntOrNull() ?: 500

        // Title comes from the stored function data found under alias; it is empty when nothing is
        // stored.
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.insideTitle ?: ""
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSave.setOnClickListener {
            saveVideoToAlbum()
        }
        binding.tvReport.paintFlags = binding.tvReport.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvReport.setOnClickListener { CommonHttpUtil.reportAi(this) }
        progressPopContent = CustomUploadProgressPop(this, getString(R.string.video_downloading))
        popProgress = XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asCustom(progressPopContent)
        exoOriginPlayer = ExoPlayer.Builder(this).build()
        // The frame callback is not run on the UI thread, so the widget updates are posted. For
        // example, a frame at 15,000,000 µs with a 60,000 ms duration gives 15,000 ms, ratio 0.25
        // and seek bar 25, with the label "00:15/01:00".
        exoOriginPlayer.setVideoFrameMetadataListener { presentationTimeUs, releaseTimeNs, format, mediaFormat ->
            binding.tvTitle.post {
                val videoProgress = presentationTimeUs / 1000L
                val ratio = videoProgress.toFloat() / videoDuration.toFloat()
                binding.finishSeekBar.progress = (ratio * 100).toInt()
                val newTimeStr =
                    "${formatDuration(videoProgress)}/${
                        formatDuration(videoDuration)
                    }"
                binding.finishVideoTimeTv.text = newTimeStr
            }
        }
        binding.finishOriginPlayer.player = exoOriginPlayer
        // Muted so that only the repaired video's audio is heard while both play together.
        binding.finishOriginPlayer.player?.volume = 0f
        exoRepairPlayer = ExoPlayer.Builder(this).build()
        binding.finishOptimizePlayer.player = exoRepairPlayer
        binding.finishOptimizePlayer.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // End of the repaired video rewinds and pauses both players and resets the bar,
                // label and icon, so the next tap replays from the start.
                if (playbackState == Player.STATE_ENDED) {
                    binding.ivSave.post {
                        binding.finishSeekBar.progress = 0
                        binding.finishVideoTimeTv.text = "00:00/${
                            formatDuration(videoDuration)
                        }"
                        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
                        binding.finishOptimizePlayer.player?.seekTo(0)
                        binding.finishOptimizePlayer.player?.pause()
                        binding.finishOriginPlayer.player?.seekTo(0)
                        binding.finishOriginPlayer.player?.pause()
                    }
                }

            }
        })

        binding.finishPlayIv.setOnClickListener {
            // Play state is judged from the repaired player alone, and the origin player just
            // follows it.
            if (binding.finishOptimizePlayer.player?.isPlaying == true) {
                binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
                binding.finishOptimizePlayer.player?.pause()
                binding.finishOriginPlayer.player?.pause()
            } else {
                binding.finishPlayIv.setImageResource(R.mipmap.video_pause_icon)
                binding.finishOptimizePlayer.player?.play()
                binding.finishOriginPlayer.player?.play()
            }
        }
        binding.finishSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores programmatic updates such as the frame callback setting progress, which
                // would otherwise seek both players on every frame.
                if (fromUser.not()) return
                // Treats progress as a percentage of the duration. For example, 40 with a 90,000
                // ms video seeks both players to 36,000 ms.
                val seekTime = (progress.toFloat() / 100f * videoDuration).toLong()
                binding.finishOptimizePlayer.player?.seekTo(seekTime)
                binding.finishOriginPlayer.player?.seekTo(seekTime)
                binding.finishVideoTimeTv.text = "${formatDuration(seekTime)}/${
                    formatDuration(videoDuration)
                }"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Remembers whether playback was running before the drag, so onStopTrackingTouch
                // resumes only in that case.
                isBeforePlaying = binding.finishOriginPlayer.player?.isPlaying == true
                binding.finishOriginPlayer.player?.pause()
                binding.finishOptimizePlayer.player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (isBeforePlaying) {
                    binding.finishOriginPlayer.player?.play()
                    binding.finishOptimizePlayer.player?.play()
                }
            }
        })
        // Checked before the listener is attached, so this initial selection does not run the
        // listener.
        binding.finishCompareRb.isChecked = true
        binding.finishModeRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.finish_compare_rb -> {
                    // Divider progress is the percentage of width where the repaired layer's clip
                    // starts. 50 shows its right half, 100 clips it to nothing so only the
                    // original shows, and 0 shows the repaired video in full.
                    binding.finishDividerSeek.progress = 50
                    binding.finishDividerSeek.visibility = View.VISIBLE
                }

                R.id.finish_origin_rb -> {
                    binding.finishDividerSeek.progress = 100
                    binding.finishDividerSeek.visibility = View.GONE
                }

                R.id.finish_optimize_rb -> {
                    binding.finishDividerSeek.progress = 0
                    binding.finishDividerSeek.visibility = View.GONE
                }
            }
        }
        // Loading starts before the layout is sized. initVideoView only needs the dimensions read
        // above, not the files.
        getVideoCachePathOrDownload()
        initVideoView()
    }

    /**
     * Fits the container inside the screen, minus 400dp of height and 32dp of width, while keeping
     * the video's aspect. For example, on a 1080×2400 screen at density 3, useHeight is 1200 and
     * useWidth is 984. A 1920×1080 video needs 553 ≤ 1200, so it becomes 984×553. A 1080×1920
     * video needs 1749 > 1200, so it becomes 675×1200.
     */
    private fun initVideoView() {
        val unUseHeight = dpToPx(this, 400)
        val useHeight = ScreenUtils.getScreenHeight(this) - unUseHeight
        val useWidth = ScreenUtils.getScreenWidth(this) - dpToPx(this, 32)
        // Holds the height the video would take at the full usable width, in integer arithmetic
        // that truncates.
        val heightAtFullWidth = videoHeight * useWidth / videoWidth
        val finishVideoLayoutParams = binding.finishVideoContainer.layoutParams
        if (heightAtFullWidth > useHeight) {
            finishVideoLayoutParams.height = useHeight
            finishVideoLayoutParams.width = useHeight * videoWidth / videoHeight
        } else {
            finishVideoLayoutParams.width = useWidth
            finishVideoLayoutParams.height = heightAtFullWidth
        }
        val realWidth = finishVideoLayoutParams.width
        val realHeight = finishVideoLayoutParams.height
        binding.finishVideoContainer.layoutParams = finishVideoLayoutParams
        val rectRadius = getDp(8).toFloat()
        // Clips the repaired layout to the right half with rounded corners, matching the compare
        // mode's starting divider at 50.
        binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(realWidth / 2, 0, realWidth, realHeight, rectRadius)
            }
        }
        binding.finishOptimizeLayout.clipToOutline = true

        binding.finishOriginLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, realWidth, realHeight, rectRadius)
            }
        }
        binding.finishOriginLayout.clipToOutline = true

        // Every change installs a new outline whose left edge sits at progress percent of
        // realWidth. For example, 30 on a 984 px container starts the clip at 295. It also reacts
        // to the programmatic progress set by the mode buttons.
        binding.finishDividerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect((realWidth * (progress / 100f)).toInt(), 0, realWidth, realHeight, rectRadius)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

    }

    /**
     * Requires the repaired file to already exist locally. Without storage/video permission it
     * requests it and calls itself again on grant. The save button stays disabled until one of the
     * result paths re-enables it, which blocks overlapping saves.
     */
    private fun saveVideoToAlbum() {
        if (localRepairVideoPath.isBlank() || !File(localRepairVideoPath).exists()) {
            toast(this@RepairQualityVideoResultActivity, "视频文件尚未准备就绪，请稍后重试")
            return
        }
        if (!CommonUtil.isVideoAndCameraPermissionGranted(this)) {
            CommonUtil.requestVideoAndCameraPermission(this) {
                if (it) {
                    saveVideoToAlbum()
                } else {
                    toast(this@RepairQualityVideoResultActivity, "请开启存储和视频相关权限，以存储视频到相册。")
                }
            }
            return
        }
        binding.ivSave.isEnabled = false
        try {
            binding.finishOriginPlayer.player?.pause()
            binding.finishOptimizePlayer.player?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
        progressDialog.show()
        // The copy runs off the UI thread. Every outcome dismisses the dialog, re-enables the
        // button and shows a popup through runOnUiThread.
        thread {
            try {
                val outputFile = CommonUtil.getRandomRepairPhotoPath(this@RepairQualityVideoResultActivity, "xxx.mp4")
                Logger.t("frag").i("outPath------>${outputFile}---------->$localRepairVideoPath" )
                CommonUtil.copyFile(localRepairVideoPath, outputFile) { copyResult ->
                    if (copyResult) {
                        // A successful copy goes to CommonUtil.scanVideoFile, and its boolean
                        // selects either the plain success popup or the one carrying the save_fail
                        // text.
                        CommonUtil.scanVideoFile(this@RepairQualityVideoResultActivity, outputFile) { scanResult ->
                            runOnUiThread {
                                progressDialog.dismiss()
                                binding.ivSave.isEnabled = true
                                if (scanResult) {
                                    XPopup.Builder(this@RepairQualityVideoResultActivity)
                                        .asCustom(CustomSaveAlbumPop(this@RepairQualityVideoResultActivity))
                                        .show()
                                } else {
                                    XPopup.Builder(this@RepairQualityVideoResultActivity)
                                        .asCustom(CustomSaveAlbumPop(this@RepairQualityVideoResultActivity, getString(R.string.save_fail)))
                                        .show()
                                }

                            }
                        }
                    } else {
                        runOnUiThread {
                            progressDialog.dismiss()
                            binding.ivSave.isEnabled = true
                            XPopup.Builder(this@RepairQualityVideoResultActivity)
                                .asCustom(CustomSaveAlbumPop(this@RepairQualityVideoResultActivity, getString(R.string.save_fail)))
                                .show()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throwable raised while creating the output path or starting the copy ends in
                // the same failure popup as a failed copy.
                Logger.t("frag").e("saveVideoToAlbum exception: ${e.message}", e)
                runOnUiThread {
                    progressDialog.dismiss()
                    binding.ivSave.isEnabled = true
                    XPopup.Builder(this@RepairQualityVideoResultActivity)
                        .asCustom(CustomSaveAlbumPop(this@RepairQualityVideoResultActivity, getString(R.string.save_fail)))
                        .show()
                }
            }
        }
    }

    /**
     * Reuses the cache only when the task directory exists, reports a non-zero length and holds
     * exactly two files. Any other state deletes the directory and downloads both files again
     * behind the progress popup.
     */
    private fun getVideoCachePathOrDownload() {
        val dir = CommonUtil.getRepairTaskCacheDirById(this, itemId)
        if (dir.exists() && dir.length() > 0 && dir.listFiles()?.size == 2) {
            // The filter is used only for its side effect. A name containing "origin" becomes the
            // origin path and any other file becomes the repair path, which matches the "_origin"
            // and "_repair" names the downloads write.
            dir.listFiles { parent, name -> if (name.contains("origin")) localOriginVideoPath = parent.path + "/" + name else localRepairVideoPath = parent.path + "/" + name; true }
            initVideoPlayer()
        } else {
            dir.deleteRecursively()
            popProgress?.show()
            downloadFirstFile()//开始下载资源
        }
    }

    /**
     * First of two chained downloads; it fills the progress popup from 0 to 50, so 60% of this
     * file shows 30. The repaired file is fetched only after this succeeds, and an error hides
     * the popup and is shown.
     */
    private fun downloadFirstFile() {
        val sourceUrl = itemData?.sourceUrl
        if (sourceUrl.isNullOrBlank()) {
            popProgress?.dismiss()
            toast(this, getString(R.string.video_path_empty_tip))
            return
        }
        val dir = CommonUtil.getRepairTaskCacheDirById(this, itemId)
        // The extension is taken from after the URL's last dot, and the file is written into the
        // same directory getVideoCachePathOrDownload scans.
        localOriginVideoPath = "$dir/${itemId}_origin.${sourceUrl.substringAfterLast(".")}"
        RxHttp
            .get(sourceUrl)
            .toDownloadObservable(localOriginVideoPath)
            .onMainProgress { progress -> progressPopContent.setProgress((progress.progress * 0.5f).toInt()) }
            .lifeOnMain(this)
            .subscribe({
                downloadSecondFile()
            }, {
                popProgress?.dismiss()
                toastError(this, getString(R.string.load_failed), it)
            })
    }

    /**
     * Maps its progress onto 50–100, so 60% of this file shows 80. Only its success hides the
     * popup and loads the players.
     */
    private fun downloadSecondFile() {
        val outUrl = itemData?.outUrl
        if (outUrl.isNullOrBlank()) {
            popProgress?.dismiss()
            toast(this, getString(R.string.video_path_empty_tip))
            return
        }
        val dir = CommonUtil.getRepairTaskCacheDirById(this, itemId)
        localRepairVideoPath = "$dir/${itemId}_repair.${outUrl.substringAfterLast(".")}"
        RxHttp
            .get(outUrl)
            .toDownloadObservable(localRepairVideoPath)
            .onMainProgress { progress -> progressPopContent.setProgress((0.5f * progress.progress + 50).toInt()) }
            // A part-written file would pass the two-file cache check, so one that is left or
            // fails is removed.
            .doOnDispose { File(localRepairVideoPath).delete() }
            .lifeOnMain(this)
            .subscribe({
                popProgress?.dismiss()
                initVideoPlayer()
            }, {
                File(localRepairVideoPath).delete()
                popProgress?.dismiss()
                toastError(this, getString(R.string.load_failed), it)
            })
    }


    /**
     * Paths that already carry a content, file or http(s) scheme are parsed as URIs; bare paths
     * are wrapped as file URIs. Both players are prepared but not started, so playback waits for
     * the play button.
     */
    private fun initVideoPlayer() {
        val playerPath: Uri = if (localOriginVideoPath.startsWith("content://") ||
            localOriginVideoPath.startsWith("file://") ||
            localOriginVideoPath.startsWith("http://") ||
            localOriginVideoPath.startsWith("https://")
        ) {
            Uri.parse(localOriginVideoPath)
        } else {
            Uri.fromFile(File(localOriginVideoPath))
        }
        val playerPathAfter = if (localRepairVideoPath.startsWith("content://") ||
            localRepairVideoPath.startsWith("file://") ||
            localRepairVideoPath.startsWith("http://") ||
            localRepairVideoPath.startsWith("https://")
        ) {
            Uri.parse(localRepairVideoPath)
        } else {
            Uri.fromFile(File(localRepairVideoPath))
        }
        val originVideoItem = MediaItem.fromUri(playerPath)
        exoOriginPlayer.setMediaItem(originVideoItem)
        exoOriginPlayer.prepare()
        Logger.t("frag").i("initVideoPlayer------------->$localRepairVideoPath")
        val repairVideoItem = MediaItem.fromUri(playerPathAfter)
        exoRepairPlayer.setMediaItem(repairVideoItem)
        // Only the repaired player reports errors. A failure shows the preview tip and disables
        // play and seeking, so the pair cannot run with one side broken.
        exoRepairPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Logger.t("frag").i("initVideoPlayer------errorr----->${error.errorCode}----->${error.message}")
                runOnUiThread {
                    binding.previewErrorTipTv.visibility = View.VISIBLE
                    binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
                    binding.finishPlayIv.isEnabled = false
                    binding.finishSeekBar.isEnabled = false
                }
            }
        })
        exoRepairPlayer.prepare()
    }

    /**
     * Pauses both players and shows the play icon, so the icon matches their state on return.
     */
    override fun onPause() {
        super.onPause()
        binding.finishOriginPlayer.player?.pause()
        binding.finishOptimizePlayer.player?.pause()
        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
    }

    /**
     * Both players are stopped, released and detached from their views before super.onDestroy.
     */
    override fun onDestroy() {
        binding.finishOriginPlayer.player?.stop()
        binding.finishOriginPlayer.player?.release()
        binding.finishOriginPlayer.player = null
        binding.finishOptimizePlayer.player?.stop()
        binding.finishOptimizePlayer.player?.release()
        binding.finishOptimizePlayer.player = null
        super.onDestroy()
    }

    /**
     * Key used to look up this screen's stored function data, such as its title.
     */
    open fun getAlias() = "imageQuality"

    /**
     * Supplies the inflated layout binding that BindActivity exposes as binding.
     */
    override fun getViewBinding(): ActivityRepairQualityVideoResultBinding {
        return ActivityRepairQualityVideoResultBinding.inflate(layoutInflater)
    }
}
