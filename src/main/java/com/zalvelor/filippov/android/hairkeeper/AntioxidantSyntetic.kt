/*
 * Holds ingredient names as comma-separated, pipe-delimited records with codes 3400 to 3406 and
 * the tokens s0, b0, c0 and t0.
 */
package com.zalvelor.filippov.android.hairkeeper

class AntioxidantSyntetic(){
    /**
     * Codes 3400 and 3401 each have three records: a starred name, the plain name and a short
     * name.
     */
    val value ="Butylated hydroxytoluene (BHT)*|3400|s0|b0|c0|t0,"+
        "Butylated hydroxytoluene (BHT)|3400|s0|b0|c0|t0,"+
        "BHT|3400|s0|b0|c0|t0,"+
        "Butylated hydroxyanisole (BHA)*|3401|s0|b0|c0|t0,"+
        "Butylated hydroxyanisole (BHA)|3401|s0|b0|c0|t0,"+
        "BHA|3401|s0|b0|c0|t0,"+
        "Ascorbyl Palmitate|3402|s0|b0|c0|t0,"+
        "Gluconolactone|3403|s0|b0|c0|t0,"+
        "Lipoic Acid|3404|s0|b0|c0|t0,"+
        "Tocopheryl Acetate|3405|s0|b0|c0|t0,"+
        "Propyl gallate|3406|s0|b0|c0|t0,"
}
