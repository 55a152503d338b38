/*
 * Drives the wash-plan screens end to end through Robolectric: MainActivity opens WashPlans, which
 * opens WashPlanItemAdd, which opens SelectWashItem. Helpers start each next activity from the
 * intent its caller queued and read list rows, ticks and dialogs off the live views. Each step
 * idles the main looper before inspecting the UI. Stored results are checked through
 * DatabaseHelper. Every test starts from an empty Realm, a reset WashItemContext and a freshly
 * started MainActivity.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
// A tall screen, so every row of the short lists is laid out.
@Config(qualifiers = "w360dp-h1200dp")
class WashPlansTest {

    private lateinit var main: MainActivity

    @Before
    fun cleanStore() {
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        // Clears the state WashItemContext holds, so items picked in an earlier test cannot reach
        // this one.
        WashItemContext.reset()
        // MainActivity is the entry point; the plans screen is reached only through its wash plan
        // button.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Stores a shampoo titled as given, with all four lists empty, and ignores the completion
     * callback; later such products are offered in SelectWashItem.
     */
    private fun product(title: String) = DatabaseHelper(main).saveScanItem(
        title, "", ArrayList(), ArrayList(), ArrayList(), ArrayList(), CosmeticType.Shampoo) {}

    /** Starts the activity that `from` asked for last, as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        // Robolectric removes the intent from the queue as it returns it, so each started activity
        // is consumed only once. The class name check fails the test if a different screen was
        // requested.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Building from the real intent carries over its extras, so the new activity sees what the
        // caller passed.
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun openPlans(): ActivityController<WashPlans> {
        main.findViewById<View>(R.id.washPlanButton).performClick()
        return next(main, WashPlans::class.java)
    }

    /**
     * Only rows that have been laid out are children of the ListView; the tall screen qualifier
     * keeps every row of these short lists among them.
     */
    private fun rows(a: Activity): List<View> {
        idle()
        val list = a.findViewById<ListView>(R.id.listView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(a: Activity) = rows(a).map { it.findViewById<TextView>(R.id.txTitle).text.toString() }

    /** Long-presses a list row and picks an entry of its context menu. */
    private fun contextMenu(row: View, entry: String) {
        assertTrue(row.performLongClick())
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // The menu entry is found by the adapter item's text; first() throws if no entry has that
        // text.
        val index = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it).toString() == entry }
        menu.listView.performItemClick(null, index, 0)
        idle()
    }

    private fun alert() = ShadowAlertDialog.getLatestAlertDialog()
    private fun message(d: AlertDialog) = shadowOf(d).message.toString()
    private fun plans() = DatabaseHelper(main).washPlans()
    /**
     * A row counts as ticked when its image was created from the green checkmark resource; any
     * other drawable counts as not ticked.
     */
    private fun ticked(row: View) =
        shadowOf(row.findViewById<ImageView>(R.id.imgSelect).drawable).createdFromResId == R.drawable.checkmarkgreen

    /** Picks products and a custom item in SelectWashItem; returns the titles it offered. */
    private fun pickItems(add: ActivityController<WashPlanItemAdd>, products: List<String>, custom: String): List<String> {
        add.get().findViewById<View>(R.id.btSelectItems).performClick()
        // Pausing the add screen before SelectWashItem runs, and resuming it after, follows the
        // lifecycle of leaving a screen and coming back; the add screen picks up the choices on
        // that return.
        add.pause()
        val select = next(add.get(), SelectWashItem::class.java).get()
        val offered = titles(select)
        rows(select).filter { it.findViewById<TextView>(R.id.txTitle).text in products }
            .forEach { it.findViewById<View>(R.id.imgSelect).performClick() }
        // A row drawn again (scrolled back into view) still shows its tick.
        val list = select.findViewById<ListView>(R.id.listView)
        // getView with no convertView builds each row from scratch, so a tick must come from the
        // adapter's data and not from a recycled view. For offered [Aloe shampoo, Berry mask] and
        // products [Berry mask], the expected ticks are [false, true].
        assertEquals(offered.map { it in products }, offered.indices.map { ticked(list.adapter.getView(it, null, list)) })
        select.findViewById<EditText>(R.id.editText).setText(custom)
        select.findViewById<View>(R.id.btSave).performClick()
        assertTrue(select.isFinishing)
        add.resume()
        idle()
        return offered
    }

    /**
     * Opens a new plan editor from the plans screen and types the name; nothing is saved yet.
     */
    private fun newPlan(plans: ActivityController<WashPlans>, name: String): WashPlanItemAdd {
        plans.get().findViewById<View>(R.id.btAddItem).performClick()
        val add = next(plans.get(), WashPlanItemAdd::class.java).get()
        add.findViewById<EditText>(R.id.txName).setText(name)
        return add
    }

    @Test
    fun planIsCreatedEditedSavedReopenedAndDeleted() {
        product("Aloe shampoo")
        product("Berry mask")
        val plans = openPlans()
        assertEquals(View.VISIBLE, plans.get().findViewById<View>(R.id.txEmptyState).visibility)
        plans.get().findViewById<View>(R.id.btAddItem).performClick()
        val add = next(plans.get(), WashPlanItemAdd::class.java)
        val a = add.get()

        // Save with an empty name must show the name alert, keep the editor open and store no
        // plan.
        a.findViewById<View>(R.id.btSave).performClick()
        assertEquals(a.getString(R.string.wash_select_plan_name), message(alert()))
        assertFalse(a.isFinishing)
        assertTrue(plans().isEmpty())

        // Row 0 is ticked, row 1 renamed to "Berry balm" and row 2 ("Comb") deleted, so only two
        // items remain to save.
        pickItems(add, listOf("Aloe shampoo", "Berry mask"), "Comb")
        assertEquals(listOf("Aloe shampoo", "Berry mask", "Comb"), titles(a))
        rows(a)[0].findViewById<View>(R.id.imgSelect).performClick()
        contextMenu(rows(a)[1], "Rename")
        val rename = alert()
        ((shadowOf(rename).view as FrameLayout).getChildAt(0) as EditText).setText("Berry balm")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        contextMenu(rows(a)[2], "Delete")
        assertEquals(listOf("Aloe shampoo", "Berry balm"), titles(a))

        a.findViewById<EditText>(R.id.txName).setText("Sunday")
        a.findViewById<EditText>(R.id.txComment).setText("Gentle")
        val date = a.findViewById<TextView>(R.id.txSelectedDate)
        date.performClick()
        val calendar = a.findViewById<CalendarView>(R.id.calendarView)
        assertEquals(View.VISIBLE, calendar.visibility)
        // The date is chosen by calling the listener registered on the calendar, found through
        // CalendarView's private mDelegate field. Month 2 is zero-based, so 5 March 2024 is
        // expected to show as "05-03-2024".
        val delegate = ReflectionHelpers.getField<Any>(calendar, "mDelegate")
        ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
            .onSelectedDayChange(calendar, 2024, 2, 5)
        assertEquals("05-03-2024", date.text.toString())
        // Picking a day hides the calendar again, as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, calendar.visibility)

        a.findViewById<View>(R.id.btSave).performClick()
        assertTrue(a.isFinishing)
        val stored = plans().single()
        assertEquals("Sunday", stored.title)
        assertEquals("Gentle", stored.comment)
        val items = DatabaseHelper(main).getWashPlanById(stored.id)!!.washPlanItems
        // Only the ticked item is stored as selected.
        assertEquals(listOf("Aloe shampoo" to true, "Berry balm" to false), items.map { it.title to it.isSelected })

        // Pausing and resuming the plans screen reloads its list with the newly stored plan.
        plans.pause().resume()
        val row = rows(plans.get()).single()
        assertEquals("Sunday", row.findViewById<TextView>(R.id.txWPTitle).text.toString())
        assertEquals("05-03-2024", row.findViewById<TextView>(R.id.txWPDate).text.toString())
        // The row lists its items' titles joined with ", ", in stored order.
        assertEquals("Aloe shampoo, Berry balm", row.findViewById<TextView>(R.id.txWPItemsList).text.toString())
        val list = plans.get().findViewById<ListView>(R.id.listView)
        list.performItemClick(row, 0, 0)
        val reopened = next(plans.get(), WashPlanItemAdd::class.java).get()
        assertEquals("Sunday", reopened.findViewById<TextView>(R.id.txName).text.toString())
        assertEquals(listOf("Aloe shampoo", "Berry balm"), titles(reopened))
        // Reopening restores each item's tick from the stored flag.
        assertEquals(listOf(true, false), rows(reopened).map { ticked(it) })
        // Back with nothing changed finishes the editor without asking anything.
        reopened.onBackPressed()
        assertTrue(reopened.isFinishing)

        plans.pause().resume()
        contextMenu(rows(plans.get()).single(), "Delete")
        assertTrue(plans().isEmpty())
        assertEquals(View.VISIBLE, plans.get().findViewById<View>(R.id.txEmptyState).visibility)
    }

    @Test
    fun backAsksToSaveANamedNewPlanAndKeepsAStoredPlanNamed() {
        val plans = openPlans()
        // A new plan with no name is dropped on back without a question.
        val unnamed = newPlan(plans, "")
        unnamed.onBackPressed()
        assertTrue(unnamed.isFinishing)

        val closed = newPlan(plans, "Monday")
        closed.onBackPressed()
        assertFalse(closed.isFinishing)
        assertEquals(closed.getString(R.string.Do_you_want_to_save_wash_plan), message(alert()))
        // NEGATIVE closes the editor without saving; POSITIVE (below) saves and closes.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(closed.isFinishing)
        assertTrue(plans().isEmpty())

        val saved = newPlan(plans, "Tuesday")
        saved.onBackPressed()
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(saved.isFinishing)
        assertEquals(listOf("Tuesday"), plans().map { it.title })

        plans.pause().resume()
        plans.get().findViewById<ListView>(R.id.listView).performItemClick(rows(plans.get()).single(), 0, 0)
        val stored = next(plans.get(), WashPlanItemAdd::class.java).get()
        // A plan that is already stored hides Save, since its changes are stored as they happen.
        assertEquals(View.INVISIBLE, stored.findViewById<View>(R.id.btSave).visibility)
        // Clearing a stored plan's name and pressing back shows the name alert and keeps the
        // editor open, so the plan is not left unnamed.
        stored.findViewById<EditText>(R.id.txName).setText("")
        stored.onBackPressed()
        assertEquals(stored.getString(R.string.wash_select_plan_name), message(alert()))
        assertFalse(stored.isFinishing)
    }

    @Test
    fun itemsOfAStoredPlanAreStoredAsTheyChange() {
        product("Aloe shampoo")
        product("Berry mask")
        // Two products with the same title, used below to check that the pair is added only once.
        product("Berry mask")
        val plans = openPlans()
        plans.get().findViewById<View>(R.id.btAddItem).performClick()
        val add = next(plans.get(), WashPlanItemAdd::class.java)
        // No products are picked; the custom entry "aloe SHAMPOO" is the plan's only item.
        pickItems(add, emptyList(), "aloe SHAMPOO")
        add.get().findViewById<EditText>(R.id.txName).setText("Sunday")
        add.get().findViewById<View>(R.id.btSave).performClick()

        plans.pause().resume()
        plans.get().findViewById<ListView>(R.id.listView).performItemClick(rows(plans.get()).single(), 0, 0)
        val edit = next(plans.get(), WashPlanItemAdd::class.java)
        val e = edit.get()
        e.findViewById<View>(R.id.btSelectItems).performClick()
        val empty = next(e, SelectWashItem::class.java).get()
        // Saving with nothing picked shows the minimum-items alert and keeps SelectWashItem open.
        empty.findViewById<View>(R.id.btSave).performClick()
        assertEquals(empty.getString(R.string.wash_item_minimum_items_message), message(alert()))
        assertFalse(empty.isFinishing)

        // The product already in the plan (in other case) is not offered; two alike are added once.
        assertEquals(listOf("Berry mask", "Berry mask"), pickItems(edit, listOf("Berry mask"), ""))
        val stored = DatabaseHelper(main).getWashPlanById(plans().single().id)!!.washPlanItems
        // The items are stored at once for a stored plan, with no Save; stored, fetched once, is
        // read after later writes and shows them.
        assertEquals(listOf("aloe SHAMPOO", "Berry mask"), stored.map { it.title })
        rows(e).forEach { it.findViewById<View>(R.id.imgSelect).performClick() }
        assertEquals(listOf(true, true), stored.map { it.isSelected })

        contextMenu(rows(e)[1], "Rename")
        val rename = alert()
        ((shadowOf(rename).view as FrameLayout).getChildAt(0) as EditText).setText("Aloe shampoo")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(alert() !== rename && alert().isShowing)
        assertEquals(listOf("aloe SHAMPOO", "Berry mask"), stored.map { it.title })

        e.onBackPressed()
        plans.pause().resume()
        // With every item ticked, the plan's row is expected to show the tickwash status image.
        val status = rows(plans.get()).single().findViewById<ImageView>(R.id.imgWPStatus)
        assertEquals(R.drawable.tickwash, shadowOf(status.drawable).createdFromResId)
    }
}
