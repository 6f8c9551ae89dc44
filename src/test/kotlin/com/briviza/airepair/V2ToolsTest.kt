/*
 * Robolectric tests drive the repair-quality tool from picking media on the preview through the
 * photo and video deal screens, the gate that limits uses, and the result screens. Each test
 * builds activities with Robolectric, feeds them temp files and shadow media data, then checks
 * both the UI and the JSON that a Backend keeps in state.json under its data directory. signIn
 * runs before every test so that token t1 maps to the seeded session of user u1. Helpers built on
 * waitFor poll for asynchronous steps such as started activities, dialogs and backend writes.
 * Tests that reach the backend run inside Backend(...).use, so it is closed even when an assertion
 * fails.
 */
package com.briviza.airepair

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.Rect
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.briviza.airepair.activity.PayVipActivity
import com.briviza.airepair.activity.VideoEditActivity
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskVideoBean
import com.briviza.airepair.tools.repairQuality.RepairQualityDealPhotoActivity
import com.briviza.airepair.tools.repairQuality.RepairQualityDealVideoActivity
import com.briviza.airepair.tools.repairQuality.RepairQualityPhotoResultActivity
import com.briviza.airepair.tools.repairQuality.RepairQualityPreviewActivity
import com.briviza.airepair.tools.repairQuality.RepairQualityVideoResultActivity
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.VideoADUtil
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.TimeZone
import javax.imageio.ImageIO

