/*
 * Walks from the main screen through settings into the groups screen and one product type's
 * ingredient setup. There it rates the Humectants group as not recommended and picks its colour,
 * then checks that the groups subtitle, the setup row's thumb icon and the main list's product row
 * all follow. It then resets to the defaults and checks that all three return. Views are read
 * again after each step: rows lays out list children, and the groups controller is paused and
 * resumed so it reloads changes made on other screens. Native graphics mode lets the test read
 * bitmap pixels for the thumb colour.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupsSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The localised group title is matched against both the setup rows' titles and the groups
     * subtitle text.
     */
    private val humectants by lazy { context.getString(R.string.Humectants) }

    @Before
    fun cleanStore() {
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<ListView>(R.id.listView)
        // populateItems lays the rows out as the list's children, so they can be clicked and not
        // only read.
        shadowOf(list).populateItems()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The colour GroupsSetupActivity's Shampoo row gives the Humectants title. */
    private fun humectantsColour(groups: Activity): Int {
        val subtitle = rows(groups)[0].findViewById<TextView>(R.id.txProductSubtitle).text as Spanned
        val start = subtitle.toString().indexOf(humectants)
        // Reads the colour spans that cover the title's first character; when several do, the last
        // one returned counts as the title's colour.
        return subtitle.getSpans(start, start + 1, ForegroundColorSpan::class.java).last().foregroundColor
    }

    private fun humectantsRow(setup: Activity) =
        rows(setup).first { it.findViewById<TextView>(R.id.txIngredientTitle).text == humectants }

    private fun thumbColour(setup: Activity): Int {
        val bitmap = (humectantsRow(setup).findViewById<ImageView>(R.id.imgRecomendation).drawable as BitmapDrawable).bitmap
        // The icon's colour is taken from its centre pixel, so that pixel has to be painted.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    private fun productRowColour(): Int {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Product rows are told apart from section headers by having a favourite image view.
        val row = rows(main).first { it.findViewById<ImageView?>(R.id.imgFavoriteCell) != null }
        // The alpha is forced to full so the comparison depends only on the background's RGB.
        return (row.background as ColorDrawable).color or 0xFF000000.toInt()
    }

    private fun pickInSheet(index: Int) {
        ShadowLooper.idleMainLooper()
        // The sheet is a list dialog; the item is picked by index after pending work has run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun groupRatingAndColourAreSetShownAndReset() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val db = DatabaseHelper(context)
        // Saves a shampoo product with the first stored ingredient in the Humectants group, so the
        // product's row colour follows that group's rating.
        val glycerin = db.getAllIngridients().filter { Groups.Humectants.groupValues().containValue(it.id) }.take(1)
        db.saveScanItem("Moist", "", ArrayList(glycerin), arrayListOf(), arrayListOf(), arrayListOf(), CosmeticType.Shampoo) {}
        assertEquals(RecommendedType.Recommended.color(), productRowColour())

        main.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        val settings = follow(main, SettingsActivity::class.java)
        settings.findViewById<Button>(R.id.btSetupIngredients).performClick()
        val groupsController = Robolectric.buildActivity(GroupsSetupActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val groups = groupsController.get()
        // The groups screen has one row per CosmeticType value.
        assertEquals(CosmeticType.values().size, rows(groups).size)
        assertEquals(DefaultColor.Mustard.color(), humectantsColour(groups))

        // Row 0 is the Shampoo row, the same one humectantsColour reads.
        rows(groups)[0].performClick()
        val setup = follow(groups, SetupIngridientActivity::class.java)
        assertEquals(RecommendedType.Recommended.color(), thumbColour(setup))

        humectantsRow(setup).performClick()
        // The first sheet's item 0 leads to the rating choices, and item 2 there gives not
        // recommended, as the thumb colour shows.
        pickInSheet(0)
        pickInSheet(2)
        assertEquals(RecommendedType.NotRecommended.color(), thumbColour(setup))

        humectantsRow(setup).performClick()
        // Item 1 of the first sheet opens the colour selector for the group, titled with the
        // group's name.
        pickInSheet(1)
        val colours = follow(setup, ColorSelectorActivity::class.java)
        assertEquals(humectants, colours.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertNull(rows(colours)[0].findViewById<ImageView>(R.id.imgCheckmark).drawable)
        // Choosing the first colour marks it with a checkmark.
        rows(colours)[0].performClick()
        assertNotNull(rows(colours)[0].findViewById<ImageView>(R.id.imgCheckmark).drawable)

        // After a reload, the groups subtitle shows the chosen colour. The saved product's row now
        // has the not-recommended colour, because its only ingredient is in the group whose rating
        // was changed.
        groupsController.pause().resume()
        assertEquals(Color.parseColor("#4a4e4d"), humectantsColour(groups))
        assertEquals(RecommendedType.NotRecommended.color(), productRowColour())

        // Reset to default puts back both the rating and the group colour; the other screens show
        // this after they reload.
        setup.findViewById<Button>(R.id.btResetToDefault).performClick()
        assertEquals(RecommendedType.Recommended.color(), thumbColour(setup))
        groupsController.pause().resume()
        assertEquals(DefaultColor.Mustard.color(), humectantsColour(groups))
        assertEquals(RecommendedType.Recommended.color(), productRowColour())
    }
}
