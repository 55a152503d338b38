/*
 * Hosts the camera screen by reading the "type" and "scanItemId" extras, configuring a
 * Camera2BasicFragment with them and placing it in the container view. Back presses go to that
 * fragment first.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CameraActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // A missing extra defaults to Shampoo.
        val cosmeticType = intent.getIntExtra("type", CosmeticType.Shampoo.value)
        val scanItemId = intent.getStringExtra("scanItemId")

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, which keeps its state.
        if (null == savedInstanceState) {
            val fragment = Camera2BasicFragment.newInstance()
            // Throws if the launching intent did not carry "scanItemId".
            fragment.scanItemId = scanItemId!!

            // Any integer that matches neither the Shampoo value nor the BalsamOrMask value maps
            // to Other.
            when (cosmeticType) {
                CosmeticType.Shampoo.value -> fragment.cosmeticType = CosmeticType.Shampoo
                CosmeticType.BalsamOrMask.value -> fragment.cosmeticType = CosmeticType.BalsamOrMask
                else -> {
                    fragment.cosmeticType = CosmeticType.Other
                }
            }

            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        val backPress = fragment as? IOnBackPressed
        // Default back navigation runs only when the hosted fragment implements IOnBackPressed and
        // returns true; otherwise the press is consumed.
        if (backPress?.onBackPressed() == true) {
            super.onBackPressed()
        }
    }
}