/**
 * Native graphics give decoded bitmaps and view outlines real sizes, which the drawable waits,
 * aspect-ratio checks and clip rects below rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class V2ToolsTest {
    /**
     * The application context backs preferences, the cache directory and the shadowed content
     * resolver that the helpers use.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** User u1 (session t1), signed in; [uses]: their uses of these tools, [tasks]: their jobs. */
    private fun seed(uses: String = "{}", tasks: String = "[]") = """{"users":{"u1":{"id":"u1","nickName":"a","vip":0}},
        "sessions":{"t1":"u1"},"v2_uses":$uses,"tasks":$tasks}"""

    /**
     * Seeds u1 with no uses left and no comment credit, which sends a tap on repair into the gate
     * dialog rather than an upload.
     */
    private val noUseLeft = """{"u1":{"left":0,"comment":false,"ads":{}}}"""

    @Before
    fun signIn() {
        // VideoADUtil is reached through getInstance, so it outlives a single test; it is released
        // before each one.
        VideoADUtil.getInstance().release()
        // The token must match the seeded sessions key t1 so the backend resolves requests to u1.
        Preferences.setToken(context, "t1")
        Preferences.setIsLogin(context, true)
    }

    /**
     * The 80x60 size is what the photo upload test later expects as the sent width and height.
     */
    private fun photo() = File.createTempFile("pick", ".jpg").also { ImageIO.write(BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", it) }.path

    /**
     * Copies the bundled sample video under a caller-chosen name, so shadow metadata keyed by path
     * can differ per file; the relative source path assumes the module root as working directory.
     */
    private fun video(name: String) = File(context.cacheDir, name).apply { writeBytes(File("src/main/res/raw/video1.mp4").readBytes()) }.path

    /** Taps the preview's select button and hands [path] to the app as picked (PictureSelector ignores a tap within 600 ms of its last one). */
    private fun pick(preview: RepairQualityPreviewActivity, path: String, mime: String, duration: Long = 0) {
        // Setting the private static last-click time to a negative value makes each call look far
        // from any earlier tap, so several picks in one test are not dropped.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        preview.binding.previewSelectTv.performClick()
        // Instead of driving the album UI, this calls the result listener the tap registered, with
        // one LocalMedia whose duration in milliseconds decides between the deal screen and the
        // editor.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(path, mime).apply { this.duration = duration }))
    }

    /**
     * The most recently created dialog; popText fails with a null pointer if no dialog has been
     * shown yet.
     */
    private fun popup() = ShadowDialog.getLatestDialog()

    private fun popText(id: Int) = popup().findViewById<TextView>(id)

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so successive calls return
     * successive launches; the intent is captured inside the condition the first time one is
     * present.
     */
    private fun next(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The backend's state (read again while the backend is writing it). */
    private fun state(backend: Backend): JSONObject {
        // A half-written file fails to parse; runCatching swallows that and the loop reads again
        // until a full JSON object comes back.
        while (true) runCatching { return JSONObject(File(backend.data, "state.json").readText()) }
    }

    /**
     * u1's record in the same shape as noUseLeft: left, comment and ads.
     */
    private fun uses(backend: Backend) = state(backend).getJSONObject("v2_uses").getJSONObject("u1")

    /** The photo deal screen on a picked photo, once the photo is measured and shown. */
    private fun dealPhoto(): ActivityController<RepairQualityDealPhotoActivity> {
        // setup runs the activity through create, start and resume; a photo still travels under
        // the video_path key, as the preview sends it.
        val controller = Robolectric.buildActivity(RepairQualityDealPhotoActivity::class.java,
            Intent(context, RepairQualityDealPhotoActivity::class.java).putExtra("video_path", photo())).setup()
        waitFor { controller.get().binding.repairPhotoIv.drawable != null }
        return controller
    }

    /**
     * An upload counts as finished when the latest dialog holds pop_view_tv and is still showing;
     * several tests end on this condition.
     */
    private fun uploaded() = popup().findViewById<View>(R.id.pop_view_tv) != null && popup().isShowing

    /**
     * The optimized layer is cut by its outline, so the rect's left edge shows how much is
     * revealed: with a width of 100, left 50 means half, 0 means all and 100 means none.
     */
    private fun clip(view: View) = Rect().also { Outline().apply { view.outlineProvider.getOutline(view, this) }.getRect(it) }

    @Test
    fun previewShowsTheToolAndItsSampleAndAPickedPhotoOpensThePhotoDealScreen() {
        // Function data keyed by the tool alias imageQuality supplies the title and intro text.
        Preferences.setFunData(context, mapOf("imageQuality" to HomeFunData(insideTitle = "画质修复", insideIntro = "让照片变清晰")))
        val preview = Robolectric.buildActivity(RepairQualityPreviewActivity::class.java).setup().get()
        assertEquals("画质修复", preview.binding.previewTitleTv.text)
        assertEquals("让照片变清晰", preview.binding.previewIntroTv.text)
        waitFor { preview.binding.previewPhotoIv.drawable != null }
        val path = photo()
        pick(preview, path, "image/jpeg")
        val intent = next(preview)
        assertEquals(RepairQualityDealPhotoActivity::class.java.name, intent.component?.className)
        assertEquals(path, intent.getStringExtra("video_path"))
    }

    @Test
    fun aShortVideoOpensTheVideoDealScreenAndATooLongOneIsTrimmedInTheEditorFirst() {
        val preview = Robolectric.buildActivity(RepairQualityPreviewActivity::class.java).setup().get()
        val short = video("short.mp4")
        // 10 500 ms is over the 10 s limit yet inside the one second of tolerance, so this pick
        // goes straight to the video deal screen.
        pick(preview, short, "video/mp4", 10_500)
        assertEquals(short, next(preview).getStringExtra("video_path"))

        val long = video("long.mp4")
        // For the 30 s clip the retriever reports the duration and one frame at 0, giving the
        // editor's frame strip one item; player and extractor get matching duration and a single
        // 4096-byte track.
        ShadowMediaMetadataRetriever.addMetadata(long, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        ShadowMediaMetadataRetriever.addFrame(long, 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(long), ShadowMediaPlayer.MediaInfo(30000, 0))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(long), MediaFormat.createVideoFormat("video/avc", 160, 120), ByteArray(4096) { it.toByte() })
        pick(preview, long, "video/mp4", 30_000)
        val editIntent = next(preview)
        assertEquals(VideoEditActivity::class.java.name, editIntent.component?.className)
        val editor = Robolectric.buildActivity(VideoEditActivity::class.java, editIntent).setup().get()
        waitFor { editor.binding.loadingLayout.visibility == View.GONE }
        assertEquals(1, editor.binding.videoFrameRv.adapter!!.itemCount)
        val bar = editor.binding.cutSeekBar
        // the limit (10 s) and its one second of tolerance
        assertEquals(11000f, bar.rightValue)
        // Moving the left handle to 5000 carries the right one along to keep the 11 000 ms span:
        // 5000 + 11000 = 16000.
        bar.setProgress(5000f, 30000f)
        assertEquals(5000f to 16000f, bar.leftValue to bar.rightValue)
        editor.binding.saveTv.performClick()
        // Once the editor finishes after saving, the preview starts the deal screen with the
        // trimmed file.
        waitFor { editor.isFinishing }
        val deal = next(preview)
        assertEquals(RepairQualityDealVideoActivity::class.java.name, deal.component?.className)
        // The trimmed file holds exactly the 4096 sample bytes given to the shadow extractor.
        assertEquals(4096L, File(deal.getStringExtra("video_path")!!).length())
    }

    @Test
    fun aUseLeftUploadsThePhotoAndTheBackendRunsTheJob() = Backend(seed()).use { backend ->
        val deal = dealPhoto().get()
        // Choosing this option is what yields the outResolution of 1080 checked below.
        deal.binding.repairBdRb.isChecked = true
        deal.binding.repairTv.performClick()
        waitFor { uploaded() }
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.pop_progress_bar) != null })
        val task = state(backend).getJSONArray("tasks").getJSONObject(0)
        assertEquals("imageQuality" to "photo", task.getString("toolAlias") to task.getString("type"))
        assertEquals("1080", task.getJSONObject("params").getString("outResolution"))
        assertEquals("80x60", task.getJSONObject("params").run { getString("width") + "x" + getString("height") })
        // Starting from an empty uses object, the backend records u1 with no uses left after this
        // job.
        assertEquals(0, uses(backend).getInt("left"))
        // The job's status becomes 1 when the backend finishes it.
        waitFor { state(backend).getJSONArray("tasks").getJSONObject(0).getInt("status") == 1 }
    }

    @Test
    fun theVideoDealScreenSendsTheVideosDurationAndSize() = Backend(seed()).use { backend ->
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // half an hour off a whole hour
        val path = video("pick.mp4")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120")
        val deal = Robolectric.buildActivity(RepairQualityDealVideoActivity::class.java,
            Intent(context, RepairQualityDealVideoActivity::class.java).putExtra("video_path", path)).setup().get()
        // Advancing the main looper by a second lets the screen load the clip and update the time
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { !deal.progressDialog.isShowing }
        // The default zone is put back once the time text has been produced, before it is
        // asserted.
        TimeZone.setDefault(zone)
        assertEquals("00:00/00:01", deal.binding.repairVideoTimeTv.text)
        deal.binding.repairTv.performClick()
        waitFor { uploaded() }
        val task = state(backend).getJSONArray("tasks").getJSONObject(0)
        assertEquals("video", task.getString("type"))
        assertEquals("160x120", task.getJSONObject("params").run { getString("width") + "x" + getString("height") })
        // Only a positive duration is required, not an exact value.
        assertTrue(task.getJSONObject("params").getLong("duration") > 0)
        waitFor { state(backend).getJSONArray("tasks").getJSONObject(0).getInt("status") == 1 }
    }

    @Test
    fun whileAJobOfTheToolRunsTheGateShowsItsTips() {
        // A job of the same tool still in status 0 for u1; jobSeconds of 60 keeps it running for
        // the whole test.
        val running = """[{"id":"1","userId":"u1","toolAlias":"imageQuality","type":"photo","status":0,"data":{"baseUrl":""}}]"""
        Backend(seed(tasks = running), jobSeconds = 60.0).use {
            dealPhoto().get().binding.repairTv.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("该工具还有任务在处理中，请完成后再试", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun withNoUseLeftTheGateOffersVipAndARewardedAdThatIsVerifiedOnce() = Backend(seed(noUseLeft)).use { backend ->
        val controller = dealPhoto()
        val deal = controller.get()
        deal.binding.repairTv.performClick()
        // The gate dialog is recognised by its ad option.
        waitFor { popup().findViewById<View>(R.id.pop_ad_tv) != null }
        assertEquals("免费次数已用完，可通过以下方式继续使用", popText(R.id.pop_content_tv).text)
        // The ad option carries how many ads may still be watched today.
        assertEquals(listOf("观看广告（今日还可3次）", "写条评论", "开通会员"),
            listOf(R.id.pop_ad_tv, R.id.pop_comment_tv, R.id.pop_pay_tv).map { popText(it).text.toString() })
        popText(R.id.pop_pay_tv).performClick()
        // The pay option opens PayVipActivity; the deal screen stays underneath for the next tap.
        assertEquals(PayVipActivity::class.java.name, next(deal).component?.className)

        deal.binding.repairTv.performClick()
        waitFor { popup().findViewById<View>(R.id.pop_ad_tv)?.isShown == true }
        popText(R.id.pop_ad_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reward arrives on resume and raises u1's uses from 0 to 1.
        controller.pause().resume() // back from the ad
        waitFor { ShadowToast.getTextOfLatestToast() == "恭喜获得奖励" }
        assertEquals(1, uses(backend).getInt("left"))
        // The rewarded transaction id is stored in ad_trans; posting verify again with the same id
        // must answer status 0, so one ad is rewarded once.
        val transId = state(backend).getJSONArray("ad_trans").getString(0)
        assertEquals(0, JSONObject(backend.post("app/v2/ylhRewardAds/verify", "token" to "t1", "transId" to transId)).getInt("status"))
        deal.binding.repairTv.performClick()
        // The earned use lets the next tap go straight to upload.
        waitFor { uploaded() }
    }

    @Test
    fun aCommentCountsOnlyAfterFiveSecondsAwayAndThenThePhotoIsUploaded() = Backend(seed(noUseLeft)).use { backend ->
        val controller = dealPhoto()
        val deal = controller.get()
        // Each round opens the gate and takes the comment option, which must launch the store page
        // for this package.
        fun comment() {
            deal.binding.repairTv.performClick()
            waitFor { popup().findViewById<View>(R.id.pop_comment_tv)?.isShown == true }
            popText(R.id.pop_comment_tv).performClick()
            assertEquals("market://details?id=${context.packageName}", shadowOf(context).nextStartedActivity.dataString)
        }
        comment()
        controller.pause().resume() // back at once: no comment was written
        assertFalse(uses(backend).getBoolean("comment"))
        comment()
        controller.pause()
        // A real sleep rather than looper time, so the five seconds pass on the wall clock while
        // the screen is paused.
        Thread.sleep(5000)
        controller.resume()
        waitFor { uploaded() }
        waitFor { state(backend).getJSONArray("tasks").getJSONObject(0).getInt("status") == 1 }
        // After the comment has been used, taskAuth still offers ads but no longer the comment
        // option.
        val auth = JSONObject(backend.post("app/v2/imageQuality/taskAuth", "token" to "t1"))
        // the comment counts once: it is no longer offered
        assertTrue(auth.getInt("status") == 1 && auth.isNull("writeComment") && !auth.isNull("watchAd"))
    }

    /** The album's latest entry was taken now: the column holds milliseconds. */
    private fun assertTakenNow(column: String) =
        assertTrue(shadowOf(context.contentResolver).insertStatements.last().contentValues.getAsLong(column) > System.currentTimeMillis() - 60_000)

    /** A finished job's files in the backend's file store: [name] and its result. */
    private fun finished(backend: Backend, name: String, bytes: ByteArray): TaskBean {
        // Writes the source and its out_ copy into the backend's oss directory so the task's URLs
        // below can be fetched.
        listOf(name, "out_$name").forEach { File(backend.data, "oss/$it").writeBytes(bytes) }
        // The task has id job1, status 1 and size 160x120; the video result's container ratio is
        // checked against these numbers.
        return TaskBean("job1", "imageQuality", 1, 160, 120, "", TaskVideoBean(backend.url + "oss/$name", backend.url + "oss/out_$name", baseDuration = 3000))
    }

    @Test
    fun photoResultComparesAndSavesToTheAlbumOnceThePermissionsAreGranted() = Backend(seed()).use { backend ->
        val task = finished(backend, "a.jpg", File(photo()).readBytes())
        val result = Robolectric.buildActivity(RepairQualityPhotoResultActivity::class.java,
            Intent(context, RepairQualityPhotoResultActivity::class.java).putExtra("photo_item", task)).setup().get()
        val b = result.binding
        waitFor { !result.progressDialog.isShowing }
        assertEquals(80f / 60, b.finishPhotoContainer.layoutParams.run { width.toFloat() / height }, 0.05f)
        assertEquals(clip(b.finishOptimizeLayout).right / 2, clip(b.finishOptimizeLayout).left)
        b.finishOptimizeRb.performClick()
        assertEquals(0, clip(b.finishOptimizeLayout).left)
        b.finishOriginRb.performClick()
        assertEquals(clip(b.finishOptimizeLayout).right, clip(b.finishOptimizeLayout).left)

        b.ivSave.performClick()
        val request = shadowOf(result).lastRequestedPermission
        // Saving asks for both permissions at once; denying both must produce the storage
        // permission toast.
        assertEquals(setOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), request.requestedPermissions.toSet())
        result.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        waitFor { ShadowToast.getTextOfLatestToast() == "请开启存储和图片相关权限，以存储图片到相册。" }
        shadowOf(context).grantPermissions(*request.requestedPermissions) // allowed in the system settings
        // With the permissions now granted, the second tap saves and shows the success dialog.
        b.ivSave.performClick()
        waitFor { popup().findViewById<View>(R.id.pop_view_tv) != null }
        assertEquals(context.getString(R.string.save_album_success), popText(R.id.pop_title_tv).text)
        assertTakenNow(MediaStore.Images.Media.DATE_TAKEN)

        b.tvReport.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "举报成功，我们会尽快核实处理" }
        // The report is stored for the signed-in user u1.
        assertEquals("u1", state(backend).getJSONArray("reports").getJSONObject(0).getString("userId"))
    }

    @Test
    fun videoResultDownloadsBothFilesPlaysThemAndSavesTheResult() = Backend(seed()).use { backend ->
        val task = finished(backend, "a.mp4", File(video("v.mp4")).readBytes())
        // Granting the permissions first lets the save tap go straight to writing the album.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA)
        val result = Robolectric.buildActivity(RepairQualityVideoResultActivity::class.java,
            Intent(context, RepairQualityVideoResultActivity::class.java).putExtra("video_item", task)).setup().get()
        val b = result.binding
        waitFor { b.finishOptimizePlayer.player!!.currentMediaItem != null }
        val dir = File(context.cacheDir, "repair/job1")
        // Both downloads land under repair/<task id>, named by the id with origin and repair
        // suffixes.
        assertEquals(setOf("job1_origin.mp4", "job1_repair.mp4"), dir.list()!!.toSet())
        assertEquals(160f / 120, b.finishVideoContainer.layoutParams.run { width.toFloat() / height }, 0.05f)
        b.ivSave.performClick()
        waitFor { popup().findViewById<View>(R.id.pop_view_tv) != null }
        assertEquals(context.getString(R.string.save_album_success), popText(R.id.pop_title_tv).text)
        assertTakenNow(MediaStore.Video.Media.DATE_TAKEN)

        // a task without its result's address says so and leaves the screen free
        val noResult = task.apply { id = "job2"; data = data!!.copy(convertUrl = "") }
        Robolectric.buildActivity(RepairQualityVideoResultActivity::class.java,
            Intent(context, RepairQualityVideoResultActivity::class.java).putExtra("video_item", noResult)).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.video_path_empty_tip) }
        // After the empty-address toast no progress dialog may remain showing.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.pop_progress_bar) != null })
    }
}
