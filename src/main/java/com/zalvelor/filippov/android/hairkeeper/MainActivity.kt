/*
 * Shows the user's scanned hair products as one list, split into sections by product type,
 * ingredient group or brand, with a segmented control to switch between them. performBasicInit
 * must run before setupBilling and setupRatingDialog, because both read licenseManager, which it
 * creates. refreshItems is the one path that rebuilds currentItems and sets a new ScanItemAdapter
 * on it. The click, context-menu and rename/delete handlers all index into that same list by
 * position. Billing callbacks and the scanner menu both read and set the licence state, which
 * decides whether scanning is allowed or a purchase dialog appears.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.android.billingclient.api.Purchase
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.adorsys.android.securestoragelibrary.SecurePreferences

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

class MainActivity : AppCompatActivity() {

    private var databaseHelper: DatabaseHelper? = null
    private var listView: ListView? = null
    private var imgEmpty: ImageView? = null
    private var txEmpty: TextView? = null
    private var licenseManager: LicenseManager? = null
    private var billingManager: BillingManager? = null
    private val crashlytics = FirebaseCrashlytics.getInstance()
    private var segmentedControl: SegmentedControl<String>? = null
    /**
     * Index of the chosen segment: 0 groups by product type, 1 by ingredient group and 2 by brand,
     * in the order the segments are added in onCreate.
     */
    private var selectedSorting = 0
    private var utils: Utils? = null
    private var ratingDialog: RatingDialog? = null
    /**
     * Last sorting that currentItems was built for; refreshItems rebuilds only when this differs
     * from selectedSorting. It starts at 1 while selectedSorting starts at 0, so the first
     * refreshItems call always builds the list.
     */
    private var lastSelectedSorting = 1

    /**
     * Builds an identifier from the device manufacturer and model. With manufacturer "acme" and
     * model "acme x1" the model already names the maker, giving "Acme x1"; with model "Z9" it
     * gives "Acme_Z9".
     */
    val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + "_" + model
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is; null or empty input gives
     * "", and a string that already starts upper-case comes back unchanged.
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.length == 0) {
            return ""
        }
        val first = str[0]
        return if (Character.isUpperCase(first)) {
            str
        } else {
            Character.toUpperCase(first).toString() + str.substring(1)
        }
    }

    /**
     * Flat list behind the ListView: section header entries (isDummy true) each followed by that
     * section's items. List positions and row ids index directly into it.
     */
    var currentItems = arrayListOf<ScanItemDTO>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FirebaseApp.initializeApp(this)
        utils = Utils(this)
        utils!!.logRun()
        setupMenu()
        performBasicInit()
        setupBilling()
        setupRatingDialog()
        listView = findViewById(R.id.listView)
        imgEmpty = findViewById(R.id.imgEmptyState)
        txEmpty = findViewById(R.id.txFirstProduct)
        // The position id is used to look up the item, and its database id is passed to Preview as
        // "itemID".
        listView?.setOnItemClickListener { _, v, _, _ ->
            // Row views carry their list position as id; section headers keep no id
            val id = v.id
            if (id >= 0) {
                val items = databaseHelper!!.scanItems()
                val intent = Intent(this, Preview::class.java)
                intent.putExtra("itemID", currentItems[id].id)
                startActivity(intent)
            }
        }
        registerForContextMenu(listView)
        refreshItems()
        segmentedControl = findViewById(R.id.segmentedControl)
        segmentedControl?.addSegments(
            arrayOf(
                getString(R.string.SortByProductType),
                getString(R.string.SortByIngredientType),
                getString(R.string.SortByManufacturer)
            )
        )

        segmentedControl?.setUnSelectedStrokeColor(Color.DKGRAY)
        segmentedControl?.setSelectedStrokeColor(Color.DKGRAY)
        segmentedControl?.setSelectedBackgroundColor(Color.LTGRAY)
        segmentedControl?.setSelectedBackgroundColor(Color.LTGRAY)
        segmentedControl?.setUnSelectedTextColor(Color.BLACK)
        segmentedControl?.setSelectedTextColor(Color.WHITE)
        segmentedControl?.setSelectedSegment(selectedSorting)
        segmentedControl?.notifyConfigIsChanged()
        // The selected column index becomes the new sorting, and refreshItems rebuilds only if it
        // differs from the last one built.
        segmentedControl?.addOnSegmentSelectListener { segmentViewHolder, isSelected, isReselected ->
            selectedSorting = segmentedControl!!.lastSelectedColumnAndRow[0]
            refreshItems()
        }
    }

    private fun setupRatingDialog() {
        // Runs only for licensed users and only on a run count of exactly 4, so other launches
        // show no rating prompt.
        if (licenseManager?.isLicensed() == true) {
            if (utils!!.runCount == 4) {
                ratingDialog = RatingDialog.Builder(this)
                    .icon(getDrawable(R.drawable.star))
                    .session(1)
                    .threshold(3.5F)
                    .title(getString(R.string.rate_message))
                    .titleTextColor(R.color.black)
                    .positiveButtonText(getString(R.string.rate_no_thanks))
                    .positiveButtonTextColor(R.color.black)
                    .negativeButtonText(getString(R.string.rate_no_thanks))
                    .negativeButtonTextColor(R.color.design_default_color_error)
                    .positiveButtonBackgroundColor(R.color.grey_400)
                    .negativeButtonBackgroundColor(R.color.grey_400)
                    .formTitle(getString(R.string.rate_submit_feedback))
                    .formHint(getString(R.string.rate_suggest_to_improve))
                    .formSubmitText(getString(R.string.rate_submit))
                    .formCancelText(getString(R.string.rate_cancel))
                    .ratingBarColor(R.color.ratingStarsColor)
                    .playstoreUrl("https://play.google.com/store/apps/details?id=com.example.android.hairkeeper")
                    .onRatingBarFormSumbit {
                        // Text submitted in the feedback form goes to the Crashlytics log, not to
                        // the store.
                        crashlytics.log(it)
                    }.build()
                ratingDialog?.show()
            }
        }

    }

    private fun setupBilling() {
        // A billing client is created only while the app is unlicensed, so for licensed users
        // billingManager stays null and the restore and destroy calls on it are skipped.
        if (!licenseManager!!.isLicensed()) {
            // The product id is the lower-cased device name plus a fixed suffix, so "Acme_Z9"
            // gives "acme_z9_com.hairkeeper.fullversion". The three lambdas handle restored
            // purchases, a finished purchase and an error description, in that order.
            billingManager = BillingManager("${deviceName.toLowerCase()}_com.hairkeeper.fullversion", this,
                { skuDetailsList: List<Purchase> ->
                    var restored: Boolean = false
                    skuDetailsList.forEach {
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            restored = true
                        }
                    }
                    // The licence is checked before setLicensed is called, so the restore message
                    // shows only when the licence is first granted and not on every later restore.
                    if (!licenseManager!!.isLicensed() && restored == true) {
                        showAlert(getString(R.string.purchased_was_restored))
                    }
                    if (restored == true) {
                        licenseManager?.setLicensed()
                    }
                }, { purchase: Purchase ->
                    licenseManager?.setLicensed()
                    showAlert(getString(R.string.Thank_you_you_are_ready_to_go))
                }, { description: String ->
                    // "resultCode: 7" means the item is already owned
                    if (description.contains("resultCode: 7")) {
                        licenseManager?.setLicensed()
                        showAlert(getString(R.string.already_purchased))
                    } else {
                        showAlert(getString(R.string.Something_goes_wrong_please_try_again_later))
                    }

                })
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager?.destroy()
    }

    override fun onResume() {
        super.onResume()
        billingManager?.restorePurchases()
        // 100 matches no sorting index, so the next refreshItems call always rebuilds and picks up
        // items added or changed in other screens.
        lastSelectedSorting = 100
        refreshItems()
    }

    /**
     * After building the list for the current sorting, the empty-state image and text are shown in
     * place of the list and the segmented control whenever the list is empty. The ingredient
     * grouping can leave the list empty even when items exist, if no group matches them.
     */
    fun refreshItems() {
        if (lastSelectedSorting != selectedSorting) {
            lastSelectedSorting = selectedSorting
            databaseHelper?.cleanTemporary()
            if (selectedSorting == 0) {
                byProductItems()
            } else if (selectedSorting == 1) {
                byIngridients()
            } else if (selectedSorting == 2) {
                byBrand()
            }
            if (currentItems.size == 0) {
                segmentedControl?.visibility = View.INVISIBLE
                listView?.visibility = View.INVISIBLE
                imgEmpty?.visibility = View.VISIBLE
                txEmpty?.visibility = View.VISIBLE
            } else {
                segmentedControl?.visibility = View.VISIBLE
                listView?.visibility = View.VISIBLE
                imgEmpty?.visibility = View.INVISIBLE
                txEmpty?.visibility = View.INVISIBLE
            }
            listView?.adapter = ScanItemAdapter(this, currentItems)
        }
    }

    /**
     * Sections follow the order of Groups.allCases(). An item is listed under every group whose
     * ingredient ids it contains, so it can appear in several sections. Items keep the order
     * scanItems returns them in.
     */
    fun byIngridients() {
        val items = databaseHelper!!.scanItems()
        val allIngridients = databaseHelper!!.getAllIngridients()
        currentItems = arrayListOf<ScanItemDTO>()

        Groups.allCases().forEach { group ->
            val groupItems = allIngridients.filter { group.containValue(it.id) }
            val containedItem =
                items.filter { groupItems.map { it.id }.any { item -> it.ingridients.contains(item) } }
            if (containedItem.size != 0) {
                var emptyItem = ScanItem()
                // The header is a placeholder ScanItem that carries only a title; isDummy marks it
                // so clicks, context menus and the adapter treat it as a section heading.
                emptyItem.title = group.localisedTitle(this)
                var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
                emptyDTO.isDummy = true
                currentItems.add(emptyDTO)
                currentItems.addAll(containedItem)
            }

        }
    }

    /**
     * Items with no brand come first under a "not selected" header, then one section per known
     * brand in name order. Each section is sorted by recommendation value. For example, A with no
     * brand, B of "X" and C of "Y" give: not selected, A, X, B, Y, C. An item whose brand name
     * matches no entry from getAllBrands appears in no section.
     */
    fun byBrand() {
        val items = databaseHelper!!.scanItems()
        val allBrands = databaseHelper!!.getAllBrands().sortedBy { it.name }
        currentItems = arrayListOf<ScanItemDTO>()

        if (items.size > 0) {
            val containedItem = items.filter { it.brand == null }.sortedBy { it.recomendation.value }
            if (containedItem.size > 0) {
                var emptyItem = ScanItem()
                emptyItem.title = getString(R.string.not_selected)
                var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
                emptyDTO.isDummy = true
                currentItems.add(emptyDTO)
                currentItems.addAll(containedItem)
            }

            // Brand sections are built only when some items have a brand.
            if (items.size - containedItem.size > 0) {
                allBrands.forEach { brand ->
                    val brandItems = items.filter {
                        it.brand == brand.name
                    }.sortedBy { it.recomendation.value }
                    if (brandItems.size > 0) {
                        var emptyItem = ScanItem()
                        emptyItem.title = brand.name
                        var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
                        emptyDTO.isDummy = true
                        currentItems.add(emptyDTO)
                        currentItems.addAll(brandItems)
                    }

                }
            }
        }
    }


    /**
     * Builds up to three sections, shampoo, balsam or mask, then other, each sorted by
     * recommendation value. Empty sections get no header, and an item whose cosmeticType matches
     * none of the three values is left out.
     */
    fun byProductItems() {
        val items = databaseHelper!!.scanItems()
        currentItems = arrayListOf<ScanItemDTO>()
        val shampoo =
            items.filter { it.cosmeticType == CosmeticType.Shampoo.value }.sortedBy { it.recomendation.value }
        val balsam =
            items.filter { it.cosmeticType == CosmeticType.BalsamOrMask.value }.sortedBy { it.recomendation.value }
        val other = items.filter { it.cosmeticType == CosmeticType.Other.value }.sortedBy { it.recomendation.value }
        if (shampoo.size > 0) {
            var emptyItem = ScanItem()
            emptyItem.title = getString(R.string.Shampoo)
            var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
            emptyDTO.isDummy = true
            currentItems.add(emptyDTO)
            currentItems.addAll(shampoo)
        }
        if (balsam.size > 0) {
            var emptyItem = ScanItem()
            emptyItem.title = getString(R.string.Balsam_or_mask)
            var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
            emptyDTO.isDummy = true
            currentItems.add(emptyDTO)
            currentItems.addAll(balsam)
        }
        if (other.size > 0) {
            var emptyItem = ScanItem()
            emptyItem.title = getString(R.string.Other)
            var emptyDTO = ScanItemDTO(emptyItem, this, RecommendedType.Recommended)
            emptyDTO.isDummy = true
            currentItems.add(emptyDTO)
            currentItems.addAll(other)
        }
    }

    private fun setupMenu() {
        val scannerButton = findViewById<FloatingActionButton>(R.id.scannerMenuButton)

        // The three popup entries differ only in the cosmetic type they pass to CameraActivity.
        // When canOpenScanner is false the purchase dialog appears instead. If licenseManager is
        // null the scanner opens without the check.
        scannerButton.setOnClickListener { v ->
            PopupMenu(this, scannerButton).apply {
                menuInflater.inflate(R.menu.popup_menu, menu)
                setOnMenuItemClickListener { item ->
                    when (item!!.itemId) {
                        R.id.shampoo -> {
                            if (licenseManager != null && !licenseManager!!.canOpenScanner()) {
                                showLicenseAlert()
                            } else {
                                val intent = Intent(this@MainActivity, CameraActivity::class.java)
                                intent.putExtra("type", CosmeticType.Shampoo.value)
                                intent.putExtra("scanItemId", "")
                                startActivity(intent)
                            }
                        }
                        R.id.mask -> {
                            if (licenseManager != null && !licenseManager!!.canOpenScanner()) {
                                showLicenseAlert()
                            } else {
                                val intent = Intent(this@MainActivity, CameraActivity::class.java)
                                intent.putExtra("type", CosmeticType.BalsamOrMask.value)
                                intent.putExtra("scanItemId", "")
                                startActivity(intent)
                            }
                        }

                        R.id.other -> {
                            if (licenseManager != null && !licenseManager!!.canOpenScanner()) {
                                showLicenseAlert()
                            } else {
                                val intent = Intent(this@MainActivity, CameraActivity::class.java)
                                intent.putExtra("type", CosmeticType.Other.value)
                                intent.putExtra("scanItemId", "")
                                startActivity(intent)
                            }
                        }
                    }
                    true
                }
                show()
            }
        }


        val washButton = findViewById<FloatingActionButton>(R.id.washPlanButton)
        washButton.setOnClickListener { v ->
            startActivity(Intent(this, WashPlans::class.java))
        }

        // The navigation icon is set on the toolbar before setSupportActionBar makes it the action
        // bar.
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.round_logo)
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main_activity_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.help -> {
                val intent = Intent(this, HelpActivity::class.java)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun performBasicInit() {
        databaseHelper = DatabaseHelper(this)
        databaseHelper!!.loadDefaultData()
        licenseManager = LicenseManager(this)
        // ImageProcessor receives this activity's database helper through a shared property, so it
        // must be set before any scan uses it.
        ImageProcessor.databaseHelper = databaseHelper
        val showTip = SecurePreferences.getStringValue(this, "showTip", null)
        val autozoom = SecurePreferences.getStringValue(this, "autozoom", null)

        // Defaults are written only when the key is absent, so a value the user has already
        // changed is kept.
        if (showTip == null) {
            SecurePreferences.setValue(this, "showTip", "true")
        }
        if (autozoom == null) {
            SecurePreferences.setValue(this, "autozoom", "true")
        }
    }


    /**
     * Only real items get Rename and Delete entries; a long press on a header adds none. The menu
     * order decides the action: Rename has order 0 and Delete has order 1.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val info = menuInfo as AdapterView.AdapterContextMenuInfo
        val index = info.position
        val selectedItem = currentItems[index]
        if (!selectedItem.isDummy) {
            menu!!.setHeaderTitle(getString(R.string.Select_option))
            menu.add(0, v!!.id, 1, getString(R.string.Delete))
            menu.add(0, v.id, 0, getString(R.string.Rename))
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val order = item.order
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        val index = info.position
        // The list position indexes currentItems, which is the same list the current adapter was
        // built from.
        val selectedItem = currentItems[index]

        // Order 0 is "Rename", anything else is "Delete"
        if (order == 0) {

            rename(selectedItem)
        } else {
            delete(selectedItem)
        }
        return true
    }

    /**
     * An empty name or a failed rename reopens the dialog with the original title. A successful
     * rename forces a rebuild by setting the 100 marker, since the sorting index itself has not
     * changed.
     */
    private fun rename(item: ScanItemDTO) {
        val alert = AlertDialog.Builder(this)
        val input = EditText(this)
        input.hint = getString(R.string.Product_name)
        input.setText(item.title)
        input.maxLines = 1
        val container = FrameLayout(this)
        // Padding in pixels keeps the text field away from the dialog edges.
        container.setPaddingRelative(45, 15, 45, 0)
        alert.setTitle(R.string.Please_enter_product_name)
        container.addView(input)
        alert.setView(container)

        alert.setPositiveButton(getString(R.string.Rename)) { _, _ ->
            val value = input.text.toString()
            if (value == "") {
                rename(item)
            } else {
                databaseHelper?.renameItem(value, item) { isSuccess: Boolean ->
                    if (isSuccess) {
                        lastSelectedSorting = 100
                        refreshItems()
                    } else {
                        rename(item)
                    }
                }
            }

        }

        alert.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        alert.show()
    }

    /**
     * Deletion happens only on confirm, then the list is rebuilt with the same forced-refresh
     * marker as rename.
     */
    private fun delete(item: ScanItemDTO) {
        val alert = AlertDialog.Builder(this)
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 15, 0)
        alert.setTitle(R.string.Do_you_really_want_to_delete_this_item)

        alert.setView(container)

        alert.setPositiveButton(getString(R.string.Delete)) { _, _ ->
            databaseHelper?.deleteItem(item)
            lastSelectedSorting = 100
            refreshItems()
        }

        alert.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        alert.show()
    }

    private fun showLicenseAlert() {

        val alert = AlertDialog.Builder(this)
        // The price is added to the message only when product details are already cached on the
        // billing manager.
        alert.setMessage(getString(R.string.Used_all_free_scans) + " " + getString(R.string.Please_buy_Full_version) + (if (billingManager?.skuDetails != null) " (${billingManager?.skuDetails!!.price})." else "."))

        // Buy uses the cached product details when present. Otherwise it queries the available
        // items and starts the flow for the first one, or reports that purchases are unavailable
        // when the list is empty.
        alert.setNeutralButton(getString(R.string.Buy)) { _, _ ->

            if (billingManager?.skuDetails != null) {

                billingManager?.startPurchaseFlow(billingManager!!.skuDetails!!)
            } else {
                billingManager?.availableItems { skuDetailsList ->
                    if (skuDetailsList.size > 0) {
                        billingManager?.startPurchaseFlow(skuDetailsList[0])
                    } else {
                        showAlert(getString(R.string.purchases_not_available))
                    }

                }

            }


        }
        // The negative button restores purchases and the positive one only closes, so Cancel takes
        // the positive slot here.
        alert.setNegativeButton(getString(R.string.Restore_purchase)) { dialog, _ ->
            billingManager?.restorePurchases()
        }

        alert.setPositiveButton(getString(R.string.Cancel)) { _, _ -> }

        alert.show()
    }

    /**
     * One-button message dialog used for billing results and errors.
     */
    private fun showAlert(text: String) {
        val alert = AlertDialog.Builder(this)
        alert.setMessage(text)

        alert.setNegativeButton("Ok") { dialog, _ -> }

        alert.show()
    }

    /**
     * Renders currentItems: header entries use the header layout with only a title, and item
     * entries use the full row layout.
     */
    private class ScanItemAdapter(private val context: Context, private var scanItems: ArrayList<ScanItemDTO>) :
        BaseAdapter() {

        override fun getCount(): Int {
            return scanItems.size
        }

        override fun getItem(position: Int): Any {
            return "Test String"
        }

        /**
         * Ids are list positions, matching the row view ids the click listener reads.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new view is inflated on each call, so the header and row layouts never have to be
         * swapped when a recycled view is passed in.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = scanItems[position]

            if (item.isDummy) {
                val layoutInflater = LayoutInflater.from(context)
                val spaceCell = layoutInflater.inflate(R.layout.scan_item_header, parent, false)
                spaceCell.findViewById<TextView>(R.id.txTitle).text = item.title
                return spaceCell
            } else {
                val layoutInflater = LayoutInflater.from(context)
                val rowView = layoutInflater.inflate(R.layout.scan_item_element, parent, false)
                val name = rowView.findViewById<TextView>(R.id.txTitle)
                val favorite = rowView.findViewById<ImageView>(R.id.imgFavoriteCell)
                val note = rowView.findViewById<TextView>(R.id.txNotes)
                val txtLayout = rowView.findViewById<LinearLayout>(R.id.textLayout)
                if (item.isFavorite) {
                    favorite.visibility = View.VISIBLE
                } else {
                    favorite.visibility = View.INVISIBLE
                }
                // An empty note removes its TextView from the layout rather than only hiding it,
                // so it no longer takes space in the row.
                if (item.note != "") {
                    note.text = item.note
                } else {
                    note.visibility = View.INVISIBLE
                    txtLayout.removeView(note)
                    txtLayout.invalidate()
                }
                name.text = item.title

                // The position stored as the view id is what the click listener uses to look up
                // the item.
                rowView.id = position
                rowView.setBackgroundColor(item.color)
                // Alpha 200 of 255 lets the item's colour show partly see-through.
                rowView.background.alpha = 200

                return rowView
            }
        }
    }
}
