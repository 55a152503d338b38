/*
 * Holds fourteen name|id|s0|b0|c0|t0 records in one comma-terminated string, with ids from 3300 to
 * 3307 and synonyms sharing an id.
 */
package com.zalvelor.filippov.android.hairkeeper

//Формальдегиды и их доноры
class Formaldegid {
    /**
     * Bronopol appears twice under 3307, and id 3304 does not occur.
     */
    public val value = "Methenamine|3300|s0|b0|c0|t0," +
            "Paraformaldehyde|3301|s0|b0|c0|t0," +
            "Imidazolidinyl urea|3302|s0|b0|c0|t0," +
            "Diazolidinyl urea|3303|s0|b0|c0|t0," +
            "DMDM Hydantoin|3305|s0|b0|c0|t0," +
            "DMDM|3305|s0|b0|c0|t0," +
            "Dimethyl-dimethyl (DMDM) hydantoin|3305|s0|b0|c0|t0," +
            "Sodium hydroxymethylglycinate|3306|s0|b0|c0|t0," +
            "Bronopol|3307|s0|b0|c0|t0," +
            "Bronopol|3307|s0|b0|c0|t0," +
            "2-Bromo-2-Nitropropane|3307|s0|b0|c0|t0," +
            "Bronidiol|3307|s0|b0|c0|t0," +
            "Bronocot|3307|s0|b0|c0|t0," +
            "Nitrotrimethyleneglycol|3307|s0|b0|c0|t0,"
}
