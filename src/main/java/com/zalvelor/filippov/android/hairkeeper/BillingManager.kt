/*
 * Wraps a Play Billing client for the single in-app product in skuList and reports results to the
 * caller through the constructor callbacks. Construction connects, then reports owned purchases
 * through onEntitledPurchases and caches the first product's details in skuDetails.
 * startPurchaseFlow and availableItems go through startServiceConnection, which runs their task at
 * once when connected or after a successful setup. Completed purchases arrive in
 * purchasesUpdatedListener, go to onPurchase and are acknowledged if needed. The connection flag
 * is the shared state: setup sets it, disconnects clear it, and destroy ends the connection.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingManager(
    private val developerPayload: String,
    private val activity: Activity,
    private val onEntitledPurchases: (List<Purchase>) -> Unit,
    private val onPurchase: (Purchase) -> Unit,
    private val onError: (String) -> Unit
) {

    /**
     * Set only when setup returns OK and cleared on disconnect; restorePurchases does nothing
     * while it is false.
     */
    private var isBillingServiceConnected = false
    /**
     * Stays null until the details query started in init returns at least one item, and remains
     * null if that query fails or returns nothing.
     */
    var skuDetails: SkuDetails? = null

    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list != null) {
                        list.forEach {
                            // Pending or other non-PURCHASED entries are skipped, so onPurchase
                            // sees only completed purchases.
                            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                onPurchase(it)
                                // Acknowledgement is sent after onPurchase runs; its result is
                                // only logged, with no retry on failure.
                                if (!it.isAcknowledged) {
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(it.purchaseToken)
                                            .build()

                                    billingClient.acknowledgePurchase(
                                        acknowledgePurchaseParams
                                    ) { billingResult ->
                                        log(
                                            "acknowledgePurchase(), billingResult=$billingResult"
                                        )
                                    }
                                }
                            }
                        }
                    }
                    log("onPurchasesUpdated(), $list")
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    log("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                }
                else -> {
                    // Every response code other than OK and USER_CANCELED, including errors, is
                    // passed to onError with its numeric value.
                    onError("onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}")
                }
            }
        }

    /**
     * Declared after purchasesUpdatedListener so that listener is already initialized when passed
     * to the builder.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()

    init {
        // The flag is still false here, so this task runs from the setup callback and only if
        // setup returns OK.
        startServiceConnection {
            restorePurchases()
            availableItems { details ->
                // Keep the first available product for the purchase flow
                if (details.size >0) {
                    skuDetails = details[0]
                }

            }
        }
    }

    /**
     * Unlike the other calls this does not connect; before setup succeeds it returns without
     * invoking onEntitledPurchases.
     */
    fun restorePurchases() {
        if (!isBillingServiceConnected) return

        val queryParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()

        val purchasesListener = PurchasesResponseListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                onEntitledPurchases(purchases)
            } else {
                // A failed query reports an empty list, so the caller sees the same result as
                // owning nothing.
                onEntitledPurchases(emptyList())
                log("Error trying to query purchases: $result")
            }
        }

        billingClient.queryPurchasesAsync(queryParams, purchasesListener)
    }

    /**
     * The launch result is only logged; the purchase outcome arrives later through
     * purchasesUpdatedListener.
     */
    fun startPurchaseFlow(sku: SkuDetails) {
        startServiceConnection {
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build()
            val billingResult =
                billingClient.launchBillingFlow(
                    activity,
                    params
                )
            log("startPurchaseFlow(...), billingResult=$billingResult")
        }
    }

    /**
     * The handler gets an empty list on a failed query or a null list, and is never called if
     * setup fails.
     */
    fun availableItems(handler: (List<SkuDetails>) -> Unit) {
        startServiceConnection {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()

            billingClient.querySkuDetailsAsync(params
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        handler(skuDetailsList)
                    } else {
                        handler(emptyList())
                    }
                } else {
                    handler(emptyList())
                }
            }
        }
    }

    fun destroy() {
        log("destroy()")
        // endConnection is called only while the client reports ready.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }


    /**
     * The only product id queried by availableItems.
     */
    private val skuList = listOf("com.hairkeeper_android.fullversion")

    /**
     * A failed setup drops the task without retry; after a disconnect the flag is false again, so
     * the next call starts a new connection.
     */
    private fun startServiceConnection(task: () -> Unit) {
        if (isBillingServiceConnected) {
            task()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    log("onBillingSetupFinished(...), billingResult=$billingResult")
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        isBillingServiceConnected = true
                        task()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    log("onBillingServiceDisconnected()")
                    isBillingServiceConnected = false
                }
            })
        }
    }

    private fun log(message: String) {
        Log.d("BillingManager", message)
    }
}
