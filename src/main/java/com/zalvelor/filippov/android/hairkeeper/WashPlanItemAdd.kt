/*
 * Runs a screen for creating or editing a wash plan: its title, comment, date and list of items.
 * The plan being edited lives in WashItemContext.washPlan. onCreate replaces it with the stored
 * plan when the "washItemId" extra finds one, and onBackPressed clears it with reset() on every
 * exit. SelectWashItem fills WashItemContext.selected and customWashItem, and onResume merges
 * those into the plan and rebuilds the list. For a stored plan, date, title and comment are
 * written on date change and on back. For a new plan, the Save button or the save prompt shown on
 * back writes it with saveWashPlan. Each list row's checkmark calls its DTO's onSelect callback,
 * which refreshItems wires to the database or to the in-memory item.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WashPlanItemAdd: AppCompatActivity() {

    var databaseHelper: DatabaseHelper? = null
    /**
     * Shows dates as two-digit day, two-digit month and four-digit year, joined by hyphens.
     */
    val fmtOut = SimpleDateFormat("dd-MM-yyyy")
    private var isCalendarVisible = false
    /**
     * Set by save() just before it calls onBackPressed, so that back path closes the screen
     * instead of showing the save prompt again.
     */
    private var isSaving = false
    /**
     * Set by both buttons of the save prompt, so the onBackPressed they lead to skips the prompt
     * branch and closes.
     */
    private var forceClose = false
    /**
     * Starts as the current moment and is replaced by the stored plan's date when one is found.
     */
    private var selectedDate: Date = Date()
    private var calendarView: CalendarView? = null
    private var backImgView: ImageView? = null
    private var listView: ListView? = null
    private var txName: TextView? = null
    private var txComment: TextView? = null
    private var txCommentPlaceholder: TextView? = null
    private var txSelectedDate: TextView? = null
    private var imgEmpty: ImageView? = null
    private var txEmpty: TextView? = null
    private var imgStar: ImageView? = null
    /**
     * Rebuilt by refreshItems; context-menu positions index into it, so it must be the same list
     * the adapter shows.
     */
    private var items = ArrayList<WashPlanItemDTO>()
    /**
     * An empty value marks a new plan; save() writes only in that case.
     */
    private var washItemId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wash_item)
        databaseHelper = DatabaseHelper(this)
        val btnSave = findViewById<Button>(R.id.btSave)
        imgEmpty = findViewById(R.id.imgWPEmptyState)
        txEmpty = findViewById(R.id.txEmptyState)
        txComment = findViewById(R.id.txComment)
        txCommentPlaceholder = findViewById(R.id.txCommentPlaceholder)
        backImgView = findViewById(R.id.imageView)
        imgStar = findViewById(R.id.imgStar)
        // A missing extra becomes an empty string, which save() treats as a new plan.
        washItemId = intent.getStringExtra("washItemId") ?: ""
        val washPlan = databaseHelper?.getWashPlanById(washItemId)
        txName = findViewById(R.id.txName)
        btnSave.setOnClickListener { this.save() }
        // With no stored plan, WashItemContext.washPlan keeps whatever it holds. The Save button
        // is hidden for stored plans because their edits are written on date change and on back.
        if (washPlan != null) {
            txName?.text = washPlan.title
            selectedDate = washPlan.date
            txComment?.text = washPlan.comment
            WashItemContext.washPlan = washPlan
            btnSave.visibility = View.INVISIBLE
        }
        txSelectedDate = findViewById(R.id.txSelectedDate)
        txSelectedDate?.text = fmtOut.format(selectedDate)
        // Tapping the date toggles the calendar and its backdrop image together; isCalendarVisible
        // tracks which state is showing.
        txSelectedDate?.setOnClickListener {
            if (isCalendarVisible) {
                calendarView?.visibility = View.INVISIBLE
                backImgView?.visibility = View.INVISIBLE
                isCalendarVisible = false
            } else {
                calendarView?.visibility = View.VISIBLE
                backImgView?.visibility = View.VISIBLE
                isCalendarVisible = true
            }
        }
        calendarView = findViewById(R.id.calendarView)
        calendarView?.setOnDateChangeListener { view, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            selectedDate = calendar.time
            // The new date is written at once, together with the current title and comment.
            databaseHelper?.updatePlanDateAndTitle(WashItemContext.washPlan, selectedDate, txName!!.text.toString(), txComment!!.text.toString())
            txSelectedDate?.text = fmtOut.format(selectedDate)
            calendarView?.visibility = View.INVISIBLE
            backImgView?.visibility = View.INVISIBLE
            isCalendarVisible = false
        }
        listView = findViewById(R.id.listView)
        listView?.visibility = View.VISIBLE
        calendarView?.visibility = View.INVISIBLE
        backImgView?.visibility = View.INVISIBLE
        findViewById<FloatingActionButton>(R.id.btSelectItems).setOnClickListener {
            // Clears earlier picks before opening the picker, so onResume merges only what is
            // chosen there.
            WashItemContext.resetSelected()
            startActivity(Intent(this, SelectWashItem::class.java))
        }
        val toolbar = this.findViewById<Toolbar>(R.id.toolbarWashPlansItem)
        toolbar.setNavigationIcon(R.drawable.bookwashtoolbar)
        registerForContextMenu(listView)
        refreshItems()
    }

    private fun save() {
        // A name is required. Existing plans fall through both branches and nothing is written,
        // because their edits are saved on back.
        if (txName!!.text.length > 0 && washItemId == "") {
            isSaving = true
            WashItemContext.washPlan.title = txName!!.text.toString()
            WashItemContext.washPlan.comment = txComment!!.text.toString()
            databaseHelper?.saveWashPlan(WashItemContext.washPlan)
            // isSaving is already true here, so the back path closes the screen instead of
            // prompting.
            onBackPressed()
        } else if (txName!!.text.length == 0) {
            showAlert(getString(R.string.wash_select_plan_name))
        }
    }

    override fun onBackPressed() {
        // A plan that is already stored (its realm is set) cannot be left with an empty name; the
        // alert keeps the screen open before anything is written.
        if (txName!!.text.length == 0 && WashItemContext.washPlan.realm != null) {
            showAlert(getString(R.string.wash_select_plan_name))
            return
        }
        // Date, title and comment are written on every other back press, so a stored plan keeps
        // its edits however the screen is left.
        databaseHelper?.updatePlanDateAndTitle(WashItemContext.washPlan, selectedDate, txName!!.text.toString(), txComment!!.text.toString())
        // Example for a new plan with a typed name: the first back press shows the prompt and
        // stays. Choosing Save sets forceClose and calls save(), which calls saveWashPlan and then
        // back, and this test fails on forceClose. Choosing Close sets forceClose and goes back
        // without calling saveWashPlan.
        if (
            WashItemContext.washPlan.realm == null &&
            !txName!!.text.isEmpty() &&
            !forceClose) {
            if (!isSaving) {
                askToSave()
                return
            }
            // Reached when save() calls back without the prompt, which is the Save button path.
            WashItemContext.reset()
            super.onBackPressed()
            return
        }
        // Clearing the shared plan here makes the next opening of this screen start from a fresh
        // state.
        WashItemContext.reset()
        super.onBackPressed()
    }

    private fun showAlert(text: String) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(text)
        alertDialog.setNegativeButton("Ok") { _, _ -> }
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs after returning from the picker. Picks or a custom name are handed to addUniqItems,
        // then cleared so a later resume does not add them again.
        if (WashItemContext.selected.size > 0 || WashItemContext.customWashItem != "") {
            databaseHelper?.addUniqItems(WashItemContext.washPlan, WashItemContext.selected,
                WashItemContext.customWashItem)
            refreshItems()
            WashItemContext.resetSelected()
        }
    }

    private fun refreshItems() {
        // Every call builds new DTOs, so selection flags shown in the list come from the plan's
        // items.
        items = ArrayList()
        WashItemContext.washPlan.washPlanItems.forEach {
            val dto = WashPlanItemDTO(it, this)
            // Stored items have their selection written through the database; unstored items only
            // get their flag changed in memory.
            dto.onSelect = { isSelected ->
                if (it.realm != null) {
                    databaseHelper?.updateSelection(it, isSelected)
                } else {
                    it.isSelected = isSelected
                }
            }
            items.add(dto)
        }
        // An empty plan hides the list, the comment field, its placeholder and the star, and shows
        // the empty-state image and text instead.
        if (items.size == 0) {
            listView?.visibility = View.INVISIBLE
            imgEmpty?.visibility = View.VISIBLE
            txEmpty?.visibility = View.VISIBLE
            txComment?.visibility = View.INVISIBLE
            txCommentPlaceholder?.visibility = View.INVISIBLE
            imgStar?.visibility = View.INVISIBLE
        } else {
            listView?.visibility = View.VISIBLE
            imgEmpty?.visibility = View.INVISIBLE
            txEmpty?.visibility = View.INVISIBLE
            txComment?.visibility = View.VISIBLE
            txCommentPlaceholder?.visibility = View.VISIBLE
            imgStar?.visibility = View.VISIBLE
        }
        // A new adapter is created over the fresh list on every refresh.
        listView?.adapter = WashPlanItemsAdapter(this, items)
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Create menu
        menu!!.setHeaderTitle(getString(R.string.Select_option))
        // Both entries share the view id, so onContextItemSelected tells them apart by order: 0 is
        // Rename and 1 is Delete.
        menu.add(0, v!!.id, 1, getString(R.string.Delete))
        menu.add(0, v.id, 0, getString(R.string.Rename))
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val order = item.order
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        // The long-pressed row position indexes the same list that was handed to the adapter.
        val washItem = items[info.position]
        if (order == 0) {
            rename(washItem)
        } else {
            delete(washItem)
        }
        return true
    }

    private fun rename(item: WashPlanItemDTO) {
        val alert = AlertDialog.Builder(this)
        val edittext = EditText(this)
        edittext.hint = getString(R.string.wash_plan_rename_item_name)
        edittext.maxLines = 1
        alert.setTitle(R.string.wash_plan_rename_new_name)
        val container = FrameLayout(this)
        // Padding values are raw pixels.
        container.setPaddingRelative(45, 15, 45, 0)
        container.addView(edittext)
        alert.setView(container)

        alert.setPositiveButton(getString(R.string.Rename)) { dialog, whichButton ->
            val newTitle = edittext.text.toString()
            // The check ignores case using the default locale, so "Shampoo" clashes with an
            // existing "shampoo" and the dialog reopens.
            if (!WashItemContext.washPlan.washPlanItems.map { it.title.lowercase(Locale.getDefault()) }.contains(newTitle.lowercase(Locale.getDefault()))) {
                databaseHelper?.renameWashPlanItem(item, WashItemContext.washPlan, newTitle)
                edittext.hideKeyboard()
                refreshItems()
            } else {
                // Reopens the dialog with an empty field and no message about the clash.
                rename(item)
            }
        }

        alert.setNegativeButton(getString(R.string.Cancel)) { dialog, whichButton -> }
        alert.show()
    }

    private fun askToSave() {
        val alert = AlertDialog.Builder(this)
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 45, 0)
        alert.setTitle(R.string.Save)
        alert.setMessage(R.string.Do_you_want_to_save_wash_plan)
        // The container holds no views and only adds padding.
        alert.setView(container)

        alert.setPositiveButton(getString(R.string.Save)) { dialog, whichButton ->
            forceClose = true
            save()
        }
        alert.setNegativeButton(getString(R.string.Close)) { dialog, whichButton ->
            forceClose = true
            onBackPressed()
        }
        alert.show()
    }

    private fun delete(item: WashPlanItemDTO) {
        // Removes the item from the plan through the database, then rebuilds the list so positions
        // match again.
        databaseHelper?.deleteWashPlanItem(item, WashItemContext.washPlan)
        refreshItems()
    }

    // Hides the soft keyboard shown for this view
    fun View.hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Shows each WashPlanItemDTO as a row with a title, an optional subtitle and a checkmark.
     */
    private class WashPlanItemsAdapter: BaseAdapter {
        private  var washPlanItems = ArrayList<WashPlanItemDTO>()
        private var context: Context? = null

        constructor(context: Context, washPlanItems: ArrayList<WashPlanItemDTO>) {
            this.washPlanItems = washPlanItems
            this.context = context
        }


        override fun getCount(): Int {
            return washPlanItems.size
        }

        override fun getItem(position: Int): Any {
            return ""
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a new row on every call; convertView is not reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val washPlanItem = washPlanItems[position]
            val inflator = LayoutInflater.from(context)
            val rowElement = inflator.inflate(R.layout.wash_plan_item_element, parent, false)
            val txTitle = rowElement.findViewById<TextView>(R.id.txTitle)
            val txSubtitle = rowElement.findViewById<TextView>(R.id.txSubtitle)
            txTitle.text = washPlanItem.title
            // When cosmeticType is empty the subtitle is set to GONE, so it takes no space in the
            // row.
            if (washPlanItem.cosmeticType != "") {
                txSubtitle.text = washPlanItem.cosmeticType
                txSubtitle.visibility = View.VISIBLE
            } else {
                txSubtitle.visibility = View.GONE
            }
            val imgSelect = rowElement.findViewById<ImageView>(R.id.imgSelect)
            if (washPlanItem.isSelected) {
                imgSelect.setImageResource(R.drawable.checkmarkgreen)
            } else {
                imgSelect.setImageResource(R.drawable.checkmarkgrey)
            }
            // Updates the icon and the DTO flag first, then runs the onSelect callback that
            // refreshItems sets for every DTO.
            imgSelect.setOnClickListener {
                if (washPlanItem.isSelected) {
                    imgSelect.setImageResource(R.drawable.checkmarkgrey)
                    washPlanItem.isSelected = false
                    washPlanItem.onSelect!!(false)
                } else {
                    imgSelect.setImageResource(R.drawable.checkmarkgreen)
                    washPlanItem.isSelected = true
                    washPlanItem.onSelect!!(true)
                }
            }
            return rowElement
        }
    }
}
