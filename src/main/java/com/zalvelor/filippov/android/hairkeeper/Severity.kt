/*
 * Gives each severity category a fixed integer code, which SeverityObject stores.
 */
package com.zalvelor.filippov.android.hairkeeper

enum class Severity(val value: Int) {
    Hard(0), Soft(1), Neutral(2), VerySoft(3), Alergens(4), Emolients(5), Proteins(6), Humectants(7)
}
