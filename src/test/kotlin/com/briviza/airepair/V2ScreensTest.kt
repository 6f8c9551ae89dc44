/*
 * Tests the newer screens against a Backend: phone and WeChat login, VIP and points payment,
 * permissions, the browse list with its double-back exit, the home and creative fragments,
 * creative confirm and result, and the root block. Fragments are hosted in a bare BaseActivity
 * through host(). seeded() signs u1 in with token t1 and gives the user a points balance. state()
 * reads the backend's state file to check what the server recorded, such as orders, tasks, points
 * and SMS codes. Every controller from start() is collected in started and torn down after the
 * test, newest first.
 */
package com.briviza.airepair

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briviza.airepair.activity.CreativeConfirmActivity
import com.briviza.airepair.activity.CreativeDetailActivity
import com.briviza.airepair.activity.CreativeResultActivity
import com.briviza.airepair.activity.LoginActivity
import com.briviza.airepair.activity.PayVipActivity
import com.briviza.airepair.activity.PermissionManageActivity
import com.briviza.airepair.activity.ScanActivity
import com.briviza.airepair.activity.TaskListActivity
import com.briviza.airepair.adapter.CreativeCardAdapter
import com.briviza.airepair.adapter.CreativeCategoryAdapter
import com.briviza.airepair.adapter.HomeFunAdapter
import com.briviza.airepair.adapter.PayMealAdapter
import com.briviza.airepair.base.BaseActivity
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.bean.CreativeCategoryBean
import com.briviza.airepair.bean.CreativeTextFieldBean
import com.briviza.airepair.bean.TaskBean
import com.briviza.airepair.bean.TaskVideoBean
import com.briviza.airepair.fragment.CreativeFragment
import com.briviza.airepair.fragment.CreativeSubFragment
import com.briviza.airepair.fragment.HomeFragment
import com.briviza.airepair.fragment.adTransId
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.RootBlockHelper
import com.briviza.airepair.util.VideoADUtil
import com.briviza.airepair.wxapi.WXEntryActivity
import com.briviza.airepair.wxapi.WXPayEntryActivity
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.zhpan.bannerview.BannerViewPager
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Timer
import kotlin.concurrent.timerTask

@RunWith(RobolectricTestRunner::class)
class V2ScreensTest {
    /**
     * Preferences written through this application are shared with every screen and with seeded().
     */
    private val app = RuntimeEnvironment.getApplication()
    private val started = ArrayList<ActivityController<*>>()

    /** Screens end with the test, so their EventBus subscriptions do not reach later tests. */
    @After
    fun end() = started.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Returns the controller so that tests can pause, resume or destroy the screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { started += it }

