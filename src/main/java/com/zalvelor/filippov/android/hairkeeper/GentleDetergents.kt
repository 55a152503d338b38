/*
 * Supplies a single comma-terminated string of name|id|s2|b0|c0|t0 records, with ids running from
 * 200 to 236 without gaps. Many ids appear under two spellings, hyphenated and spaced, so text
 * written either way maps to the same id. Examples are Laureth-10 and Laureth 10 under 203, or
 * PEG-10 Sorbitan Laurate and PEG 10 Sorbitan Laurate under 207.
 */
package com.zalvelor.filippov.android.hairkeeper

//Мягкие поверхностно-активные вещества
class GentleDetergents {
    /**
     * For example, "Polysorbate-80|214|s2|b0|c0|t0" splits on '|' into the name Polysorbate-80,
     * the id 214 and the tags s2, b0, c0 and t0. "Polysorbate 80" yields the same id. Some ids
     * have only one spelling, such as LaurylEther 10 under 204 and C11-21 Pareth under 221. All
     * records here share the same four tags, and names contain no commas or pipes because those
     * separate records and fields. Since the last record also ends in a comma, Kotlin's split(",")
     * yields one empty trailing piece.
     */
    public val value = "Coco-Glucoside|200|s2|b0|c0|t0,"+
            "Coco Glucoside|200|s2|b0|c0|t0,"+
            "DecylGlucoside|201|s2|b0|c0|t0,"+
            "Decyl Glucoside|201|s2|b0|c0|t0,"+
            "Lauryl Glucoside|202|s2|b0|c0|t0,"+
            "Laureth-10|203|s2|b0|c0|t0,"+
            "Laureth 10|203|s2|b0|c0|t0,"+
            "LaurylEther 10|204|s2|b0|c0|t0,"+
            "Laureth-23|205|s2|b0|c0|t0,"+
            "Laureth 23|205|s2|b0|c0|t0,"+
            "Laureth-4|206|s2|b0|c0|t0,"+
            "Laureth 4|206|s2|b0|c0|t0,"+
            "PEG-10 Sorbitan Laurate|207|s2|b0|c0|t0,"+
            "PEG 10 Sorbitan Laurate|207|s2|b0|c0|t0,"+
            "Polysorbate-20|208|s2|b0|c0|t0,"+
            "Polysorbate 20|208|s2|b0|c0|t0,"+
            "Polysorbate-21|209|s2|b0|c0|t0,"+
            "Polysorbate 21|209|s2|b0|c0|t0,"+
            "Polysorbate-40|210|s2|b0|c0|t0,"+
            "Polysorbate 40|210|s2|b0|c0|t0,"+
            "Polysorbate-60|211|s2|b0|c0|t0,"+
            "Polysorbate 60|211|s2|b0|c0|t0,"+
            "Polysorbate-61|212|s2|b0|c0|t0,"+
            "Polysorbate 61|212|s2|b0|c0|t0,"+
            "Polysorbate-65|213|s2|b0|c0|t0,"+
            "Polysorbate 65|213|s2|b0|c0|t0,"+
            "Polysorbate-80|214|s2|b0|c0|t0,"+
            "Polysorbate 80|214|s2|b0|c0|t0,"+
            "Polysorbate-81|215|s2|b0|c0|t0,"+
            "Polysorbate 81|215|s2|b0|c0|t0,"+
            "PPG-1 Trideceth-6|216|s2|b0|c0|t0,"+
            "PPG 1 Trideceth 6|216|s2|b0|c0|t0,"+
            "Steareth-2|217|s2|b0|c0|t0,"+
            "Steareth 2|217|s2|b0|c0|t0,"+
            "Steareth-10|218|s2|b0|c0|t0,"+
            "Steareth 10|218|s2|b0|c0|t0,"+
            "Steareth-15|219|s2|b0|c0|t0,"+
            "Steareth 15|219|s2|b0|c0|t0,"+
            "Steareth-20|220|s2|b0|c0|t0,"+
            "Steareth 20|220|s2|b0|c0|t0,"+
            "C11-21 Pareth|221|s2|b0|c0|t0,"+
            "C12-20 Acid PEG-8 Ester|222|s2|b0|c0|t0,"+
            "C12 20 Acid PEG 8 Ester|222|s2|b0|c0|t0,"+
            "Sodium Cocoamphoacetate|223|s2|b0|c0|t0,"+
            "Sodium Lauroyl Methyl Isethionate|224|s2|b0|c0|t0,"+
            "Sodium Laurylglucosides Hydroxypropylsulfonate|225|s2|b0|c0|t0,"+
            "Sodium Lauroyl Glutamate|226|s2|b0|c0|t0,"+
            "Sodium Lauroyl Lactylate|227|s2|b0|c0|t0,"+
            "Sodium Lauroyl hydrolyzed silk|228|s2|b0|c0|t0,"+
            "Sodium Lauroyl oat amino acids|229|s2|b0|c0|t0,"+
            "Sodium Lauryl glucose carboxylate|230|s2|b0|c0|t0,"+
            "Disodium Cocoyl Glutamate|231|s2|b0|c0|t0,"+
            "Sodium Sunflowerseedamphoacetate|232|s2|b0|c0|t0,"+
            "Arachidyl Glucoside|233|s2|b0|c0|t0,"+
            "Sodium Laureth-5 Carboxylate|234|s2|b0|c0|t0,"+
            "Sodium Laureth 5 Carboxylate|234|s2|b0|c0|t0,"+
            "Sodium Cocoyl Isethionate|235|s2|b0|c0|t0,"+
            "Disodium Coco-Glucoside Citrate|236|s2|b0|c0|t0,"
}
