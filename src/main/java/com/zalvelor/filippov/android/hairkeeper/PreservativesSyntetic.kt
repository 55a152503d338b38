/*
 * Synthetic preservative catalogue in value, with one comma-terminated 'name|code|s0|b0|c0|t0'
 * entry per spelling and codes in the 3100s. Several codes appear under more than one name, so a
 * code is not unique across entries.
 */
package com.zalvelor.filippov.android.hairkeeper

class PreservativesSyntetic {
    /**
     * Starred and unstarred forms share a code, e.g. 'Triclosan*' and 'Triclosan' are both 3100.
     * 'Phenoxyethanol' and 'Phenoxyetanol' share 3105, and no entry uses 3106.
     */
    public val value: String = "Triclosan*|3100|s0|b0|c0|t0," +
            "Triclosan|3100|s0|b0|c0|t0," +
            "Disodium EDTA|3101|s0|b0|c0|t0," +
            "Tetrasodium EDTA|3102|s0|b0|c0|t0," +
            "Iodopropynyl Butylcarbamate*|3103|s0|b0|c0|t0," +
            "Iodopropynyl Butylcarbamate|3103|s0|b0|c0|t0," +
            "Cetylpyridinium Chloride|3104|s0|b0|c0|t0," +
            "Phenoxyethanol|3105|s0|b0|c0|t0," +
            "Phenoxyetanol|3105|s0|b0|c0|t0," +
            "Sodium salicylate|3107|s0|b0|c0|t0," +
            "Sodium Pyrosulfite|3108|s0|b0|c0|t0," +
            "Meta Sodium Bisulfite|3109|s0|b0|c0|t0," +
            "Sodium Metabisulphite|3110|s0|b0|c0|t0," +
            "Sodium Metabisulfite|3110|s0|b0|c0|t0," +
            "Sodium Pyrosulphite|3111|s0|b0|c0|t0," +
            "Sodium Disulfite|3112|s0|b0|c0|t0," +
            "Chlorphenesin|3113|s0|b0|c0|t0," +
            "Chloroxylenol*|3114|s0|b0|c0|t0," +
            "Chloroxylenol|3114|s0|b0|c0|t0," +
            "Methyldibromo glutaronitrile|3115|s0|b0|c0|t0," +
            "Trisodium Ethylenediamine Disuccinate|3116|s0|b0|c0|t0,"
}
