/*
 * Holds a comma-terminated list of pipe-separated ingredient entries numbered 1300 to 1304.
 */
package com.zalvelor.filippov.android.hairkeeper

class CGAprovedWax {
    val value = "emulsifying wax|1300|s7|b7|c0|t0,"+
            "emulsifying wax nf|1301|s7|b7|c0|t0,"+
            "peg 8 beeswax|1302|s7|b7|c0|t0,"+
            "peg-75 lanolin|1303|s7|b7|c0|t0,"+
            "peg-8 beeswax|1304|s7|b7|c0|t0,"

}
