/*
 * Previews a video with ExoPlayer, reads its duration, size and frame rate, then uploads it and
 * submits an enhancement task at the output resolution the user picks. onCreate builds the player,
 * wires the play button, seek bar and end-of-playback rewind, and leaves a loading dialog open
 * until the player first reaches READY or fails. At that point getVideoInfo fills in the duration
 * and dimensions and sizes the preview. The repair tap needs a known duration, pauses playback and
 * calls getMediaAuth. The uploadMedia override sends the file to OSS, stores videoUrl and then
 * posts the task through uploadVideoInfo. So videoDuration is filled before the auth parameters
 * are built, and videoUrl only exists after a successful upload.
 */
package com.briviza.airepair.tools.repairQuality

import android.graphics.Outline
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.logger.Logger
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.databinding.ActivityRepairQualityDealVideoBinding
import com.briviza.airepair.tools.BaseDealActivity
import com.briviza.airepair.util.CommonHttpUtil
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.ScreenUtils
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import com.briviza.airepair.view.CustomUploadSuccessPop
import com.briviza.airepair.toast
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.isNullZeroOrElse
import com.briviza.airepair.dpToPx
import com.briviza.airepair.formatDuration
import java.io.File
import kotlin.concurrent.thread

open class RepairQualityDealVideoActivity : BaseDealActivity<ActivityRepairQualityDealVideoBinding>() {

    /**
     * Taken from the "video_path" extra and used as the player source, the MediaMetadataRetriever
     * source and the upload source.
     */
    private var videoPath = ""
    /**
     * Set only after a successful upload, as the OSS root plus the returned path, and sent as
     * sourceUrl.
     */
    private var videoUrl = ""
    /**
     * Written on a background thread in getVideoInfo, using isNullZeroOrElse with 500 for width
     * and 800 for height, and read on the main thread for layout and task parameters.
     */
    var videoWidth = 0
    var videoHeight = 0
    private var videoFrame = 0
    /**
     * In milliseconds; 0 means not yet known, which makes the READY and error callbacks run
     * getVideoInfo and blocks the repair button.
     */
    private var videoDuration = 0L

    /**
     * Created at the end of onCreate, so uploadMedia must not run before then.
     */
    private lateinit var progressPopContent: CustomUploadProgressPop
    private var popProgress: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoPath = intent.getStringExtra("video_path") ?: ""

