/*
 * Help screen that swaps its yes and no images for Polish or Russian versions, choosing by the
 * localised text of two string resources; any other text leaves the images as inflated from the
 * layout.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class HelpActivity : AppCompatActivity() {

    var imageYes: ImageView? = null
    var imageNO: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        val toolbar = findViewById<Toolbar>(R.id.toolbar4)
        toolbar.setNavigationIcon(R.drawable.help_toolbar)

        imageYes = findViewById<ImageView>(R.id.imgYes)
        imageNO = findViewById<ImageView>(R.id.imgNO)

        var helpYesText = getString(R.string.helpYes)
        var helpNoText = getString(R.string.helpNo)

        // The helpYes and helpNo resources act as locale markers: only the exact values helpYesPL,
        // helpYesRU, helpNoPL and helpNoRU trigger a swap.
        if (helpYesText == "helpYesPL") { imageYes?.setImageResource(R.drawable.pl_yes) }
        if (helpYesText == "helpYesRU") { imageYes?.setImageResource(R.drawable.ru_yes) }
        if (helpNoText == "helpNoPL") { imageNO?.setImageResource(R.drawable.pl_no) }
        if (helpNoText == "helpNoRU") { imageNO?.setImageResource(R.drawable.ru_no) }
    }

}
