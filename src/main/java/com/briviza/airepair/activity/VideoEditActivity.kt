/*
 * Starts VideoEditActivity with a path and a maximum duration, which defaults to 10000, stored
 * under the extra keys below. A blank path returns early and starts nothing.
 */
package com.briviza.airepair.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.briviza.airepair.R
import com.briviza.airepair.adapter.VideoFrameAdapter
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivityVideoEditBinding
import com.briviza.airepair.event.MediaSelectEvent
import com.briviza.airepair.toast
import com.briviza.airepair.util.CommonUtil
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import org.greenrobot.eventbus.EventBus
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import kotlin.math.min

private const val VIDEO_PATH = "path"
private const val MAX_DURATION = "duration"

fun startVideoEditAct(context: Activity, path: String, maxDuration: Int = 10000) {
	if (path.isBlank()) return
	context.startActivity(Intent(context, VideoEditActivity::class.java).apply {
		putExtra(VIDEO_PATH, path)
		putExtra(MAX_DURATION, maxDuration)
	})
}

private const val PLAY_PAUSE = 1
private const val PLAY_PLAY = 2
private const val PLAY_STOP = 0
private const val PLAY_RESET = 100

private var playState = PLAY_PAUSE

/**
 * Trims a video to the allowed length: the frame strip shows the video, the range bar picks the
 * part to keep (never longer than allowed) and the player plays that part; confirming cuts it into
 * a new file, posted as a MediaSelectEvent.
 */
class VideoEditActivity : BindActivity<ActivityVideoEditBinding>() {
	private val frameCount = 10
	private val frameAdapter = VideoFrameAdapter()
	private var path = ""
	private var maxDuration = 10000L
	private var duration = 0L
	private var rotation = 0
	private var startMs = 0L
	private var endMs = 0L

	/** Moves the indicator with the playback and stops at the end of the kept part. */
	private val ticker = object : Runnable {
		override fun run() {
			val position = binding.videoView.mediaPlayer?.currentPosition?.toLong() ?: 0L
			binding.videoPlayIndicator.translationX = binding.videoFrameRv.width * position / duration.coerceAtLeast(1).toFloat()
			if (position >= endMs) setPlayState(PLAY_STOP) else binding.root.postDelayed(this, 100)
		}
	}

	override fun getViewBinding() = ActivityVideoEditBinding.inflate(layoutInflater)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		path = intent.getStringExtra(VIDEO_PATH) ?: ""
		maxDuration = intent.getIntExtra(MAX_DURATION, 10000).toLong()
		playState = PLAY_PAUSE
		binding.cancelTv.setOnClickListener { finish() }
		binding.saveTv.setOnClickListener { cutVideo() }
		binding.videoPlayIv.setOnClickListener { setPlayState(if (playState == PLAY_PLAY) PLAY_PAUSE else PLAY_PLAY) }
		binding.videoFrameRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		binding.videoFrameRv.adapter = frameAdapter
		binding.cutSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
			override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
				startMs = leftValue.toLong()
				endMs = min(rightValue.toLong(), startMs + maxDuration)
				// A longer pick is cut back to the allowed length, which calls back here again.
				if (endMs < rightValue.toLong()) view.setProgress(leftValue, endMs.toFloat()) else setPlayState(PLAY_RESET)
			}
		})
		binding.videoView.initMediaPlayer().apply {
			setOnPreparedListener { setPlayState(PLAY_PLAY) }
			setOnCompletionListener { setPlayState(PLAY_STOP) }
		}
		binding.videoView.start(path)
		loadFrames()
	}

	/** PLAY_STOP (the kept part ended) and PLAY_RESET (the range changed) go back to its start. */
	private fun setPlayState(state: Int) {
		val player = binding.videoView.mediaPlayer ?: return
		runCatching {
			when (state) {
				PLAY_PLAY -> player.start()
				PLAY_PAUSE -> player.pause()
				else -> player.run { pause(); seekTo(startMs.toInt()) }
			}
		}
		playState = state
		binding.videoPlayIv.setImageResource(if (state == PLAY_PLAY) R.mipmap.video_pause_icon else R.mipmap.video_play_icon)
		binding.root.removeCallbacks(ticker)
		if (state == PLAY_PLAY) binding.root.post(ticker)
	}

	/** Reads the duration and takes frameCount frames for the strip, saved as cache files. */
	private fun loadFrames() {
		binding.loadingLayout.visibility = View.VISIBLE
		thread {
			val frames = arrayListOf<String>()
			runCatching {
				val retriever = MediaMetadataRetriever().apply { setDataSource(path) }
				duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
				rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
				for (i in 0 until frameCount) {
					val frame = retriever.getFrameAtTime(duration * 1000 * i / frameCount, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
					CommonUtil.saveBitmapToFile(this, frame, CommonUtil.getRepairRandomCachePath(this)) { if (it.isNotBlank()) frames.add(it) }
				}
				retriever.release()
			}.onFailure { it.printStackTrace() }
			runOnUiThread {
				if (duration <= 0) {
					binding.loadingPb.visibility = View.GONE
					binding.loadingErrorTv.visibility = View.VISIBLE
					return@runOnUiThread
				}
				binding.loadingLayout.visibility = View.GONE
				frameAdapter.setItemWidth(binding.videoFrameRv.width / frameCount)
				frameAdapter.submitList(frames)
				binding.cutSeekBar.setRange(0f, duration.toFloat())
				binding.cutSeekBar.setProgress(0f, min(duration, maxDuration).toFloat())
			}
		}
	}

	private fun cutVideo() {
		if (duration <= 0) return
		setPlayState(PLAY_PAUSE)
		binding.loadingLayout.visibility = View.VISIBLE
		thread {
			val out = CommonUtil.getRepairRandomCachePath(this, "mp4")
			val cut = runCatching { trim(out) }.onFailure { it.printStackTrace() }.isSuccess
			runOnUiThread {
				binding.loadingLayout.visibility = View.GONE
				if (!cut) return@runOnUiThread toast("视频裁剪失败，请重试！")
				EventBus.getDefault().post(MediaSelectEvent(out, endMs - startMs))
				finish()
			}
		}
	}

	/** Copies every track's samples from startMs to endMs into a new MP4, their times moved to begin at 0. */
	private fun trim(out: String) {
		val extractor = MediaExtractor().apply { setDataSource(path) }
		val muxer = MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
		muxer.setOrientationHint(rotation)
		val tracks = (0 until extractor.trackCount).map { muxer.addTrack(extractor.getTrackFormat(it)) }
		val buffer = ByteBuffer.allocate(4 shl 20)
		val info = MediaCodec.BufferInfo()
		muxer.start()
		tracks.forEachIndexed { track, muxerTrack ->
			extractor.selectTrack(track)
			extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
			while (true) {
				val size = extractor.readSampleData(buffer, 0)
				if (size < 0 || extractor.sampleTime > endMs * 1000) break
				info.set(0, size, (extractor.sampleTime - startMs * 1000).coerceAtLeast(0), extractor.sampleFlags)
				muxer.writeSampleData(muxerTrack, buffer, info)
				extractor.advance()
			}
			extractor.unselectTrack(track)
		}
		muxer.stop()
		muxer.release()
		extractor.release()
	}

	override fun onPause() {
		super.onPause()
		setPlayState(PLAY_PAUSE)
	}

	override fun onDestroy() {
		binding.root.removeCallbacks(ticker)
		binding.videoView.release()
		super.onDestroy()
	}
}
