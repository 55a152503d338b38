/*
 * Holds one comma-separated string of ingredient records in the same name|code|s|b|c|t form as
 * Silicones, with codes in the 300s. Every record here carries s3, b3, c3 and t0.
 */
package com.zalvelor.filippov.android.hairkeeper

class VeryGentleDetergents {
    /**
     * Alternate spellings reuse one code. For example, 301 covers five names, including the bare
     * word Methosulfate and the British spelling Sulphate, so any of them maps to 301. The literal
     * ends with a comma, leaving an empty element after a split.
     */
    val value =
        "Behentrimonium Chloride|300|s3|b3|c3|t0," +
        "Behetrimonium Chloride|300|s3|b3|c3|t0," +
        "Behentrimonium Methosulfate|301|s3|b3|c3|t0," +
        "Behetrimonium Methosulfate|301|s3|b3|c3|t0," +
        "Methosulfate|301|s3|b3|c3|t0," +
        "Docosyltrimethylammonium Methyl Sulphate|301|s3|b3|c3|t0," +
        "Behenyl Trimethyl Ammonium Sulfate|301|s3|b3|c3|t0," +
        "Benzalkonium Chloride|302|s3|b3|c3|t0," +
        "Cetrimonium Chloride|303|s3|b3|c3|t0," +
        "Cinnamidopropyltrimonium Chloride|304|s3|b3|c3|t0," +
        "Cocotrimonium Chloride|305|s3|b3|c3|t0," +
        "Dicetyldimonium Chloride|306|s3|b3|c3|t0," +
        "Dicocodimonium Chloride|307|s3|b3|c3|t0," +
        "Dihydrogenated Tallow Dimethylammonium Chloride|308|s3|b3|c3|t0," +
        "Hydrogenated Palm Trimethylammonium Chloride|309|s3|b3|c3|t0," +
        "Laurtrimonium Chloride|310|s3|b3|c3|t0," +
        "Quaternium-15|311|s3|b3|c3|t0," +
        "Quaternium 15|311|s3|b3|c3|t0," +
        "Quaternium-18 Bentonite|312|s3|b3|c3|t0," +
        "Quaternium 18 Bentonite|312|s3|b3|c3|t0," +
        "Quaternium-18 Hectonite|313|s3|b3|c3|t0," +
        "Quaternium 18 Hectonite|313|s3|b3|c3|t0," +
        "Quaternium-22|314|s3|b3|c3|t0," +
        "Quaternium 22|314|s3|b3|c3|t0," +
        "Stearalkonium Chloride|315|s3|b3|c3|t0," +
        "Tallowtrimonium Chloride|316|s3|b3|c3|t0," +
        "Tricetyldimonium Chloride|317|s3|b3|c3|t0," +
        "Lauramidopropyl Betaine|318|s3|b3|c3|t0,"
}
