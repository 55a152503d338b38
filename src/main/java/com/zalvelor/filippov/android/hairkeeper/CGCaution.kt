/*
 * Holds one string of ingredient entries. Each entry ends with a comma and has five pipe-separated
 * fields: a lowercase name, a number from 1200 to 1223, then four fields that are the same in
 * every entry here.
 */
package com.zalvelor.filippov.android.hairkeeper

class CGCaution {
    /**
     * Some names are fragments such as "peg-", "pg-" and "ppg" rather than full names, and
     * spelling variants of one name, such as isethionate and lsethionate, each get their own
     * number.
     */
    val value = "dioctyl sodium sulfosuccinate|1200|s7|b7|c0|t0,"+
            "disodium cocoyl glutamate|1201|s7|b7|c0|t0,"+
            "olefin sulfonate|1202|s7|b7|c0|t0,"+
            "oliefin sulfonate|1203|s7|b7|c0|t0,"+
            "sodium c 14-18 olefin sulfonate|1204|s7|b7|c0|t0,"+
            "sodium c 16-18 olefin sulfonate|1205|s7|b7|c0|t0,"+
            "sodium c12-14 olefin sulfonate|1206|s7|b7|c0|t0,"+
            "sodium c14-15 olefin sulfonate|1207|s7|b7|c0|t0,"+
            "sodium c14-16 olefin sulfonate|1208|s7|b7|c0|t0,"+
            "sodium c14-26 olefin sulfonate|1209|s7|b7|c0|t0,"+
            "sodium cocoyl glutamate|1210|s7|b7|c0|t0,"+
            "sodium cocoyl sarcosinate|1211|s7|b7|c0|t0,"+
            "sodium lauroyl methyl isethionate|1212|s7|b7|c0|t0,"+
            "sodium lauroyl methyl lsethionate|1213|s7|b7|c0|t0,"+
            "sodium lauroyl sarcosinate|1214|s7|b7|c0|t0,"+
            "sodium lauroyl sarcosine|1215|s7|b7|c0|t0,"+
            "sodium lauroylmethyl isethionate|1216|s7|b7|c0|t0,"+
            "sodium lauryl methyl isothionate|1217|s7|b7|c0|t0,"+
            "sodium lauryl sarcosinate|1218|s7|b7|c0|t0,"+
            "sodium lauryl sulfoacetate|1219|s7|b7|c0|t0,"+
            "sodium myristoyl sarcosinate|1220|s7|b7|c0|t0,"+
            "peg-|1221|s7|b7|c0|t0,"+
            "pg-|1222|s7|b7|c0|t0,"+
            "ppg|1223|s7|b7|c0|t0,"


}