    /** The fragment in a plain host screen, as the app's host would hold it. */
    private fun <F : Fragment> host(fragment: F): ActivityController<BaseActivity> = start(BaseActivity::class.java).also {
        // commitNow attaches the fragment at once, so its binding and adapters can be read right
        // after host() returns.
        it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** A backend with user u1 signed in on this device (session t1), holding [points], and [more] state. */
    private fun seeded(points: Int = 0, more: String = ""): Backend {
        // The session must match the seeded "sessions" entry, t1 → u1.
        Preferences.setToken(app, "t1")
        Preferences.setIsLogin(app, true)
        // more is spliced in after the points map, so it must begin with a comma.
        return Backend("""{"users":{"u1":{"id":"u1","nickName":"a","vip":0}},"sessions":{"t1":"u1"},"points":{"u1":$points}$more}""")
    }

    /**
     * The file is read once, with no retry. Callers read it only after a waitFor has seen the
     * backend's answer.
     */
    private fun state(b: Backend) = JSONObject(File(b.data, "state.json").readText())

    /** The view [id] of the latest popup, once it shows. */
    private fun dialogView(id: Int): View {
        // Waits for the view and then reads it from the latest dialog, which is the same dialog
        // unless another one opens in between.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    /**
     * showedToast matches any toast shown in the test, not only the latest, so a later toast
     * cannot hide it.
     */
    private fun toasted(text: String) = waitFor { ShadowToast.showedToast(text) }

    /** Lets frames pass, so the lists lay out their rows. */
    private fun laidOut(condition: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    @Test
    fun phoneLoginUsesTheCodeTheBackendIssued() = Backend().use { b ->
        val act = start(LoginActivity::class.java).get()
        act.findViewById<EditText>(R.id.input_phone_et).setText("13800001111")
        act.findViewById<View>(R.id.get_code_tv).performClick()
        toasted("发送成功！")
        // The countdown has started and the button is disabled while it runs.
        assertEquals("59 s", act.findViewById<TextView>(R.id.get_code_tv).text)
        assertFalse(act.findViewById<View>(R.id.get_code_tv).isEnabled)
        // The code is taken from what the backend stored for this number, so only the issued code
        // is used.
        act.findViewById<EditText>(R.id.input_code_et).setText(state(b).getJSONObject("sms_codes").getString("13800001111"))
        act.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        act.findViewById<View>(R.id.login_tv).performClick()
        waitFor { act.isFinishing }
        assertTrue(Preferences.isLogin(act))
        // The nickname is built from the number's last four digits: 13800001111 gives "1111".
        assertEquals("用户1111", Preferences.getUserInfo(act)?.nickName)
    }

    @Test
    fun loginRefusesMissingConsentEmptyInputsAndAWrongCode() = Backend().use {
        val act = start(LoginActivity::class.java).get()
        val login = act.findViewById<View>(R.id.login_tv)
        // Each tap reports the first unmet requirement in this order: consent, then phone, then
        // code. Only then is the backend asked.
        login.performClick()
        assertEquals("请先阅读并同意《用户协议》", ShadowToast.getTextOfLatestToast())
        act.findViewById<CheckBox>(R.id.agreement_cb).isChecked = true
        login.performClick()
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast())
        act.findViewById<EditText>(R.id.input_phone_et).setText("13800001111")
        login.performClick()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        act.findViewById<EditText>(R.id.input_code_et).setText("123456")
        login.performClick()
        toasted("登录异常：验证码错误")
        // A refused code leaves the login button enabled and the user signed out.
        assertTrue(login.isEnabled)
        assertFalse(Preferences.isLogin(act))
    }

    @Test
    fun weChatAuthorisationSignsInThroughTheBackend() = Backend().use {
        val cancelled = start(WXEntryActivity::class.java).get()
        // A cancelled authorisation finishes the screen without signing in.
        cancelled.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(cancelled.isFinishing)
        val act = start(WXEntryActivity::class.java).get()
        // An OK answer with a code is exchanged with the backend for a session token.
        act.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-user" })
        waitFor { act.isFinishing }
        assertTrue(Preferences.isLogin(act))
        assertTrue(Preferences.getToken(act).isNotEmpty())
    }

    /** The meal list, with the row at [position] chosen. */
    private fun payVip(position: Int): PayVipActivity {
        val act = start(PayVipActivity::class.java).get()
        val rv = act.findViewById<RecyclerView>(R.id.vip_meal_rv)
        val meals = rv.adapter as PayMealAdapter
        // The backend offers three meals, and the first is selected by default.
        waitFor { meals.data.size == 3 }
        assertEquals(1, meals.data[0].selection)
        // The row may not exist until frames pass, so the test waits before clicking it.
        laidOut { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // After the click, only the chosen row has selection 1. For position 2 that is [0, 0, 1].
        assertEquals(listOf(0, 0, 0).toMutableList().also { it[position] = 1 }, meals.data.map { it.selection })
        return act
    }

    /** WeChat's answer to the payment, as WXPayEntryActivity gets it. */
    private fun weChatPaid() = start(WXPayEntryActivity::class.java).get().onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })

    @Test
    @Config(qualifiers = "h1000dp")
    fun vipPayByWeChatIsCheckedWithTheBackendAndStaysUnpaid() = seeded().use { b ->
        val act = payVip(2)
        act.findViewById<View>(R.id.vip_pay_tv).performClick()
        // A prepay id is stored once the backend has created the order.
        waitFor { Preferences.getPrepareId(act).isNotEmpty() }
        assertEquals("3", state(b).getJSONArray("orders").getJSONObject(0).getString("mealId"))
        weChatPaid()
        // The backend still has the order as unpaid, so the screen reports failure, keeps the
        // button enabled and leaves the level at 0.
        toasted("支付失败：订单未支付,请查询支付账单，切勿重复支付")
        assertTrue(act.findViewById<View>(R.id.vip_pay_tv).isEnabled)
        assertEquals(0, Preferences.getUserLevel(act))
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aPaidWeChatOrderMakesTheUserVip() = seeded(more = ""","orders":[{"orderNum":"o1","userId":"u1","prepayId":"p1","status":1}]""").use {
        Preferences.setPrepareId(app, "p1")
        payVip(1)
        weChatPaid()
        toasted("会员开通成功！")
        assertEquals(1, Preferences.getUserLevel(app))
    }

    @Test
    fun permissionRowsShowAndRequestTheGrants() {
        val act = start(PermissionManageActivity::class.java).get()
        val images = act.findViewById<TextView>(R.id.read_images_status_tv)
        assertEquals(act.getString(R.string.permission_denied), images.text)
        act.findViewById<View>(R.id.read_images_permission_layout).performClick()
        val request = shadowOf(act).lastRequestedPermission
        // Every grant result is 0, which is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The status text changes only after the posted work runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(act.getString(R.string.permission_granted), images.text)
        act.findViewById<View>(R.id.read_images_permission_layout).performClick()
        // Once the permission is granted, tapping the row opens a dialog instead of asking again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun browseListAndTheDoubleBackExit(): Unit = Backend().use { b ->
        val controller = start(ScanActivity::class.java)
        val act = controller.get()
        val list = act.findViewById<RecyclerView>(R.id.home_fun_rv).adapter as HomeFunAdapter
        // The list must hold as many tools as the backend's androidList returns.
        waitFor { list.data.size == JSONArray(b.post("app/v2/toolBox/androidList")).length() }
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals(act.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(act.isFinishing)
        // isQuit is cleared when the back window ends. Waiting for that makes the next two presses
        // fall within a fresh window.
        waitFor(4000) { !act.isQuit }
        act.onBackPressedDispatcher.onBackPressed()
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(act.isFinishing)
        val timer = ScanActivity::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(act) as Timer
        controller.pause().stop().destroy()
        assertThrows(IllegalStateException::class.java) { timer.schedule(timerTask {}, 0) } // cancelled
    }

    @Test
    fun homeShowsBannerToolsFreeUsesAndTaskBadge() = seeded(more = ""","tasks":[{"id":"k1","userId":"u1","status":1}]""").use { b ->
        val home = HomeFragment()
        host(home)
        waitFor { home.adapterList.data.size == JSONArray(b.post("app/v2/toolBox/androidList")).length() }
        // The home list is a ConcatAdapter of two adapters: the banner and the tool list.
        assertEquals(2, (home.binding.homeFunRv.adapter as ConcatAdapter).adapters.size)
        // One task gives the badge "1". The free-use text shows the backend's count of 1.
        waitFor { home.binding.homeTaskNumTv.text == "1" && home.binding.homeFreeTimeTv.text == "1次" }
        // Browse mode: a banner tap only offers the agreement; accepting ends browse mode.
        laidOut { home.binding.homeFunRv.getChildAt(0) is BannerViewPager<*> }
        // The banner is the list's first child. Its first child is the ViewPager2, whose first
        // child is the RecyclerView of pages.
        val pages = ((home.binding.homeFunRv.getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
        laidOut { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        dialogView(R.id.tv_confirm).performClick()
        // Accepting the agreement clears the first-in flag.
        assertFalse(Preferences.isFirstIn(app))
    }

    @Test
    fun aRewardedAdEarnsAFreeUse() = seeded().use {
        // With first-in cleared, the home screen is not in browse mode.
        Preferences.setFirstIn(app, false)
        val home = HomeFragment()
        // a reload before any ad is made leaves the screen's load free to start
        VideoADUtil.getInstance().release()
        VideoADUtil.getInstance().reLoad()
        val host = host(home)
        waitFor { home.binding.homeFreeTimeTv.text == "1次" }
        // The free-use layout offers an ad. Confirming starts it and sets adTransId.
        home.binding.homeFreeLayout.performClick()
        dialogView(R.id.pop_confirm_tv).performClick()
        waitFor { adTransId.isNotEmpty() }
        // Pause and resume stand in for returning from the ad, which triggers the reward check
        // with the backend.
        host.pause().resume()
        assertEquals("1", (dialogView(R.id.reward_free_num_tv) as TextView).text)
        waitFor { home.binding.homeFreeTimeTv.text == "2次" }
        // The transaction id is cleared after it has been counted.
        assertEquals("", adTransId)
    }

    @Test
    fun anAdTransactionCountsOnce() = seeded(more = ""","ad_trans":["used"]""").use {
        // The backend already lists "used" in ad_trans, so the check is refused and the id is
        // cleared anyway.
        adTransId = "used"
        host(HomeFragment())
        toasted("广告验证失败，请重试！")
        assertEquals("", adTransId)
    }

    @Test
    fun creativeShowsCategoriesPagedTemplatesAndBalance() = seeded(points = 30).use { b ->
        val creative = CreativeFragment()
        host(creative)
        waitFor { creative.binding.creativeCoinTv.text == "30" }
        val categories = creative.binding.categoryRv.adapter as CreativeCategoryAdapter
        waitFor { categories.items.size == 2 }
        // Two categories arrive, only the first selected, and the list is cached.
        assertEquals(listOf(true, false), categories.items.map { it.isSelected })
        assertEquals(2, Preferences.getCreativeCategoryCache(app)?.size)
        waitFor { creative.childFragmentManager.fragments.any { it is CreativeSubFragment && it.isResumed } }
        val sub = creative.childFragmentManager.fragments.first { it is CreativeSubFragment } as CreativeSubFragment
        val cards = (sub.binding.subRv.adapter as ConcatAdapter).adapters[0] as CreativeCardAdapter
        // The first page holds 10 templates and is cached as page 1.
        waitFor { cards.items.size == 10 }
        assertEquals(10, Preferences.getCreativeListCache(app, 1)?.list?.size)
        // a failed second page is asked for again by the footer's retry
        HttpSdx.baseUrl = "http://127.0.0.1:9/"
        // Scrolling to position 10 reaches the footer, which asks for page 2. That fails against
        // the unreachable address.
        sub.binding.subRv.scrollToPosition(10)
        val footer = (sub.binding.subRv.adapter as ConcatAdapter).adapters[1] as TrailingLoadStateAdapter<*>
        waitFor { footer.loadState is LoadState.Error }
        HttpSdx.baseUrl = b.url
        // Retry asks again once the URL is restored. 12 cards means page 2 added 2 more to the
        // first 10.
        footer.invokeFailRetry()
        waitFor { cards.items.size == 12 }
        // Switching the pager page selects the matching category and deselects the first.
        creative.binding.creativeViewPager.currentItem = 1
        waitFor { categories.items[1].isSelected && !categories.items[0].isSelected }
    }

    @Test
    fun cachedCategoriesStayWhenTheBackendFails() {
        Preferences.setCreativeCategoryCache(app, listOf(CreativeCategoryBean(7, "c", "缓存")))
        HttpSdx.baseUrl = "http://127.0.0.1:9/"
        val creative = CreativeFragment()
        host(creative)
        // Lets the failed request finish on the main looper before the cached list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val categories = creative.binding.categoryRv.adapter as CreativeCategoryAdapter
        // On failure the single cached category remains shown, and the list stays visible.
        assertEquals("缓存", categories.items.single().name)
        assertEquals(View.VISIBLE, creative.binding.categoryRv.visibility)
    }

    @Test
    fun pointsOrderIsPaidByWeChatOnlyWhenTheBackendSaysSo() = seeded(points = 30).use { b ->
        val creative = CreativeFragment()
        host(creative)
        creative.binding.creativeCoinLayout.performClick()
        val buy = dialogView(R.id.pop_buy_btn) as TextView
        // The buy popup shows the price of the offered points pack.
        assertEquals("购买 ¥ 30.0", buy.text)
        buy.performClick()
        waitFor { Preferences.getPrepareId(app).isNotEmpty() }
        weChatPaid()
        // The backend still reports the order unpaid, so the query-failure toast appears and
        // points stay at 30.
        toasted("查询支付结果失败，请刷新查看")
        assertEquals(30, state(b).getJSONObject("points").getInt("u1"))
    }

    @Test
    fun creativeDetailFromTheBackendOrBuiltIn() = seeded().use {
        val act = start(CreativeDetailActivity::class.java, Intent(app, CreativeDetailActivity::class.java).putExtra("id", 10201L)).get()
        waitFor { act.findViewById<TextView>(R.id.creative_name_tv).text == "复古港风" }
        assertEquals("10/次", act.findViewById<TextView>(R.id.creative_points_tv).text)
        val builtIn = start(CreativeDetailActivity::class.java).get()
        assertEquals("雪山线绘", builtIn.findViewById<TextView>(R.id.creative_name_tv).text)
        Preferences.setIsLogin(app, false)
        // Signed out, the upload tap opens a dialog instead of proceeding.
        builtIn.findViewById<View>(R.id.upload_btn).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun confirm(): CreativeConfirmActivity {
        // The backend's static photo is copied into the cache folder as the picked photo.
        val photo = File(app.cacheDir, "pick.png").apply { writeBytes(File("stubs/server/static/photo.png").readBytes()) }
        val intent = Intent(app, CreativeConfirmActivity::class.java).putExtra("video_path", photo.path).putExtra("creativeId", 10100L)
            .putExtra("pointsCost", 20).putParcelableArrayListExtra("textFields", arrayListOf(CreativeTextFieldBean("title", "作品标题", "", "雪山", true, 12)))
        return start(CreativeConfirmActivity::class.java, intent).get()
    }

    @Test
    fun confirmUploadsThePhotoAndStartsTheTaskForPoints() = seeded(points = 30).use { b ->
        val act = confirm()
        waitFor { act.findViewById<TextView>(R.id.confirm_balance_tv).text == "当前剩余30金币" }
        act.findViewById<View>(R.id.confirm_btn).performClick()
        waitFor { shadowOf(act).nextStartedActivity?.component?.className == TaskListActivity::class.java.name }
        val task = state(b).getJSONArray("tasks").getJSONObject(0)
        assertEquals("雪山", task.getJSONObject("params").getJSONObject("texts").getString("title"))
        // The cost of 20 is taken from the balance of 30, leaving 10.
        assertEquals(10, state(b).getJSONObject("points").getInt("u1"))
    }

    @Test
    fun confirmRefusesAnEmptyRequiredTextAndTooFewPoints() = seeded(points = 5).use {
        val act = confirm()
        val input = act.findViewById<EditText>(R.id.et_input)
        // An emptied field is refused on the screen itself, before any request, so the toast is
        // checked directly.
        input.setText("")
        act.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals("请填写作品标题", ShadowToast.getTextOfLatestToast())
        input.setText("雪")
        act.findViewById<View>(R.id.confirm_btn).performClick()
        // 5 points is below the cost of 20, so the backend refuses and the button stays enabled.
        toasted("提交失败：金币不足，请先充值")
        assertTrue(act.findViewById<View>(R.id.confirm_btn).isEnabled)
    }

    @Test
    fun creativeResultSavesTheResultToTheAlbum() = Backend().use { b ->
        val task = TaskBean("k1", "creative-1-0", 1, data = TaskVideoBean(b.url + "static/photo.png", b.url + "static/special1.png"))
        val act = start(CreativeResultActivity::class.java, Intent(app, CreativeResultActivity::class.java).putExtra("photo_item", task)).get()
        // The permissions are granted so that saving is not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        waitFor { act.findViewById<android.widget.ImageView>(R.id.finish_photo_optimized_iv).drawable != null }
        val album = ByteArrayOutputStream()
        // The first image the app inserts is expected under id 1. Its bytes are caught in album.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album)
        act.findViewById<View>(R.id.iv_save).performClick()
        assertEquals(act.getString(R.string.save_album_success), (dialogView(R.id.pop_title_tv) as TextView).text)
        assertTrue(album.size() > 0)
    }

    @Test
    fun aRootedDeviceIsBlockedOnce() {
        val act = start(BaseActivity::class.java).get()
        RootBlockHelper.checkAndBlock(act)
        // Normal build tags show no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        ShadowBuild.setTags("test-keys")
        RootBlockHelper.checkAndBlock(act)
        val dialog = ShadowDialog.getLatestDialog()
        RootBlockHelper.checkAndBlock(act)
        // A third call shows no new dialog, so the block dialog appears only once.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
