/*
 * Settings screen: two buttons open the camera-selection and ingredient-group setup screens, a
 * third opens brand selection in read-only mode, and three switches mirror on/off flags kept in
 * SecurePreferences. Each switch gets its state from its stored string before its listener is
 * attached, so setting the first state writes nothing back; after that, each toggle stores its new
 * value at once. Two image views open fixed web pages through openNewTabWindow.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import de.adorsys.android.securestoragelibrary.SecurePreferences

/**
 * Settings app actvity
 *
 * @constructor Create empty Settings activity
 */
class SettingsActivity : AppCompatActivity() {

    var btSelectCamera: Button? = null
    var btSetupIngredients: Button? = null
    var swTip: Switch? = null
    var swCG: Switch? = null
    var swAutozoom: Switch? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<Toolbar>(R.id.tbSettings).setNavigationIcon(R.drawable.settings_toolbar)
        btSelectCamera = findViewById(R.id.btCameraSelect)
        btSelectCamera?.setOnClickListener {
            startActivity(Intent(this,CameraSelectionActivity::class.java))
        }
        btSetupIngredients = findViewById(R.id.btSetupIngredients)
        btSetupIngredients?.setOnClickListener {
            startActivity(Intent(this,GroupsSetupActivity::class.java))
        }
        swAutozoom = findViewById(R.id.swAutozoom)
        swTip = findViewById(R.id.swTip)
        swCG = findViewById(R.id.switchCG)
        // A key that was never stored reads as the default "true", so a fresh install shows all
        // three switches on.
        val showTip = SecurePreferences.getStringValue(this,"showTip","true")
        val showCG = SecurePreferences.getStringValue(this,"showCG","true")
        val autoZoom = SecurePreferences.getStringValue(this,"autozoom","true")

        // An empty string stands for a disabled option
        swTip?.isChecked = showTip != ""
        swCG?.isChecked = showCG != ""
        swAutozoom?.isChecked = autoZoom != ""

        // Unchecking stores the value that the reads above treat as off, which keeps the switch
        // and the stored flag in step on the next visit.
        swTip?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SecurePreferences.setValue(this,"showTip","true")
            } else {
                SecurePreferences.setValue(this,"showTip","")
            }
        }

        swCG?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SecurePreferences.setValue(this,"showCG","true")
            } else {
                SecurePreferences.setValue(this,"showCG","")
            }
        }
        swAutozoom?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SecurePreferences.setValue(this,"autozoom","true")
            } else {
                SecurePreferences.setValue(this,"autozoom","")
            }
        }
        findViewById<Button>(R.id.btManufacturerEdit).setOnClickListener {
            val intent = Intent(this,BrandSelection::class.java)
            // The flag is passed as the String "true", not as a Boolean extra.
            intent.putExtra("isReadOnly","true")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.imgFacebook).setOnClickListener {
            openNewTabWindow("https://www.facebook.com/groups/000000000000000")
        }
        findViewById<ImageView>(R.id.imgInstagram).setOnClickListener {
            openNewTabWindow("https://www.instagram.com/example.account/")
        }
    }

    /**
     * Sends an ACTION_VIEW intent for the URL, so whichever installed app handles that link opens
     * it; the "new_window" Boolean travels in the extras, and the receiving app decides what it
     * does with it.
     */
    fun openNewTabWindow(url: String) {
        val uri: Uri = Uri.parse(url)

        val intent = Intent(Intent.ACTION_VIEW, uri)

        val bundle = Bundle()
        bundle.putBoolean("new_window", true)

        intent.putExtras(bundle)
        startActivity(intent)
    }
}
