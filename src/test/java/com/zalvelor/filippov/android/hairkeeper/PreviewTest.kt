/*
 * Drives the Preview screen of a saved product under Robolectric, through the real activities and
 * the Realm store. Before each test the default Realm is deleted. openPreview then starts
 * MainActivity, saves a shampoo with one silicone and one humectant through DatabaseHelper, clicks
 * its list row and builds Preview from the intent MainActivity started. Each test acts on Preview
 * (favourite, brand, note, ingredient editing, rescanning, pictures) and checks two things: the
 * stored item, read back through item(), and the text Preview shows in txResults. openPreview sets
 * db, silicone and humectant, so it must run before item() or any assertion that uses them.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewTest {
    /**
     * The Robolectric application, used as the context for Realm, DatabaseHelper, string resources
     * and the shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only in openPreview; being lateinit, calling item() before openPreview throws.
     */
    private lateinit var db: DatabaseHelper
    /**
     * The two ingredients saved on the test product, chosen in openPreview and then looked for by
     * name on each screen.
     */
    private lateinit var silicone: IngridientDTO
    private lateinit var humectant: IngridientDTO

    /**
     * Runs before every test: it initialises Realm for the application and deletes the default
     * configuration's Realm, so items saved by an earlier test under that configuration are gone.
     */
    @Before
    fun cleanStore() {
        Realm.init(app)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
    }

    /** Starts the app, saves a shampoo with a silicone and a humectant, and taps its row. */
    private fun openPreview(): Preview {
        // setup() takes MainActivity through create, start and resume, so its list exists before
        // the shampoo is saved.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        db = DatabaseHelper(app)
        // Collects the ids on the CG-not-approved, CG-caution and approved-wax lists; filtering
        // them out means the silicone and humectant picked below carry none of those markings.
        val cg = (db.getAllIngridients(CosmeticType.cgNotAproved()) + db.getAllIngridients(CosmeticType.cgCaution()) +
            db.getAllIngridients(CosmeticType.approvedWax())).map { it.id }
        val all = db.getAllIngridients().filter { it.id !in cg }
        // first throws NoSuchElementException if no remaining ingredient belongs to the group.
        silicone = all.first { Groups.Silicones.containValue(it.id) }
        humectant = all.first { Groups.Humectants.containValue(it.id) }
        // The three further lists stay empty here; the Bare item later puts a CG-caution
        // ingredient in the second of them. The trailing lambda is the completion callback, left
        // empty.
        db.saveScanItem("My shampoo", "", arrayListOf(silicone, humectant), arrayListOf(), arrayListOf(), arrayListOf(),
            CosmeticType.Shampoo) {}
        // Pausing and resuming lets MainActivity rebuild currentItems and its list so the new
        // shampoo appears in them.
        mainController.pause().resume()
        val list = main.findViewById<ListView>(R.id.listView)
        // indexOfFirst gives -1 when no item has that title, and getView on the next line would
        // then fail.
        val pos = main.currentItems.indexOfFirst { it.title == "My shampoo" }
        // The adapter's row view is passed as the clicked view; the click handler starts Preview,
        // which the shadow records instead of launching.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        // nextStartedActivity hands back the oldest started intent not yet taken, and removes it.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(Preview::class.java, intent).setup().get()
    }

    /**
     * Looks the shampoo up by title on every call, so each assertion reads what scanItemsRaw
     * returns at that moment.
     */
    private fun item() = db.scanItemsRaw().first { it.title == "My shampoo" }
    private fun result(preview: Preview) = preview.findViewById<TextView>(R.id.txResults).text.toString()
    /**
     * Clicks entry index of the list in the latest dialog, which must be an appcompat AlertDialog,
     * or the cast throws.
     */
    private fun choose(index: Int) =
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, index, 0)
    /**
     * Presses the latest alert dialog's positive button, then runs the main looper so work posted
     * by that press finishes before the test reads the store.
     */
    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun showsProductTogglesFavouriteAndOpensBrandAndInformation() {
        val preview = openPreview()
        assertEquals("My shampoo", preview.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(result(preview).contains(silicone.mainName) && result(preview).contains(humectant.mainName))
        val brand = preview.findViewById<TextView>(R.id.txBrand)
        assertEquals(app.getString(R.string.not_selected), brand.text.toString())

        // Two taps switch the favourite flag on and then off again, and each state is checked in
        // the store.
        preview.findViewById<ImageView>(R.id.imgFavorite).performClick()
        assertTrue(item().isFavorite)
        preview.findViewById<ImageView>(R.id.imgFavorite).performClick()
        assertFalse(item().isFavorite)

        // Added to the store before the brand screen opens, so it is the row clicked at position 0
        // there.
        db.addNewManufacturer("Acme")
        brand.performClick()
        val brandIntent = next(preview)
        assertEquals(BrandSelection::class.java.name, brandIntent.component!!.className)
        val brands = Robolectric.buildActivity(BrandSelection::class.java, brandIntent).setup().get()
        val brandList = brands.findViewById<ListView>(R.id.listView)
        brandList.performItemClick(brandList.adapter.getView(0, null, brandList), 0, 0)
        brands.finish()
        // Finishing BrandSelection does not return focus to Preview here, so the focus change is
        // delivered by hand; the brand label then shows the chosen name.
        preview.onWindowFocusChanged(true)
        assertEquals("Acme", brand.text.toString())

        preview.findViewById<View>(R.id.btInfo).performClick()
        val infoIntent = next(preview)
        assertEquals(Information::class.java.name, infoIntent.component!!.className)
        val info = Robolectric.buildActivity(Information::class.java, infoIntent).setup().get()
        assertTrue(info.findViewById<TextView>(R.id.txDetected).text.contains(silicone.mainName))
    }

    @Test
    fun editedNoteIsStoredAndShown() {
        val preview = openPreview()
        // Menu actions are called directly with a RoboMenuItem that carries only the item id; no
        // menu is inflated.
        preview.onOptionsItemSelected(RoboMenuItem(R.id.editNote))
        val editor = Robolectric.buildActivity(TextEditActivity::class.java, next(preview)).setup().get()
        editor.findViewById<EditText>(R.id.editTextMultiLine).setText("Smells of apples")
        editor.findViewById<Button>(R.id.btSaveNote).performClick()
        // Saving writes the note to the stored item, and Preview, never resumed, already shows it
        // in txResults.
        assertEquals("Smells of apples", item().note)
        assertTrue(result(preview).contains("Smells of apples"))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun deletedIngredientIsStoredAndPreviewRefreshed() {
        val preview = openPreview()
        preview.onOptionsItemSelected(RoboMenuItem(R.id.editIngredients))
        val editor = Robolectric.buildActivity(EditIngredients::class.java, next(preview)).setup().get()
        val list = editor.findViewById<ListView>(R.id.ingredientsList)
        // Rows are built straight from the adapter and searched by their title text for the
        // silicone.
        val row = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .first { it.findViewById<TextView>(R.id.txTitle).text == silicone.mainName }
        // In this list imgFavoriteCell is the delete control: a click asks for confirmation, which
        // confirm() accepts.
        row.findViewById<ImageView>(R.id.imgFavoriteCell).performClick()
        confirm()
        // the last main ingredient keeps no delete button
        val last = list.adapter.getView(1, null, list)
        assertEquals(humectant.mainName, last.findViewById<TextView>(R.id.txTitle).text)
        assertEquals(View.GONE, last.findViewById<ImageView>(R.id.imgFavoriteCell).visibility)
        // Save asks for confirmation as well; only once it is accepted do the store and Preview's
        // text change.
        editor.findViewById<Button>(R.id.btSave).performClick()
        confirm()

        assertEquals(listOf(humectant.id), item().ingridients.map { it.id })
        assertFalse(result(preview).contains(silicone.mainName))
        assertTrue(result(preview).contains(humectant.mainName))

        // An item without main ingredients lists its headers and its caution row.
        db.saveScanItem("Bare", "", arrayListOf(), arrayListOf(), arrayListOf(db.getAllIngridients(CosmeticType.cgCaution()).first()),
            arrayListOf(), CosmeticType.Shampoo) {}
        // The editor is opened directly, with the item's id under the itemID extra.
        val bare = Intent(app, EditIngredients::class.java).putExtra("itemID", db.scanItemsRaw().first { it.title == "Bare" }.id)
        assertEquals(3, Robolectric.buildActivity(EditIngredients::class.java, bare).setup().get()
            .findViewById<ListView>(R.id.ingredientsList).adapter.count)
    }

    @Test
    fun rescanReplacesIngredientsAndRefreshesPreview() {
        val preview = openPreview()
        // The rescanning action starts CameraActivity with the item's id under scanItemId, which
        // is checked against the stored id.
        preview.onOptionsItemSelected(RoboMenuItem(R.id.rescanning))
        val intent = next(preview)
        assertEquals(item().id, intent.getStringExtra("scanItemId"))
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        val fragment = camera.supportFragmentManager.findFragmentById(R.id.container)!!
        // The fragment holds finder in a private field, so reflection reads it; searchInText is
        // then handed the humectant's name as the text to match.
        val finder = Camera2BasicFragment::class.java.getDeclaredField("finder").apply { isAccessible = true }.get(fragment) as Finder
        finder.searchInText(humectant.mainName) {}
        // Back brings up two confirmations in turn, and both must be accepted before the
        // ingredients are replaced and the camera screen finishes.
        camera.onBackPressed()
        confirm()
        confirm()

        assertEquals(listOf(humectant.id), item().ingridients.map { it.id })
        assertFalse(result(preview).contains(silicone.mainName))
        assertTrue(camera.isFinishing)
    }

    @Test
    fun pickedPictureIsStoredShownFullSizeAndDeleted() {
        val preview = openPreview()
        // Granting both permissions up front means a tap on the slot shows the picture options at
        // once instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val front = preview.findViewById<ImageView>(R.id.leftImgView)

        front.performClick()
        // The options depend on whether a picture is set: with none, entry 1 starts a gallery
        // pick; once one is stored, entry 0 opens it full size, entry 1 starts a camera capture
        // and entry 3 deletes it.
        choose(1)
        val pick = next(preview)
        assertEquals(Intent.ACTION_PICK, pick.action)
        val png = java.io.ByteArrayOutputStream()
        // The PNG is 2048 by 1536; the stored copy checked below is 1024 by 768, half on each
        // side, so the 4:3 shape is kept.
        Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val picked = Uri.parse("content://gallery.test/images/7")
        shadowOf(app.contentResolver).registerInputStream(picked, png.toByteArray().inputStream())
        // Answers the pick request as the gallery would, with the registered Uri as the result's
        // data.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        val spinner = preview.findViewById<View>(R.id.pbLeft)
        // The picture is handled asynchronously while pbLeft is visible; the loop runs the main
        // looper and sleeps up to 200 times 50 ms, about ten seconds, until the spinner is hidden.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (spinner.visibility != View.VISIBLE) break
            Thread.sleep(50)
        }
        // frontImage holds the encoded picture as Base64 text; flag 0 is Base64.DEFAULT.
        val stored = Base64.decode(item().frontImage, 0)
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.size)
        assertEquals(1024 to 768, bitmap.width to bitmap.height)
        assertEquals(1024, (front.drawable as BitmapDrawable).bitmap.width)

        front.performClick()
        choose(0)
        val full = Robolectric.buildActivity(PreviewImage::class.java, next(preview)).setup().get()
        assertEquals(1024, (full.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap.width)

        front.performClick()
        choose(1)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next(preview).action)

        front.performClick()
        choose(3)
        // Deleting stores an empty string in frontImage rather than keeping the old data.
        assertEquals("", item().frontImage)
    }

    @Test
    fun pictureSlotAsksForPermissionsAndUnreadablePickStoresNothing() {
        val preview = openPreview()
        val front = preview.findViewById<ImageView>(R.id.leftImgView)
        val wanted = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        front.performClick()
        // With no permission granted, a tap on the slot asks for camera and media-image access
        // together.
        assertEquals(wanted.toList(), shadowOf(preview).lastRequestedPermission.requestedPermissions.toList())
        // A result with one of the two denied leads to Camera2BasicFragment.ErrorDialog, shown
        // under the tag dialog.
        preview.onRequestPermissionsResult(2, wanted, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertTrue(preview.supportFragmentManager.findFragmentByTag("dialog") is Camera2BasicFragment.ErrorDialog)

        shadowOf(app).grantPermissions(*wanted)
        // With both granted, the options dialog comes up, and entry 1 starts the gallery pick
        // answered below.
        preview.onRequestPermissionsResult(2, wanted, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        choose(1)
        val broken = Uri.parse("content://gallery.test/images/8")
        // These bytes are not an image, so decoding fails: Preview shows the retry toast, stores
        // nothing and sets pbLeft to INVISIBLE, not GONE.
        shadowOf(app.contentResolver).registerInputStream(broken, "not a picture".byteInputStream())
        shadowOf(preview).receiveResult(next(preview), Activity.RESULT_OK, Intent().setData(broken))
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.Something_goes_wrong_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals("", item().frontImage)
        assertEquals(View.INVISIBLE, preview.findViewById<View>(R.id.pbLeft).visibility)
    }
}
