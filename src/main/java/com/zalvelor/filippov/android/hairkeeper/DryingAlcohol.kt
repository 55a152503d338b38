/*
 * Holds a fixed, comma-separated list of entries, each a name, a number and four tagged fields
 * joined by '|'.
 */
package com.zalvelor.filippov.android.hairkeeper

class DryingAlcohol {
    val value: String
    constructor(){
        // A trailing comma leaves an empty last item after splitting on ','.
        value = "Alcohol denat|400|s0|b0|c0|t1,SD alcohol|401|s0|b0|c0|t1,SD alcohol-40|402|s0|b0|c0|t1,Isopropyl alcohol|403|s0|b0|c0|t1,propyl alcohol|403|s0|b0|c0|t1,Ethyl alcohol|404|s0|b0|c0|t1,Propanol alcohol|405|s0|b0|c0|t1,Isopropanol alcohol|406|s0|b0|c0|t1,"
    }
}
