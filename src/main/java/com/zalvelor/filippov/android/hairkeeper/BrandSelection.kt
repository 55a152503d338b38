/*
 * Shows the stored manufacturers as a name-sorted list and lets the user attach one to a scan
 * item, or add, rename and delete manufacturers. Each change is written through DatabaseHelper
 * first, and refreshItems then reloads the list and replaces the adapter. Because of this, the
 * brands list, the row view ids and the context-menu positions all use the same index order. The
 * isReadOnly extra turns off selection: no scan item is loaded, taps are ignored and radio buttons
 * are hidden, but the add button and the context menu still work.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.AdapterContextMenuInfo
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BrandSelection : AppCompatActivity(){


    /**
     * Rebuilt by refreshItems. The click and context-menu handlers index into it by row position,
     * so it must stay in the same order as the adapter's list.
     */
    private var brands: ArrayList<Manufacturer> = arrayListOf()
    /**
     * The empty string stands for no selection; otherwise it is compared with Manufacturer.id to
     * decide which radio button is checked.
     */
    private var selectedID:String = ""
    private var isReadOnly:Boolean = false
    private var listView: ListView? = null
    private var txEmpty: TextView? = null
    private var imgEmpty: ImageView? = null
    private var scanItem: ScanItem? = null
    private var databaseHelper: DatabaseHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_selection)
        databaseHelper = DatabaseHelper(this)
        val id = intent.getStringExtra("itemID")

        // Only the presence of the extra matters; any value, even an empty string, turns on
        // read-only mode.
        isReadOnly = intent.getStringExtra("isReadOnly")!=null

        // Outside read-only mode, itemID must name an existing scan item, because first throws
        // NoSuchElementException when nothing matches. In read-only mode scanItem stays null.
        if (!isReadOnly) scanItem = databaseHelper!!.scanItemsRaw().first{ it.id == id }

        // With no scan item, or a scan item without a manufacturer, nothing starts selected.
        selectedID = scanItem?.manufacturer?.id ?: ""
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.manufacturer_toolbar)
        listView = findViewById<ListView>(R.id.listView)
        imgEmpty = findViewById<ImageView>(R.id.imgEmptyState)
        txEmpty = findViewById<TextView>(R.id.txEmptyState)
        val buttonAdd = findViewById<FloatingActionButton>(R.id.fbaAddNew)
        buttonAdd.setOnClickListener {
            addNew()
        }
        // Tapping the row that is already selected clears the brand (null is stored); tapping any
        // other row stores that brand. For example, if brand A is selected, tapping A clears it
        // and tapping B selects B.
        listView?.setOnItemClickListener { adapterView, view, i, l ->

            if (isReadOnly) {
                return@setOnItemClickListener
            } else {
                // Row views carry their position as id (see BrandsItemAdapter.getView)
                if (brands[view!!.id].id == selectedID) {
                    selectedID = ""
                    // scanItem is non-null here because the non-read-only path loaded it in
                    // onCreate.
                    databaseHelper?.setBrandForScanItem(scanItem!!, null)
                } else {
                    selectedID = brands[view.id].id
                    databaseHelper?.setBrandForScanItem(scanItem!!, brands[view.id])
                }
                // The adapter copies selectedID when it is built, so the list has to be rebuilt to
                // move the checked radio.
                refreshItems()
            }
        }

        // Long-pressing a row opens the rename/delete menu, even in read-only mode.
        registerForContextMenu(listView)
        refreshItems()

    }

    /**
     * Save with an exactly empty name reopens this dialog instead of storing anything; Cancel just
     * closes it.
     */
    private fun addNew(){
        val inputDialog = AlertDialog.Builder(this)
        val input = EditText(this)
        input.hint = getString(R.string.manufacturer_name)
        input.maxLines = 1
        val container = FrameLayout(this)
        // These padding values are raw pixels, not dp.
        container.setPaddingRelative(45, 15, 45, 0)
        inputDialog.setTitle(R.string.please_enter_manufacturer)
        container.addView(input)
        inputDialog.setView(container)
        inputDialog.setPositiveButton(
            getString(R.string.Save),
            DialogInterface.OnClickListener { dialog, which ->
                val value = input.text.toString()
                if (value == "") {
                    addNew()
                } else {

                    databaseHelper?.addNewManufacturer(value)
                    refreshItems()
                }

            })
        inputDialog.setNegativeButton(getString(R.string.Cancel),
            DialogInterface.OnClickListener { dialog, which -> })
        inputDialog.show()
    }

    /**
     * Uses the same dialog as addNew, but the field does not show the current name; an empty entry
     * reopens the dialog for the same item.
     */
    private fun rename(item: Manufacturer){
        val inputDialog = AlertDialog.Builder(this)
        val input = EditText(this)
        input.hint = getString(R.string.manufacturer_name)
        input.maxLines = 1
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 45, 0)
        inputDialog.setTitle(R.string.please_enter_manufacturer)
        container.addView(input)
        inputDialog.setView(container)
        inputDialog.setPositiveButton(
            getString(R.string.Save),
            DialogInterface.OnClickListener { dialog, which ->
                val value = input.text.toString()
                if (value == "") {
                    rename(item)
                } else {
                    databaseHelper?.renameManufacturer(value, item)
                    refreshItems()
                }

            })
        inputDialog.setNegativeButton(getString(R.string.Cancel),
            DialogInterface.OnClickListener { dialog, which -> })
        inputDialog.show()
    }

    /**
     * Deletes at once, with no confirmation, then redraws the list.
     */
    private fun delete(item: Manufacturer){
        databaseHelper?.deleteBrand(item)
        refreshItems()
    }


    /**
     * Reloads every brand and sorts it by name with String's natural, case-sensitive ordering, so
     * "Zeta" comes before "alpha". A null helper gives an empty list.
     */
    private fun refreshItems(){

        brands = ArrayList(databaseHelper?.getAllBrands()?.sortedBy { it.name }?: arrayListOf())
        if (brands.size == 0){
            // INVISIBLE hides the list but keeps its space in the layout.
            listView?.visibility = View.INVISIBLE
            imgEmpty?.visibility = View.VISIBLE
            txEmpty?.visibility = View.VISIBLE
        }else{
            listView?.visibility = View.VISIBLE
            imgEmpty?.visibility = View.INVISIBLE
            txEmpty?.visibility = View.INVISIBLE
        }

        // A new adapter is built each time, holding the current selectedID and read-only flag.
        listView?.adapter = BrandsItemAdapter(selectedID,this, brands,isReadOnly)
    }

    /**
     * Both menu items use the same item id, so only their order tells them apart: Rename is 0 and
     * Delete is 1.
     */
    public override fun onCreateContextMenu(contextMenu: ContextMenu?, view: View?, contextMenuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo)
        val mi = contextMenuInfo as AdapterContextMenuInfo
        val pos = mi.position
        contextMenu!!.setHeaderTitle(getString(R.string.Select_option))
        contextMenu.add(0,view!!.id , 1 , getString(R.string.Delete))
        contextMenu.add(0,view.id , 0 , getString(R.string.Rename))
    }

    /**
     * The menu position indexes brands, which is in the adapter's sorted order. Order 0 renames;
     * any other order deletes.
     */
    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        val order = menuItem.order
        val mi = menuItem.menuInfo as AdapterContextMenuInfo
        val pos = mi.position
        val item = brands[pos]
        when (order) {
            0 -> {
                rename(item)
            }
            else -> {
                delete(item)
            }
        }
        return true
    }


    /**
     * Holds the list and selection passed in at construction and never changes them. The item id
     * is simply the row position.
     */
    private class BrandsItemAdapter(private val selectedID: String,private val context: Context, private var brands: ArrayList<Manufacturer>, private var isReadOnly:Boolean) : BaseAdapter() {

        override fun getCount(): Int {
            return brands.size
        }

        override fun getItem(pos: Int): Any {

            return ""
        }

        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        /**
         * The row's id is set to its position, so the click handler can look up brands[view.id].
         */
        override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
            val row_main = LayoutInflater.from(context)
                .inflate(R.layout.brand_item, parent, false)
            row_main.id = i
            val button: RadioButton = row_main.findViewById<RadioButton>(R.id.rbItem)
            // A focusable child in a list row stops the ListView from receiving item clicks, so
            // the radio button is made non-focusable.
            button.isFocusable = false
            button.isFocusableInTouchMode = false
            // GONE also removes the button's space, so the title fills the row.
            if (isReadOnly) button.visibility = View.GONE
            val title = row_main.findViewById<TextView>(R.id.txTitle)
            title.text = brands[i].name
            button.isChecked = brands[i].id == selectedID

            return row_main
        }
    }

}
