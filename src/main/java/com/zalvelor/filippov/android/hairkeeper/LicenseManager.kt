/*
 * Keeps a licensed flag and a remaining-use counter in SecurePreferences. canOpenScanner allows
 * access when licensed, or while usedCount stays above zero. setUsedCount spends one use each time
 * a different token arrives.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import de.adorsys.android.securestoragelibrary.SecurePreferences

class LicenseManager constructor(val context: Context) {

    var token: String = ""

    fun isLicensed(): Boolean {
        return SecurePreferences.getBooleanValue(context, "isLicensed", false)
    }

    fun canOpenScanner(): Boolean {
        if (isLicensed())
            return true

        var usedCount = 0
        try {
            // A missing key reads as 7 uses; if reading throws NumberFormatException, usedCount
            // stays 0 and access is refused.
            usedCount = SecurePreferences.getIntValue(context, "usedCount", 7)
        }
        catch (e: NumberFormatException) {
        }

        return usedCount > 0
    }

    fun setLicensed() {
        SecurePreferences.setValue(context, "isLicensed", true)
    }

    fun setUsedCount(token: String) {
        var usedCount = 0
        try {
            usedCount = SecurePreferences.getIntValue(context, "usedCount", 7)
        }
        catch (e: NumberFormatException) {
        }

        // Repeating the last token spends nothing, but token lives only in this instance, so a new
        // LicenseManager charges that token again.
        if (this.token == token) {

        }
        else {
            if (usedCount > 0) {
                this.token = token;
                usedCount--
                SecurePreferences.setValue(context, "usedCount", usedCount)
            }
        }

    }

    fun reset() {
    }

}
