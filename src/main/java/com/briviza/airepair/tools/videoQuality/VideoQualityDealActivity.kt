/*
 * Plays a local video given by path, reads its duration, size, resolution and frame rate, asks the
 * server whether this tool may run, and on the user's tap uploads the file to OSS and then posts
 * the metadata and uploaded URL to a processing endpoint. In onCreate the ExoPlayer is prepared
 * first; 800 ms later getVideoInfo reads the duration and getTicketAuth fetches the status and tip
 * that decide what the repair button does. A Timer ticks once a second and refreshes the seek bar
 * and time text only while stopRefresh is false, which play, pause, end of playback and onPause
 * switch. Subclasses change the tool through getAlias, getVideoDealParams, uploadMedia and
 * onVideoInfoInit.
 */
package com.briviza.airepair.tools.videoQuality

import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.rxjava.rxlife.lifeOnMain
import com.briviza.airepair.R
import com.briviza.airepair.activity.CommonWebAct
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.TipBean
import com.briviza.airepair.databinding.ActivityVideoQualityDealBinding
import com.briviza.airepair.event.PaySuccessEvent
import com.briviza.airepair.event.RefreshUserInfoEvent
import com.briviza.airepair.formatDuration
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.showConfirmPop
import com.briviza.airepair.toast
import com.briviza.airepair.toastError
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.view.CustomConfirmPop
import com.briviza.airepair.view.CustomPayPop
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadProgressPop
import com.briviza.airepair.view.CustomUploadSuccessPop
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

open class VideoQualityDealActivity : BindActivity<ActivityVideoQualityDealBinding>() {
    /**
     * Duration in milliseconds, taken from the player in getVideoInfo; it stays 0 until then and
     * divides the seek bar percentage.
     */
    private var videoDuration = 0L
    private lateinit var progressPopContent: CustomUploadProgressPop
    private var popProgress: BasePopupView? = null
    private var videoPath: String = ""
    /**
     * Holds the status from the authorization call: -1 after a failed request, and 0 when the
     * response has no status. The repair button is disabled until a response or an error arrives.
     */
    private var repairStatus = 0 //-1:无网络错误 1：可用
    private var tipMsg: String = ""
    private var videoUrl: String = ""
    var videoWidth = 0
    var videoHeight = 0
    /**
     * Written from the metadata thread in getVideoInfo and only read later, when the upload
     * parameters are built.
     */
    private var videoFrame = 0
    /**
     * Scheduled once in onCreate and cancelled in onDestroy.
     */
    private val timer = Timer()
    /**
     * Starts true, so the timer does nothing until the user presses play.
     */
    private var stopRefresh = true

    override fun getViewBinding(): ActivityVideoQualityDealBinding =
        ActivityVideoQualityDealBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPath = intent.getStringExtra("video_path") ?: ""
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHelp.setOnClickListener {
            CommonWebAct.openHelp(this, getAlias())
        }
        binding.tvTitle.text = Preferences.getFunDataByAlias(this, getAlias())?.detailName ?: ""
        // Enabled again by either branch of getTicketAuth, so a tap always sees a status from the
        // server or -1.
        binding.repairTv.isEnabled = false
        binding.repairTv.setOnClickListener {
            when (repairStatus) {
                -1 -> {
                    toast(this, getString(R.string.empty_network_error))
                }

                // Playback is paused and the icon reset before the upload starts, so the video
                // does not keep running behind the progress popup.
                1 -> {
                    binding.repairVideo.player?.pause()
                    binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
                    uploadMedia()
                }

                // Status 2 only shows the server tip and offers no payment.
                2 -> {
                    XPopup.Builder(this)
                        .asConfirm(getString(R.string.kind_tips), tipMsg) {}
                        .show()
                }

                else -> {
                    // Any other status, including 0, asks for confirmation and then opens the
                    // payment popup. When that popup closes, for any reason, authorization is
                    // fetched again so repairStatus reflects a purchase.
                    XPopup.Builder(this)
                        .asCustom(CustomConfirmPop(this, "", tipMsg) {
                            if (it) {
                                XPopup.Builder(this)
                                    .setPopupCallback(object : SimpleCallback() {
                                        override fun onDismiss(popupView: BasePopupView?) {
                                            super.onDismiss(popupView)
                                            getTicketAuth()
                                        }
                                    })
                                    .asCustom(CustomPayPop(this))
                                    .show()
                            }
                        })
                        .show()
                }
            }
        }
        //视频播放业务
        binding.repairPlayIv.setOnClickListener {
            //播放/暂停控制
            if (binding.repairVideo.player?.isPlaying == true) {
                // Stops the timer from writing the position while paused.
                stopRefresh = true
                binding.repairVideo.player?.pause()
                binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
            } else {
                stopRefresh = false
                binding.repairVideo.player?.play()
                binding.repairPlayIv.setImageResource(R.mipmap.video_pause_icon)
            }
        }
        binding.repairSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //拖动进度条，代码触发不做处理
                if (!fromUser) {
                    return
                }
                // Progress is treated as a percentage of the duration: progress 25 of a 120000 ms
                // video seeks to 30000 ms.
                val needNewPosition = progress / 100f * videoDuration
                //把progress的值付给播放控件
                binding.repairVideo.player?.seekTo(needNewPosition.toLong())
                binding.repairVideoTimeTv.text =
                    formatDuration(needNewPosition) + "/" + formatDuration(
                        videoDuration
                    )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        //创建播放器
        val player = ExoPlayer.Builder(this).build()
        // The view owns the player from here on; every later call reaches it through
        // binding.repairVideo.player.
        binding.repairVideo.player = player
        player.setMediaItem(MediaItem.fromUri(videoPath))
        player.prepare()

        binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
        binding.repairVideo.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // At the end the video is rewound and paused, and stopRefresh is set first so
                    // a pending timer tick cannot overwrite the reset seek bar.
                    Player.STATE_ENDED -> {
                        stopRefresh = true
                        binding.repairVideo.post {
                            binding.repairSeekBar.progress = 0
                            val timeEnd = formatDuration(videoDuration)
                            binding.repairVideoTimeTv.text = "00:00/$timeEnd"
                            binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
                            binding.repairVideo.player?.seekTo(0)
                            binding.repairVideo.player?.pause()
                        }
                    }
                }
            }
        })

        binding.repairSetLayout.visibility = View.GONE
        // Stays visible until getTicketAuth succeeds or fails.
        progressDialog.show()
        // getVideoInfo reads the duration from the player, which is known only after preparation;
        // the 800 ms delay gives prepare() time, with no check that it has finished.
        binding.repairVideo.postDelayed({
            getVideoInfo()
            // Called after getVideoInfo because the request sends videoDuration.
            getTicketAuth()
        }, 800)
        progressPopContent = CustomUploadProgressPop(this)
        // Built once and reused for every upload; it cannot be closed by touch or back, so only
        // the upload callbacks dismiss it.
        popProgress = XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(progressPopContent)
        startProgressRunning()
    }

    private fun startProgressRunning() {
        // Runs on the timer's own thread, so the UI work is posted to the main thread. A position
        // of 45000 ms in a 180000 ms video sets the bar to 25.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (stopRefresh) {
                    return
                }
                binding.tvTitle.post {
                    val progress = binding.repairVideo.player?.currentPosition ?: 0L
                    binding.repairSeekBar.progress = (progress / videoDuration.toFloat() * 100).toInt()

                    binding.repairVideoTimeTv.text =
                        formatDuration(progress) + "/" + formatDuration(
                            videoDuration
                        )
                }
            }
        }, 0, 1000)
    }

    /**
     * The alias selects the help page, the title from Preferences and the server tool in both
     * requests.
     */
    open fun getAlias() = "video-enhanceQuality"

    /**
     * Hook run on the metadata thread after the metadata has been read, whether or not reading
     * succeeded.
     */
    open fun onVideoInfoInit() {

    }

    /**
     * On success the button stays disabled and a success popup is shown. On failure the button is
     * enabled again so the user can retry.
     */
    private fun uploadVideoInfo() {
        HttpSdx.postString(this, getVideoDealParams(), {
            popProgress?.dismiss()
            XPopup.Builder(this).asCustom(CustomUploadSuccessPop(this)).show()
        }, {
            popProgress?.dismiss()
            binding.repairTv.isEnabled = true
            XPopup.Builder(this)
                .asCustom(
                    CustomSaveAlbumPop(
                        this, this.getErrorMsg(getString(R.string.upload_fail), it)
                    )
                )
                .show()
        })
    }

    /**
     * The values are read when this is called, so it must run after the upload has set videoUrl
     * and the metadata thread has filled the size fields.
     */
    fun getBaseParams(url: String) = ParamsString(this, url)
        .add("url", videoUrl)
        .add("toolAlias", getAlias())
        .add("fileSize", File(videoPath).length().toString())
        .add("duration", videoDuration.toString())
        .add("width", videoWidth.toString())
        .add("height", videoHeight.toString())
        .add("frameRate", videoFrame.toString())

    open fun getVideoDealParams() =
        getBaseParams("app/videoRepair2/enhanceQuality")

    /**
     * Runs at start-up, after the payment popup closes and on RefreshUserInfoEvent. It re-enables
     * the repair button either way.
     */
    fun getTicketAuth() {
        val ps = ParamsString(this, "app/videoRepair2/functionAuth")
            .add("toolAlias", getAlias())
            .add("duration", videoDuration.toString())
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(TipBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // A missing status becomes 0, which sends a tap to the confirm-and-pay branch.
                this.repairStatus = it.status ?: 0
                binding.repairTv.isEnabled = true
                this.tipMsg = it.tips ?: ""
            }, {
                progressDialog.dismiss()
                repairStatus = -1
                binding.repairTv.isEnabled = true
                this.toastError(
                    getString(R.string.get_ticket_info_error),
                    it
                )
            })
    }

    private fun getVideoInfo() {
        // A null player gives 0, and every later percentage and the duration parameter depend on
        // this value.
        videoDuration = binding.repairVideo.player?.duration ?: 0
        binding.repairVideoTimeTv.text = "00:00/${formatDuration(videoDuration)}"

        // Metadata is read on a background thread; the width, height and frame fields are set
        // there for later requests.
        thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoPath)
                // On API 28+ the rate is frame count divided by whole seconds, so 900 frames over
                // 30500 ms gives 900 / 30 = 30. Clips under one second give 0. Older APIs read the
                // capture rate, such as "29.97", rounded down to whole frames.
                videoFrame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 帧数除以秒数，不足一秒时无法计算
                    val seconds = videoDuration.toInt() / 1000
                    if (seconds != 0) {
                        (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toIntOrNull()
                            ?: 0) / seconds
                    } else {
                        0
                    }
                } else {
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                        ?.toFloatOrNull()?.toInt() ?: 0
                }
                videoWidth =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?.toIntOrNull() ?: 0
                videoHeight =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?.toIntOrNull() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Released after the try block, so it also runs after a failed read.
            retriever.release()
            onVideoInfoInit()
        }
    }

    /**
     * Disables the button and resets the progress popup, then starts the OSS upload. The progress
     * and result callbacks post their UI work to the main thread.
     */
    open fun uploadMedia() {
        binding.repairTv.isEnabled = false
        popProgress?.show()
        progressPopContent.setProgress(0)
        OssUtil.getInstance().uploadFile(
            this,
            videoPath,
            2,
            {
                binding.repairTv.post {
                    progressPopContent.setProgress(it)
                }
            },
            { isSuccess, webPath ->
                if (isSuccess) {
                    binding.repairTv.post {
                        progressPopContent.setProgress(100)
                    }
                    // The OSS root is put in front of the returned path to build the URL that
                    // getBaseParams sends.
                    videoUrl = Preferences.getOssRoot(this) + webPath
                    uploadVideoInfo()
                } else {
                    runOnUiThread {
                        popProgress?.dismiss()
                        binding.repairTv.isEnabled = true
                        // On failure the second callback value is shown to the user as the
                        // message.
                        toast(this, webPath)
                    }
                }
            }
        )
    }

    /**
     * Authorization is fetched again so a changed account state updates repairStatus and tipMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        getTicketAuth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // The success popup is shown 500 ms after the event.
        binding.tvTitle.postDelayed({
            showConfirmPop(this, false, getString(R.string.pay_success))
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again. Unregistering happens only
        // in onDestroy, so events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses both playback and the timer's UI updates.
        stopRefresh = true
        binding.repairVideo.player?.pause()
        binding.repairPlayIv.setImageResource(R.mipmap.video_play_icon)
    }

    override fun onDestroy() {
        // The timer is cancelled before the player is released, so no later tick can post work
        // that reads a released player.
        timer.cancel()
        binding.repairVideo.player?.stop()
        binding.repairVideo.player?.release()
        binding.repairVideo.setPlayer(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
