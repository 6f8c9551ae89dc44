/*
 * Shows a finished video-quality task as a side-by-side comparison of the original and repaired
 * videos, and lets the user save the repaired one to the album. onCreate reads the TaskBean, sets
 * up the two ExoPlayers and the controls, then looks for both files in the task's cache folder; if
 * they are missing it downloads the original, then the repaired file, behind a progress popup.
 * Playback of both players only starts in initVideoPlayer. A shared Timer and the stopRefresh flag
 * drive the seek bar and time text. onPause and onDestroy stop the players.
 */
package com.briviza.airepair.tools.videoQuality

import android.Manifest
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskVideoBean
import com.briviza.airepair.databinding.ActivityVideoQualityFinishBinding
import com.briviza.airepair.formatDuration
import com.briviza.airepair.getDp
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import com.tbruyelle.rxpermissions3.RxPermissions
import rxhttp.RxHttp
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread

/**
 * Declared open with an overridable getAlias, so a subclass can reuse the screen under a different
 * function title.
 */
open class VideoQualityFinishActivity : BindActivity<ActivityVideoQualityFinishBinding>() {

    /**
     * Names the cache folder and the downloaded files. Falls back to "task" when the bean has no
     * id.
     */
    private var itemId: String = ""
    private var popProgress: BasePopupView? = null
    private lateinit var progressPopContent: CustomUploadProgressPop
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Each file's share of the combined size, used to weight the two downloads in one 0–100
     * progress bar.
     */
    private var videoOriginSizeRatio: Float = 0f
    private var videoRepairSizeRatio: Float = 0f
    private var localRepairVideoPath: String = ""
    private var localOriginVideoPath: String = ""
    private var videoDuration: Long = 0L

    private lateinit var exoOriginPlayer: ExoPlayer
    private lateinit var exoRepairPlayer: ExoPlayer

    private var rxPermission: RxPermissions? = null
    private var itemData: TaskVideoBean? = null

    /**
     * One timer per activity; it is cancelled in onDestroy and can't be rescheduled afterwards.
     */
    private val timer = Timer()

    /**
     * When true, timer ticks skip their UI update. It starts true, so nothing refreshes before
     * playback begins in initVideoPlayer.
     */
    private var stopRefresh = true

    /**
     * Whether playback was running when a seek-bar drag began, so the drag only resumes playback
     * if it was playing.
     */
    private var isBeforePlaying = true

    override fun getViewBinding(): ActivityVideoQualityFinishBinding = ActivityVideoQualityFinishBinding.inflate(layoutInflater)

