/*
 * Robolectric tests drive the account screens end to end against a Backend instance: sign-in and
 * logout, the user centre, the profile editor, account removal, the message list, settings and web
 * pages, VIP purchase and the home popup. Most tests build the backend state with signedIn and
 * close it through use. Each asynchronous step is awaited with waitFor on a visible condition. The
 * PaidStore shadow takes the place of the Play billing client in the two tests that configure it,
 * so a purchase can complete inside the test.
 */
package com.briviza.airepair

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.*
import com.briviza.airepair.activity.*
import com.briviza.airepair.adapter.MessageListAdapter
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.bean.PopupBean
import com.briviza.airepair.util.GoogleBillingClient
import com.briviza.airepair.util.PickPhotoUtils
import com.briviza.airepair.util.Preferences
import com.briviza.airepair.util.StringUtils
import com.briviza.airepair.view.CustomHomeAdsPop
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Runs on the Robolectric runner, so activities, dialogs, toasts and the main looper all run in
 * the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Application context from Robolectric, used for resource strings and for every Preferences
     * read and write.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Store is an object, so its ready flag could carry a connected state over from an earlier
     * test. Clearing it makes each test wait for a fresh startConnection.
     */
    @Before
    fun storeDisconnected() {
        PaidStore.Store.ready = false
    }

    /**
     * Builds the activity and runs it through create, start and resume with setup, then returns
     * the instance. The intent can carry extras or replay an intent another activity started.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** A backend holding user u1 (session t1) with [notices] notices; the app is signed in as u1. */
    private fun signedIn(vip: Int = 0, renew: String = "", notices: Int = 0): Backend {
        // Notices get ids n1..nN and creation seconds 11, 12 and so on, so higher numbers are
        // newer. With notices = 12, n12 is the newest, which matches the message test expecting
        // t12 on top.
        val list = (1..notices).joinToString(",") {
            """{"id":"n$it","userId":"u1","title":"t$it","content":"c","createTime":"2024-01-01 00:00:${10 + it}"}"""
        }
        // Session t1 maps to user u1. vip and renewExpireTime come from the arguments, which the
        // sync test uses to plant an expired membership.
        val backend = Backend("""{"users":{"u1":{"id":"u1","nickName":"小明","headImg":"","intro":"","vip":$vip,
            "renewExpireTime":"$renew"}},"sessions":{"t1":"u1"},"notices":[$list]}""")
        // The device side mirrors a signed-in state: token t1, the login flag, and a cached user
        // holding only the nickname, so screens can show it before any refresh.
        Preferences.setToken(context, "t1")
        Preferences.setIsLogin(context, true)
        Preferences.setUserInfo(context, """{"nickName":"小明"}""")
        return backend
    }

    /**
     * Depth-first search of a view tree. It returns this view if it matches, otherwise the first
     * match among the children in order, or null.
     */
    private fun View.find(test: (View) -> Boolean): View? = if (test(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    /**
     * The latest dialog Robolectric saw shown; the popups in these tests are found this way.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    /**
     * Finds a view in the latest dialog by exact text, so dialog buttons can be pressed by their
     * label.
     */
    private fun dialogText(text: String) = dialog().window!!.decorView.find { it is TextView && it.text == text }

    /**
     * Takes the next activity the given one started, or null when there is none. Each call
     * consumes one entry, so consecutive calls see consecutive starts.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** The picker ignores a tap within 600 ms of its last one, and each test restarts the clock. */
    private fun pickerReady() = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        .setLong(null, Long.MIN_VALUE / 2)

    /**
     * Without a session, each of these three rows opens the login popup, recognised by its
     * agreement checkbox, and no page starts.
     */
    @Test
    fun loggedOutRowsOpenTheLoginPopInsteadOfTheirPages() {
        val activity = start(UserActivity::class.java)
        assertEquals(context.getString(R.string.not_login), activity.binding.userNameTv.text)
        for (row in listOf(activity.binding.userIntroLayout, activity.binding.userMessageTv, activity.binding.userFeedbackTv)) {
            row.performClick()
            assertNotNull(dialog().findViewById<View>(R.id.agree_cb))
            dialog().dismiss()
        }
        // Checked after the loop, so none of the three taps may have started an activity.
        assertNull(started(activity))
    }

    /**
     * Login requires the agreement box. Unchecked, a tap only toasts. Checked, it starts the
     * Google auth activity in login mode and closes the popup.
     */
    @Test
    fun theLoginPopNeedsTheAgreementBoxThenStartsGoogleSignIn() {
        val activity = start(UserActivity::class.java)
        showLoginPop(activity)
        val pop = dialog()
        pop.findViewById<View>(R.id.wx_login_layout).performClick()
        assertEquals(context.getString(R.string.read_and_selected_agreement), ShadowToast.getTextOfLatestToast())
        assertNull(started(activity))
        pop.findViewById<CheckBox>(R.id.agree_cb).isChecked = true
        pop.findViewById<View>(R.id.wx_login_layout).performClick()
        val next = started(activity)
        assertEquals(GoogleAuthActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("login", false))
        assertFalse(pop.isShowing)
    }

    /**
     * Feeds the auth activity a signed-in account result, then checks that the app is logged in
     * and that the running user centre shows the backend's nickname.
     */
    @Test
    fun googleSignInLogsInThroughTheBackendAndRefreshesTheUserCentre() = Backend().use { backend ->
        val user = start(UserActivity::class.java)
        val auth = start(GoogleAuthActivity::class.java, Intent().putExtra("login", true))
        val signIn = shadowOf(auth).nextStartedActivityForResult
        // The sign-in intent is expected under request code 911.
        assertEquals(911, signIn.requestCode)
        val account = GoogleSignInAccount.fromAccount(Account("tester@gmail.com", "com.google"))
        shadowOf(auth).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor { auth.isFinishing }
        assertEquals(context.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
        assertTrue(isLogin(context))
        // Refreshing with the stored token returns the backend's user record, whose nickname the
        // already running user centre must show.
        val stored = JSONObject(backend.post("app/auth/refresh", "token" to Preferences.getToken(context)))
        assertEquals(stored.getString("nickName"), user.binding.userNameTv.text)
    }

    @Test
    fun logoutEndsTheSessionOnTheBackendAndSignsOutOfGoogle() = signedIn().use { backend ->
        val activity = start(UserActivity::class.java)
        waitFor { activity.binding.userNameTv.text == "小明" }
        // Logout flips the local state at once, but the session ends on the backend
        // asynchronously, so the test waits until a refresh with t1 fails.
        activity.binding.userLogoutTv.performClick()
        assertFalse(isLogin(context))
        assertEquals(context.getString(R.string.not_login), activity.binding.userNameTv.text)
        waitFor { runCatching { backend.post("app/auth/refresh", "token" to "t1") }.isFailure }
        // Logout also starts the auth activity with login false. Started that way, it finishes
        // immediately.
        val logout = started(activity)
        assertFalse(logout.getBooleanExtra("login", true))
        assertTrue(start(GoogleAuthActivity::class.java, logout).isFinishing)
    }

    /**
     * vip = 1 gives the pro badge as the name's end drawable, which is index 2 of
     * compoundDrawables. Each row then starts its page, a share intent or the store link.
     */
    @Test
    fun theUserCentreShowsTheRefreshedUserAndOpensItsRows() = signedIn(vip = 1).use {
        val activity = start(UserActivity::class.java)
        waitFor { activity.binding.userNameTv.text == "小明" }
        assertEquals(context.getString(R.string.edit_user_info), activity.binding.userIntroTv.text)
        assertEquals(R.mipmap.user_vip_pro, shadowOf(activity.binding.userNameTv.compoundDrawables[2]).createdFromResId)
        val pages = mapOf(activity.binding.userMessageTv to MessageListActivity::class.java,
            activity.binding.userFeedbackTv to CommonWebAct::class.java, activity.binding.userSettingTv to SettingActivity::class.java)
        pages.forEach { (row, page) -> row.performClick(); assertEquals(page.name, started(activity).component?.className) }
        activity.binding.userRecommendTv.performClick()
        assertEquals(Intent.ACTION_SEND, started(activity).action)
        activity.binding.userCommendTv.performClick()
        assertEquals("market://details?id=com.briviza.airepair", started(activity).dataString)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the review request: no Play Store here, so no review flow
        assertNull(started(activity))
    }

    /**
     * A cancelled avatar pick leaves the control enabled. A real pick uploads the file, and the
     * stored headImg URL must serve the same bytes. Then a thirteen-character nickname is refused
     * with a toast, while a short one is saved into the cached user.
     */
    @Test
    fun theProfileUploadsANewAvatarAndEditsTheNickname() = signedIn().use {
        pickerReady()
        val activity = start(PersonInfoActivity::class.java)
        val avatar = activity.findViewById<View>(R.id.user_header_ll)
        avatar.performClick()
        val cancelled = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        assertTrue(avatar.isEnabled)
        // Reset again, because the cancelled tap has just set the picker's last-click time.
        pickerReady()
        avatar.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PickPhotoUtils.REQUEST_CODE, picker.requestCode)
        val photo = File("stubs/server/static/photo.png")
        // putIntentResult packs the media list the way the picker returns it, so the activity
        // reads it as an ordinary pick result.
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia.create().apply { realPath = photo.absolutePath }))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.update_success) }
        // Downloading the saved headImg must give the file's exact bytes, which shows the upload
        // reached the backend.
        assertArrayEquals(photo.readBytes(), URL(Preferences.getUserInfo(context)!!.headImg).readBytes())

        fun rename(name: String) {
            activity.findViewById<View>(R.id.user_name_ll).performClick()
            (dialog().window!!.decorView.find { it is EditText } as EditText).setText(name)
            dialogText(context.getString(android.R.string.ok))!!.performClick()
        }
        rename("一二三四五六七八九十一二三")
        assertEquals(context.getString(R.string.nickname_too_long), ShadowToast.getTextOfLatestToast())
        rename("新名字")
        waitFor { Preferences.getUserInfo(context)?.nickName == "新名字" }
    }

    /**
     * Confirming destroy must finish the screen, sign out locally and remove u1 from the backend's
     * saved state.json.
     */
    @Test
    fun destroyingTheAccountAfterConfirmRemovesItFromTheBackend() = signedIn().use { backend ->
        val activity = start(PersonInfoActivity::class.java)
        activity.findViewById<View>(R.id.user_destroy_tv).performClick()
        dialogText(context.getString(R.string.destroy_now))!!.performClick()
        waitFor { activity.isFinishing }
        assertEquals(context.getString(R.string.account_destroyed), ShadowToast.getTextOfLatestToast())
        assertFalse(isLogin(context))
        assertFalse(JSONObject(File(backend.data, "state.json").readText()).getJSONObject("users").has("u1"))
    }

    /**
     * The message list loads pages of ten, retries a failed load-more, marks rows read on refresh,
     * deletes on long press and clears everything.
     */
    @Test
    fun messagesPageByTenRefreshDeleteAndClear() = signedIn(notices = 12).use { backend ->
        val activity = start(MessageListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycle_view)
        val adapter = list.adapter as MessageListAdapter
        waitFor { adapter.data.size == 10 }
        assertEquals("t12", adapter.data[0].title)
        assertEquals(0, adapter.data[0].status)
        // a failed second page keeps the rows and is asked for again
        HttpSdx.baseUrl = "http://127.0.0.1:9/"
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // The empty view stays hidden, because the rows already loaded are kept.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        // With the URL restored, the retried load fetches the remaining two rows, and load-more
        // then reports End.
        HttpSdx.baseUrl = backend.url
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor { adapter.data.size == 12 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        // a pull ends in the layout's listener, once its spinner animation (not drawn here) is over
        val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pulled.get(activity.findViewById(R.id.refresh_view)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener is called directly because the pull animation never finishes here. The
        // refresh reloads the first page of ten.
        waitFor { adapter.data.size == 10 }
        assertEquals(1, adapter.data[0].status) // read since the first listing

        // A long press on the top row asks for confirmation. After OK, t12 is deleted, t11 moves
        // up, and the list refills to ten from the eleven left.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        dialogText(context.getString(android.R.string.ok))!!.performClick()
        waitFor { adapter.data.size == 10 && adapter.data[0].title == "t11" }
        // Clearing empties the list, shows the empty view and hides the clear button itself.
        activity.findViewById<View>(R.id.clear_tv).performClick()
        waitFor { adapter.data.isEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clear_tv).visibility)
    }

    /**
     * Checks the version label and the service agreement page, whose URL must end with the common
     * query string from getWebParamsStr. Help pages append toolAlias after that string.
     */
    @Test
    fun settingsShowTheVersionAndOpenWebPagesWithTheCommonParams() {
        Preferences.setToken(context, "t1")
        val activity = start(SettingActivity::class.java)
        assertEquals("v " + StringUtils.getVersionName(context), activity.binding.userVersionTv.text)
        activity.binding.userServiceAgreementTv.performClick()
        // The started intent is replayed into a fresh CommonWebAct so the test can read what that
        // page loads.
        val web = start(CommonWebAct::class.java, started(activity))
        assertEquals(context.getString(R.string.agreement_user_service), web.binding.titleTv.text)
        assertEquals("https://webpages.example/app/agreement/google/1-en?" + StringUtils.getWebParamsStr(context),
            shadowOf(web.binding.webView).lastLoadedUrl)
        CommonWebAct.openHelp(activity, "pic-old")
        val help = start(CommonWebAct::class.java, started(activity))
        assertTrue(shadowOf(help.binding.webView).lastLoadedUrl.contains("token=t1"))
        assertTrue(shadowOf(help.binding.webView).lastLoadedUrl.endsWith("&toolAlias=pic-old"))
    }

    /**
     * The web view's file chooser asks for permission first. Once it is granted, the chooser opens
     * the picture picker, and the picker's result reaches the page as a file Uri.
     */
    @Test
    fun theWebPagesFileChooserAsksForPermissionThenHandsBackThePickedPhoto() {
        pickerReady()
        val web = start(CommonWebAct::class.java, Intent().putExtra("title", "反馈").putExtra("url", "https://webpages.example/x"))
        var picked: Array<Uri>? = null
        web.binding.webView.webChromeClient!!.onShowFileChooser(web.binding.webView, { picked = it }, null)
        val request = shadowOf(web).lastRequestedPermission
        shadowOf(context).grantPermissions(*request.requestedPermissions)
        // An all-zero results array means every permission was granted, since PERMISSION_GRANTED
        // is 0.
        web.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        assertTrue(started(web).component!!.className.startsWith("com.luck.picture.lib"))
        // The pick is delivered through the picker's global result listener, the route the chooser
        // callback is wired to.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = "/sdcard/a.jpg" }))
        assertEquals(Uri.fromFile(File("/sdcard/a.jpg")), picked!![0])
    }

    /**
     * Without the PaidStore shadow Google does not connect, yet the meals still load and paying
     * still creates an order on the backend. The missing product id is toasted and the popup stays
     * open.
     */
    @Test
    fun buyingVipWithoutAStoreMakesAnUnpaidOrderAndSaysSo() = signedIn().use { backend ->
        val activity = start(UserActivity::class.java)
        activity.binding.userTicketPayTv.performClick()
        val pop = dialog()
        waitFor { pop.findViewById<RecyclerView>(R.id.pop_meal_rv).adapter!!.itemCount == 3 }
        assertEquals(context.getString(R.string.connect_google_fail), ShadowToast.getTextOfLatestToast())
        pop.findViewById<View>(R.id.pop_pay_tv).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.product_id_empty_error) }
        // The first order in state.json belongs to u1 and stays at status 0.
        val order = JSONObject(File(backend.data, "state.json").readText()).getJSONArray("orders").getJSONObject(0)
        assertEquals("u1" to 0, order.getString("userId") to order.getInt("status"))
        assertTrue(pop.isShowing)
    }

    /**
     * With PaidStore, connecting succeeds and the popup's purchase listener receives a paid
     * purchase. The popup closes and the pay-success dialog appears.
     */
    @Test
    @Config(shadows = [PaidStore::class], instrumentedPackages = ["com.android.billingclient.api"])
    fun aPaidPurchaseTellsTheScreensOfThePaySuccess() = signedIn().use {
        val activity = start(UserActivity::class.java)
        activity.binding.userPayLayout.performClick()
        val pop = dialog()
        val meals = pop.findViewById<RecyclerView>(R.id.pop_meal_rv)
        // Waits for both the test store's connection and the three meals, because product details
        // are queried only after both are in place.
        waitFor { PaidStore.Store.ready && meals.adapter!!.itemCount == 3 }
        meals.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the lifetime meal, a one-time product
        pop.findViewById<View>(R.id.pop_pay_tv).performClick()
        waitFor { !pop.isShowing }
        // Runs queued main-looper work for half a second so the success dialog has had time to
        // show.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertNotNull(dialogText(context.getString(R.string.pay_success)))
        var found: Boolean? = null
        // Querying with no meals must report false.
        GoogleBillingClient.getInstance().queryProductDetails(listOf()) { found = it } // no meal to ask for
        assertEquals(false, found)
    }

    /**
     * Starting the main screen syncs the subscription. An expired vip with no purchase in the
     * store drops to 0, and reporting an unpaid purchase token still leaves vip at 0.
     */
    @Test
    @Config(shadows = [PaidStore::class], instrumentedPackages = ["com.android.billingclient.api"])
    fun theStartSyncEndsAnExpiredVipTheStoreNoLongerHasAndNeverGrantsOne() = signedIn(1, "2020-01-01 00:00:00").use { backend ->
        start(MainActivity::class.java)
        waitFor { JSONObject(backend.post("app/auth/refresh", "token" to "t1")).getInt("vip") == 0 }
        val reported = backend.post("app/googlePayVip/subState", "token" to "t1", "state" to "1", "purchaseToken" to "unpaid")
        assertEquals(0, JSONObject(reported).getInt("vip"))
    }

    /**
     * Popup type 0 opens the URL in an in-app page, and type 1 passes it as intent data with the
     * common params appended. Type 2 opens the store page, and any other type opens the pay popup.
     */
    @Test
    fun homePopupTapsOpenTheirTargets() {
        val host = start(SettingActivity::class.java)
        fun tap(type: Int, url: String) {
            XPopup.Builder(host).asCustom(CustomHomeAdsPop(host, PopupBean(type, "活动", url, ""))).show()
            dialog().findViewById<View>(R.id.cover_iv).performClick()
        }
        tap(0, "https://example.com/a")
        assertEquals("https://example.com/a", started(host).getStringExtra("url"))
        tap(1, "https://example.com/b")
        assertEquals("https://example.com/b?" + StringUtils.getWebParamsStr(context), started(host).dataString)
        tap(2, "")
        assertEquals("market://details?id=com.briviza.airepair", started(host).dataString)
        tap(99, "")
        assertNotNull(dialog().findViewById<View>(R.id.pop_pay_tv))
    }
}

