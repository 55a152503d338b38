/*
 * Drives the brand list screen through Robolectric, starting each test from an empty default
 * Realm. The first test reaches the screen from settings and checks adding brands, folding
 * duplicates that differ only in case, refusing an empty name, renaming and deleting. The second
 * reaches it from a product's preview and checks that picking a brand is stored on the product and
 * shows in the main list's third grouping. Helpers act on a view and then idle the main looper, so
 * posted work and dialogs have settled before the next read. Dialogs are found as
 * ShadowAlertDialog's latest one, so each helper expects the dialog it wants to be the last one
 * opened.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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

@RunWith(RobolectricTestRunner::class)
class BrandSelectionTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun cleanStore() {
        // Realm.init has to run before deleteRealm, which removes the default configuration's file
        // so that no brands or products are carried over from another test.
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }

    /** Follows the intent the activity started last and opens the screen it names. */
    private fun follow(from: Activity): Activity {
        // nextStartedActivity hands back started intents in order and consumes each one, so follow
        // has to be called once for each screen that was opened.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun rows(activity: Activity): List<View> {
        val lv = activity.findViewById<ListView>(R.id.listView)
        // Rows are built with the adapter's getView rather than taken from the list's children, so
        // every item is read even when it is not laid out.
        return (0 until lv.adapter.count).map { lv.adapter.getView(it, null, lv) }
    }

    private fun titles(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.txTitle).text.toString() }

    /**
     * Expects the latest dialog's view to have an EditText as its first child; clicking the
     * positive button submits the text.
     */
    private fun answer(text: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun add(activity: Activity, name: String) {
        activity.findViewById<View>(R.id.fbaAddNew).performClick()
        answer(name)
    }

    private fun contextMenu(activity: Activity, position: Int, item: String) {
        // getChildAt needs the row to be laid out. The menu entry is matched by its text, so a
        // text that is not in the menu gives index -1.
        activity.findViewById<ListView>(R.id.listView).getChildAt(position).performLongClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu).clickOnItem(items.indexOf(item))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun managesBrandsFromSettings() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btManufacturerEdit).performClick()
        val brands = follow(settings)
        // With an empty store, the empty-state label is visible.
        assertEquals(View.VISIBLE, brands.findViewById<View>(R.id.txEmptyState).visibility)

        add(brands, "zeta brand")
        add(brands, "ACME")
        // "ACME" after "zeta brand" and before "acme" leaves one Acme entry. Names come back with
        // the first letter upper case and the rest lower case, sorted by name: "zeta brand"
        // becomes "Zeta brand".
        add(brands, "acme")
        assertEquals(listOf("Acme", "Zeta brand"), titles(brands))
        // When the screen is opened from settings, rows show no radio button.
        assertEquals(View.GONE, rows(brands)[0].findViewById<View>(R.id.rbItem).visibility)

        // The dialog is kept so the next check can tell that the empty name brought up a new
        // dialog instead of closing it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        add(brands, "")
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // Row 1 is "Zeta brand". Renaming it to "abc" gives "Abc", which sorts first, so row 1
        // becomes "Acme", and that row is then deleted.
        contextMenu(brands, 1, brands.getString(R.string.Rename))
        answer("abc")
        assertEquals(listOf("Abc", "Acme"), titles(brands))
        contextMenu(brands, 1, brands.getString(R.string.Delete))
        assertEquals(listOf("Abc"), titles(brands))
        // The store agrees with the screen after the rename and the delete.
        assertEquals(listOf("Abc"), DatabaseHelper(context).getAllBrands().map { it.name })
    }

    @Test
    fun choosingBrandStoresItOnProduct() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val db = DatabaseHelper(context)
        db.saveScanItem("Alpha", "", arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf(), CosmeticType.Shampoo) {}
        db.addNewManufacturer("zeta")
        db.addNewManufacturer("acme")
        // Pausing and resuming reloads the main list, so it sees the product saved after setup.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()

        // Position 0 is the Shampoo section header, so position 1 is "Alpha".
        shadowOf(main.findViewById<ListView>(R.id.listView)).performItemClick(1)
        val preview = follow(main)
        preview.findViewById<View>(R.id.txBrand).performClick()
        val brands = follow(preview)
        // Brands added in lower case are listed capitalised and sorted.
        assertEquals(listOf("Acme", "Zeta"), titles(brands))

        val list = shadowOf(brands.findViewById<ListView>(R.id.listView))
        // Tapping a row checks its radio button and saves the brand on the product straight away,
        // as the store read shows.
        list.performItemClick(0)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, false), rows(brands).map { it.findViewById<RadioButton>(R.id.rbItem).isChecked })
        assertEquals("Acme", db.scanItemsRaw()[0].manufacturer?.name)

        controller.pause().resume()
        // The third segment groups products by brand, so Alpha now appears under the Acme heading.
        main.findViewById<ViewGroup>(R.id.segmentedControl).getChildAt(2).performClick()
        assertEquals(listOf("Acme", "Alpha"), titles(main))

        // The brand screen is still open, so its list shadow can be reused. Tapping the checked
        // brand again clears it from the product, and after the reload Alpha falls under
        // not_selected.
        list.performItemClick(0)
        ShadowLooper.idleMainLooper()
        controller.pause().resume()
        assertEquals(listOf(main.getString(R.string.not_selected), "Alpha"), titles(main))
    }
}