    open fun getAlias(): String = "video-enhanceQuality"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Android 13 the typed getParcelableExtra overload is used; older versions use the
        // untyped one.
        val taskBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("video_item", TaskBean::class.java)
        } else {
            intent?.getParcelableExtra<TaskBean>("video_item")
        }
        rxPermission = RxPermissions(this)
        itemData = taskBean?.data
        itemId = taskBean?.id ?: "task"
        videoWidth = taskBean?.width ?: 0
        videoHeight = taskBean?.height ?: 0
        val originSize = itemData?.baseFileSize ?: 0L
        val repairSize = itemData?.convertFileSize ?: 0L
        // Example: 30 MB original and 70 MB repaired give ratios 0.3 and 0.7.
        val totalSize = (originSize + repairSize).toFloat()
        videoOriginSizeRatio = originSize.toFloat() / totalSize
        videoRepairSizeRatio = repairSize.toFloat() / totalSize
        videoDuration = itemData?.baseDuration ?: 0L
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.detailName.orEmpty()
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSave.setOnClickListener { saveVideoToAlbum() }
        progressPopContent = CustomUploadProgressPop(this, getString(R.string.video_downloading))
        // The popup can't be dismissed by touch or Back, so it stays up until a download callback
        // closes it.
        popProgress = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(progressPopContent)

        exoOriginPlayer = ExoPlayer.Builder(this).build()
        binding.finishOriginPlayer.player = exoOriginPlayer
        // The original player is muted, so only the repaired video's audio is heard while both
        // play in step.
        binding.finishOriginPlayer.player?.volume = 0f

        exoRepairPlayer = ExoPlayer.Builder(this).build()
        binding.finishOptimizePlayer.player = exoRepairPlayer
        // Only the repaired player is watched for the end. When it ends, both players are rewound
        // to 0 and paused, and the controls are reset.
        binding.finishOptimizePlayer.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    stopRefresh = true
                    // Posted to the UI thread before touching the views and players.
                    binding.ivSave.post {
                        binding.finishSeekBar.progress = 0
                        val time = formatDuration(videoDuration)
                        binding.finishVideoTimeTv.text = "00:00/$time"
                        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
                        binding.finishOptimizePlayer.player?.seekTo(0L)
                        binding.finishOptimizePlayer.player?.pause()
                        binding.finishOriginPlayer.player?.seekTo(0L)
                        binding.finishOriginPlayer.player?.pause()
                    }
                }
            }
        })
        // Shows the pause icon from the start, because initVideoPlayer starts playback on its own
        // once the files are ready.
        binding.finishPlayIv.setImageResource(R.mipmap.video_pause_icon)
        binding.finishPlayIv.setOnClickListener {
            // The repaired player's state decides the toggle, and both players are always paused
            // or started together.
            if (binding.finishOptimizePlayer.player?.isPlaying == true) {
                stopRefresh = true
                binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
                binding.finishOptimizePlayer.player?.pause()
                binding.finishOriginPlayer.player?.pause()
            } else {
                stopRefresh = false
                binding.finishPlayIv.setImageResource(R.mipmap.video_pause_icon)
                binding.finishOptimizePlayer.player?.play()
                binding.finishOriginPlayer.player?.play()
            }
        }

        binding.finishSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Seek bar progress is a 0–100 percent of the duration. Example: progress 25 with
                // an 8000 ms duration seeks both players to 2000 ms.
                val seekTime = progress / 100F * videoDuration
                binding.finishOptimizePlayer.player?.seekTo(seekTime.toLong())
                binding.finishOriginPlayer.player?.seekTo(seekTime.toLong())
                binding.finishVideoTimeTv.text = "${formatDuration(seekTime.toLong())}/${
                    formatDuration(videoDuration)
                }"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Both players are paused for the drag so repeated seeks don't fight with
                // playback.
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

        // Compare mode is checked first; the divider's layout value applies until the listener
        // runs.
        binding.finishCompareRb.isChecked = true
        binding.finishModeRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.finish_compare_rb -> {
                    // Progress 50 clips the repaired layer to the right half, so each video fills
                    // half the frame.
                    binding.finishDividerSeek.progress = 50
                    binding.finishDividerSeek.visibility = View.VISIBLE
                }

                R.id.finish_optimize_rb -> {
                    // Progress 0 leaves the repaired layer unclipped, covering the original.
                    binding.finishDividerSeek.progress = 0
                    binding.finishDividerSeek.visibility = View.GONE
                }

                R.id.finish_origin_rb -> {
                    // Progress 100 clips the repaired layer to zero width, so only the original
                    // shows.
                    binding.finishDividerSeek.progress = 100
                    binding.finishDividerSeek.visibility = View.GONE
                }
            }

        }

        // The download or cache lookup runs before the timer and layout setup. Playback itself
        // only begins after both files are known.
        getVideoCachePathOrDownload()
        startProgressRunning()
        initVideoView()
    }


    private fun initVideoView() {
        // Container width is the screen width minus 16dp on each side.
        val videoContainerWidth = ScreenUtils.getScreenWidth(this) - getDp(32)// 设置播放器父布局容器边距16dp
        val videoContainerLayoutParams = binding.finishVideoContainer.layoutParams
        // Example: with a container of 1000 px, a 1920x1080 video (ratio 1.78) gets 1000x562,
        // while a 1080x1920 video (ratio 0.5625) gets 562x1000.
        val videoRatio = videoWidth.toFloat() / videoHeight
        if (videoWidth > videoHeight) { //宽视频
            videoContainerLayoutParams.width = videoContainerWidth
            videoContainerLayoutParams.height = (videoContainerWidth / videoRatio).toInt()
        } else { //长视频
            videoContainerLayoutParams.height = videoContainerWidth
            videoContainerLayoutParams.width = (videoContainerWidth * videoRatio).toInt()
        }
        // The final size is captured here for the outline providers below.
        val realWidth = videoContainerLayoutParams.width
        val realHeight = videoContainerLayoutParams.height
        binding.finishVideoContainer.layoutParams = videoContainerLayoutParams
        val rectRadius = getDp(8).toFloat()
        // The repaired layer starts clipped to the right half, matching compare mode's divider at
        // 50.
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

        // Moving the divider swaps in a new outline whose left edge follows the progress. Example:
        // width 1000 px at progress 30 shows the repaired video from x=300.
        binding.finishDividerSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.finishOptimizeLayout.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect((realWidth * (progress.toFloat() / 100)).toInt(),
                            0,
                            realWidth,
                            realHeight,
                            rectRadius)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun startProgressRunning() {
        // Ticks every second, starting at once, on the timer's own thread; view updates are posted
        // to the UI thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (stopRefresh) return
                binding.tvTitle.post {
                    val currentPos = binding.finishOptimizePlayer.player?.currentPosition ?: 0L
                    // Example: a position of 3000 ms in a 12000 ms video sets the seek bar to 25.
                    val percent = (currentPos.toFloat() / videoDuration) * 100
                    binding.finishSeekBar.progress = percent.toInt()
                    binding.finishVideoTimeTv.text = "${formatDuration(currentPos)}/${
                        formatDuration(videoDuration)
                    }"
                }
            }
        }, 0, 1000)
    }

    private fun saveVideoToAlbum() {
        // Below Android 13 write-storage permission is needed first. Once it is granted, the
        // method calls itself again to continue.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && rxPermission?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) != true) {
            rxPermission?.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)?.subscribe {
                if (it) saveVideoToAlbum()
                else toast(this, getString(R.string.permission_camera_storage))
            }
            return
        }
        // The save button is disabled until the copy and scan report back, so a second tap can't
        // start a second save.
        binding.ivSave.isEnabled = false
        binding.finishOriginPlayer.player?.pause()
        binding.finishOptimizePlayer.player?.pause()
        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
        progressDialog.show()
        // The file copy runs on a worker thread; the result handling is posted back to the UI
        // thread.
        thread {
            val targetFile = CommonUtil.getRandomRepairPhotoPath(this@VideoQualityFinishActivity, "xxx.mp4")
            CommonUtil.copyFile(localRepairVideoPath, targetFile) { isSuccess ->
                CommonUtil.scanVideoFile(this@VideoQualityFinishActivity, targetFile) { success ->
                    binding.finishPlayIv.post {
                        // The popup that is shown depends on the flag from the media scan
                        // callback.
                        progressDialog.dismiss()
                        binding.ivSave.isEnabled = true
                        if (success) {
                            XPopup.Builder(this).asCustom(CustomSaveAlbumPop(this, false)).show()
                        } else {
                            XPopup.Builder(this).asCustom(CustomSaveAlbumPop(this, getString(R.string.save_fail))).show()
                        }
                    }
                }
            }
        }
    }

    private fun getVideoCachePathOrDownload() {
        val videoCacheDirById = CommonUtil.getRepairTaskCacheDirById(this@VideoQualityFinishActivity, itemId) //短视频的缓存目录
        // The cache counts as complete only if the folder exists, is non-empty, and holds exactly
        // two files.
        if (videoCacheDirById.exists() && videoCacheDirById.length() > 0 && videoCacheDirById.listFiles()?.size == 2) {
            // The filter is used only to visit each file: a name containing "origin" becomes the
            // original path, and any other name becomes the repaired path.
            videoCacheDirById.listFiles { file, str ->
                if (str.contains("origin")) {
                    localOriginVideoPath = "${file.path}/$str"
                } else {
                    localRepairVideoPath = "${file.path}/$str"
                }
                true
            }
            initVideoPlayer()
        } else {
            // An incomplete cache is cleared before downloading both files again.
            videoCacheDirById.deleteRecursively()
            popProgress?.show()
            downloadFirstFile()
        }
    }

    private fun downloadFirstFile() {
        val firstUrl = itemData?.baseUrl
        if (firstUrl.isNullOrBlank()) {
            popProgress?.dismiss()
            toast(this@VideoQualityFinishActivity, getString(R.string.video_path_empty_tip))
            return
        }
        val cacheDir = CommonUtil.getRepairTaskCacheDirById(this@VideoQualityFinishActivity, itemId) //短视频的缓存目录
        // Example: id "abc" and a URL ending in ".mp4" give "abc_origin.mp4" in the task cache
        // folder.
        val targetFile = "$cacheDir/${itemId}_origin.${firstUrl.substringAfterLast(".")}"
        localOriginVideoPath = targetFile
        RxHttp.get(firstUrl).toDownloadObservable(targetFile).onMainProgress {
            // The first download fills only the original's share of the bar. Example: ratio 0.3 at
            // 50% shows 15.
            progressPopContent.setProgress((it.progress.toFloat() * videoOriginSizeRatio).toInt())
        }.lifeOnMain(this).subscribe({
            // The repaired file is only fetched after the original finishes, which keeps the
            // progress sequence in order.
            downloadSecondFile()
        }, {
            popProgress?.dismiss()
        })
    }

    private fun downloadSecondFile() {
        val secondUrl = itemData?.convertUrl
        if (secondUrl.isNullOrBlank()) {
            popProgress?.dismiss()
            toast(this@VideoQualityFinishActivity, getString(R.string.video_path_empty_tip))
            return
        }
        val cacheDir = CommonUtil.getRepairTaskCacheDirById(this@VideoQualityFinishActivity, itemId) //短视频的缓存目录
        val targetFile = "$cacheDir/${itemId}_repair.${secondUrl.substringAfterLast(".")}"
        localRepairVideoPath = targetFile
        // A part-written file would pass the two-file cache check, so one that is left or fails is
        // removed.
        RxHttp.get(secondUrl).toDownloadObservable(localRepairVideoPath).onMainProgress {
            // The repaired download is offset by the original's full share. Example: ratios
            // 0.3/0.7 at 50% show 30 + 35 = 65.
            progressPopContent.setProgress((100 * videoOriginSizeRatio + it.progress.toFloat() * videoRepairSizeRatio).toInt())
        }.doOnDispose { File(localRepairVideoPath).delete() }.lifeOnMain(this).subscribe({
            popProgress?.dismiss()
            // Playback is set up only after both downloads succeed.
            initVideoPlayer()
        }, {
            File(localRepairVideoPath).delete()
            popProgress?.dismiss()
        })
    }

    private fun initVideoPlayer() {
        // Both players are prepared before the delayed start, so they begin together 300 ms later
        // and the timer refresh is enabled at the same moment.
        exoOriginPlayer.setMediaItem(MediaItem.fromUri(localOriginVideoPath))
        exoOriginPlayer.prepare()
        exoRepairPlayer.setMediaItem(MediaItem.fromUri(localRepairVideoPath))
        exoRepairPlayer.prepare()
        binding.finishPlayIv.postDelayed({
            stopRefresh = false
            exoOriginPlayer.play()
            exoRepairPlayer.play()
        }, 300)
    }

    override fun onPause() {
        super.onPause()
        // Stops timer refresh along with playback, so the seek bar holds its position while the
        // screen is hidden.
        stopRefresh = true
        binding.finishOriginPlayer.player?.pause()
        binding.finishOptimizePlayer.player?.pause()
        binding.finishPlayIv.setImageResource(R.mipmap.video_play_icon)
    }

    override fun onDestroy() {
        // The timer is cancelled first so no pending tick posts work to views whose players are
        // being released.
        timer.cancel()
        binding.finishOriginPlayer.player?.stop()
        binding.finishOriginPlayer.player?.release()
        binding.finishOriginPlayer.player = null

        binding.finishOptimizePlayer.player?.stop()
        binding.finishOptimizePlayer.player?.release()
        binding.finishOptimizePlayer.player = null
        super.onDestroy()
    }
}
