/*
 * Robolectric tests that drive the app's video tool screens, task list and finish screen against a
 * local Backend whose whole state is one JSON file (users, sessions, free_uses, tasks, notices).
 * seed signs user u1 in through Preferences and returns the matching state text, and task builds
 * the task records placed in it. startJob makes the same upload and job request the app makes, so
 * tests can create jobs without the UI. state and tasks read back what the backend holds. popup
 * and clickText inspect the most recent showing dialog. Asynchronous work is awaited with waitFor,
 * and the main looper is idled so that delayed UI posts run before a screen is clicked.
 */
package com.briviza.airepair

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.briviza.airepair.activity.TaskListActivity
import com.briviza.airepair.adapter.TaskListAdapter
import com.briviza.airepair.bean.PhotoRepairBean
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskVideoBean
import com.briviza.airepair.tools.photoRepairOld.PhotoRepairOldFinishActivity
import com.briviza.airepair.tools.videoAnime.VideoAnimeDealActivity
import com.briviza.airepair.tools.videoAnime.VideoAnimePreviewActivity
import com.briviza.airepair.tools.videoColor.VideoColorDealActivity
import com.briviza.airepair.tools.videoQuality.VideoQualityFinishActivity
import com.briviza.airepair.util.CommonUtil
import com.briviza.airepair.util.OssUtil
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.view.CustomConfirmPop
import com.briviza.airepair.view.CustomSaveAlbumPop
import com.briviza.airepair.view.CustomUploadSuccessPop
import com.google.gson.Gson
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoToolsTest {
    /**
     * The Robolectric application; Preferences, the cache directory and string lookups all go
     * through it, so the app code and the test see the same stored token.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** A picked video: a copy of a bundled sample. */
    private fun sample(name: String = "pick.mp4") =
        File(context.cacheDir, name).apply { writeBytes(File("src/main/res/raw/video1.mp4").readBytes()) }.path

    /** A user u1 signed in with session "tok", and their [tasks]. */
    private fun seed(vip: Int = 0, freeUses: String = "{}", tasks: String = "[]"): String {
        // The app sends this token with its requests, and the backend resolves it to u1 through
        // the sessions map below, so the two values must match.
        Preferences.setToken(context, "tok")
        Preferences.setIsLogin(context, true)
        // freeUses and tasks are spliced in as raw JSON, so callers must pass valid JSON text.
        // free_uses keys take the form "user:toolAlias", for example "u1:video-toneSdr", the same
        // form read back in the first test.
        return """{"users":{"u1":{"id":"u1","nickName":"u","vip":$vip}},"sessions":{"tok":"u1"},
            "free_uses":$freeUses,"tasks":$tasks}"""
    }

    /**
     * The status codes used in these tests are 0 for processing, 1 for done and 2 for failed.
     * convertUrl is derived from base by replacing "a." with "b.", so the default ".../oss/a.mp4"
     * gives ".../oss/b.mp4", which the task list test checks for.
     */
    private fun task(id: String, alias: String, status: Int, base: String = "http://127.0.0.1:9/oss/a.mp4") =
        """{"id":"$id","userId":"u1","toolAlias":"$alias","type":"video","status":$status,"createTime":"2024-01-01",
            "params":{"width":"160","height":"120"},"data":{"baseUrl":"$base","convertUrl":"${base.replace("a.", "b.")}"}}"""

    /**
     * Returns null when no dialog was ever shown or when the latest one is dismissed. Otherwise it
     * returns the first child of the content frame, which is the popup view itself because the
     * popup is set as the dialog's content, so callers can test its type.
     */
    private fun popup(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    /**
     * Depth-first over the view tree. It clicks the first TextView whose text equals text and
     * returns performClick's result, or false when no view matches.
     */
    private fun View.clickText(text: String): Boolean = if (this is TextView && this.text == text) performClick()
        else this is ViewGroup && (0 until childCount).any { getChildAt(it).clickText(text) }

    /** The backend's state file, read again while a finishing job is writing it. */
    private fun state(backend: Backend): JSONObject {
        var state: JSONObject? = null
        // A read can catch the file half written, so parse failures are retried until one parse
        // succeeds; the last good parse is kept in state.
        waitFor { runCatching { JSONObject(File(backend.data, "state.json").readText()) }.getOrNull().also { state = it } != null }
        return state!!
    }

    /**
     * Lists the signed-in user's tasks, using whatever token the test stored in Preferences.
     */
    private fun tasks(backend: Backend) = JSONArray(backend.post("app/userTask/list", "token" to Preferences.getToken(context)))

    /** Uploads [path] as the app does and asks for an enhanceQuality job; returns the job's id. */
    private fun startJob(backend: Backend, path: String): String {
        var key: String? = null
        // key stays null until the callback fires. A failed upload stores "" instead, so the wait
        // below still ends and the job is then requested with the bare OSS root as its url.
        OssUtil.getInstance().uploadFile(context, path, 2) { ok, k -> key = if (ok) k else "" }
        waitFor { key != null }
        // Duration and size are fixed values here rather than read from the file. The job id comes
        // from the response's id field.
        return JSONObject(backend.post("app/videoRepair2/enhanceQuality", "token" to Preferences.getToken(context),
            "url" to Preferences.getOssRoot(context) + key, "toolAlias" to "video-enhanceQuality", "duration" to "1000",
            "width" to "160", "height" to "120")).getString("id")
    }

    @Test
    fun videoToolPreviewsPicksChecksUploadsAndStartsAJob(): Unit = Backend().use { backend ->
        backend.login(context)
        // setup() runs the activity through to resumed, so both players already hold their bundled
        // sample clips.
        val preview = Robolectric.buildActivity(VideoAnimePreviewActivity::class.java).setup().get()
        assertTrue(preview.binding.previewOriginPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri
            .toString().endsWith("/${R.raw.video_anime1}"))
        assertTrue(preview.binding.previewOptimizePlayer.player!!.currentMediaItem!!.localConfiguration!!.uri
            .toString().endsWith("/${R.raw.video_anime2}"))
        // Lets posts delayed by up to one second run before the select button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        preview.binding.previewSelectTv.performClick()
        val path = sample()
        // Stands in for the user picking a file by handing the picker's result listener one
        // LocalMedia with the sample's path.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = path }))
        val intent = shadowOf(preview).nextStartedActivity
        assertEquals(VideoAnimeDealActivity::class.java.name, intent.component!!.className)

        // The deal screen reads these values from MediaMetadataRetriever, so they are registered
        // for this exact path before that screen is built.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "10")
        val deal = Robolectric.buildActivity(VideoAnimeDealActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The repair button starts disabled; this waits until the screen has finished preparing
        // the picked video.
        waitFor { deal.binding.repairTv.isEnabled }
        deal.binding.repairTv.performClick()
        waitFor { popup() is CustomUploadSuccessPop }

        // The first task in the backend state is the job the deal screen just created.
        val job = state(backend).getJSONArray("tasks").getJSONObject(0)
        assertEquals("video-portraitAnime", job.getString("toolAlias"))
        // The params must read anime, 160x120, 1000 ms, 10 fps, and the sample file's byte length.
        assertEquals("anime 160x120 1000ms 10fps ${File(path).length()}", job.getJSONObject("params").run {
            "${getString("cartoonStyle")} ${getString("width")}x${getString("height")} ${getString("duration")}ms " +
                "${getString("frameRate")}fps ${getString("fileSize")}"
        })
        // Starting the job used one free use, counted under "u1:video-portraitAnime".
        assertEquals(1, state(backend).getJSONObject("free_uses").getInt(job.getString("userId") + ":video-portraitAnime"))
    }

    /**
     * u1 has already used video-toneSdr twice; the assertions below show the gate both in the UI
     * and in the backend.
     */
    @Test
    fun gateOffersVipWhenFreeUsesAreGoneAndRefusesUnknownTools(): Unit = Backend(seed(freeUses = """{"u1:video-toneSdr":2}""")).use { backend ->
        val deal = Robolectric.buildActivity(VideoColorDealActivity::class.java,
            Intent(context, VideoColorDealActivity::class.java).putExtra("video_path", sample())).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { deal.binding.repairTv.isEnabled }
        deal.binding.repairTv.performClick()
        // With those uses gone, the button opens a confirm popup instead of starting a job.
        assertTrue(popup() is CustomConfirmPop)
        assertEquals(2, JSONObject(backend.post("app/videoRepair2/functionAuth", "token" to "tok", "toolAlias" to "video-reduceNoise")).getInt("totalNum"))
        // A duration of 400000 gets status 2 even for a tool whose totalNum is 2.
        assertEquals(2, JSONObject(backend.post("app/videoRepair2/functionAuth", "token" to "tok", "toolAlias" to "video-reduceNoise",
            "duration" to "400000")).getInt("status"))
        // Calling the tool's endpoint directly is also refused; post reports the refusal as
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            backend.post("app/videoRepair2/toneSdr", "token" to "tok", "url" to backend.url + "oss/x.mp4")
        }
        assertThrows(IllegalStateException::class.java) {
            backend.post("app/videoRepair2/functionAuth", "token" to "tok", "toolAlias" to "video-unknown")
        }
    }

    /**
     * With vip 1, status 1 is returned even though the five recorded uses are above the limit the
     * other test hits.
     */
    @Test
    fun vipUsesToolsWithoutLimit(): Unit = Backend(seed(vip = 1, freeUses = """{"u1:video-toneSdr":5}""")).use { backend ->
        assertEquals(1, JSONObject(backend.post("app/videoRepair2/functionAuth", "token" to "tok", "toolAlias" to "video-toneSdr")).getInt("status"))
    }

    @Test
    fun jobIsProcessingThenDoneOrFailedWithANotice(): Unit = Backend().use { backend ->
        backend.login(context)
        val done = startJob(backend, sample())
        // A text file with an .mp4 name, so this job ends as failed while the other one finishes.
        val failed = startJob(backend, File(context.cacheDir, "text.mp4").apply { writeText("not a video") }.path)
        // Right after starting, the first listed task is still processing.
        assertEquals(0, tasks(backend).getJSONObject(0).getInt("status"))
        waitFor { (0 until 2).all { tasks(backend).getJSONObject(it).getInt("status") != 0 } }
        // Tasks are keyed by id so the checks do not depend on the order of the list.
        val byId = (0 until 2).map { tasks(backend).getJSONObject(it) }.associateBy { it.getString("id") }
        assertEquals(1, byId[done]!!.getInt("status"))
        assertTrue(byId[done]!!.getJSONObject("data").getString("convertUrl").contains("/oss/"))
        assertEquals(2, byId[failed]!!.getInt("status"))
        val notices = state(backend).getJSONArray("notices").toString()
        // One notice is expected for the finished job and one for the failed job.
        assertTrue(notices.contains("任务完成") && notices.contains("任务失败"))
    }

    @Test
    fun taskListShowsStatesOpensFinishedTasksAndRefreshes(): Unit = Backend(seed(tasks = "[" + listOf(task("t0", "video-enhanceQuality", 0),
        task("t1", "video-toneSdr", 2), task("t2", "video-enhanceQuality", 1), task("t3", "pic-OldPhotoRepair", 1)).joinToString(",") + "]"),
        jobSeconds = 600.0).use { backend ->
        val activity = Robolectric.buildActivity(TaskListActivity::class.java).setup().get()
        val adapter = activity.binding.taskListRv.adapter as TaskListAdapter
        waitFor { adapter.data.size == 4 }
        // Calls the adapter's click listener directly, with the same arguments a tap on row i
        // would pass.
        val click = { i: Int -> adapter.getOnItemClickListener()!!.onItemClick(adapter, activity.binding.taskListRv, i) }
        // t0 is at status 0 and t1 at status 2; both only toast and open nothing.
        click(0)
        assertEquals(context.getString(R.string.task_dealing), ShadowToast.getTextOfLatestToast())
        click(1)
        assertEquals(context.getString(R.string.task_deal_fail), ShadowToast.getTextOfLatestToast())
        // A done enhanceQuality task opens the quality finish screen with its TaskBean under
        // "video_item". A done pic-OldPhotoRepair task opens the old-photo finish screen with a
        // PhotoRepairBean under "photo_item".
        click(2)
        var next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoQualityFinishActivity::class.java.name, next.component!!.className)
        assertEquals("t2", next.getParcelableExtra("video_item", TaskBean::class.java)!!.id)
        click(3)
        next = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoRepairOldFinishActivity::class.java.name, next.component!!.className)
        // The convertUrl comes from task(), so it ends in b.mp4.
        assertTrue(next.getParcelableExtra("photo_item", PhotoRepairBean::class.java)!!.convertUrl!!.endsWith("b.mp4"))

        // The delete happens on the backend behind the screen's back, so only a refresh can drop
        // the row.
        backend.post("app/userTask/del", "token" to "tok", "id" to "t1")
        // SwipeRefreshLayout has no getter for its listener, so the private field is read by
        // reflection and onRefresh is called as a pull gesture would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.binding.taskRefreshView) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { adapter.data.size == 3 }
    }

    @Test
    fun longPressDeletesADoneTaskAfterConfirmAndTheCountFollows(): Unit = Backend(seed(tasks = "[" +
        task("t0", "video-enhanceQuality", 0) + "," + task("t1", "video-toneSdr", 2) + "]"), jobSeconds = 600.0).use { backend ->
        val activity = Robolectric.buildActivity(TaskListActivity::class.java).setup().get()
        val adapter = activity.binding.taskListRv.adapter as TaskListAdapter
        waitFor { adapter.data.size == 2 }
        val longPress = { i: Int -> adapter.getOnItemLongClickListener()!!.onItemLongClick(adapter, activity.binding.taskListRv, i) }
        // Long-pressing a task that is still processing shows no popup.
        longPress(0)
        assertTrue(popup() == null)
        longPress(1)
        // On the failed task, a confirm popup appears and its OK text is clicked.
        assertTrue(popup()!!.clickText(context.getString(android.R.string.ok)))
        waitFor { adapter.data.size == 1 }
        assertEquals(context.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        // The backend's task count drops to 1 along with the list.
        assertEquals(1, JSONObject(backend.post("app/userTask/num", "token" to "tok")).getInt("totalNum"))
        // Deleting t1 again fails because it is already gone.
        assertThrows(IllegalStateException::class.java) { backend.post("app/userTask/del", "token" to "tok", "id" to "t1") }
    }

    @Test
    fun finishDownloadsBothFilesPlaysThemAndSavesToTheAlbum(): Unit = Backend().use { backend ->
        backend.login(context)
        val id = startJob(backend, sample())
        waitFor { tasks(backend).getJSONObject(0).getInt("status") == 1 }
        // The listed JSON is turned into the same TaskBean the task list would pass on.
        val task = Gson().fromJson(tasks(backend).getJSONObject(0).toString(), TaskBean::class.java)
        val finish = Robolectric.buildActivity(VideoQualityFinishActivity::class.java,
            Intent(context, VideoQualityFinishActivity::class.java).putExtra("video_item", task)).setup().get()
        // Downloads for a task go into a cache directory named after its id.
        val dir = CommonUtil.getRepairTaskCacheDirById(context, id)
        // The repaired player gets an item only after the downloads complete, so this waits on
        // both files.
        waitFor { finish.binding.finishOptimizePlayer.player?.currentMediaItem != null }
        // Exactly two files: the original as <id>_origin.mp4 and the result as <id>_repair.mp4.
        assertEquals(setOf("${id}_origin.mp4", "${id}_repair.mp4"), dir.list()!!.toSet())
        assertEquals("$dir/${id}_repair.mp4", finish.binding.finishOptimizePlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        finish.binding.ivSave.performClick()
        waitFor { popup() is CustomSaveAlbumPop }
    }

    @Test
    fun finishPlaysCachedFilesWithoutDownloading() {
        // Both files are placed in the cache before the screen opens, so it can play them without
        // the task's data.
        val dir = CommonUtil.getRepairTaskCacheDirById(context, "cached")
        listOf("cached_origin.mp4", "cached_repair.mp4").forEach { File(dir, it).writeBytes(File(sample()).readBytes()) }
        // A done task with an empty string and no data at all; only the cached files can feed the
        // players.
        val task = TaskBean("cached", "video-enhanceQuality", 1, 160, 120, "", null)
        val finish = Robolectric.buildActivity(VideoQualityFinishActivity::class.java,
            Intent(context, VideoQualityFinishActivity::class.java).putExtra("video_item", task)).setup().get()
        assertEquals("$dir/cached_origin.mp4", finish.binding.finishOriginPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Passes both when no dialog was ever shown and when the latest one is closed.
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)

        // neither a cache nor the original's address: it says so and leaves the screen free
        val none = TaskBean("none", "video-enhanceQuality", 1, 160, 120, "", TaskVideoBean(""))
        // This task's data holds an empty address and nothing is cached under "none".
        Robolectric.buildActivity(VideoQualityFinishActivity::class.java,
            Intent(context, VideoQualityFinishActivity::class.java).putExtra("video_item", none)).setup()
        assertEquals(context.getString(R.string.video_path_empty_tip), ShadowToast.getTextOfLatestToast())
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }
}