        binding.run {
            ivBack.setOnClickListener { finish() }
            ivHelp.setOnClickListener { CommonWebAct.openHelp(this@RepairQualityDealVideoActivity, getAlias()) }

            tvTitle.text = Preferences.getFunDataByAlias(this@RepairQualityDealVideoActivity, getAlias())?.insideTitle ?: ""
            tvReport.run {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { CommonHttpUtil.reportAi(this@RepairQualityDealVideoActivity) }
            }

            repairTv.setOnClickListener {
                // A duration below 1 ms means neither the player nor the retriever reported one,
                // and getAuthParams sends this value.
                if (videoDuration < 1) return@setOnClickListener toast(getString(R.string.get_video_duration_fail)) // 时长获取失败
                runCatching { binding.repairVideo.player?.pause() }.onFailure { it.printStackTrace() }
                binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
                getMediaAuth()
            }

            repairPlayIv.setOnClickListener {
                binding.repairVideo.player?.run {
                    // A player holding an error cannot play, so the tip is shown instead of
                    // toggling.
                    if (this.playerError != null) {
                        binding.previewErrorTipTv.isVisible = true
                        return@setOnClickListener
                    }
                    if (isPlaying) {
                        pause()
                        binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
                    } else {
                        play()
                        binding.repairPlayIv.setImageResource(R.mipmap.video_pause_icon)
                    }

                } ?: run { binding.previewErrorTipTv.isVisible = true }
            }

            repairSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Skips changes made by code, such as the frame listener setting progress, so
                    // they don't seek back into the player.
                    if (!fromUser) return
                    // Progress is a percentage; for example, 25 on a 60000 ms video seeks to 15000
                    // ms and shows 00:15/01:00.
                    val seekTo = progress / 100f * videoDuration
                    runCatching { binding.repairVideo.player?.seekTo(seekTo.toLong()) }.onFailure { it.printStackTrace() }
                    (formatDuration(seekTo.toLong()) + "/" + formatDuration(videoDuration)).also { binding.repairVideoTimeTv.text = it }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            val player = ExoPlayer.Builder(this@RepairQualityDealVideoActivity).build()
            // Runs for each rendered frame, so the seek bar and time label are updated through
            // post on the main thread; a frame at 30,000,000 µs in a 60000 ms video gives progress
            // 50.
            player.setVideoFrameMetadataListener { presentationTimeUs, releaseTimeNs, format, mediaFormat ->
                repairTv.post {
                    val pro = (presentationTimeUs / 1000).toFloat() / videoDuration * 100
                    binding.repairSeekBar.progress = pro.toInt()
                    (formatDuration(presentationTimeUs / 1000) + "/" + formatDuration(videoDuration)).also { binding.repairVideoTimeTv.text = it }
                }
            }

            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // 媒体已准备、可播放
                    if (playbackState == Player.STATE_READY && videoDuration <= 0L) {
                        // The first READY with an unknown duration triggers getVideoInfo, which
                        // also closes the loading dialog shown at the end of onCreate.
                        runOnUiThread { getVideoInfo() }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Logger.t("frag").i("onPlayerError-------->${error.message}")
                    runOnUiThread {
                        // If the duration is still unknown, the retriever path in getVideoInfo is
                        // tried and closes the dialog; otherwise the dialog is closed here.
                        if (videoDuration <= 0L) getVideoInfo() else progressDialog.dismiss()
                        // A decoder that fails to start, or a message containing
                        // NO_EXCEEDS_CAPABILITIES, shows the preview tip instead of the
                        // duration-failure toast.
                        if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
                            || error.message?.contains("NO_EXCEEDS_CAPABILITIES") == true
                        ) {
                            binding.previewErrorTipTv.isVisible = true
                            return@runOnUiThread
                        }
                        toast(getString(R.string.get_video_duration_fail)) // 时长获取失败
                    }
                }
            })

            binding.repairVideo.player = player
            // Strings with these scheme prefixes are parsed as URIs, and anything else is treated
            // as a filesystem path.
            val uri = if (videoPath.startsWith("content://")
                || videoPath.startsWith("file://")
                || videoPath.startsWith("http://")
                || videoPath.startsWith("https://")
            ) {
                Uri.parse(videoPath)
            } else {
                Uri.fromFile(File(videoPath))
            }
            player.setMediaItem(MediaItem.fromUri(uri))
            // Loading is asynchronous; the READY or error callback above fires later.
            player.prepare()
            binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
            // On STATE_ENDED, resets the seek bar and label, seeks to 0 and pauses, so the next
            // play tap starts from the beginning.
            binding.repairVideo.player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) { // 媒体已播放完成
                        repairVideo.post {
                            binding.repairSeekBar.progress = 0
                            "00:00/${formatDuration(videoDuration)}".also { binding.repairVideoTimeTv.text = it }
                            binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
                            binding.repairVideo.player?.seekTo(0)
                            binding.repairVideo.player?.pause()
                        }
                    }
                }
            })

            // The first resolution option is checked by default.
            val button = repairResolutionRg.getChildAt(0)
            (button as? RadioButton)?.isChecked = true
        }

        // Stays open until getVideoInfo or the error handler dismisses it.
        progressDialog.show()
        progressPopContent = CustomUploadProgressPop(this)
        // Touch outside and back cannot close the popup while an upload runs.
        popProgress = XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(progressPopContent)

    }

    override fun uploadMedia() {
        // Stops a second upload from starting; the button is re-enabled only on failure.
        binding.repairTv.isEnabled = false
        popProgress?.show()
        progressPopContent.setProgress(0)
        // Progress and result callbacks touch views only through post or runOnUiThread.
        OssUtil.getInstance().uploadFile(this, videoPath, 2, { progress ->
            binding.repairTv.post { progressPopContent.setProgress(progress) }
        }, { isSuccess, filePath ->
            if (isSuccess) {
                binding.repairTv.post { progressPopContent.setProgress(100) }
                videoUrl = Preferences.getOssRoot(this) + filePath
                uploadVideoInfo()
            } else {
                // On failure, the second callback argument is shown as the toast text.
                runOnUiThread { popProgress?.dismiss(); binding.repairTv.isEnabled = true; toast(filePath) } //上传失败
            }
        })
    }

    private fun uploadVideoInfo() {
        // On success the progress popup gives way to a success popup; on failure the button is
        // re-enabled and an error popup is shown.
        HttpSdx.postString(this, getVideoDealParams(), {
            popProgress?.dismiss()
            XPopup.Builder(this).asCustom(CustomUploadSuccessPop(this)).show() // 提交成功
        }, {
            popProgress?.dismiss()
            binding.repairTv.isEnabled = true
            XPopup.Builder(this).asCustom(CustomSaveAlbumPop(this, getErrorMsg(getString(R.string.upload_fail), it))).show() // 上传失败
        })
    }

    override fun getAuthApi() = "app/v2/imageQuality/taskAuth"

    /**
     * Sends the duration in milliseconds, which is why repair is blocked until it is known.
     */
    override fun getAuthParams() = ParamsString(this, getAuthApi()).add("taskType", "video").add("duration", videoDuration.toString())

    open fun getCreateApi() = "app/v2/imageQuality/createTask"

    /**
     * Fields shared by every task request; getVideoDealParams is open, so subclasses can add their
     * own fields on top of these.
     */
    fun getBaseParams(url: String): ParamsString = ParamsString(this, url)
        .add("sourceUrl", videoUrl)
        .add("sourceDuration", videoDuration.toString())
        .add("sourceWidth", videoWidth.toString())
        .add("sourceHeight", videoHeight.toString())
        .add("sourceType", "video")


    open fun getVideoDealParams(): ParamsString {
        // HD maps to 720, BD to 1080, 2K to 1440, and any other checked option to 2160.
        val resolution = binding.run { if (repairHdRb.isChecked) 720 else if (repairBdRb.isChecked) 1080 else if (repair2kRb.isChecked) 1440 else 2160 }

        return getBaseParams(getCreateApi()).add("outResolution", resolution.toString())
    }

    private fun getVideoInfo() {
        // A player without a known duration reports a negative value, so both that case and 0 fall
        // through to the retriever.
        videoDuration = binding.repairVideo.player?.duration ?: 0L
        if (videoDuration <= 0L) {
            val retriever = MediaMetadataRetriever()
            runCatching {
                retriever.setDataSource(this, Uri.parse(videoPath))
                videoDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            }.onFailure { it.printStackTrace() }
            retriever.release()
        }

        binding.repairVideoTimeTv.text = "00:00/" + formatDuration(videoDuration)

        progressDialog.dismiss()

        // The retriever work runs off the main thread; the layout step is posted back once width
        // and height are set.
        thread {
            val retriever = MediaMetadataRetriever()
            runCatching {
                retriever.setDataSource(this, Uri.parse(videoPath))
                videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull().isNullZeroOrElse(500)
                videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull().isNullZeroOrElse(800)
                videoFrame = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)?.toFloatOrNull()?.toInt() ?: 0
                } else {
                    // 帧率 = 总帧数 / 时长(秒)
                    val allFrame = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toIntOrNull() ?: 0
                    // The frame rate is frames divided by whole seconds; for example, 900 frames
                    // over 30000 ms gives 30, and clips under 1 s divide by 1.
                    allFrame / (videoDuration.toInt() / 1000).coerceAtLeast(1)
                }
            }.onFailure { it.printStackTrace() }
            retriever.release()

            binding.repairTv.post {
                // The preview fits inside the screen height minus 400 dp and the width minus 32
                // dp.
                val maxHeight = ScreenUtils.getScreenHeight(this) - dpToPx(400)
                val maxWidth = ScreenUtils.getScreenWidth(this) - dpToPx(32)
                // The height is scaled to the full width first. A 1080x1920 video with maxWidth
                // 1000 gives 1777. If maxHeight is 1500, the height is capped at 1500 and the
                // width becomes 1500*1080/1920 = 843.
                val nowHeight = maxWidth * videoHeight / videoWidth.coerceAtLeast(100)

                val layoutParams = binding.repairVideoLayout.layoutParams
                if (nowHeight > maxHeight) {
                    layoutParams.height = maxHeight
                    layoutParams.width = maxHeight * videoWidth / videoHeight.coerceAtLeast(1)
                } else {
                    layoutParams.width = maxWidth
                    layoutParams.height = nowHeight
                }
                binding.repairVideoLayout.layoutParams = layoutParams

                // 标记圆角半径
                val cornerRadius = dpToPx(8).toFloat()
                // The rounded outline uses the width and height just computed, not the view's
                // measured bounds.
                binding.repairVideoLayout.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        outline?.setRoundRect(0, 0, layoutParams.width, layoutParams.height, cornerRadius)
                    }
                }
                // 启用裁剪到轮廓功能
                binding.repairVideoLayout.clipToOutline = true
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Playback stops when the screen leaves the foreground, and the icon goes back to play.
        binding.repairVideo.player?.pause()
        binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
    }

    override fun onDestroy() {
        // After release the player is detached, so the null-safe player calls elsewhere do
        // nothing.
        binding.repairVideo.player?.stop()
        binding.repairVideo.player?.release()
        binding.repairVideo.player = null
        super.onDestroy()
    }


    /**
     * A new binding is inflated on every call.
     */
    override fun getViewBinding() = ActivityRepairQualityDealVideoBinding.inflate(layoutInflater)

    /**
     * Used as the key for the help page and the title lookup.
     */
    open fun getAlias() = "imageQuality"
}
