/*
 * Checks the free-scan limit and the purchase paths behind MainActivity's scanner menu.
 * LicenseManager counts used scans by screen token. Once seven different tokens are used, choosing
 * a product type shows the licence alert and no CameraActivity is started. Each test sets the
 * store BillingClient works with, so it can offer the product, complete or end a purchase, or
 * report owned purchases. After each test the store is set back to UNPAID so it does not carry
 * into the next one. Where a test needs the app unlicensed again, it writes the licence flag in
 * SecurePreferences directly.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import de.adorsys.android.securestoragelibrary.SecurePreferences
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class LicenseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The product id used in the purchases below; it matches the id OfferingStore offers.
     */
    private val sku = "com.hairkeeper_android.fullversion"

    /** Offers the product; Buy ends as the test says (the stand-in's own default: no purchase). */
    private open class OfferingStore : BillingClient.Store {
        /**
         * Offers one in-app product priced "$1.99"; the licence alert shows this price.
         */
        override fun querySkuDetails(params: SkuDetailsParams) =
            listOf(SkuDetails("com.hairkeeper_android.fullversion", BillingClient.SkuType.INAPP, "$1.99"))
    }

    @Before
    fun cleanStore() {
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        // RealmInitializer.realm is set to null so that a Realm kept from an earlier test is not
        // used after the file is deleted.
        RealmInitializer.realm = null
    }

    @After
    fun unpaid() {
        // Runs after each test, including tests that set their own store.
        BillingClient.store = BillingClient.Store.UNPAID
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Seven scanner screens that each found ingredients, each with its own token. */
    private fun useAllFreeScans() {
        val licence = LicenseManager(context)
        (1..7).forEach { licence.setUsedCount("screen$it") }
    }

    /** Taps the scanner button and picks a product type from its popup. */
    private fun choose(activity: MainActivity, itemId: Int) {
        activity.findViewById<View>(R.id.scannerMenuButton).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup item is clicked through its listener, because the popup is not clicked through
        // the UI here.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        ShadowLooper.idleMainLooper()
    }

    private fun licenceAlert(activity: MainActivity): AlertDialog {
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The alert is recognised by the start of its message. Because nextStartedActivity
        // consumes the intent, the null check also shows that the scanner was not started.
        assertTrue(shadowOf(alert).message.startsWith(activity.getString(R.string.Used_all_free_scans)))
        assertNull(shadowOf(activity).nextStartedActivity)
        return alert
    }

    private fun press(alert: AlertDialog, which: Int) {
        alert.getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun lastMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    private fun assertScannerOpens(activity: MainActivity, itemId: Int, type: CosmeticType) {
        choose(activity, itemId)
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull("the scanner did not open", intent)
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        // The scanner gets the product type as CosmeticType.value in the "type" extra; -1 means
        // the extra is missing.
        assertEquals(type.value, intent.getIntExtra("type", -1))
    }

    @Test
    fun eighthScanIsRefusedWithTheLicenceAlert() {
        val activity = start()
        val licence = LicenseManager(context)
        (1..6).forEach { licence.setUsedCount("screen$it") }
        licence.setUsedCount("screen6") // the same screen again uses nothing
        assertScannerOpens(activity, R.id.mask, CosmeticType.BalsamOrMask)
        LicenseManager(context).setUsedCount("screen7")

        choose(activity, R.id.shampoo)
        val alert = licenceAlert(activity)
        // Buy is the neutral button, Restore purchase the negative button and Cancel the positive
        // button.
        assertEquals(activity.getString(R.string.Buy), alert.getButton(AlertDialog.BUTTON_NEUTRAL).text)
        assertEquals(activity.getString(R.string.Restore_purchase), alert.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        assertEquals(activity.getString(R.string.Cancel), alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // Cancel unlocks nothing, so another product type is refused as well.
        press(alert, AlertDialog.BUTTON_POSITIVE)
        choose(activity, R.id.other)
        licenceAlert(activity)
    }

    @Test
    fun buyWithoutAPurchaseLeavesTheScannerRefused() {
        val activity = start()
        useAllFreeScans()
        choose(activity, R.id.shampoo)
        // With UNPAID, the store that is active by default, Buy reports that purchases are not
        // available.
        press(licenceAlert(activity), AlertDialog.BUTTON_NEUTRAL)
        assertEquals(activity.getString(R.string.purchases_not_available), lastMessage())

        // A product is offered, but the purchase flow ends without a purchase.
        BillingClient.store = OfferingStore()
        choose(activity, R.id.shampoo)
        press(licenceAlert(activity), AlertDialog.BUTTON_NEUTRAL)
        // When the product is offered but the billing flow gives no purchase, Buy reports a
        // general error.
        assertEquals(activity.getString(R.string.Something_goes_wrong_please_try_again_later), lastMessage())

        choose(activity, R.id.shampoo)
        licenceAlert(activity)
        // Neither failed Buy changed the licence.
        assertFalse(LicenseManager(context).isLicensed())
    }

    @Test
    fun paidPurchaseLiftsTheLimit() {
        BillingClient.store = object : OfferingStore() {
            // Reports OK through the listener with a PURCHASED purchase of the product, before
            // launchBillingFlow returns.
            override fun launchBillingFlow(activity: Activity, params: BillingFlowParams,
                                           listener: PurchasesUpdatedListener): BillingResult {
                val result = BillingResult(BillingClient.BillingResponseCode.OK, "")
                listener.onPurchasesUpdated(result, listOf(Purchase(listOf(sku), "token", Purchase.PurchaseState.PURCHASED, false)))
                return result
            }
        }
        val activity = start()
        useAllFreeScans()
        choose(activity, R.id.shampoo)
        val alert = licenceAlert(activity)
        // The alert message ends with the offered price in parentheses.
        assertTrue(shadowOf(alert).message.endsWith("($1.99)."))
        press(alert, AlertDialog.BUTTON_NEUTRAL)
        assertEquals(activity.getString(R.string.Thank_you_you_are_ready_to_go), lastMessage())
        // A completed purchase makes the app licensed, and the scanner opens.
        assertTrue(LicenseManager(context).isLicensed())
        assertScannerOpens(activity, R.id.shampoo, CosmeticType.Shampoo)
    }

    @Test
    fun ownedPurchaseIsRestoredOrReportedAlreadyOwned() {
        val activity = start()
        useAllFreeScans()
        choose(activity, R.id.other)
        val alert = licenceAlert(activity)
        // The store is swapped after the alert is shown and before Restore is pressed, so the
        // restore reads the owned purchase when the button is pressed.
        BillingClient.store = object : BillingClient.Store {
            override fun queryPurchases(params: QueryPurchasesParams) =
                listOf(Purchase(listOf(sku), "token", Purchase.PurchaseState.PURCHASED, true))
        }
        press(alert, AlertDialog.BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.purchased_was_restored), lastMessage())
        assertScannerOpens(activity, R.id.other, CosmeticType.Other)

        // Buy answered "already owned" unlocks as well.
        SecurePreferences.setValue(context, "isLicensed", false)
        BillingClient.store = object : OfferingStore() {
            override fun launchBillingFlow(activity: Activity, params: BillingFlowParams,
                                           listener: PurchasesUpdatedListener): BillingResult {
                // Reports ITEM_ALREADY_OWNED with no purchase list.
                val result = BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "")
                listener.onPurchasesUpdated(result, null)
                return result
            }
        }
        choose(activity, R.id.shampoo)
        press(licenceAlert(activity), AlertDialog.BUTTON_NEUTRAL)
        // An already-owned answer also licenses the app and opens the scanner.
        assertEquals(activity.getString(R.string.already_purchased), lastMessage())
        assertScannerOpens(activity, R.id.shampoo, CosmeticType.Shampoo)
    }
}
