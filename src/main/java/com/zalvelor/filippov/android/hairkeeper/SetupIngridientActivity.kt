/*
 * Lists the ingredient groups set up for one cosmetic type and lets the user change each group's
 * rating or colour. refreshItems reads the config from DatabaseHelper, turns every entry into an
 * IngredientItem with a tinted icon and a selection callback, and hands the list to
 * IngredientsItemAdapter. Tapping a row saves that entry in Holder and opens an action sheet.
 * onOtherButtonClick then either opens a second sheet, whose choice is written back through
 * updateRating, or starts ColorSelectorActivity. The list is rebuilt after every rating write,
 * after a reset and in onResume.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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

import com.baoyz.actionsheet.ActionSheet

class SetupIngridientActivity : AppCompatActivity() , ActionSheet.ActionSheetListener {
    /**
     * Builds each row from IngredientItem fields only. Each getView call inflates a new row and
     * wires the title, the icon and the row itself to the same onSelect callback. That callback
     * must be non-null, or the !! throws on tap.
     */
    private class IngredientsItemAdapter(private val context: Context, private var groupItems: ArrayList<IngredientItem>) :
        BaseAdapter() {

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged for the
         * ListView to redraw.
         */
        fun updateData(data: ArrayList<IngredientItem>) {
            this.groupItems = data
        }
        override fun getCount(): Int {
            return groupItems.size
        }

        override fun getItem(position: Int): Any {
            return ""
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = groupItems[position]
            val view: View = LayoutInflater.from(context).inflate(R.layout.ingredient_setup_element, parent, false)
            val txTitle = view.findViewById<TextView>(R.id.txIngredientTitle)
            val imgRecomendation = view.findViewById<ImageView>(R.id.imgRecomendation)
            txTitle.text = item.title
            imgRecomendation.setImageBitmap(item.bitmap)
            txTitle.setTextColor(item.color)
            txTitle.setOnClickListener {
                item.onSelect!!.invoke()
            }
            imgRecomendation.setOnClickListener {
                item.onSelect!!.invoke()
            }
            view.setOnClickListener{
                item.onSelect!!.invoke()
            }

            return view
        }

    }

    class IngredientItem {
        var id: String = ""
        var title: String = ""
        var bitmap: Bitmap? = null
        var onSelect: (() -> Unit)? = null
        var color: Int = 0
    }

    private var cosmeticType: CosmeticType = CosmeticType.Shampoo
    private var databaseHelper: DatabaseHelper? = null
    private var adapter: IngredientsItemAdapter? = null
    private var listView: ListView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_ingridient)
        // A missing extra reads as 0, which is passed to CosmeticType.fromInt.
        cosmeticType = CosmeticType.fromInt(intent.getIntExtra("cosmeticType",0))
        databaseHelper = DatabaseHelper(this)
        findViewById<Toolbar>(R.id.tbIngridientSetup).setNavigationIcon(R.drawable.signstoolbar)
        findViewById<Button>(R.id.btResetToDefault).setOnClickListener {
            // Resets the stored config for this cosmetic type, then rebuilds the rows so the list
            // shows it.
            databaseHelper!!.resetConfig(cosmeticType)
            refreshItems()
        }

        listView =  findViewById(R.id.listView)
        registerForContextMenu(listView)

        refreshItems()
    }

    fun refreshItems() {
        val data = ArrayList<IngredientItem>()

        val config = databaseHelper!!.config(cosmeticType)
        findViewById<TextView>(R.id.toolbar_title)?.text = config.cosmetic().localisedTitle(this)

        // Each icon is the recommendation's image resource, decoded and tinted with the
        // recommendation colour, so a rating change shows up as a new icon after a refresh.
        config.ingridientConfigs.forEach {
            val item = IngredientItem()
            item.id = it.id
            item.title = it.group().localisedTitle(this)
            item.bitmap = Tinter.tintImage(BitmapFactory.decodeResource(this.resources, it.recomendation().image()),it.recomendation().color())
            item.color = it.color()
            // Holder keeps the tapped entry's id, so the rating sheet handled in
            // onOtherButtonClick knows which entry to update. On the main sheet, index 0 is
            // severity and index 1 is colour.
            item.onSelect = {
                Holder.colorScreenTitle = it.group().localisedTitle(this)
                Holder.selectedIngridientId = it.id
                Holder.selectedColor = it.colorHex
                mainActionSheet = ActionSheet.createBuilder(this, supportFragmentManager)
                    .setCancelButtonTitle(getString(R.string.rate_cancel))
                    .setOtherButtonTitles(
                        getString(R.string.change_severity), getString(R.string.change_color))
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show()
            }
            data.add(item)
        }

        // The first call creates the adapter and attaches it to the list; later calls reuse it and
        // only swap its data.
        val adapter = adapter
        if (adapter == null) {
            this.adapter =
                IngredientsItemAdapter(this, data)
            listView?.adapter = this.adapter
        } else {
            adapter.updateData(data)
            this.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the rows whenever the screen comes back to the front, for example after
        // ColorSelectorActivity. On first start this runs right after the refresh in onCreate, so
        // the list is built twice.
        refreshItems()
    }

    var mainActionSheet: ActionSheet? = null
    private var recomendActionSheet: ActionSheet? = null

    /**
     * Sheets are told apart by reference. On the main sheet, any index other than 0 opens the
     * colour selector. A click from any other sheet matches neither branch and does nothing.
     */
    override fun onOtherButtonClick(actionSheet: ActionSheet?, index: Int) {
        if (actionSheet == mainActionSheet) {
            if (index == 0) {
                this.recomendActionSheet = ActionSheet.createBuilder(this, this.supportFragmentManager)
                    .setCancelButtonTitle(getString(R.string.rate_cancel))
                    .setOtherButtonTitles(
                        getString(R.string.IngredientRecomended),
                        getString(R.string.IngredientNeutral),
                        getString(R.string.IngredientNotrecomended)
                    )
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show()
            } else {
                startActivity(Intent(this,ColorSelectorActivity::class.java))
            }
        } else if (actionSheet == recomendActionSheet) {
            // The indexes follow the button order given to the builder above: Recommended,
            // Neutral, NotRecommended.
            when (index) {
                0 -> {
                    databaseHelper!!.updateRating(Holder.selectedIngridientId,RecommendedType.Recommended)
                    this.refreshItems()
                }
                1 -> {
                    databaseHelper!!.updateRating(Holder.selectedIngridientId,RecommendedType.Neutral)
                    this.refreshItems()

                }
                2 -> {
                    databaseHelper!!.updateRating(Holder.selectedIngridientId,RecommendedType.NotRecommended)
                    this.refreshItems()
                }
            }
        }
    }

    /**
     * Cancelling or dismissing a sheet does nothing, so the Holder values from the last tap stay
     * in place.
     */
    override fun onDismiss(actionSheet: ActionSheet?, isCancel: Boolean) {
    }
}
