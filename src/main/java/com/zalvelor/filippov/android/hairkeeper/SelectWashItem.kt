/*
 * Screen where the user picks stored scan items, or types a custom name, to add to the current
 * wash plan. onCreate records the plan's existing item titles, finds the views and calls
 * refreshItems, which loads items from DatabaseHelper, drops those already in the plan, sorts them
 * and binds them to ScanItemsAdapter. Tapping a row's checkmark flips the selected flag on the
 * shared ScanItemDTO. The save button reads those flags and the text field, writes the result into
 * WashItemContext and goes back.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class SelectWashItem : AppCompatActivity() {

    private var listView: ListView? = null
    private var scanItems = ArrayList<ScanItemDTO>()
    private var textField: TextView? = null
    private var imgEmpty: ImageView? = null
    private var txEmpty: TextView? = null
    private var databaseHelper: DatabaseHelper? = null
    /**
     * Lowercased titles of the plan's current items, filled once in onCreate before refreshItems
     * uses them.
     */
    private val planItemTitles = ArrayList<String>()

    /**
     * Gets the activity's list object itself, so selection changes made here are seen by the save
     * button.
     */
    private class ScanItemsAdapter(private val context: Context, private var scanItems: ArrayList<ScanItemDTO>) :
        BaseAdapter() {

        override fun getCount(): Int {
            return scanItems.size
        }

        override fun getItem(position: Int): Any {
            return ""
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val scanItem = scanItems[position]

            val layoutInflater = LayoutInflater.from(context)
            val itemView = layoutInflater.inflate(R.layout.wash_plan_item_element, parent, false)
            val txTitle = itemView.findViewById<TextView>(R.id.txTitle)
            val txSubtitle = itemView.findViewById<TextView>(R.id.txSubtitle)

            txTitle.text = scanItem.title
            txSubtitle.text = CosmeticType.fromInt(scanItem.cosmeticType).localisedTitle(context)

            val imgSelect = itemView.findViewById<ImageView>(R.id.imgSelect)
            imgSelect.setImageResource(if (scanItem.selected) R.drawable.checkmarkgreen else R.drawable.checkmarkgrey)
            // Changes the DTO in place and swaps the icon directly, without notifying the adapter;
            // the flag survives rebuilt rows because getView reads it each time.
            imgSelect.setOnClickListener {
                if (scanItem.selected) {
                    imgSelect.setImageResource(R.drawable.checkmarkgrey)
                    scanItem.selected = false
                } else {
                    imgSelect.setImageResource(R.drawable.checkmarkgreen)
                    scanItem.selected = true
                }
            }

            return itemView
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_wash_item)

        databaseHelper = DatabaseHelper(this)
        imgEmpty = findViewById(R.id.imgWPEmptyState)
        txEmpty = findViewById(R.id.txEmptyState)
        for (wi in WashItemContext.washPlan.washPlanItems) {
            planItemTitles.add(wi.title.toLowerCase())
        }


        findViewById<Toolbar>(R.id.toolbarWashPlansItemSelect).setNavigationIcon(R.drawable.bookwashtoolbar)
        textField = findViewById(R.id.editText)
        listView = findViewById(R.id.listView)

        val btSave = findViewById<Button>(R.id.btSave)
        btSave.setOnClickListener {
            val selectedItems = scanItems.filter { it.selected }
            // Saving needs at least one checked item or a non-empty custom name; with neither,
            // only the alert is shown.
            if (selectedItems.count() <= 0 && textField!!.text.count() <= 0) {
                showAlert(getString(R.string.wash_item_minimum_items_message))
                return@setOnClickListener
            }

            val selectedNames = ArrayList<String>()
            selectedNames.addAll(selectedItems.map { it.title })

            // The custom name is written only when text was entered; otherwise this code leaves
            // WashItemContext.customWashItem as it was.
            if (textField!!.text.count() > 0) {
                WashItemContext.customWashItem = textField!!.text.toString()
            }
            // Results go back through WashItemContext rather than an activity result, and
            // onBackPressed then closes this screen.
            WashItemContext.selected = ArrayList(selectedItems)
            onBackPressed()
        }

        registerForContextMenu(listView!!)

        // Runs last because its filter needs planItemTitles and its visibility changes need the
        // views found above.
        refreshItems()
    }

    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)

        builder.setNegativeButton("Ok") { dialog, which -> }
        builder.show()
    }

    private fun refreshItems() {
        // If databaseHelper is null, the screen shows the empty state.
        this.scanItems = databaseHelper?.scanItems() ?: ArrayList<ScanItemDTO>()

        // Hide items that are already part of the wash plan
        this.scanItems = ArrayList(this.scanItems.filter { !planItemTitles.contains(it.title.toLowerCase()) });
        // Sorting is case-sensitive, so "Zinc" comes before "apple".
        this.scanItems = ArrayList(this.scanItems.sortedBy { it.title })

        // Only one of the list and the empty-state image and text is visible at a time.
        if (this.scanItems.size == 0) {
            this.listView?.visibility = View.INVISIBLE
            this.imgEmpty?.visibility = View.VISIBLE
            this.txEmpty?.visibility = View.VISIBLE
        } else {
            this.listView?.visibility = View.VISIBLE
            this.imgEmpty?.visibility = View.INVISIBLE
            this.txEmpty?.visibility = View.INVISIBLE
        }
        val adapter = ScanItemsAdapter(this, this.scanItems)
        this.listView?.adapter = adapter

    }
}
