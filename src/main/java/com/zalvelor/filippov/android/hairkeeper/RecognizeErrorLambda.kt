/*
 * Error callback for recognition: it clears the in-progress flag and reports failure through
 * onComplete. For a message mentioning the text recognition model (case-insensitive), it shows a
 * dialog whose button returns to MainActivity.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.AlertDialog
import android.content.Intent

internal class RecognizeErrorLambda(
        private val onComplete: (Boolean) -> Unit,
        private val fragment: Camera2BasicFragment
) : (String?) -> Unit {
    override fun invoke(defMessage: String?) {
        fragment.recognisionInProgress = false
        onComplete(false)

        val message = defMessage ?: ""

        // Error about play services.
        if (message.contains("text recognition model", true)) {
            val builder = AlertDialog.Builder(fragment.activity!!)
            builder.setMessage(R.string.play_services_issue)

            fragment.forceClose = true
            // Raised again right after being cleared above, so it stays true while this dialog is
            // involved; a null message never reaches here.
            fragment.recognisionInProgress = true

            builder.setNegativeButton("Ok") { _, _ ->
                fragment.crashlytics.log(message)
                val intent = Intent(fragment.context, MainActivity::class.java)
                // Brings an existing MainActivity forward and removes the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.context?.startActivity(intent)
            }

            builder.show()
        }
    }
}
