/*
 * Exercises the main product list: the empty state, three groupings chosen with the segmented
 * control, row colours, favourites and notes. It also covers renaming and deleting through the
 * long-press menu, navigation from rows and menus, and when the rating dialog appears. Products
 * are saved straight through DatabaseHelper, and reopen pauses and resumes the activity so the
 * list reloads them from the store. Rows are read by building them with the adapter's getView,
 * while clicks go to the laid-out children of the ListView. Each test starts from a deleted
 * default Realm.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.codemybrainsout.ratingdialog.RatingDialog
import de.adorsys.android.securestoragelibrary.SecurePreferences
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun cleanStore() {
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }

    private fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** Saves a product as the scanner does, with the stored ingredients of the given id ranges. */
    private fun save(name: String, type: CosmeticType, vararg ranges: IntRange): String {
        val db = DatabaseHelper(context)
        // Takes the first stored ingredient whose id is in each range; a range with no matching
        // ingredient throws.
        val ings = ArrayList(ranges.map { r -> db.getAllIngridients().first { it.id in r } })
        var id = ""
        // The product id comes from saveScanItem's callback.
        db.saveScanItem(name, "", ings, arrayListOf(), arrayListOf(), arrayListOf(), type) { id = it }
        return id
    }

    private fun list(activity: MainActivity) = activity.findViewById<ListView>(R.id.listView)

    private fun titles(activity: MainActivity): List<String> {
        val lv = list(activity)
        return (0 until lv.adapter.count).map {
            lv.adapter.getView(it, null, lv).findViewById<TextView>(R.id.txTitle).text.toString()
        }
    }

    private fun reopen(controller: ActivityController<MainActivity>) {
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
    }

    private fun contextMenu(activity: MainActivity, position: Int, item: String) {
        list(activity).getChildAt(position).performLongClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu).clickOnItem(items.indexOf(item))
        ShadowLooper.idleMainLooper()
    }

    private fun answer(text: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listsProductsInThreeSortings() {
        val controller = launch()
        val activity = controller.get()
        // With no products, the empty-state image is shown and the list is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgEmptyState).visibility)
        assertEquals(View.INVISIBLE, list(activity).visibility)

        // The headings asserted below show these ranges as groups: Alpha is listed under harsh
        // detergents, Delta under emollients, and Alpha, Beta and Gamma under humectants.
        val harsh = 0..99
        val emollient = 700..799
        val humectant = 900..999
        save("Alpha", CosmeticType.Shampoo, humectant, harsh)
        val beta = save("Beta", CosmeticType.Shampoo, humectant)
        val gamma = save("Gamma", CosmeticType.Other, humectant)
        save("Delta", CosmeticType.BalsamOrMask, emollient)
        val db = DatabaseHelper(context)
        db.updateIsFavorite(beta, true)
        db.setNoteScanItem(db.scanItemsRaw().first { it.id == beta }, "smells nice")
        db.addNewManufacturer("acme")
        db.setBrandForScanItem(db.scanItemsRaw().first { it.id == gamma }, db.getAllBrands()[0])
        reopen(controller)

        fun s(id: Int) = activity.getString(id)
        assertEquals(View.VISIBLE, list(activity).visibility)
        // The first grouping has a header per product type, in the order Shampoo, Balsam_or_mask,
        // Other, and leaves out types that have no products.
        assertEquals(listOf(s(R.string.Shampoo), "Alpha", "Beta", s(R.string.Balsam_or_mask), "Delta",
            s(R.string.Other), "Gamma"), titles(activity))
        val lv = list(activity)
        val alpha = lv.adapter.getView(1, null, lv)
        val betaRow = lv.adapter.getView(2, null, lv)
        // Only the RGB part of the background is compared. Alpha contains a harsh detergent and is
        // not recommended; Beta has only a humectant and is recommended.
        fun rgb(v: View) = (v.background as ColorDrawable).color and 0xFFFFFF
        assertEquals(RecommendedType.NotRecommended.color() and 0xFFFFFF, rgb(alpha))
        assertEquals(RecommendedType.Recommended.color() and 0xFFFFFF, rgb(betaRow))
        assertEquals(View.INVISIBLE, alpha.findViewById<View>(R.id.imgFavoriteCell).visibility)
        assertEquals(View.VISIBLE, betaRow.findViewById<View>(R.id.imgFavoriteCell).visibility)
        assertEquals("smells nice", betaRow.findViewById<TextView>(R.id.txNotes).text.toString())

        val segments = activity.findViewById<ViewGroup>(R.id.segmentedControl)
        segments.getChildAt(1).performClick()
        // The second grouping lists a product once under each group it contains, so Alpha appears
        // twice.
        assertEquals(listOf(s(R.string.Harsh_detergents), "Alpha", s(R.string.Emolients), "Delta",
            s(R.string.Humectants), "Alpha", "Beta", "Gamma"), titles(activity))

        segments.getChildAt(2).performClick()
        // The third grouping puts products without a brand first, under not_selected. Gamma is
        // under Acme, the capitalised form of the stored "acme".
        assertEquals(listOf(s(R.string.not_selected), "Alpha", "Beta", "Delta", "Acme", "Gamma"), titles(activity))
    }

    @Test
    fun renamesAndDeletesFromContextMenu() {
        val controller = launch()
        save("Alpha", CosmeticType.Shampoo)
        save("Beta", CosmeticType.Shampoo)
        reopen(controller)
        val activity = controller.get()

        // Row 1 is Alpha. An empty name and the existing title "Beta" are each refused with a new
        // dialog, while "Omega" closes it without opening another.
        contextMenu(activity, 1, activity.getString(R.string.Rename))
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        for (refused in listOf("", "Beta")) {
            answer(refused)
            assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
            dialog = ShadowAlertDialog.getLatestAlertDialog()
        }
        answer("Omega")
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
        // The renamed product keeps its place, ahead of Beta.
        assertEquals(listOf(activity.getString(R.string.Shampoo), "Omega", "Beta"), titles(activity))

        contextMenu(activity, 2, activity.getString(R.string.Delete))
        // Delete asks for confirmation, and the product goes only after the positive button is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(activity.getString(R.string.Shampoo), "Omega"), titles(activity))
        assertEquals(listOf("Omega"), DatabaseHelper(context).scanItems().map { it.title })
    }

    @Test
    fun rowTapOpensPreviewAndMenusOpenTheirScreens() {
        val controller = launch()
        val id = save("Alpha", CosmeticType.Other)
        reopen(controller)
        val activity = controller.get()
        val lv = list(activity)

        // Tapping the section header at position 0 starts nothing.
        shadowOf(lv).performItemClick(0)
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(lv).performItemClick(1)
        val intent = shadowOf(activity).nextStartedActivity
        // The preview gets the product id in the "itemID" extra and shows the product's title in
        // its toolbar.
        assertEquals(id, intent.getStringExtra("itemID"))
        val preview = Robolectric.buildActivity(Preview::class.java, intent).setup().get()
        assertEquals("Alpha", preview.findViewById<TextView>(R.id.toolbar_title).text.toString())

        activity.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.help))
        assertEquals(HelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.washPlanButton).performClick()
        assertEquals(WashPlans::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.scannerMenuButton).performClick()
        // The scanner button opens a popup with three items.
        assertEquals(3, ShadowPopupMenu.getLatestPopupMenu().menu.size())
    }

    /** runCount is read before logRun, so it counts earlier runs: the dialog comes once four are logged. */
    @Test
    fun ratingDialogOnlyForLicensedAppAfterFourRuns() {
        // True only while the latest dialog is a RatingDialog that is showing.
        fun rated() = (ShadowDialog.getLatestDialog() as? RatingDialog)?.isShowing == true
        // The app is made licensed first, because the last part of the test shows that an
        // unlicensed app gets no dialog.
        LicenseManager(context).setLicensed()
        repeat(4) {
            // Each launch goes through to destroy, so it counts as one finished run before the
            // next launch.
            launch().pause().stop().destroy()
            assertFalse(rated())
        }
        launch()
        assertTrue(rated())
        ShadowDialog.getLatestDialog().dismiss()

        // With the licence flag off, setting runCount to 4 directly is not enough to bring up the
        // dialog.
        SecurePreferences.setValue(context, "isLicensed", false)
        SecurePreferences.setValue(context, "runCount", 4)
        launch()
        assertFalse(rated())
    }
}
