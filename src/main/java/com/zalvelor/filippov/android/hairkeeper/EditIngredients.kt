/*
 * Lets the user review the ingredients of one stored scan item, delete entries and save the
 * trimmed lists. onCreate finds the item by the "itemID" extra, copies its main, caution and
 * not-approved ingredient lists sorted by name, and records their combined size. refreshItems
 * flattens the three lists into display rows with section headers and hands them to the nested
 * adapter. The adapter's delete icon calls back into delete, which asks for confirmation, filters
 * the lists and refreshes again. The save button compares the current total with the recorded one
 * to decide whether to offer saving.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.NoSuchElementException

class EditIngredients: AppCompatActivity() {

    private var databaseHelper: DatabaseHelper? = null
    private var scanItem: ScanItem? = null
    private var config: ConfigurationDTO? = null
    private var listView: ListView? = null
    private var adapter: IngredientsItemAdapter? = null

    private var ingredients = ArrayList<Ingridient>()
    private var cgWarning = ArrayList<Ingridient>()
    private var cgNotAproved = ArrayList<Ingridient>()

    /**
     * Sum of the three list sizes when the item was loaded. Deletion is the only change this
     * screen makes, so a different sum means there are unsaved edits.
     */
    private var initialCount: Int = 1

    private var btSave: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_ingredients)
        databaseHelper = DatabaseHelper(this)
        val itemId = intent.getStringExtra("itemID")
        // Scans every stored item in turn. The first item with a matching id is loaded and the
        // method returns, so reaching the throw below means no item matched the extra.
        for (item in databaseHelper!!.scanItemsRaw()) {
            if (item.id == itemId) {
                scanItem = item
                // The configuration is chosen by the item's cosmetic type. The adapter uses it to
                // label and colour main ingredients by group.
                config = databaseHelper!!.config(CosmeticType.fromInt(scanItem!!.cosmeticType))


                listView = findViewById<ListView>(R.id.ingredientsList)
                btSave = findViewById<Button>(R.id.btSave)
                btSave!!.apply {
                    setOnClickListener {
                        // For example, 5 main, 2 caution and 1 not-approved ingredients give 8.
                        // After one deletion the total is 7, so the save dialog opens; with no
                        // deletions the screen simply goes back.
                        if (ingredients.size + cgWarning.size + cgNotAproved.size != initialCount) {
                            save()
                        } else {
                            this@EditIngredients.onBackPressed()
                        }
                    }
                }

                // These are new sorted copies, so delete can replace them without touching the
                // scan item's own lists until the user saves.
                ingredients = ArrayList(scanItem!!.ingridients.sortedBy { it.mainName })
                cgWarning = ArrayList(scanItem!!.foundCgCaution.sortedBy { it.mainName })
                cgNotAproved = ArrayList(scanItem!!.foundCgNotAproved.sortedBy { it.mainName })
                initialCount = ingredients.size + cgWarning.size + cgNotAproved.size

                refreshItems()

                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun save() {
        val dialogBuilder = AlertDialog.Builder(this)
        val container = FrameLayout(this).also { it.setPaddingRelative(45, 15, 15, 0) }
        dialogBuilder.apply {
            setTitle(R.string.save_updated_list)
            setView(container)
            // Both buttons leave the screen. Only the positive one writes the current three lists
            // back for this item and then calls Holder.onIngredientsEdit.
            setPositiveButton(getString(R.string.Save)) { dialog, which ->
                databaseHelper!!.updateIngredients(scanItem!!, ingredients, cgWarning, cgNotAproved)
                Holder.onIngredientsEdit()
                this@EditIngredients.onBackPressed()
            }
            setNegativeButton(getString(R.string.Cancel)) { dialog, which ->
                this@EditIngredients.onBackPressed()
            }
        }
        dialogBuilder.show()
    }

    private fun refreshItems() {

        val onDelete: (Int) -> Unit = { id ->
            delete(id)
        }

        // Rows are rebuilt on every call, so the display always mirrors the three lists. The order
        // is a header, the main ingredients, then optional caution and not-approved sections, each
        // led by its own header.
        val ingredientsDTOs = ArrayList(ingredients.map { IngridientDTO(it) })
        // Header rows carry an empty ingredient, so an item without main ingredients still lists.
        ingredientsDTOs.add(0, IngridientDTO(Ingridient()).also {
            it.mainName = getString(R.string.found_ingredients)
            it.isDummy = true
        })
        // Header plus a single ingredient: the last ingredient cannot be removed
        if (ingredientsDTOs.size == 2) { for (ingredient in ingredientsDTOs) {
            ingredient.canBeRemoved = false
        } }
        if (cgWarning.isNotEmpty()) {
            // Section headers carry an empty ingredient; getView reads just mainName and isDummy
            // from dummy rows.
            ingredientsDTOs.add(IngridientDTO(Ingridient()).also {
                it.mainName = getString(R.string.cg_warning)
                it.isDummy = true
            })
            val warnings = ArrayList(cgWarning.map { IngridientDTO(it) })
            // Setting hasColor to false sends caution rows to getView's mustard branch instead of
            // the config group lookup.
            warnings.map {
                it.isCGWarningItem = true
                it.hasColor = false
                it.mainName = it.mainName.capitalize()
            }
            ingredientsDTOs.addAll(warnings)
        }
        if (cgNotAproved.isNotEmpty()) {
            ingredientsDTOs.add(IngridientDTO(Ingridient()).also {
                it.mainName = getString(R.string.cg_not_recomended)
                it.isDummy = true
            })
            val notApproved = ArrayList(cgNotAproved.map { IngridientDTO(it) })
            // With hasColor and isCGWarningItem both false, getView labels these rows in red as
            // not recommended.
            notApproved.map {
                it.hasColor = false
                it.mainName = it.mainName.capitalize()
            }
            ingredientsDTOs.addAll(notApproved)
        }

        // The adapter is created once. Later calls swap its row list and notify the ListView to
        // redraw.
        if (adapter == null) {
            adapter = IngredientsItemAdapter(this, ingredientsDTOs, onDelete, config!!)
            listView?.adapter = adapter
        } else {
            adapter!!.ingredients = ingredientsDTOs
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun delete(id: Int) {
        // Later lists take precedence when picking the displayed name
        var title = ""
        // An id found in none of the lists leaves the dialog message empty.
        ingredients.filter { it.id == id }.also { if (it.isNotEmpty()) title = it.first().mainName }
        cgWarning.filter { it.id == id }.also { if (it.isNotEmpty()) title = it.first().mainName }
        cgNotAproved.filter { it.id == id }.also { if (it.isNotEmpty()) title = it.first().mainName }

        val dialogBuilder = AlertDialog.Builder(this)
        val container = FrameLayout(this).also { it.setPaddingRelative(45, 15, 15, 0) }
        dialogBuilder.apply {
            setTitle(R.string.Do_you_really_want_to_delete_this_item)
            setMessage(title.capitalize())
            setView(container)
            setPositiveButton(getString(R.string.Delete)) { dialog, which ->

                ingredients = ArrayList(ingredients.filter { it.id != id })
                cgWarning = ArrayList(cgWarning.filter { it.id != id })
                cgNotAproved = ArrayList(cgNotAproved.filter { it.id != id })

                refreshItems()
            }
            setNegativeButton(getString(R.string.Cancel)) { dialog, which ->

            }
        }
        dialogBuilder.show()


    }

    private class IngredientsItemAdapter (
        private val context: Context,
        var ingredients: ArrayList<IngridientDTO>,
        private val onDelete: (Int) -> Unit,
        private val config: ConfigurationDTO): BaseAdapter()
    {
        override fun getCount() = ingredients.size
        override fun getItem(position: Int) = ""
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val ingredient = ingredients[position]
            val inflater = LayoutInflater.from(context)
            // Header rows use a separate layout that holds only a title. A new view is inflated on
            // every call, and convertView is never reused.
            if (ingredient.isDummy) {
                val cell = inflater.inflate(R.layout.scan_item_header, parent, false)
                cell.findViewById<TextView>(R.id.txTitle).also { it.text = ingredient.mainName }
                return cell
            } else {
                val cell = inflater.inflate(R.layout.edit_ingredient_element, parent, false)
                cell.id = position
                cell.findViewById<TextView>(R.id.txTitle).also { it.text = ingredient.mainName }
                cell.findViewById<TextView>(R.id.txNotes).also {
                    if (ingredient.hasColor) {
                        // Picks the first configured group whose group contains this id; first()
                        // throws NoSuchElementException when no group does.
                        val group = config.ingridientConfigs.filter { it.group().containValue(ingredient.id) }.first()
                        it.text = group.group().localisedTitle(context)
                        it.setTextColor(group.color())
                    } else if (ingredient.isCGWarningItem) {
                        it.text = context.getString(R.string.cg_warning)
                        it.setTextColor(DefaultColor.Mustard.color())
                    } else {
                        it.text = context.getString(R.string.cg_not_recomended)
                        it.setTextColor(DefaultColor.Red.color())
                    }
                }
                cell.findViewById<ImageView>(R.id.imgFavoriteCell).also {
                    it.setOnClickListener {
                        // Passes the ingredient id rather than the row position, so delete matches
                        // entries across all three lists.
                        onDelete(ingredient.id)
                    }
                    // Hiding the icon is the only thing that stops the last main ingredient from
                    // being deleted.
                    if (ingredient.canBeRemoved == false) {
                        it.visibility = View.GONE
                    }
                }
                return cell
            }
        }
    }
}
