/*
 * Shows the saved result of one scan. It finds the scan item whose id came in the intent and
 * rebuilds a Finder from that item's stored ingredient lists, so nothing is scanned again. It then
 * writes the colored result, followed by the info text, into a scrollable text view.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class Information : AppCompatActivity() {

    private var databaseHelper:DatabaseHelper? = null
    private var scanItem:ScanItem? = null
    private var finder:Finder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        databaseHelper = DatabaseHelper(this)
        val txtDetected = findViewById<TextView>(R.id.txDetected)
        txtDetected.movementMethod = ScrollingMovementMethod()
        val itemId = intent.getStringExtra("itemID")
        // first throws if no stored item has the intent's id, so this activity needs an existing
        // itemID.
        scanItem = databaseHelper?.scanItemsAll()!!.first {
            it.id == itemId
        }
        finder = Finder(this,CosmeticType.fromInt(scanItem!!.cosmeticType),scanItem!!.note)
        // Each stored list is wrapped in new IngridientDTO objects before the callback below reads
        // them.
        finder!!.foundIngridients = ArrayList(scanItem!!.ingridients.map { IngridientDTO(it) })
        finder!!.foundCgNotAproved = ArrayList(scanItem!!.foundCgNotAproved.map { IngridientDTO(it) })
        finder!!.foundCgAprowedWax = ArrayList(scanItem!!.foundCgAprowedWax.map { IngridientDTO(it) })
        finder!!.foundCgCaution = ArrayList(scanItem!!.foundCgCaution.map { IngridientDTO(it) })
        finder!!.getScanResultColoredString (){

            txtDetected.text = TextUtils.concat(it, finder!!.getInfoString(false))
        }
        val toolBar = findViewById<Toolbar>(R.id.toolbar3)
        toolBar.setNavigationIcon(R.drawable.ic_info_toolbar)

    }

}
