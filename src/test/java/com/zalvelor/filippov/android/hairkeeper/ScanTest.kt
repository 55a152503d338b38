/*
 * Runs the scanner end to end under Robolectric: MainActivity's scanner menu opens CameraActivity
 * for shampoo, a gallery picture is run through text recognition, and the matched ingredients are
 * shown, explained and saved. Each test begins with a deleted default Realm and with camera and
 * media-image permissions granted, and @After clears the recognition command property one test
 * sets. pick draws the given lines as black text on a white PNG, serves it through the shadow
 * content resolver and waits for the recognise spinner to go, so checks after it see the finished
 * result. The camera tests register fake camera characteristics with the shadow CameraManager
 * before opening the scanner.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import com.google.mlkit.vision.text.TextRecognition
import de.adorsys.android.securestoragelibrary.SecurePreferences
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The scanner: a picked label photo is read by the text recognition, matched, shown, saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * infoButtonOpensInformation expects harsh-detergent, silicone and humectant groups from this
     * label, and no proteins.
     */
    private val label = listOf("Aqua, Sodium Laureth Sulfate,", "Dimethicone, Glycerin.")

    @Before
    fun clean() {
        Realm.init(app)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        // Granted in advance so photo mode goes straight to the gallery; the rationale test
        // withdraws them again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun command() {
        // Runs after every test, so the missing-command path set in
        // nothingFoundOrRecognitionFailureAlerts does not reach later tests in the same JVM.
        System.clearProperty(TextRecognition.COMMAND_PROPERTY)
    }

    /** MainActivity's scanner button → Shampoo → the CameraActivity it starts. */
    private fun openScanner(main: ActivityController<MainActivity>): ActivityController<CameraActivity> {
        // The scanner button shows a popup menu, whose listener is then called directly with its
        // Shampoo item.
        main.get().findViewById<View>(R.id.scannerMenuButton).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.shampoo))
        val intent = shadowOf(main.get()).nextStartedActivity
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
    }

    /** Photo mode, then the gallery answers with a picture of [lines]; waits for the recognition. */
    private fun pick(camera: CameraActivity, lines: List<String>) {
        camera.findViewById<View>(R.id.imgPhotoMode).performClick()
        // The height leaves 80 px plus 70 per line: baselines are at 80, 150 and so on, so the
        // two-line label gives a 1000 by 220 picture.
        val bitmap = Bitmap.createBitmap(1000, 80 + 70 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK; textSize = 44f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 30f, 80f + 70 * i, paint) }
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // A gallery content Uri; the resolver serves the picture as a stream each time it is read.
        val uri = Uri.parse("content://gallery.test/images/${lines.hashCode()}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }

        // Photo mode started an ACTION_PICK for a result; that request is answered with the Uri as
        // data.
        val request = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Running 600 ms of looper time lets delayed main-thread work run; recognition then ends
        // asynchronously, so the loop polls in real time for up to 120 seconds until pbRecognize
        // is no longer visible.
        shadowOf(camera.mainLooper).idleFor(Duration.ofMillis(600))
        val progress = camera.findViewById<View>(R.id.pbRecognize)
        val end = System.currentTimeMillis() + 120_000
        while (progress.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // Fails here if the spinner was still shown when the deadline passed.
        assertEquals(View.INVISIBLE, progress.visibility)
        // Both mode buttons come back after a picked photo.
        assertTrue(camera.findViewById<View>(R.id.imgPhotoMode).isEnabled)
        assertTrue(camera.findViewById<View>(R.id.imgVideoMode).isEnabled)
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun scanPickedLabelAndSave() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val camera = openScanner(main).get()
        pick(camera, label)

        val result = camera.findViewById<TextView>(R.id.textView).text.toString()
        // The first argument of assertTrue is the failure message, so a miss prints the whole
        // result text.
        listOf(R.string.NotRecomended, R.string.cgNotOk).forEach { assertTrue(result, result.contains(app.getString(it))) }
        listOf("Sodium Laureth Sulfate", "Dimethicone", "Glycerin").forEach { assertTrue(result, result.contains(it)) }

        camera.findViewById<View>(R.id.btSave).performClick()
        // Save first shows the dialog kept as empty; its positive button leads to a second dialog
        // that asks for a name.
        val empty = latestDialog()
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val named = latestDialog()
        assertTrue(named !== empty && named.isShowing)
        ((shadowOf(named).view as FrameLayout).getChildAt(0) as EditText).setText("My shampoo")
        named.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(camera.isFinishing)

        // Pause and resume make MainActivity reload its list with the saved item.
        main.pause().resume()
        val list = main.get().findViewById<ListView>(R.id.listView)
        val titles = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.txTitle).text.toString()
        }
        // Exactly two rows: the localised Shampoo title first, then the saved product.
        assertEquals(listOf(app.getString(R.string.Shampoo), "My shampoo"), titles)
    }

    @Test
    fun infoButtonOpensInformation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val camera = openScanner(main).get()
        pick(camera, label)

        camera.findViewById<View>(R.id.btInfo).performClick()
        val intent = shadowOf(camera).nextStartedActivity
        val info = Robolectric.buildActivity(Information::class.java, intent).setup().get()
        val text = info.findViewById<TextView>(R.id.txDetected).text.toString()
        // Information shows a localised description for each group found, and none for a group
        // absent from the label.
        listOf(Groups.HarshDetergents, Groups.Silicones, Groups.Humectants).forEach {
            assertTrue(text.contains(it.localisedDescription(app)))
        }
        assertFalse(text.contains(Groups.Proteins.localisedDescription(app)))
    }

    @Test
    fun nothingFoundOrRecognitionFailureAlerts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val camera = openScanner(main).get()
        val nothingNew = app.getString(R.string.we_not_found_any_new)

        // A line naming no ingredient ends in the nothing-new dialog, dismissed before the next
        // pick.
        pick(camera, listOf("Nothing to see here."))
        assertEquals(nothingNew, shadowOf(latestDialog()).message.toString())
        latestDialog().dismiss()

        // With the recognition command property pointing at a missing path, reading the same label
        // fails; the same dialog is shown and Save stays disabled.
        System.setProperty(TextRecognition.COMMAND_PROPERTY, "/nonexistent/tesseract")
        pick(camera, label)
        assertTrue(latestDialog().isShowing)
        assertEquals(nothingNew, shadowOf(latestDialog()).message.toString())
        assertFalse(camera.findViewById<View>(R.id.btSave).isEnabled)
    }

    @Test
    fun liveCameraWithoutZoom() {
        // One back camera with id 0: sensor turned 90 degrees, maximum digital zoom 1 (no zoom), a
        // 4000 by 3000 JPEG size and a 1440 by 1080 output size.
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(chars).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(chars).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f)
        shadowOf(chars).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21 /* HAL BLOB, i.e. JPEG */, Size(4000, 3000)).addOutputSize(Size(1440, 1080)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", chars)

        val controller = openScanner(Robolectric.buildActivity(MainActivity::class.java).setup())
        val camera = controller.get()
        val fragment = camera.supportFragmentManager.findFragmentById(R.id.container) as Camera2BasicFragment
        val texture = camera.findViewById<TextureView>(R.id.texture)
        // The texture view gets a real SurfaceTexture, and its listener is called by hand at 1080
        // wide by 1440 high to start opening the camera.
        val surface = SurfaceTexture(false)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 1080, 1440)
        val seekBar = camera.findViewById<SeekBar>(R.id.seekBar)
        // The camera opens asynchronously, so the loop polls for up to ten seconds until the zoom
        // bar is disabled.
        val end = System.currentTimeMillis() + 10_000
        while (seekBar.isEnabled && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        // The first back camera is opened and remembered; having no digital zoom, it disables the
        // zoom bar. (Robolectric's camera device makes no capture session without a handler, which
        // the app doesn't pass, so the preview session ends here.)
        assertTrue(fragment.mCameraDevice != null)
        assertEquals("0", SecurePreferences.getStringValue(app, "cameraID", ""))
        assertFalse(seekBar.isEnabled)
        // A frame while paused (no background handler) leaves recognition free for after resume.
        controller.pause()
        texture.surfaceTextureListener!!.onSurfaceTextureUpdated(surface)
        assertFalse(fragment.recognisionInProgress)
        // Stops and destroys the activity so the opened camera is released within this test.
        controller.stop().destroy()
    }

    @Test
    fun noBackCameraAndPermissionRationale() {
        // Only a front-facing camera is registered, so the surface callback finds no back camera
        // and shows the camera error dialog.
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", chars)
        val camera = openScanner(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        camera.findViewById<TextureView>(R.id.texture).surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1440)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.camera_error), shadowOf(latestDialog()).message.toString())

        // Permissions withdrawn, with a rationale to show: its OK asks for all of them again.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // Only CAMERA reports that a rationale should be shown; this sends the photo-mode tap to
        // the rationale dialog.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        camera.findViewById<View>(R.id.imgPhotoMode).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.Camera_permissions_required), shadowOf(latestDialog()).message.toString())
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES),
            shadowOf(camera).lastRequestedPermission.requestedPermissions.toList())
    }
}
