/*
 * Completion callback for recognition. On the UI thread it hides the progress bar, re-enables both
 * mode buttons and shows an alert when send is false.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.view.View

internal class RecognitionDoneLambda(private val fragment: Camera2BasicFragment) : (Boolean) -> Unit {
    override fun invoke(send: Boolean) {
        val activity = fragment.activity
        activity?.runOnUiThread {
            fragment.pbRecognize?.visibility = View.INVISIBLE

            fragment.imgPhotoMode?.isEnabled = true
            fragment.imgVideoMode?.isEnabled = true
            // 255 restores both buttons to fully opaque.
            fragment.imgPhotoMode?.imageAlpha = 255
            fragment.imgVideoMode?.imageAlpha = 255
            if (!send) {
                val translation = fragment.getString(R.string.we_not_found_any_new)
                fragment.showAlert(translation)
            }
        }
    }
}
