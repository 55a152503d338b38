/*
 * Shows one stored scan item: its title, brand, colored analysis text, favorite star and two image
 * slots. The left slot shows scanItem.frontImage and the right slot shows
 * scanItem.ingridientsImage. onCreate loads the item through DatabaseHelper, and refreshFinder
 * builds a Finder that fills the result text. Tapping a slot records the slot in isLeftImage and
 * selectImageView, checks permissions and opens an option dialog. The camera or gallery answers
 * through onActivityResult, which decodes a bitmap and passes it to ImageProcessor through
 * saveImage; the callback then updates the chosen view on the UI thread. The menu opens other
 * screens and first stores refresh callbacks on Holder.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class Preview : AppCompatActivity() {

    /**
     * The view that a picked or captured image is drawn into. It is set on each slot tap and
     * restored in onCreate from the saved isLeftImage, so a result arriving after recreation still
     * lands in the right slot.
     */
    var selectImageView : ImageView? = null
    private var leftImgView : ImageView? = null
    private var rightImgView : ImageView? = null
    private var imgFavorite : ImageView? = null

    lateinit var scanItem : ScanItem
    private var scanItemID = ""
    /**
     * True when the current dialog, capture or save targets the left slot. showPictureDialog,
     * deletePhoto, preview, the progress methods and saveImage all read it, so it must be set
     * before any of them run.
     */
    private var isLeftImage = false
    /**
     * The two Setuped flags record whether a slot holds an image. They choose between the
     * four-item and two-item dialog and its index mapping.
     */
    private var isLeftImageSetuped = false
    private var isRightImageSetuped = false
    private var isFavorite = false
    /**
     * Set by showProgressIndicators and cleared by hideProgressIndicators. While it is true, taps
     * on either image slot are ignored, so a second pick cannot start during a save.
     */
    private var isSaveImageInprogress = false


    /**
     * On API 33 (TIRAMISU) and above one media permission is needed; below that, read and write
     * storage are both needed. allPermissionsGranted and requestCameraPermission add CAMERA to
     * this array.
     */
    private val readImagePermission : Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    /**
     * GALLERY and CAMERA are startActivityForResult request codes. REQUEST_CAMERA_PERMISSION also
     * has the value 2, but it comes back through onRequestPermissionsResult, so it never meets
     * CAMERA in the same method.
     */
    private val GALLERY = 1

    private val CAMERA = 2
    /**
     * The MediaStore entry that the camera writes into. onSaveInstanceState keeps it so the CAMERA
     * result can still find, load or delete the entry after recreation.
     */
    private var mHighQualityImageUri: Uri? = null
    private val REQUEST_CAMERA_PERMISSION = 2
    private val FRAGMENT_DIALOG = "dialog"

    lateinit var textView : TextView

    private var txBrand : TextView? = null

    var finder : Finder? = null

    lateinit var databaseHelper : DatabaseHelper

    private var pbLeft : ProgressBar? = null
    private var pbRight : ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview)

        databaseHelper = DatabaseHelper(this)

        val tvTitle = findViewById<TextView>(R.id.toolbar_title)

        textView = findViewById(R.id.txResults)
        textView.movementMethod = ScrollingMovementMethod()

        leftImgView = findViewById(R.id.leftImgView)
        rightImgView = findViewById(R.id.rightImgView)
        imgFavorite = findViewById(R.id.imgFavorite)

        // Only the pending capture URI and the slot choice are restored; the item itself is always
        // reloaded below from the itemID extra.
        savedInstanceState?.let {
            mHighQualityImageUri = it.getParcelable("imageUri")
            isLeftImage = it.getBoolean("isLeftImage")
            selectImageView = if (isLeftImage) leftImgView else rightImgView
        }

        pbLeft = findViewById(R.id.pbLeft)
        pbRight = findViewById(R.id.pbRight)
        // Also resets isSaveImageInprogress to false, so a recreated screen accepts slot taps
        // again.
        hideProgressIndicators()

        val id = intent.getStringExtra("itemID")


        // The itemID extra must match a stored item; first throws NoSuchElementException when no
        // item matches.
        scanItem = databaseHelper.scanItemsRaw().first { it.id == id }
        scanItemID = id!!

        tvTitle?.text = scanItem.title
        refreshFinder()

        txBrand = findViewById(R.id.txBrand)

        if (scanItem.manufacturer != null) {
            txBrand?.text = scanItem.manufacturer?.name
        } else {
            txBrand?.text = getString(R.string.not_selected)
        }

        // Flips the in-memory flag, swaps the icon and writes the new value immediately. The
        // starting value comes from refreshFinder, which runs before this listener is attached.
        imgFavorite?.setOnClickListener{
            isFavorite = !isFavorite

            if (isFavorite) {
                imgFavorite?.setImageResource(R.drawable.star)
            } else {
                imgFavorite?.setImageResource(R.drawable.stardisabled)
            }

            databaseHelper.updateIsFavorite(scanItem.id, isFavorite)
        }

        txBrand?.setOnClickListener {
            val intent = Intent(this, BrandSelection::class.java)
            intent.putExtra("itemID", id)
            startActivity(intent)
        }

        // Each image is stored as a Base64 string. An empty string leaves the slot unset, so it
        // keeps the layout's own image and its dialog offers only Camera and Gallery.
        val leftImageRaw = scanItem.frontImage
        val rightImageRaw = scanItem.ingridientsImage

        if (leftImageRaw.isNotEmpty()){
            isLeftImageSetuped = true
            val bitmap = bitmapFromString(leftImageRaw)
            leftImgView!!.setImageBitmap(bitmap)
        }
        if (rightImageRaw.isNotEmpty()){
            isRightImageSetuped = true
            val bitmap = bitmapFromString(rightImageRaw)
            rightImgView!!.setImageBitmap(bitmap)
        }

        val btInfo = findViewById<FloatingActionButton>(R.id.btInfo)




        btInfo.setOnClickListener {
            val intent = Intent(this, Information::class.java)
            intent.putExtra("itemID", scanItem.id)
            startActivity(intent)
        }

        // Both slot listeners do the same work: they ignore taps during a save, then set
        // isLeftImage and selectImageView before the dialog so its branches and later results
        // target this slot.
        leftImgView?.setOnClickListener {
            if (!isSaveImageInprogress) {
                isLeftImage = true
                selectImageView = leftImgView
                showPictureDialog()
            }
        }
        rightImgView?.setOnClickListener {
            if (!isSaveImageInprogress) {
                isLeftImage = false
                selectImageView = rightImgView
                showPictureDialog()
            }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
    }
    /**
     * Builds a fresh Finder from the current scanItem fields, so it is safe to call again. Each
     * stored ingredient list is wrapped in IngridientDTO and copied into a new ArrayList on the
     * Finder.
     */
    private fun refreshFinder(){
        finder = Finder(this, CosmeticType.fromInt(scanItem.cosmeticType), scanItem.note)
        finder?.foundIngridients = ArrayList(scanItem.ingridients.map { IngridientDTO(it) })
        finder?.foundCgNotAproved = ArrayList(scanItem.foundCgNotAproved.map { IngridientDTO(it) })
        finder?.foundCgCaution = ArrayList(scanItem.foundCgCaution.map { IngridientDTO(it) })
        finder?.foundCgAprowedWax = ArrayList(scanItem.foundCgAprowedWax.map { IngridientDTO(it) })

        // Favorite state is re-synced here too, so the star matches scanItem whenever this runs
        // after an edit.
        isFavorite = scanItem.isFavorite

        if (isFavorite) {
            imgFavorite?.setImageResource(R.drawable.star)
        } else {
            imgFavorite?.setImageResource(R.drawable.stardisabled)
        }

        // The result text is set only inside the callback; textView keeps its previous text until
        // Finder delivers the colored string.
        finder?.getScanResultColoredString {
            textView.text = it
        }
    }

    /**
     * Re-reads the manufacturer from the in-memory scanItem on every focus change, so the brand
     * label is refreshed when this screen regains focus after BrandSelection.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (scanItem.manufacturer != null) {
            txBrand?.text = scanItem.manufacturer?.name
        } else {
            txBrand?.text = getString(R.string.not_selected)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.preview_main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each branch returns true to mark the item as handled; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.rescanning -> {
                val intent = Intent(this, CameraActivity::class.java)
                intent.putExtra("type", scanItem.cosmeticType)
                intent.putExtra("scanItemId", scanItem.id)
                // The callback is stored on Holder before the camera screen starts; it calls
                // refreshFinder to rebuild the result text from scanItem.
                Holder.onIngredientsEdit = { refreshFinder() }
                startActivity(intent)
                true
            }
            R.id.editNote -> {
                val intent = Intent(this, TextEditActivity::class.java)
                intent.putExtra("note", scanItem.note)

                // Captured before the callback is stored, so the comparison uses the note as it
                // was when the editor opened. An unchanged note skips the database write and the
                // recount.
                val oldNote = scanItem.note

                Holder.textEditCompleted = { newNote ->
                    if (oldNote != newNote) {
                        databaseHelper.setNoteScanItem(scanItem, newNote)
                        finder!!.noteText = newNote
                        // The count is reset to 0 before the colored string is requested again
                        // with the new note.
                        finder!!.lastFoundCount = 0
                        finder?.getScanResultColoredString {
                            textView.text = it
                        }
                    }
                }

                startActivity(intent)
                true
            }
            R.id.editIngredients -> {
                val intent = Intent(this, EditIngredients::class.java)
                intent.putExtra("itemID", scanItem.id)
                Holder.onIngredientsEdit = { refreshFinder() }
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun bitmapFromString(string: String): Bitmap{
        // Decodes with Base64.DEFAULT, matching how the image strings are decoded everywhere in
        // this class.
        val imageBytes = Base64.decode(string, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    /**
     * If any required permission is missing, the method requests permissions and returns without
     * showing the dialog. onRequestPermissionsResult calls it again once everything is granted.
     */
    private fun showPictureDialog() {
        if (!allPermissionsGranted()){
            requestCameraPermission()
            return
        }
        val pictureDialog = AlertDialog.Builder(this)
        pictureDialog.setTitle(getString(R.string.Select_option))
        val pictureDialogItem: Array<String>
        // The same condition is checked again in the click handler, and it must match here,
        // because indexes mean different actions in each list. For example, with an empty left
        // slot, tapping Gallery gives which = 1, which runs choosePhotoFromGallary.
        if ((isLeftImage && isLeftImageSetuped) || (!isLeftImage && isRightImageSetuped)) {
            pictureDialogItem = arrayOf(
                getString(R.string.Preview),
                getString(R.string.Camera),
                getString(R.string.Gallery),
                getString(R.string.Delete)
            )
        } else {
            pictureDialogItem = arrayOf(
                getString(R.string.Camera),
                getString(R.string.Gallery)
            )
        }
        pictureDialog.setItems(pictureDialogItem
        ) { _, which ->
            if ((isLeftImage && isLeftImageSetuped) || (!isLeftImage && isRightImageSetuped)) {
                when (which) {
                    0 -> preview()
                    1 -> takePhotoFromCamera()
                    2 -> choosePhotoFromGallary()
                    3 -> deletePhoto()
                }
            } else {
                when (which) {
                    0 -> takePhotoFromCamera()
                    1 -> choosePhotoFromGallary()
                }
            }
        }
        pictureDialog.show()
    }

    /**
     * Decodes the current slot's stored image, writes it to a private file and passes the file
     * name, not a URI, to PreviewImage in the imageURL extra. If the write fails, the extra is
     * null.
     */
    fun preview(){
        val rawImage = if (isLeftImage) scanItem.frontImage else scanItem.ingridientsImage
        val bitmap = bitmapFromString(rawImage)
        val intent = Intent(this, PreviewImage::class.java)
        intent.putExtra("imageURL", saveBitmap(bitmap))
        startActivity(intent)
    }

    /**
     * Compresses to JPEG at quality 100 and writes to one fixed private file in MODE_PRIVATE, so
     * each preview overwrites the previous one. Returns the file name on success and null after
     * any exception.
     */
    fun saveBitmap(bitmapImage: Bitmap): String? {
        val filename = "ImageName"
        try {
            val bytes = ByteArrayOutputStream()
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            openFileOutput(filename, Context.MODE_PRIVATE).use { it.write(bytes.toByteArray()) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return filename
    }

    /**
     * Clears the slot flag and shows the placeholder before removing the stored image, so the next
     * dialog for this slot offers only Camera and Gallery.
     */
    fun deletePhoto(){
        if (isLeftImage) {
            isLeftImageSetuped = false
            leftImgView?.setImageResource(R.drawable.ic_picture)
        } else {
            isRightImageSetuped = false
            rightImgView?.setImageResource(R.drawable.ic_picture)
        }
        databaseHelper.deleteImage(scanItem, isLeftImage)
    }

    /**
     * Only the bar of the slot being saved becomes visible; the other is hidden. Setting the flag
     * here is what blocks further slot taps until hideProgressIndicators runs.
     */
    fun showProgressIndicators() {
        isSaveImageInprogress = true
        if (isLeftImage) {
            pbLeft?.visibility = View.VISIBLE
            pbRight?.visibility = View.INVISIBLE
        } else {
            pbLeft?.visibility = View.INVISIBLE
            pbRight?.visibility = View.VISIBLE
        }
    }

    fun hideProgressIndicators() {
        isSaveImageInprogress = false
        pbLeft?.visibility = View.INVISIBLE
        pbRight?.visibility = View.INVISIBLE
    }

    /**
     * Uses ACTION_PICK on external images; the chosen image returns as data.data in
     * onActivityResult under GALLERY.
     */
    fun choosePhotoFromGallary() {
        val galleryIntent = Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        startActivityForResult(galleryIntent, GALLERY)
    }

    /**
     * Inserts an empty MediaStore entry first, named from the current time in milliseconds, and
     * asks the camera to write into it through EXTRA_OUTPUT. The camera result therefore carries
     * no image data, and onActivityResult reads the entry back from mHighQualityImageUri.
     */
    private fun takePhotoFromCamera() {
        val filename = "${System.currentTimeMillis()}.jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, filename)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        mHighQualityImageUri = contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mHighQualityImageUri)
        startActivityForResult(intent, CAMERA)
    }

    /**
     * True only when CAMERA and every entry of readImagePermission are granted: two checks on API
     * 33 and above, three below.
     */
    private fun allPermissionsGranted() = arrayOf(Manifest.permission.CAMERA)
        .plus(readImagePermission)
        .all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * If the system suggests a rationale for any permission in the set, ConfirmationDialog is
     * shown instead of the system prompt.
     */
    private fun requestCameraPermission() {
        if (arrayOf(Manifest.permission.CAMERA)
                .plus(readImagePermission)
                .any { shouldShowRequestPermissionRationale(it) }) {
            Camera2BasicFragment.ConfirmationDialog().show(supportFragmentManager, FRAGMENT_DIALOG)
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA).plus(readImagePermission)
                ,REQUEST_CAMERA_PERMISSION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Any single denial shows the error dialog. Otherwise, including an empty result array,
        // showPictureDialog runs and checks the permissions again itself.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            Camera2BasicFragment.ErrorDialog.newInstance(getString(R.string.Camera_permissions_required))
                .show(supportFragmentManager, FRAGMENT_DIALOG)
        } else {
            showPictureDialog()
        }
    }


    /**
     * There are three outcomes: a GALLERY result with data, any CAMERA result, and everything
     * else. Each path that shows progress also hides it, either directly or in the save callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A GALLERY result with null data fails this test and falls through to the final else
        // branch, which hides progress and shows the error toast.
        if (requestCode == GALLERY && data != null) {
            val uri = data.data
            try {
                showProgressIndicators()
                // ImageDecoder is used from API 28 (P) and MediaStore.Images.Media.getBitmap below
                // that.
                var bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri!!))
                } else {
                    MediaStore.Images.Media.getBitmap(contentResolver, uri)
                }

                if (bitmap != null) {
                    // The callback may arrive off the main thread, so view updates, the toast and
                    // hiding progress are all posted with runOnUiThread. Setting bitmap to null
                    // first drops the local reference once the save reports back.
                    saveImage(bitmap!!) {
                        bitmap = null
                        runOnUiThread {
                            if (it != null) {
                                selectImageView?.setImageBitmap(it)
                            } else {
                                Toast.makeText(
                                    this@Preview,
                                    getString(R.string.Something_goes_wrong_please_try_again_later),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            hideProgressIndicators()
                        }
                    }
                } else {
                    Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
                    hideProgressIndicators()
                }
            } catch (e: IOException) {
                Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
                hideProgressIndicators()
            }

        } else if (requestCode == CAMERA) {
            // A cancelled capture leaves the inserted entry empty: it is removed and nothing loads.
            if (resultCode != RESULT_OK) {
                mHighQualityImageUri?.let { contentResolver.delete(it, null, null) }
                return
            }
            // Whether the inserted URI is loadable decides whether to continue.
            if (mHighQualityImageUri != null) {
                val isLoadable = isLoadable(mHighQualityImageUri!!)
                // Only NO stops here, before any progress is shown; MAYBE is treated like YES and
                // decoding is attempted.
                if (isLoadable == UriLoadable.NO) return
                showProgressIndicators()
                try {
                    // Unlike the gallery path, a null URI on API 28 and above gives a null bitmap
                    // here instead of throwing, which leads to the error toast below.
                    var bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = mHighQualityImageUri?.let { ImageDecoder.createSource(contentResolver, it) }
                        source?.let { ImageDecoder.decodeBitmap(it) }
                    } else {
                        MediaStore.Images.Media.getBitmap(contentResolver, mHighQualityImageUri)
                    }

                    if (bitmap != null) {
                        saveImage(bitmap!!) {
                            bitmap = null
                            runOnUiThread {
                                if (it != null) {
                                    selectImageView?.setImageBitmap(it)
                                } else {
                                    Toast.makeText(
                                        this@Preview,
                                        getString(R.string.Something_goes_wrong_please_try_again_later),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                hideProgressIndicators()
                            }
                        }
                    } else {
                        hideProgressIndicators()
                        Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: IOException) {
                    Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                    hideProgressIndicators()
                }
            } else {
                hideProgressIndicators()
                Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        } else {
            // Reached for any request code other than GALLERY or CAMERA, and for a GALLERY result
            // that carries no data.
            hideProgressIndicators()
            Toast.makeText(this@Preview, getString(R.string.Something_goes_wrong_please_try_again_later), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The slot flag is set before the save starts, so it stays true even if the callback later
     * receives null. scanItemID and isLeftImage tell ImageProcessor which item and which image to
     * store.
     */
    fun saveImage(bitmap: Bitmap, onComplete: (Bitmap?) -> Unit) {
        if (isLeftImage){
            isLeftImageSetuped = true
        } else {
            isRightImageSetuped = true
        }
        ImageProcessor.saveImage(bitmap, scanItemID, isLeftImage, onComplete)
    }

    /**
     * YES and NO come from a concrete existence check; MAYBE means the scheme was neither content
     * nor file, so nothing was checked.
     */
    enum class UriLoadable {
        YES,
        NO,
        MAYBE
    }

    // Document URIs also need a persisted permission to count as loadable.
    fun isLoadable(uri: Uri): UriLoadable {
        // Collected on every call. Only the document branch uses this list, and it compares the
        // URI exactly.
        val permissions = contentResolver.persistedUriPermissions.map { it.uri }

        // For example, a MediaStore insert URI is a content URI but not a document URI, so it is
        // checked only by querying its _ID column.
        return when (uri.scheme) {
            "content" -> if (DocumentsContract.isDocumentUri(this, uri)) {
                if (documentUriExists(uri) && permissions.contains(uri)) UriLoadable.YES else UriLoadable.NO
            } else {
                if (contentUriExists(uri)) UriLoadable.YES else UriLoadable.NO
            }
            "file" -> if (File(uri.path).exists()) UriLoadable.YES else UriLoadable.NO
            else -> UriLoadable.MAYBE
        }
    }

    fun documentUriExists(uri: Uri): Boolean = resolveUri(uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID)

    fun contentUriExists(uri: Uri): Boolean = resolveUri(uri, BaseColumns._ID)

    /**
     * Queries only the given column and treats a cursor with at least one row as proof that the
     * URI exists. A null cursor or an empty result gives false.
     */
    fun resolveUri(uri: Uri, column: String): Boolean {
        val cursor = contentResolver.query(uri, arrayOf(column), null, null, null)
        val exists = cursor?.moveToFirst() ?: false
        cursor?.close()

        return exists
    }
    /**
     * Leaving out the super call also discards the views' own saved state; after recreation
     * everything reloads from the database through the itemID extra. Only a photo being taken
     * keeps its entry and slot.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onCreate: the URI for a pending capture and the flag that
        // chooses selectImageView.
        outState.putParcelable("imageUri", mHighQualityImageUri)
        outState.putBoolean("isLeftImage", isLeftImage)
    }
}
