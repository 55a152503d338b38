/*
 * Shows the saved wash plans as a list, newest first. Tapping the add button opens WashPlanItemAdd
 * with no plan id, and tapping a row opens it with that plan's id. refreshItems reloads plans from
 * DatabaseHelper into currentItems on create, on resume and after a delete, then builds a new
 * WashItemAdapter over that list. List positions and currentItems indexes therefore always match.
 * A long press offers Delete only for plans that are not dummies.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.SimpleDateFormat

class WashPlans : AppCompatActivity() {

    private var databaseHelper: DatabaseHelper? = null
    private var listView: ListView? = null
    private var imgEmpty: ImageView? = null
    private var txEmpty: TextView? = null
    /**
     * These are the sorted plans on screen. Index equals adapter position, so this list is
     * replaced together with the adapter.
     */
    private var currentItems = ArrayList<WashPlanDTO>()

    private class WashItemAdapter(mContext: Context, plans: ArrayList<WashPlanDTO>) : BaseAdapter() {

        private var washPlans = plans
        // Formats dates as two-digit day, two-digit month and four-digit year, separated by
        // hyphens.
        private val fmtOut = SimpleDateFormat("dd-MM-yyyy")
        private var context: Context = mContext

        override fun getCount(): Int {
            return washPlans.size
        }

        // Code in this activity looks plans up in currentItems by position rather than through
        // getItem.
        override fun getItem(position: Int): Any {
            return ""
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val item = washPlans[position]
            val inflater = LayoutInflater.from(context)

            // A fresh row is inflated on every call. Plans that are neither fully nor partly
            // selected therefore keep the layout's default status image.
            val view = inflater.inflate(R.layout.wash_plan_main_item, parent, false)
            // the row id carries the list position for the click handler
            view.id = position

            val txTitle: TextView = view.findViewById(R.id.txWPTitle)
            txTitle.text = item.title

            val txDate: TextView = view.findViewById(R.id.txWPDate)
            txDate.text = fmtOut.format(item.date)

            val txItems: TextView = view.findViewById(R.id.txWPItemsList)
            // An empty items string is shown as a localised "no items" text.
            if (item.items == "") {
                txItems.text = context.getString(R.string.wash_plan_no_items)
            } else {
                txItems.text = item.items
            }

            val imgStatus: ImageView = view.findViewById(R.id.imgWPStatus)

            // The fully selected check wins over the partial one. If neither holds, no image is
            // set.
            if (item.isAllSelected) {
                imgStatus.setImageResource(R.drawable.tickwash)
            } else if (item.isPartiallySelected) {
                imgStatus.setImageResource(R.drawable.refresh)
            }

            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wash_plans)
        databaseHelper = DatabaseHelper(this)
        WashItemContext.reset()

        imgEmpty = findViewById(R.id.imgWPEmptyState)
        txEmpty = findViewById(R.id.txEmptyState)

        val btAdd: FloatingActionButton = findViewById(R.id.btAddItem)
        btAdd.setOnClickListener {

            val intent = Intent(this, WashPlanItemAdd::class.java)
            startActivity(intent)
        }

        var toolbar: Toolbar = findViewById(R.id.toolbarWashPlans)
        toolbar.setNavigationIcon(R.drawable.bookwashtoolbar)

        listView = findViewById(R.id.listView)
        listView?.setOnItemClickListener { _, listItem, _, _ ->

            val position: Int = listItem.id
            // Skips views whose id was never set, since View.NO_ID is -1.
            if (position >= 0) {
                databaseHelper!!.scanItems()

                val intent = Intent(this, WashPlanItemAdd::class.java)
                WashItemContext.reset()

                // Valid because the adapter was built from this same currentItems list.
                val currentItem = currentItems[position]
                intent.putExtra("washItemId", currentItem.id)
                startActivity(intent)
            }
        }

        registerForContextMenu(listView)

        refreshItems()
    }


    override fun onContextItemSelected(item: MenuItem): Boolean {

        // The cast holds because only the ListView is registered for a context menu.
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        val position = info.position

        // Delete is the only entry, so any selection deletes the long-pressed plan.
        delete(currentItems[position])

        return true
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val info = menuInfo as AdapterView.AdapterContextMenuInfo
        val position = info.position
        val item = currentItems[position]

        // Dummy plans get no header or entry, so no menu appears for them.
        if (!item.isDummy) {
            menu!!.setHeaderTitle(getString(R.string.Select_option))
            menu.add(0, v!!.id, 0, getString(R.string.Delete))
        }
    }

    private fun delete(item: WashPlanDTO) {
        databaseHelper?.deleteWashPlan(item)
        refreshItems()
    }

    /**
     * Reloads so that plans added or edited in WashPlanItemAdd show up on return.
     */
    override fun onResume() {
        super.onResume()
        refreshItems()
    }

    private fun refreshItems() {
        val plans = databaseHelper?.washPlans()
        currentItems = ArrayList()
        plans?.forEach {

            // Opens the editor for this plan. The status argument is ignored.
            it.onSelect = { status ->

                val intent = Intent(this, WashPlanItemAdd::class.java)
                intent.putExtra("washItemId", it.id)
                startActivity(intent)
            }
            currentItems.add(it)
        }
        // Sorts by date, latest first, then wraps the result back into an ArrayList for the
        // adapter.
        currentItems = ArrayList(currentItems.sortedByDescending { it.date })

        // With no plans, the list is hidden and the empty-state image and text are shown instead.
        if (currentItems.size == 0) {

            listView?.visibility = View.INVISIBLE
            imgEmpty?.visibility = View.VISIBLE
            txEmpty?.visibility = View.VISIBLE
        } else {

            listView?.visibility = View.VISIBLE
            imgEmpty?.visibility = View.INVISIBLE
            txEmpty?.visibility = View.INVISIBLE
        }

        // A new adapter is needed because currentItems now refers to a new list, while the old
        // adapter still holds the previous one.
        val adapter = WashItemAdapter(this, currentItems)
        listView?.adapter = adapter
    }
}
