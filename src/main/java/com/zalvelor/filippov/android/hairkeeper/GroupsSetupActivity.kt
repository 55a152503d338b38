/*
 * Shows one list row per stored configuration, sorted by cosmeticType. Each row has the cosmetic's
 * localised title and a subtitle naming its ingredient groups, with every group name in its own
 * colour and bold. refreshItems reads DatabaseHelper and turns each configuration into a GroupItem
 * holding the title, the styled subtitle and a click action. It then installs a fresh
 * GroupItemAdapter over that list. It runs from onCreate and again from every onResume, so the
 * list is rebuilt from the database whenever the screen comes back into view, and tapping a row
 * opens SetupIngridientActivity for that cosmeticType.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calvetro.spank.Paragraph
import com.calvetro.spank.SpankBuilder
import com.calvetro.spank.SpankParagraph
import com.calvetro.spank.SpankSection
import com.calvetro.spank.absoluteSizeDP
import com.calvetro.spank.bold
import com.calvetro.spank.foregroundColor

class GroupsSetupActivity : AppCompatActivity() {
    /**
     * Created in onCreate; refreshItems dereferences it with !!, so refreshItems must not run
     * before onCreate.
     */
    private var databaseHelper: DatabaseHelper? = null
    private var listView: ListView? = null
    /**
     * Replaced wholesale by each refresh; the adapter built in the same refresh receives this same
     * list instance.
     */
    var groupItems: ArrayList<GroupItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_groups_setup)

        databaseHelper = DatabaseHelper(this@GroupsSetupActivity)

        val toolbar = findViewById<Toolbar>(R.id.tbGroupSetup)
        toolbar.setNavigationIcon(R.drawable.signstoolbar)

        listView = findViewById(R.id.listView)
        registerForContextMenu(listView)
        refreshItems()

    }

    fun refreshItems() {
        val data = ArrayList<GroupItem>()

        databaseHelper!!.configurations()
            .sortedBy { it.cosmeticType }
            .forEach { config ->
                val groupItem = GroupItem()
                groupItem.id = config.id
                groupItem.title = config.cosmetic().localisedTitle(this)

                // Group titles are joined in ingredient-config order, e.g. titles Oils and
                // Silicones give "Oils, Silicones", 15 characters long.
                val stringedGroups = config.ingridientConfigs
                    .map { it.group().localisedTitle(this@GroupsSetupActivity) }
                    .joinToString(", ")

                val spannable = SpankBuilder(this, SpannableStringBuilder(stringedGroups)).apply {
                    // The range is inclusive and covers the whole string, 0..14 in the example;
                    // black at 13dp is the base that the per-group spans below override.
                    val entireStringSection: SpankSection = SpankParagraph(
                        content as Spannable,
                        Paragraph(0, content.length - 1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    entireStringSection.foregroundColor(Color.BLACK)
                    entireStringSection.absoluteSizeDP(13)

                    for (ingridientConfig in config.ingridientConfigs) {
                        val groupTitle = ingridientConfig.group().localisedTitle(context)

                        // indexOf returns the first match, so in the example Silicones starts at
                        // 6; a title that is repeated, or contained in an earlier title, styles
                        // only that first occurrence.
                        val sectionStart = content.indexOf(groupTitle)

                        // The string was built from these same titles, so a miss means
                        // localisedTitle returned different text between the two calls, and the
                        // whole refresh aborts with this exception.
                        if (sectionStart == -1) {
                            throw IllegalStateException("Couldn't found $groupTitle in $content")
                        }

                        // The end is inclusive: 6 + 9 - 1 = 14 for Silicones in the example.
                        val sectionEnd = sectionStart + groupTitle.length - 1

                        val section = section(sectionStart .. sectionEnd)

                        section.absoluteSizeDP(13)
                        section.foregroundColor(ingridientConfig.color())
                        section.bold()
                    }
                }

                groupItem.subtitle = spannable.build()

                // Captures this config, so each row launches the setup screen for its own
                // cosmeticType.
                groupItem.onSelect = {
                    val intent = Intent(this, SetupIngridientActivity::class.java)
                    intent.putExtra("cosmeticType", config.cosmeticType)
                    startActivity(intent)
                }

                data.add(groupItem)
            }

        groupItems = data

        listView?.adapter = GroupItemAdapter(this, data)
    }

    override fun onResume() {
        super.onResume();
        refreshItems()
    }

    private class GroupItemAdapter(
        private val context: Context,
        private var groupItems: ArrayList<GroupItem>)
        : BaseAdapter() {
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
            var item = groupItems[position]
            var view = LayoutInflater.from(context).inflate(R.layout.product_group_item, parent, false)
            var title = view.findViewById<TextView>(R.id.txProductTitle)
            var subtitle = view.findViewById<TextView>(R.id.txProductSubtitle)

            title.text = item.title
            // Both !! rely on refreshItems setting onSelect and subtitle for every item it adds.
            view.setOnClickListener { item.onSelect!!() }
            subtitle.text = item.subtitle!!


            return view
        }

    }

    class GroupItem {
        var id: String = ""
        var title: String = ""
        var subtitle: Spanned? = null
        var onSelect: (() -> Unit)? = null
    }
}
