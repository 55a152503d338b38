/*
 * Paraben catalogue in the same comma-terminated name|code|s|b|c|t format, with codes 3200 to 3206
 * all flagged s0|b0|c0|t0.
 */
package com.zalvelor.filippov.android.hairkeeper

class Paraben {
    public val value: String = 	"MethylParaben|3200|s0|b0|c0|t0," +
            "Benzylparaben|3201|s0|b0|c0|t0," +
            "Butylparaben|3202|s0|b0|c0|t0," +
            "PropylParaben|3203|s0|b0|c0|t0," +
            "Ethylparaben|3204|s0|b0|c0|t0," +
            "Heptylparaben|3205|s0|b0|c0|t0," +
            "Isobutylparaben|3206|s0|b0|c0|t0,"
}
