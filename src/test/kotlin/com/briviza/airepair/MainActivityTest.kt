package com.briviza.airepair

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briviza.airepair.activity.MainActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.util.Preferences
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Timer
import kotlin.concurrent.timerTask

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the screen through create, start and resume. Only the activity is returned, so
     * these screens are never destroyed by the test.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.home_fun_rv)

    @Test
    fun listsTheBackendsToolGroupsUnderTheSpecialHeader() = Backend().use {
        val activity = start()
        // Star projections suffice, because only the data list and the header count are read.
        val adapter = activity.list().adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.isNotEmpty() }
        assertEquals(1, adapter.headerLayoutCount)
        assertEquals(listOf("照片修复", "视频修复"), adapter.data.map { (it as com.briviza.airepair.bean.HomeFunListBean).name })
        // every tool of every group, the special one too, is stored for the tool screens
        assertEquals("照片变高清", Preferences.getFunDataByAlias(activity, "pic-makeSuperResolutionImage")?.detailName)
        val row = activity.list().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("照片修复", row.findViewById<TextView>(R.id.item_type_tv).text)
        val grid = row.findViewById<RecyclerView>(R.id.item_list_rv)
        // Child 0 is expected to carry the label image, while child 3 has none.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<ImageView>(R.id.item_label_iv).visibility) // "hot"
        assertEquals(View.GONE, grid.getChildAt(3).findViewById<ImageView>(R.id.item_label_iv).visibility) // no label
    }

    @Test
    fun aFailedListShowsTheErrorToast() {
        // With no Backend, the list request fails. startsWith allows for the error detail that
        // follows the stored message.
        HttpSdx.baseUrl = "http://127.0.0.1:9/"
        start()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.get_func_list_error)))
    }

    @Test
    fun theTaskBadgeShowsTheUsersTaskCountAndHidesAtZero() {
        // u1 owns two tasks, one with status 0 and one with status 1, and u2 owns the third. A
        // badge of "2" therefore means that only the signed-in user's tasks are counted, whatever
        // their status.
        val seed = """{"users":{"u1":{"id":"u1","nickName":"a","vip":0}},"sessions":{"t1":"u1"},
            "tasks":[{"id":"1","userId":"u1","status":0},{"id":"2","userId":"u1","status":1},{"id":"3","userId":"u2","status":1}]}"""
        Backend(seed).use { backend ->
            Preferences.setToken(context, "t1")
            Preferences.setIsLogin(context, true)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val badge = controller.get().findViewById<TextView>(R.id.home_task_num_tv)
            waitFor { badge.text == "2" }
            assertEquals(View.VISIBLE, badge.visibility)
            // Both of u1's tasks are deleted directly on the backend. The pause/resume then makes
            // the screen ask again, and a count of zero hides the badge.
            backend.post("app/userTask/del", "token" to "t1", "id" to "1")
            backend.post("app/userTask/del", "token" to "t1", "id" to "2")
            controller.pause().resume()
            waitFor { badge.visibility == View.GONE }
        }
    }

    @Test
    fun theHomePopupShowsOnceAndAToolTappedLoggedOutAsksForLogin() = Backend().use {
        // A fixed device id makes both start() calls look like the same device to the backend.
        Preferences.setDeviceId(context, "d1")
        val activity = start()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cover_iv) != null }
        ShadowDialog.getLatestDialog().dismiss()
        val adapter = activity.list().adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.isNotEmpty() }
        val grid = activity.list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.item_list_rv)
        // No user is signed in here, so tapping the first tool brings up the popup holding
        // agree_cb.
        grid.getChildAt(0).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.agree_cb) != null }
        // the backend shows its popup once per device
        start()
        // Looper time moves on by 1 s, the real 0.5 s sleep lets a late backend answer arrive, and
        // waitFor { true } runs one more looper pass to apply it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)
        waitFor { true }
        // Across both starts, exactly one shown dialog carries cover_iv.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.cover_iv) != null })
    }

    @Test
    fun backTwiceWithinTwoSecondsFinishesOnceOnlyShowsTheTip() {
        HttpSdx.baseUrl = "http://127.0.0.1:9/"
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The first press only shows the tip.
        activity.onBackPressed()
        assertEquals(context.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // After 2.2 s, more than the two-second window has passed, so the next press counts as a
        // first press again.
        Thread.sleep(2200)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The private timer is read by reflection before destroy.
        val timer = MainActivity::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(activity) as Timer
        controller.pause().stop().destroy()
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so this proves
        // that destroy cancelled it.
        assertThrows(IllegalStateException::class.java) { timer.schedule(timerTask {}, 0) } // cancelled
    }
}
