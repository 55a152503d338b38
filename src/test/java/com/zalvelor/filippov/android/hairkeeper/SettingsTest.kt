/*
 * Checks the settings screens under Robolectric: the switches stored through SecurePreferences,
 * the buttons and links leaving SettingsActivity, camera selection and the help screen. fromMenu
 * starts MainActivity, calls its options-menu handler with a RoboMenuItem, asserts that the
 * started intent names the expected class and builds that activity from it. scanResult builds a
 * Finder by hand with two fixed ingredient ids and renders its coloured result, so a test can see
 * how the stored switches change that text. Camera tests register fake cameras with the shadow
 * CameraManager through addCamera before opening CameraSelectionActivity.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import de.adorsys.android.securestoragelibrary.SecurePreferences
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Deletes the default Realm before every test so no state stored there by an earlier test
     * remains.
     */
    @Before
    fun cleanStore() {
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }

    /** Starts MainActivity, picks a menu item and starts the screen it asks for. */
    private fun <T : Activity> fromMenu(itemId: Int, type: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks MainActivity posted during startup before its menu handler is called.
        ShadowLooper.idleMainLooper()
        main.onOptionsItemSelected(RoboMenuItem(itemId))
        val intent = shadowOf(main).nextStartedActivity
        // component!! throws for an intent with no component, and the assertion fails if another
        // screen was started.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun scanResult(): String {
        val finder = Finder(context, CosmeticType.Shampoo, "")
        val all = DatabaseHelper(context).getAllIngridients()
        // a harsh detergent and a silicone: CG verdict "not approved"
        finder.foundIngridients.addAll(all.filter { it.id == 0 || it.id == 500 })
        var text = ""
        // The result reaches the test only through the callback; if it does not run before this
        // returns, scanResult gives the empty string.
        finder.getScanResultColoredString { text = it.toString() }
        return text
    }

    @Test
    fun switchingTipAndCgOffRemovesTheirLinesFromTheScanResult() {
        val settings = fromMenu(R.id.settings, SettingsActivity::class.java)
        val swTip = settings.findViewById<Switch>(R.id.swTip)
        val swCG = settings.findViewById<Switch>(R.id.switchCG)
        val swZoom = settings.findViewById<Switch>(R.id.swAutozoom)
        // With nothing stored, all three switches start checked.
        assertTrue(swTip.isChecked && swCG.isChecked && swZoom.isChecked)
        val before = scanResult()
        // Before any change the text carries the CG not-ok line and one of the three tip verdicts.
        assertTrue(before, before.contains(context.getString(R.string.cgNotOk)))
        assertTrue(before, before.contains(context.getString(R.string.NotRecomended)) ||
            before.contains(context.getString(R.string.RecomendedText)) ||
            before.contains(context.getString(R.string.NeutralRecomended)))

        swCG.performClick()
        swTip.performClick()
        swZoom.performClick()
        // Switching off stores an empty string, not "false"; reading with default "true" proves
        // the key is present.
        assertEquals("", SecurePreferences.getStringValue(context, "showCG", "true"))
        assertEquals("", SecurePreferences.getStringValue(context, "autozoom", "true"))
        val after = scanResult()
        assertFalse(after, after.contains(context.getString(R.string.cgNotOk)))
        // With both off, the CG line is gone, the text no longer begins with "i ", and the
        // detected-ingredients heading remains.
        assertFalse(after, after.startsWith("i "))
        assertTrue(after, after.contains(context.getString(R.string.Detected_ingridients)))

        // reopened, the screen shows the stored states; switching back on stores "true" again
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val cg = again.findViewById<Switch>(R.id.switchCG)
        assertFalse(cg.isChecked || again.findViewById<Switch>(R.id.swTip).isChecked)
        cg.performClick()
        assertEquals("true", SecurePreferences.getStringValue(context, "showCG", ""))
        assertTrue(scanResult().contains(context.getString(R.string.cgNotOk)))
    }

    @Test
    fun settingsButtonsAndLinksOpenTheirScreens() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val shadow = shadowOf(settings)
        // Each button starts one activity, and the shadow hands the intents back in the order they
        // were started.
        settings.findViewById<Button>(R.id.btCameraSelect).performClick()
        assertEquals(CameraSelectionActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        settings.findViewById<Button>(R.id.btSetupIngredients).performClick()
        assertEquals(GroupsSetupActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        settings.findViewById<Button>(R.id.btManufacturerEdit).performClick()
        val brands = shadow.nextStartedActivity
        assertEquals(BrandSelection::class.java.name, brands.component!!.className)
        // The brand list is opened read-only, with the flag passed as the string "true".
        assertEquals("true", brands.getStringExtra("isReadOnly"))
        // Each of the two image links starts an ACTION_VIEW intent whose data is an https address.
        for (id in listOf(R.id.imgFacebook, R.id.imgInstagram)) {
            settings.findViewById<ImageView>(id).performClick()
            val link = shadow.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertTrue(link.data.toString().startsWith("https://"))
        }
    }

    private fun addCamera(id: String, facing: Int) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(chars)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        // Every fake camera has maximum zoom 4 and sensor turn 90, JPEG sizes 320 by 240 and 4000
        // by 3000, and output sizes 320 by 240 and 640 by 480.
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21 /* JPEG as the HAL stores it */, Size(320, 240))
                .addOutputSize(0x21 /* JPEG as the HAL stores it */, Size(4000, 3000))
                .addOutputSize(Size(320, 240))
                .addOutputSize(Size(640, 480))
                .build())
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(id, chars)
    }

    @Test
    fun cameraSelectionListsCamerasAndStoresTheChoice() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
        addCamera("2", CameraCharacteristics.LENS_FACING_BACK)
        val activity = Robolectric.buildActivity(CameraSelectionActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        // populateItems builds the ListView's child rows from its adapter, so getChildAt works
        // without a layout pass.
        shadowOf(list).populateItems()
        assertEquals(3, list.childCount)
        val rows = (0 until 3).map { list.getChildAt(it).findViewById<RadioButton>(R.id.rbItem) }
        // with nothing stored, the first back camera is the checked one
        assertTrue(rows[0].isChecked)
        assertFalse(rows[1].isChecked || rows[2].isChecked)
        // Each row's text starts with the localised facing label: camera 1 front, camera 2 back.
        assertTrue(rows[1].text.toString(), rows[1].text.startsWith(context.getString(R.string.Front_camera)))
        assertTrue(rows[2].text.toString(), rows[2].text.startsWith(context.getString(R.string.Back_camera)))
        val debug = activity.findViewById<TextView>(R.id.txDebug).text.toString()
        // 320 by 240 is both the smallest JPEG and the smallest output size registered, and 4000
        // by 3000 the largest JPEG size.
        assertTrue(debug, debug.contains("Man. - w: 320 h: 240\nLR. - w: 4000 h: 3000"))

        // Choosing the third row stores its id "2"; after repopulating, that row is the checked
        // one.
        rows[2].performClick()
        assertEquals("2", SecurePreferences.getStringValue(context, "cameraID", ""))
        shadowOf(list).populateItems()
        assertTrue(list.getChildAt(2).findViewById<RadioButton>(R.id.rbItem).isChecked)

        // The dimension switch is stored as a boolean, not a string, and a new screen shows it
        // checked.
        activity.findViewById<Switch>(R.id.swDimention).performClick()
        assertTrue(SecurePreferences.getBooleanValue(context, "altDimention", false))
        val again = Robolectric.buildActivity(CameraSelectionActivity::class.java).setup().get()
        assertTrue(again.findViewById<Switch>(R.id.swDimention).isChecked)
    }

    @Test
    fun cameraSelectionOpensWithoutABackCamera() {
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
        val activity = Robolectric.buildActivity(CameraSelectionActivity::class.java).setup().get()
        // With only a front camera, the debug view reads "No debug data" and the screen still
        // opens.
        assertEquals("No debug data", activity.findViewById<TextView>(R.id.txDebug).text.toString())
    }

    @Test
    fun helpOpensWithItsTextsAndPictures() {
        val help = fromMenu(R.id.help, HelpActivity::class.java)
        // Both help pictures have a drawable set.
        assertNotNull(help.findViewById<ImageView>(R.id.imgYes).drawable)
        assertNotNull(help.findViewById<ImageView>(R.id.imgNO).drawable)
        val texts = ArrayList<String>()
        // Walks the view tree depth first from the decor view, gathering the text of every
        // TextView, buttons and other subclasses included.
        fun collect(v: android.view.View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(help.window.decorView)
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.helpYes)))
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.helpNo)))
    }
}
