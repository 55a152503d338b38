/*
 * Holds one comma-separated string of silicone ingredient records. Each record is a name followed
 * by pipe-separated fields: a numeric code in the 500s and four values tagged s, b, c and t. The
 * whole table is built by concatenating string literals.
 */
package com.zalvelor.filippov.android.hairkeeper

/**
 * Has no state besides value, so every instance carries the same table.
 */
class Silicones {

    /**
     * Spelling variants of one ingredient reuse the same code. For example, the hyphenated, spaced
     * and joined forms of Cyclo-x-siloxane all carry 514, so any of them maps to one code. Every
     * record ends with a comma, so splitting on commas leaves an empty trailing element.
     */
    val value =
        "Trimethylsilylamodimethicone|500|s0|b0|c0|t2," +
                "Trimethylsiloxysilicate|501|s0|b0|c0|t2," +
                "Simeticone|502|s0|b0|c0|t2," +
                "Simethicone|503|s0|b0|c0|t2," +
                "Trimethicone|504|s0|b0|c0|t2," +
                "Cetyl dimethicone|505|s0|b0|c0|t2," +
                "Stearoxy dimethicone|506|s0|b0|c0|t2," +
                "Stearyl dimethicone|507|s0|b0|c0|t2," +
                "Stearyl methicone|508|s0|b0|c0|t2," +
                "Trisiloxane|509|s0|b0|c0|t2," +
                "Dimethiconol|510|s0|b1|c2|t2," +
                "Beheonoxy dimethicone|511|s0|b1|c2|t2," +
                "Phenyl trimethicone|512|s0|b1|c2|t2," +
                "Lauryl Methicone Copolyol|513|s0|b1|c2|t2," +
                "Cyclo-x-siloxane|514|s0|b1|c2|t2," +
                "Cyclo x siloxane|514|s0|b1|c2|t2," +
                "Cycloxsiloxane|514|s0|b2|c2|t2," +
                "Amodimethicone|515|s0|b2|c2|t2," +
                "Dimethicone Copolyol|516|s0|b2|c2|t2," +
                "PEG/PPG-20/15 Dimethicone|517|s0|b2|c2|t2," +
                "PEG-12 Dimethicone|518|s0|b2|c2|t2," +
                "PEG 12 Dimethicone|518|s0|b2|c2|t2," +
                "PEG-7 Amodimethicone|519|s0|b2|c2|t2," +
                "PEG 7 Amodimethicone|519|s0|b2|c2|t2," +
                "PG-Propyl Silanetriol|520|s0|b2|c2|t2," +
                "PG Propyl Silanetriol|520|s0|b2|c2|t2," +
                "Dimethicone Copolymer|521|s0|b2|c2|t2," +
                "Hydroxypropyl Polysiloxane|522|s0|b2|c2|t2," +
                "Silicone Quaternium-8|523|s0|b2|c2|t2," +
                "Silicone Quaternium 8|523|s0|b2|c2|t2," +
                "Decamethylcyclotetrasiloxane|525|s0|b2|c2|t2," +
                "Hexamethylcyclotrisiloxane|526|s0|b2|c2|t2," +
                "Hexamethyldisiloxane|527|s0|b2|c2|t2," +
                "Octamethylcyclotetrasiloxane|528|s0|b2|c2|t2," +
                "Cyclopentasiloxane|529|s0|b2|c2|t2," +
                "Dimethicone|530|s0|b2|c2|t2,"

}
