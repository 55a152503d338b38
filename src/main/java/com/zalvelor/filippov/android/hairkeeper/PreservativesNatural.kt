/*
 * Natural preservative catalogue as one string, each entry 'name|code|s0|b0|c0|t0,'. Codes run
 * from 3000 to 3010 with exactly one name per code.
 */
package com.zalvelor.filippov.android.hairkeeper

class PreservativesNatural {
    public val value: String = "Citric Acid|3000|s0|b0|c0|t0," +
        "Benzoic Acid|3001|s0|b0|c0|t0," +
        "Salicylic Acid|3002|s0|b0|c0|t0," +
        "Sorbic Acid|3003|s0|b0|c0|t0," +
        "Dehydroacetic Acid|3004|s0|b0|c0|t0," +
        "Benzyl Alcohol|3005|s0|b0|c0|t0," +
        "Sodium Benzoate|3006|s0|b0|c0|t0," +
        "Potassium Sorbate|3007|s0|b0|c0|t0," +
        "Sodium Levulinate|3008|s0|b0|c0|t0," +
        "Sodium Citrate|3009|s0|b0|c0|t0," +
        "Phenethyl Alcohol|3010|s0|b0|c0|t0,"
}
