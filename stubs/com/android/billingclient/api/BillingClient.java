/*
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing needs the Play
 * Store app and its service, which cannot be had here). Only what BillingManager calls:
 * newBuilder(context).setListener(listener).enablePendingPurchases().build(), startConnection,
 * isReady, endConnection, queryPurchasesAsync, querySkuDetailsAsync, launchBillingFlow and
 * acknowledgePurchase, with the BillingResponseCode and SkuType constants it uses.
 *
 * The stand-in answers UNPAID: setup succeeds (OK), no purchase is owned (empty list), no product
 * is offered (empty list), and a purchase flow ends without a purchase (ITEM_UNAVAILABLE to the
 * PurchasesUpdatedListener, which BillingManager turns into onError, so MainActivity shows its
 * error alert; with no product offered MainActivity's Buy shows "purchases not available" first).
 * Nothing in this stand-in ever answers paid.
 *
 * The answers come from a replaceable store, the static field BillingClient.store, read at each
 * call. Its default is Store.UNPAID. Test code may assign its own Store (overriding only the
 * methods it needs, e.g. querySkuDetails and launchBillingFlow, or queryPurchases) to play a
 * user who owns or buys the product, and must put Store.UNPAID back afterwards.
 *
 * As on a device, every listener is called later on the main thread (posted to the main
 * Looper), never from inside the call that started it; under Robolectric's paused looper a test
 * idles the main looper to deliver them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The response codes the app and this stand-in use. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        /** MainActivity treats an error text holding "resultCode: 7" as "already owned". */
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    /** Product types as the app passes them to QueryPurchasesParams and SkuDetailsParams. */
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /**
     * What the Play Store would answer. Every method has the unpaid answer as its default, so an
     * implementation overrides only what it changes. Called on the thread that called the
     * BillingClient method (the main thread in the app).
     */
    public interface Store {

        /** The default store: reachable, nothing owned, nothing offered, nothing can be bought. */
        Store UNPAID = new Store() {
        };

        /** The result of setting up the connection. */
        default BillingResult startConnection() {
            return new BillingResult(BillingResponseCode.OK, "");
        }

        /** The purchases the user owns of params' product type. */
        default List<Purchase> queryPurchases(QueryPurchasesParams params) {
            return Collections.emptyList();
        }

        /** The products offered among params' product ids. */
        default List<SkuDetails> querySkuDetails(SkuDetailsParams params) {
            return Collections.emptyList();
        }

        /**
         * Runs the purchase screen for params.getSkuDetails(): tells listener how it ended and
         * returns the result of launching it. The default ends without a purchase.
         */
        default BillingResult launchBillingFlow(Activity activity, BillingFlowParams params,
                                                PurchasesUpdatedListener listener) {
            BillingResult result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE,
                    "The Play Store is not available here; nothing can be bought.");
            listener.onPurchasesUpdated(result, null);
            return result;
        }

        /** The result of acknowledging the purchase with params' token. */
        default BillingResult acknowledgePurchase(AcknowledgePurchaseParams params) {
            return new BillingResult(BillingResponseCode.OK, "");
        }
    }

    /** The store every BillingClient asks, read at each call. Tests alone replace it. */
    public static volatile Store store = Store.UNPAID;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    protected BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases need no set-up here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set");
            }
            return new BillingClient(context, listener);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** True between a successful startConnection and endConnection. */
    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result = store.startConnection();
        ready = result.getResponseCode() == BillingResponseCode.OK;
        post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result;
        final List<Purchase> purchases;
        if (ready) {
            result = new BillingResult(BillingResponseCode.OK, "");
            purchases = copy(store.queryPurchases(params));
        } else {
            result = notConnected();
            purchases = Collections.emptyList();
        }
        post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final BillingResult result;
        final List<SkuDetails> details;
        if (ready) {
            result = new BillingResult(BillingResponseCode.OK, "");
            details = copy(store.querySkuDetails(params));
        } else {
            result = notConnected();
            details = null;
        }
        post(() -> listener.onSkuDetailsResponse(result, details));
    }

    /** The flow's end reaches the builder's PurchasesUpdatedListener later on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            final BillingResult result = notConnected();
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
            return result;
        }
        return store.launchBillingFlow(activity, params, (result, purchases) -> {
            final List<Purchase> delivered = purchases == null ? null : copy(purchases);
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, delivered));
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = ready ? store.acknowledgePurchase(params) : notConnected();
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult notConnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }
}
