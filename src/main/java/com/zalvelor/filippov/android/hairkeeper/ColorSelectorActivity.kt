/*
 * Shows a fixed palette of hex colours as a list numbered from 1, with a check mark on the current
 * colour. onCreate takes the title and starting colour from Holder. Tapping a row stores that
 * colour for Holder.selectedIngridientId through DatabaseHelper.updateColor and redraws the list.
 * refreshItems rebuilds the ColorItems on each call. It creates the adapter once, then passes
 * later lists to updateData followed by notifyDataSetChanged.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class ColorSelectorActivity : AppCompatActivity() {
    private var listView: ListView? = null
    private var adapter: ColorItemAdapter? = null
    var selectedColor = ""

    /**
     * A comma-separated palette; every entry must be accepted by Color.parseColor, which getView
     * and getItemId call.
     */
    val colors =
        "#4a4e4d,#0e9aa7,#f6cd61,#fe8a71,#2a4d69,#4b86b4,#adcbe3,#e7eff6,#63ace5,#feb2a8,#fec8c1,#fad9c1," +
                "#f9caa7,#009688,#35a79c,#65c3ba,#ee4035,#f37736,#fdf498,#7bc043,#0392cf,#d0e1f9,#4d648d,#283655," +
                "#96ceb4,#ffeead,#ff6f69,#ffcc5c,#88d8b0,#a8e6cf,#dcedc1,#ffd3b6,#ffaaa5,#ff8b94,#d11141,#00b159," +
                "#00aedb,#f37735,#ffc425,#ff77aa,#ff99cc,#ffbbee,#ff5588,#ff3377,#bfd6f6,#8dbdff,#64a1f4,#4a91f2," +
                "#3b7dd8,#051e3e,#251e3e,#451e3e,#651e3e,#851e3e,#8874a3,#e4dcf1,#c68642,#e0ac69,#f1c27d,#ffdbac"

    private var databaseHelper: DatabaseHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_selector)
        val toolBarTitle: TextView = findViewById(R.id.toolbar_title)
        toolBarTitle.text = Holder.colorScreenTitle

        selectedColor = Holder.selectedColor

        // Must be set before any row is tapped, since onSelect uses it through a non-null
        // assertion.
        databaseHelper = DatabaseHelper(this)

        val myToolbar = findViewById<Toolbar>(R.id.tbColorChooser)
        myToolbar.setNavigationIcon(R.drawable.signstoolbar)

        listView = findViewById(R.id.listView)
        this.registerForContextMenu(listView)
        refreshItems()
    }

    fun refreshItems() {

        var list = ArrayList<ColorItem>()
        var i = 0

        for (color in colors.split(",")) {

            // i is incremented before use, so the first colour is titled "1".
            i++
            var colorItem = ColorItem()
            colorItem.title = i.toString()
            colorItem.color = color
            // Each closure captures its own loop colour, so a tap saves that row's colour and
            // redraws with it checked.
            colorItem.onSelect = {

                databaseHelper!!.updateColor(Holder.selectedIngridientId, color)
                selectedColor = color

                refreshItems()

            }
            list.add(colorItem)


        }

        // The adapter is kept after the first call, so the list view is not reset on each
        // selection.
        if (adapter == null) {
            adapter = ColorItemAdapter(this, list, selectedColor)
            listView?.adapter = adapter
        } else {
            adapter!!.updateData(list, selectedColor)
            adapter!!.notifyDataSetChanged()
        }
    }

    private class ColorItemAdapter(
        private val context: Context,
        private var colorItems: ArrayList<ColorItem>,
        private var selectedColor: String
    ) : BaseAdapter() {
        override fun getItem(position: Int): Any {
            return ""
        }

        fun updateData(data: ArrayList<ColorItem>, selected: String) {
            colorItems = data
            this.selectedColor = selected
        }

        /**
         * Uses the parsed ARGB int, widened to Long, as the id; "#4a4e4d" gives 0xFF4A4E4D, which
         * is negative as an Int and stays negative after toLong.
         */
        override fun getItemId(position: Int): Long {

            if (colorItems[position].color == selectedColor) {
                Color.parseColor(colorItems[position].color)
            }
            val color = colorItems[position].color
            return  Color.parseColor(color).toLong()

        }

        override fun getCount(): Int {
            return colorItems.size

        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val item = colorItems[position]
            val view: View = LayoutInflater.from(this.context)
                .inflate(R.layout.color_item, parent, false)

            val txTitleColor = view.findViewById<TextView>(R.id.txCount)
            val imageCheck = view.findViewById<ImageView>(R.id.imgCheckmark)

            // Plain string equality, so the check mark appears only when Holder's colour matches
            // the palette text exactly, including letter case.
            if (item.color == selectedColor) {
                imageCheck.setImageResource(R.drawable.orangecheck)
            } else {
                imageCheck.setImageDrawable(null)
            }

            txTitleColor.text = item.title

            view.setBackgroundColor(Color.parseColor(item.color))

            // Needs onSelect to be non-null; refreshItems sets it on every item it creates.
            view.setOnClickListener { item.onSelect!!() }
            return view
        }

    }

    /**
     * One palette row: its number as text, its hex string and the action run when it is tapped.
     */
    class ColorItem {


        var title = ""
        var color = ""

        var onSelect: (() -> Unit)? = null
    }
}
