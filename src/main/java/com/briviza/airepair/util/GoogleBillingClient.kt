/*
 * Wraps the Play Billing library in one shared object that connects to the store, loads product
 * details for the app's meals, gets an order number from the app's server, launches the purchase
 * flow, and then consumes or acknowledges what was bought. Connection results go to
 * connectCallback and purchase outcomes go to purchaseCallback, so both listeners should be set
 * before initClient and startPayWithGoogle are called. The expected order is initClient, then
 * queryProductDetails to fill mapProductIdDetail, then startPayWithGoogle, whose outcome arrives
 * later through onPurchasesUpdated. orderNum and payProductType are written when a purchase starts
 * and read when the store reports back, so a second purchase started before the first reports
 * would overwrite them.
 */
package com.briviza.airepair.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.orhanobut.logger.Logger
import com.briviza.airepair.R
import com.briviza.airepair.base.ParamsString
import com.briviza.airepair.bean.GooglePayBean
import com.briviza.airepair.bean.MealBean
import com.briviza.airepair.getErrorMsg
import com.briviza.airepair.toJson
import rxhttp.RxHttp

class GoogleBillingClient() : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Holds the single client, created when this object is first touched; getInstance returns it,
     * so every caller shares the fields below.
     */
    object InstanceHelper {
        val client = GoogleBillingClient()
    }

    companion object {
        fun getInstance() = InstanceHelper.client
    }

    private var billingClient: BillingClient? = null
    /**
     * Counts reconnect attempts made by retryConnectRunnable; once it reaches three,
     * onBillingServiceDisconnected stops retrying.
     */
    private var retryTime = 0
    /**
     * Product details keyed by productId, cleared and refilled by queryProductDetails and read by
     * startPayWithGoogle to build the billing flow.
     */
    internal val mapProductIdDetail = HashMap<String, ProductDetails>()

    private var connectCallback: ((Boolean, Int, String) -> Unit)? = null
    private var purchaseCallback: ((Boolean, Int, String, String, Purchase?) -> Unit)? = null

    /**
     * Server order number from getPayOrderNum, passed back with every purchase result; empty when
     * the request failed or the server sent none.
     */
    private var orderNum = ""
    /**
     * Product type of the item being bought, set in startPayWithGoogle; it decides whether a
     * finished purchase is consumed or acknowledged.
     */
    private var payProductType = ""

    /**
     * When the client is already ready, success is reported at once with no new connection;
     * otherwise a new client is built with this object as listener, and the connection result
     * arrives in onBillingSetupFinished.
     */
    fun initClient(context: Context) {
        if (billingClient?.isReady == true) {
            connectCallback?.invoke(true, BillingClient.BillingResponseCode.OK, "")
            return
        }
        billingClient =
            BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

        billingClient?.startConnection(this)
    }

    /**
     * The callback runs once per owned subscription with true, or once with false when the client
     * is not ready, the query fails or nothing is owned, so callers can be called several times.
     */
    fun queryProductSubList(callback: (Boolean, Purchase?) -> Unit) {
        if (billingClient?.isReady != true) {
            callback(false, null)
            return
        }

        val params =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

        billingClient?.queryPurchasesAsync(params) { result, purchaseList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                callback(false, null)
                return@queryPurchasesAsync
            }
            if (purchaseList.isEmpty()) {
                callback(false, null)
                return@queryPurchasesAsync
            }

            purchaseList.forEach {
                callback(true, it)
            }
        }
    }

    fun queryProductDetails(mealList: List<MealBean>, callback: (Boolean) -> Unit) {
        // No meal means no product to ask for, which the store's query does not take.
        if (billingClient?.isReady != true || mealList.isEmpty()) {
            callback(false)
            return
        }

        val inAppProductList = ArrayList<QueryProductDetailsParams.Product>()
        val subProductList = ArrayList<QueryProductDetailsParams.Product>()

        // Ids containing "sub" are asked for as subscriptions and all others as one-time items;
        // for example "vip_sub_month" goes to SUBS and "coins_100" to INAPP, and a null id is sent
        // as an empty string.
        mealList.forEach {
            val productId = it.productId ?: ""
            if (it.productId?.contains("sub") == true) {
                subProductList.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS).build()
                )
            } else {
                inAppProductList.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP).build()
                )
            }
        }
        // Cleared so details from an earlier meal list do not remain; the map stays empty until
        // the async queries below fill it.
        mapProductIdDetail.clear()

        // The in-app query runs inside the subscription callback, so the two never fill the map at
        // once; the final result only checks whether the map has any entry, so a failed
        // subscription query followed by two in-app details still gives true.
        if (subProductList.isNotEmpty()) {
            querySubProductList(subProductList) {
                if (inAppProductList.isEmpty()) {
                    if (mapProductIdDetail.isEmpty()) {
                        callback(false)
                    } else {
                        callback(true)
                    }
                } else {
                    queryInAppProductList(inAppProductList) {
                        if (mapProductIdDetail.isEmpty()) {
                            callback(false)
                        } else {
                            callback(true)
                        }
                    }
                }
            }
        } else {
            // Only in-app ids are left here, and the list is not empty because mealList was not.
            queryInAppProductList(inAppProductList) {
                if (mapProductIdDetail.isEmpty()) {
                    callback(false)
                } else {
                    callback(true)
                }
            }
        }
    }

    /**
     * Stores each returned detail under its productId; on a non-OK response nothing is stored and
     * false is passed, though queryProductDetails ignores that flag and checks the map instead.
     */
    private fun querySubProductList(
        subProductList: List<QueryProductDetailsParams.Product>,
        callback: (Boolean) -> Unit
    ) {
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(subProductList).build()
        ) { result, productDetailsList ->
            Logger.t("frag").i("queryProductDetails---sub-->${result.responseCode}---->${result.debugMessage}----->${productDetailsList.toJson()}")
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                callback(false)
                return@queryProductDetailsAsync
            }

            productDetailsList.forEach {
                mapProductIdDetail[it.productId] = it
            }
            callback(true)
        }
    }

    /**
     * Same as querySubProductList but for one-time products, writing into the same map.
     */
    private fun queryInAppProductList(
        inAppProductList: List<QueryProductDetailsParams.Product>,
        callback: (Boolean) -> Unit
    ) {
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProductList).build()
        ) { result, productDetailsList ->
            Logger.t("frag").i("queryProductDetailsAsync---inApp-->${result.responseCode}---->${result.debugMessage}----->${productDetailsList.toJson()}")
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                callback(false)
                return@queryProductDetailsAsync
            }

            productDetailsList.forEach {
                mapProductIdDetail[it.productId] = it

            }
            callback(true)
        }
    }

    /**
     * The server order number is fetched first, and only on success is the product looked up;
     * payProductId must already be in mapProductIdDetail from queryProductDetails. A true result
     * means the flow was launched, not that anything was bought.
     */
    fun startPayWithGoogle(
        context: Activity,
        mealId: String,
        payProductId: String,
        callback: (Boolean, String) -> Unit
    ) {
        getPayOrderNum(context, mealId) { success, errorMsg ->
            if (success) {
                val list = mutableListOf<BillingFlowParams.ProductDetailsParams>()
                val details = mapProductIdDetail[payProductId]
                if (details == null) {
                    callback(false, context.getString(R.string.product_id_empty_error))
                    return@getPayOrderNum
                }

                // Subscriptions with offers use the first offer's token; subscriptions without
                // offers and in-app items pass the details alone.
                val offerDetailsList = details.subscriptionOfferDetails
                payProductType = details.productType
                if (BillingClient.ProductType.SUBS == payProductType) {
                    if (offerDetailsList.isNullOrEmpty()) {
                        list.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details).build()
                        )
                    } else {
                        list.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .setOfferToken(offerDetailsList.first().offerToken).build()
                        )
                    }
                } else {
                    list.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details).build()
                    )
                }
                val flowParams =
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build()
                // The result of launchBillingFlow is not checked, so the callback reports true
                // whatever it returns; the real outcome comes through purchaseCallback.
                billingClient?.launchBillingFlow(context, flowParams)

                callback(true, "")
            } else {
                callback(false, errorMsg)
            }
        }
    }

    /**
     * Posts mealId to the server's order endpoint; on error orderNum is cleared and the message
     * comes from getErrorMsg with a fallback text.
     */
    private fun getPayOrderNum(
        context: Context,
        mealId: String,
        callback: (Boolean, String) -> Unit
    ) {
        val ps = ParamsString(context, "app/googlePayVip/unifiedOrder").add("mealId", mealId)
        RxHttp.postForm(ps.url).addAll(ps.param)
            .toObservableResponse(GooglePayBean::class.java).subscribe({
                orderNum = it.orderNum ?: ""

                callback(true, "")
            }, {
                orderNum = ""
                callback(false, context.getErrorMsg(context.getString(R.string.get_order_num_fail), it))
            })
    }

    /**
     * The store calls this after a billing flow ends.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchaseList: List<Purchase>?) {
        dealWithPurchaseResult(result, purchaseList)
    }

    private fun dealWithPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
        Logger.t("frag").i("dealWithPurchaseResult------>${billingResult.responseCode}------>${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with no purchases is still reported as a failure, carrying code
                // OK.
                if (purchases.isNullOrEmpty()) {
                    purchaseCallback?.invoke(
                        false,
                        billingResult.responseCode,
                        "",
                        orderNum,
                        null
                    )
                    return
                }

                // Only PURCHASED items are finished, so a pending purchase gets no callback here;
                // every item uses the one payProductType saved when the flow started.
                purchases.forEach { p ->
                    if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (payProductType == BillingClient.ProductType.INAPP) {
                            consumePurchase(p)
                        } else {
                            acknowledgedPurchase(p)
                        }
                    }
                }
            }

            // Cancel and already-owned pass their codes with an empty message, while other codes
            // also carry the store's debug message.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseCallback?.invoke(false, billingResult.responseCode, "", orderNum, null)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseCallback?.invoke(false, billingResult.responseCode, "", orderNum, null)
            }

            else -> {
                purchaseCallback?.invoke(
                    false,
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    orderNum,
                    null
                )
            }
        }
    }

    /**
     * Consuming lets a one-time item be bought again; the callback gets code 0 with the purchase
     * on success, 0 and null when the client is not ready, and 100 with the debug message when
     * consuming fails.
     */
    private fun consumePurchase(purchase: Purchase) {
        if (billingClient?.isReady != true) {
            purchaseCallback?.invoke(false, 0, "", orderNum, null)
            return
        }
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { result, _ ->
            Logger.t("frag").i("consumePurchase------>${result.responseCode}------>${result.debugMessage}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCallback?.invoke(true, 0, "", orderNum, purchase)
            } else {
                purchaseCallback?.invoke(
                    false,
                    100,
                    result.debugMessage,
                    orderNum,
                    null
                )
            }
        }
    }

    /**
     * Used for subscriptions; codes follow consumePurchase except that a failed acknowledge
     * reports 101.
     */
    private fun acknowledgedPurchase(purchase: Purchase) {
        if (billingClient?.isReady != true) {
            purchaseCallback?.invoke(false, 0, "", orderNum, null)
            return
        }
        val acknowledgeParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        billingClient?.acknowledgePurchase(acknowledgeParams) {
            Logger.t("frag").i("acknowledgedPurchase------>${it.responseCode}------>${it.debugMessage}")
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCallback?.invoke(true, 0, "", orderNum, purchase)
            } else {
                purchaseCallback?.invoke(
                    false,
                    101,
                    it.debugMessage,
                    orderNum,
                    null
                )
            }
        }
    }

    /**
     * Forwards the setup result to connectCallback, with the store's code and message on failure.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        Logger.t("frag").i("onBillingSetupFinished------>${result.responseCode}------->${result.debugMessage}")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            connectCallback?.invoke(false, result.responseCode, result.debugMessage)
            return
        }

        connectCallback?.invoke(true, BillingClient.BillingResponseCode.OK, "")
    }

    /**
     * Retries after 1000 ms on the main thread; removing the runnable first keeps only one retry
     * pending when disconnects repeat. With retryTime at 3, the next disconnect reports failure
     * with code 100 instead.
     */
    override fun onBillingServiceDisconnected() {
        Logger.t("frag").i("onBillingServiceDisconnected----------->")
        if (retryTime >= 3) {
            connectCallback?.invoke(false, 100, "")
            return
        }
        connectHandle.removeCallbacks(retryConnectRunnable)
        connectHandle.postDelayed(retryConnectRunnable, 1000)
    }

    private var connectHandle = Handler(Looper.getMainLooper())
    /**
     * The count rises on each run, even when the client has already reconnected and
     * startConnection is skipped.
     */
    private val retryConnectRunnable = Runnable {
        retryTime++
        if (billingClient?.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient?.startConnection(this)
        }
    }

    /**
     * Replaces any earlier listener, so only the last one set gets connection results.
     */
    fun setOnConnectListener(connectCallback: (Boolean, Int, String) -> Unit) {
        this.connectCallback = connectCallback
    }

    /**
     * Replaces any earlier listener; arguments are success, code, message, order number and the
     * purchase, which is null on failure.
     */
    fun setOnPurchaseUpdateListener(purchaseCallback: (Boolean, Int, String, String, Purchase?) -> Unit) {
        this.purchaseCallback = purchaseCallback
    }
}