/**
 * Test-only Google Play: with this shadow BillingClient.Builder.build() gives [Store], which connects,
 * sells the backend's one-time meal, pays for it and holds no subscription. Only tests make billing pay.
 */
@Implements(value = BillingClient.Builder::class, isInAndroidSdk = false)
class PaidStore {
    /**
     * Replaces Builder.build, so every billing client the app builds is the single Store object.
     */
    @Implementation
    fun build(): BillingClient = Store

    /**
     * A single shared object, so the ready state set by one connection is seen by every later
     * client.
     */
    object Store : BillingClient() {
        /**
         * False until startConnection runs, and cleared before each test.
         */
        var ready = false
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        /**
         * Posts work to the main looper so callbacks arrive asynchronously, after the caller has
         * returned.
         */
        private fun later(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        override fun isReady() = ready
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        /**
         * The connection succeeds on the next main-looper turn.
         */
        override fun startConnection(listener: BillingClientStateListener) = later { ready = true; listener.onBillingSetupFinished(ok) }
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = later {
            // Reflection builds ProductDetails from JSON describing a one-time product with an
            // offer token, because the constructor is not public.
            val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
                .newInstance("""{"productId":"vip_lifetime","type":"inapp","oneTimePurchaseOfferDetails":{"offerIdToken":"o"}}""")
            listener.onProductDetailsResponse(ok, listOf(details))
        }
        /**
         * Launching returns OK at once. One main-looper turn later it reports a purchase with
         * purchaseState 1 to the app's billing client.
         */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok.also {
            val purchase = Purchase("""{"productId":"vip_lifetime","purchaseState":1,"purchaseToken":"paid"}""", "")
            later { GoogleBillingClient.getInstance().onPurchasesUpdated(ok, listOf(purchase)) }
        }
        /**
         * Consumption always succeeds and passes the same purchase token back.
         */
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = later { listener.onConsumeResponse(ok, params.purchaseToken) }
        /**
         * Reports no existing purchases, so the app finds no subscription.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = later { listener.onQueryPurchasesResponse(ok, listOf()) }
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) = TODO()
        override fun isFeatureSupported(feature: String) = TODO()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = TODO()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
        override fun endConnection() = TODO()
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = TODO()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = TODO()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
    }
}
