/*
 * Counts app runs in SecurePreferences under "runCount". The constructor reads the count once, and
 * logRun increments the stored value.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import de.adorsys.android.securestoragelibrary.SecurePreferences

class Utils(val context: Context) {

    var runCount: Int

    init {
        runCount = try {
            SecurePreferences.getIntValue(context, "runCount", 0)
        } catch (e: NumberFormatException) {
            0
        }
    }

    fun logRun() {
        // Rereads storage and leaves the runCount property untouched. An unparsable value counts
        // as zero.
        val runCount = try {
            SecurePreferences.getIntValue(context, "runCount", 0)
        } catch (e: NumberFormatException) {
            0
        }
        SecurePreferences.setValue(context, "runCount", runCount + 1)
    }
}
