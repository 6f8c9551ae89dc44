/*
 * Tests the photo tool screens (preview, deal and finish) against a Backend seeded with u1 and the
 * VIP user u2. A tool run goes like this: photo() writes a real JPEG, pick() hands it to
 * PictureSelector's result listener, and deal() opens a deal screen, waits for the use check and
 * taps the button. next() then takes the started intent of the wanted class, and the test starts
 * that screen itself with start(). tasks() and status() read what the backend recorded. Every
 * screen opened with start() is kept in screens and torn down after the test in reverse order.
 */
package com.briviza.airepair

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.briviza.airepair.activity.MainActivity
import com.briviza.airepair.adapter.CompositionListAdapter
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.tools.photoColor.PhotoColorDealActivity
import com.briviza.airepair.tools.photoColor.PhotoColorFinishActivity
import com.briviza.airepair.tools.photoComposition.PhotoCompositionDealActivity
import com.briviza.airepair.tools.photoComposition.PhotoCompositionFinishActivity
import com.briviza.airepair.tools.photoFaceEnhance.PhotoFaceEnhanceDealActivity
import com.briviza.airepair.tools.photoFaceEnhance.PhotoFaceEnhanceFinishActivity
import com.briviza.airepair.tools.photoFaceMakeup.PhotoFaceMakeupDealActivity
import com.briviza.airepair.tools.photoFaceMakeup.PhotoFaceMakeupFinishActivity
import com.briviza.airepair.tools.photoFaceMakeup.PhotoFaceMakeupPreviewActivity
import com.briviza.airepair.tools.photoRepairOld.PhotoRepairOldDealActivity
import com.briviza.airepair.tools.photoResolution.PhotoResolutionDealActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.Preferences
import com.donkingliang.labels.LabelsView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedDrawable
import com.luck.picture.lib.utils.DoubleUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PhotoToolsTest {
    /**
     * Preferences written through this application context are the ones the screens read.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** Two users: u1 (token t1) and the VIP u2 (token t2), and [more] of the state. */
    private fun seed(more: String = "") = """{"users":{"u1":{"id":"u1","nickName":"a","vip":0},"u2":{"id":"u2","nickName":"b","vip":1}},
        "sessions":{"t1":"u1","t2":"u2"}$more}"""

    /** A real JPEG on disk, as a picked photo is. */
    private fun photo(w: Int = 80, h: Int = 60) = File.createTempFile("pick", ".jpg").also {
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.path

    /** Hands [path] to the app as PictureSelector's result. */
    private fun pick(path: String) = SelectorProviders.getInstance().selectorConfig.onResultCallListener
        .onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/jpeg")))

    /**
     * Controllers rather than activities are kept, so that closeScreens can take each screen
     * through pause, stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * The intent may be null, which gives Robolectric's default intent for the class.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()

    /** The screens listen on the app-wide EventBus: closed, so that later tests' events don't reach them. */
    @After
    fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The default t1 maps to u1 in seed(), and t2 maps to the VIP user u2.
     */
    private fun signIn(token: String = "t1") {
        Preferences.setToken(context, token)
        Preferences.setIsLogin(context, true)
    }

    /** PictureSelector ignores an open within 600 ms of the last on its clock, which starts again in each test. */
    @Before
    fun allowPicking() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, Long.MIN_VALUE / 2) }

    /** The latest popup holding view [id] (the home screen may show its own popup meanwhile). */
    private fun popup(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(id) != null }

    /**
     * Returns false both when no popup holds the view and when it has been dismissed.
     */
    private fun shows(id: Int) = popup(id)?.isShowing == true

    /**
     * Throws if no shown popup holds the view. Callers wait with shows() first, or expect the
     * popup to be there already.
     */
    private fun text(id: Int) = popup(id)!!.findViewById<TextView>(id).text.toString()

    /**
     * Collects every TextView's text in the latest dialog, depth first in child order. EditTexts
     * are included, since they are TextViews, and views of other kinds add nothing.
     */
    private fun texts(view: View = ShadowDialog.getLatestDialog().window!!.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The image's drawable must be a RoundedDrawable. The resource id its bitmap was decoded from
     * is compared with the expected mipmap ids.
     */
    private fun sample(view: ImageView) = shadowOf((view.drawable as RoundedDrawable).sourceBitmap).createdFromResId

    /** The optimized layer's clip: its left edge at 0 shows all of the layer, at its right edge none. */
    private fun clip(view: View) = Rect().also { Outline().apply { view.outlineProvider.getOutline(view, this) }.getRect(it) }

    /** Opens a deal screen on a photo, waits for the use check and taps the button. */
    private fun <T : PhotoResolutionDealActivity> deal(cls: Class<T>, path: String = photo(), before: (T) -> Unit = {}): T {
        // The photo path travels in the "video_path" extra, as it does for the tool screens.
        val deal = start(cls, Intent().putExtra("video_path", path))
        // The button is enabled only once the use check has passed, so tapping it earlier would do
        // nothing.
        waitFor { deal.binding.repairTv.isEnabled }
        // before runs after the check and before the tap, so settings it changes apply to the
        // upload.
        before(deal)
        deal.binding.repairTv.performClick()
        return deal
    }

    /** The next screen of class [cls] the app starts (others it starts meanwhile are passed over). */
    private fun next(activity: Activity, cls: Class<*>): Intent {
        // The sequence ends when nextStartedActivity returns null. firstOrNull consumes the
        // intents ahead of the match, so those are dropped. If none matches in a pass, waitFor
        // runs the looper and tries again.
        var intent: Intent? = null
        waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }.also { intent = it } != null }
        return intent!!
    }

    /** The backend's tasks, from its state file (read again while the backend is writing it). */
    private fun tasks(backend: Backend): JSONArray {
        var tasks: JSONArray? = null
        // A read that lands mid-write gives invalid JSON. runCatching turns that into null, and
        // waitFor reads the file again.
        waitFor { runCatching { JSONObject(File(backend.data, "state.json").readText()).getJSONArray("tasks") }.getOrNull().also { tasks = it } != null }
        return tasks!!
    }

    @Test
    fun previewShowsTheStoredToolWithItsSamplesAndAPickedPhotoOpensTheDealScreen() = Backend().use { backend ->
        backend.login(context)
        val main = start(MainActivity::class.java)
        // The tool data arrives from the backend after MainActivity starts, and openFuncDetail
        // looks the alias up in Preferences.
        waitFor { Preferences.getFunDataByAlias(context, "pic-faceMakeup") != null }
        CommonUtil.openFuncDetail(main, "pic-faceMakeup")
        val preview = start(PhotoFaceMakeupPreviewActivity::class.java, next(main, PhotoFaceMakeupPreviewActivity::class.java))
        assertEquals("人像美妆", preview.binding.previewTitleTv.text)
        assertEquals("多种妆容一键试妆。", preview.binding.previewIntroTv.text)
        assertEquals(R.mipmap.photo_makeup1, sample(preview.binding.previewPhotoOriginIv))
        assertEquals(R.mipmap.photo_makeup2, sample(preview.binding.previewPhotoOptimizedIv))
        val layer = preview.binding.previewOptimizeLayout
        // By default the divider sits halfway: for a layer of width W, the clip's left edge is
        // W/2.
        assertEquals(clip(layer).right / 2, clip(layer).left)
        // A progress of 0 moves the clip's left edge to 0, so all of the optimized layer shows.
        preview.binding.previewDividerSeek.progress = 0
        assertEquals(0, clip(layer).left)
        val path = photo()
        preview.binding.previewSelectTv.performClick()
        pick(path)
        // The deal screen gets exactly the path that was picked.
        val intent = next(preview, PhotoFaceMakeupDealActivity::class.java)
        assertEquals(path, intent.getStringExtra("video_path"))
    }

    @Test
    fun makeupUploadsWithTheChosenStyleAndOpensTheFinishScreenWithTheResult() = Backend(seed()).use { backend ->
        signIn()
        val deal = deal(PhotoFaceMakeupDealActivity::class.java) {
            ((it.binding.repairSetLayout.getChildAt(it.binding.repairSetLayout.childCount - 1) as LabelsView).getChildAt(2)).performClick()
        }
        val intent = next(deal, PhotoFaceMakeupFinishActivity::class.java)
        // The progress popup's title ends with "100%" once the upload completes.
        assertEquals("100%", text(R.id.pop_title_tv).takeLast(4))
        // No toast at all means no error toast was shown during the upload.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val bean = intent.getParcelableExtra("photo_item", PhotoRepairBean::class.java)!!
        // Both the uploaded original and the result are served from the backend's oss/ path.
        assertTrue(bean.baseUrl!!.startsWith(backend.url + "oss/") && bean.convertUrl!!.startsWith(backend.url + "oss/"))
        val task = tasks(backend).getJSONObject(0)
        assertEquals("pic-faceMakeup", task.getString("toolAlias"))
        assertEquals("3", task.getJSONObject("params").getString("resourceType"))
    }

    @Test
    fun superResolutionRunsAsABackendJobAndShowsTheUploadSuccessPop() = Backend(seed()).use { backend ->
        signIn()
        deal(PhotoResolutionDealActivity::class.java) { it.binding.repairBdRb.isChecked = true }
        waitFor { shows(R.id.pop_view_tv) }
        assertEquals(context.getString(R.string.pop_upload_photo_success_title), text(R.id.pop_title_tv))
        val task = tasks(backend).getJSONObject(0)
        assertEquals("1440", task.getJSONObject("params").getString("ratio"))
        // jobSeconds defaults to 0.3 s, so the backend marks the job done (status 1) well within
        // waitFor's 5 s.
        waitFor { tasks(backend).getJSONObject(0).getInt("status") == 1 }
    }

    @Test
    fun finishStacksOriginalAndResultSwitchesModesAndSavesToTheAlbum() = Backend(seed()).use {
        signIn()
        val finish = start(PhotoColorFinishActivity::class.java, next(deal(PhotoColorDealActivity::class.java), PhotoColorFinishActivity::class.java))
        // The container has width 0 until the result image is measured, so the ratio check would
        // fail before that.
        waitFor { !finish.progressDialog.isShowing && finish.binding.finishPhotoContainer.layoutParams.width > 0 }
        val b = finish.binding
        // The default photo is 80x60, so width/height should be about 1.333, within 0.05.
        assertEquals(80f / 60, b.finishPhotoContainer.layoutParams.run { width.toFloat() / height }, 0.05f)
        assertEquals(clip(b.finishOptimizeLayout).right / 2, clip(b.finishOptimizeLayout).left)
        // Optimize shows the whole optimized layer (left edge 0) and hides the divider.
        b.finishOptimizeRb.performClick()
        assertEquals(0, clip(b.finishOptimizeLayout).left)
        assertEquals(View.GONE, b.finishDividerSeek.visibility)
        // Origin hides the optimized layer entirely, with the left edge at the right edge.
        b.finishOriginRb.performClick()
        assertEquals(clip(b.finishOptimizeLayout).right, clip(b.finishOptimizeLayout).left)
        // Compare brings the divider back.
        b.finishCompareRb.performClick()
        assertEquals(View.VISIBLE, b.finishDividerSeek.visibility)
        b.ivSave.performClick()
        waitFor { shows(R.id.pop_view_tv) }
        assertEquals(context.getString(R.string.save_album_success), text(R.id.pop_title_tv))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun compositionFromTheHomeListCropsTheChosenElementAndSavesIt() = Backend(seed()).use {
        signIn()
        val main = start(MainActivity::class.java)
        CommonUtil.openFuncDetail(main, "pic-IntelligentComposition")
        // A 160x90 photo is exactly 16:9, so the 16:9 element is the whole photo and the 1:1 crop
        // is 90x90.
        pick(photo(160, 90))
        val deal = start(PhotoCompositionDealActivity::class.java, next(main, PhotoCompositionDealActivity::class.java))
        waitFor { deal.binding.repairTv.isEnabled }
        deal.binding.repairTv.performClick()
        val finish = start(PhotoCompositionFinishActivity::class.java, next(deal, PhotoCompositionFinishActivity::class.java))
        val adapter = finish.binding.finishElementsRv.adapter as CompositionListAdapter
        // Five elements are expected. The first carries score -1, and saving stays disabled until
        // the user picks one.
        waitFor { adapter.data.size == 5 }
        assertEquals(-1f, adapter.data[0].score)
        assertFalse(finish.binding.tvSave.isEnabled)
        // the best element is the 16:9 crop, the whole photo; the 1:1 one is 90x90
        val square = adapter.data.indexOfFirst { it.maxX!! - it.minX!! == 90 }
        finish.binding.finishElementsRv.findViewHolderForAdapterPosition(square)!!.itemView.performClick()
        // Selecting an element sets its selected flag to 1 and clears the first element's flag.
        assertEquals(1, adapter.data[square].selected)
        assertEquals(0, adapter.data[0].selected)
        // The element's path names the crop file written to disk, read back here to check its
        // size.
        val crop = ImageIO.read(File(adapter.data[square].path!!))
        assertEquals(90 to 90, crop.width to crop.height)
        finish.binding.tvSave.performClick()
        waitFor { shows(R.id.pop_view_tv) }
        assertEquals(context.getString(R.string.save_album_success), text(R.id.pop_title_tv))
    }

    @Test
    fun theUseCheckShowsTipsWhileAJobRunsAndOffersPaymentWhenFreeUsesAreGone() {
        // This running task of u1's has status 0. With jobSeconds at 60 it stays unfinished for
        // the whole test.
        val running = """{"id":"1","userId":"u1","toolAlias":"pic-OldPhotoRepair","type":"photo","status":0,"data":{"baseUrl":""}}"""
        Backend(seed(""","free_uses":{"u1:pic-enhanceFace":2},"tasks":[$running]"""), jobSeconds = 60.0).use {
            signIn()
            deal(PhotoRepairOldDealActivity::class.java)
            // A job still running for the user makes the use check show a tips popup instead of
            // enabling the upload.
            assertTrue(texts().any { it.contains("任务正在处理中") })
            val deal = deal(PhotoFaceEnhanceDealActivity::class.java)
            assertEquals("免费次数已用完，开通会员即可无限使用。", text(R.id.pop_content_tv))
            // Confirm on the refusal popup opens the payment popup, and close_iv closes it again.
            popup(R.id.pop_confirm_tv)!!.findViewById<View>(R.id.pop_confirm_tv).performClick()
            popup(R.id.close_iv)!!.findViewById<View>(R.id.close_iv).performClick()
            // checked again once the pay pop closes
            waitFor { ShadowDialog.getLatestDialog() === deal.progressDialog && !deal.progressDialog.isShowing }
        }
    }

    @Test
    fun freeUsesRunOutPerUserAndToolWhileVipHasNoLimitAndAnUnknownToolIsRefused() {
        // The VIP user u2 still gets status 1 despite a count of 9, because the limit does not
        // apply to VIP.
        Backend(seed(""","free_uses":{"u1:pic-enhanceFace":1,"u2:pic-enhanceFace":9}""")).use { backend ->
            fun status(token: String, alias: String = "pic-enhanceFace") =
                JSONObject(backend.post("app/picRepair2/functionAuth", "token" to token, "toolAlias" to alias)).getInt("status")
            signIn()
            // One run of the tool reaches the finish screen, and that run uses up u1's last free
            // use.
            next(deal(PhotoFaceEnhanceDealActivity::class.java), PhotoFaceEnhanceFinishActivity::class.java)
            assertEquals(0, status("t1"))
            // The same user still has uses of a different tool, so the count is kept per user and
            // per tool.
            assertEquals(1, status("t1", "pic-liquifyFace"))
            assertEquals(1, status("t2"))
            // The backend answers with a state other than 200, so Backend.post's check throws
            // IllegalStateException.
            assertThrows(IllegalStateException::class.java) { status("t1", "pic-unknown") }
        }
    }

    @Test
    fun aFailedUploadShowsTheErrorAndLetsTheUserTryAgain() = Backend(seed()).use {
        signIn()
        // The base URL is switched only after the use check has passed, so only the upload fails.
        val deal = deal(PhotoFaceEnhanceDealActivity::class.java) { HttpSdx.baseUrl = "http://127.0.0.1:9/" }
        // After the failure the button is enabled again, letting the user retry.
        waitFor { deal.binding.repairTv.isEnabled }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.upload_fail)))
        // The upload progress popup is not left showing after the failure.
        assertFalse(shows(R.id.pop_progress_bar))
    }
}
