/*
 * Holds a fixed list of harsh detergent ingredient names as one comma-separated string of
 * pipe-separated records. Each record is a name, a numeric id and four coded fields. Spelling,
 * spacing, hyphen and case variants of one ingredient are separate records that share one id, so
 * every listed variant maps to the same id.
 */
package com.zalvelor.filippov.android.hairkeeper

/**
 * Takes no constructor arguments, and value is its only member, so every instance holds the same
 * text.
 */
class HarshDetergents {
    /**
     * Every record here ends in the same fields s0|b0|c0|t0. Ids run from 0 to 22 with 14 absent,
     * so they are not contiguous, and they stay below the 900 range used by Humectants. The string
     * ends with a comma, so splitting it on commas leaves an empty final element.
     */
    val value = "Sodium Laureth Sulfate|0|s0|b0|c0|t0," +
            "Sodium Lauryl Sulfate|1|s0|b0|c0|t0," +
            "Sodium Coco Sarcosinate|2|s0|b0|c0|t0," +
            "Sodium Alkylbenzene Sulfonate|3|s0|b0|c0|t0," +
            "Sodium Myreth Sulfate|4|s0|b0|c0|t0," +
            "Sodium C12-14 Olefin Sulfonate|5|s0|b0|c0|t0," +
            "Sodium C 12-14 Olefin Sulfonate|5|s0|b0|c0|t0," +
            "Sodium C12 14 Olefin Sulfonate|5|s0|b0|c0|t0," +
            "Sodium C 12 14 Olefin Sulfonate|5|s0|b0|c0|t0," +
            "Sodium Alpha Olefin Sulfonate|5|s0|b0|c0|t0," +
            "Sodium Coco-Sulfate|6|s0|b0|c0|t0," +
            "Sodium Coco Sulfate|6|s0|b0|c0|t0," +
            "Sodium Coco Sulphate|6|s0|b0|c0|t0," +
            "Sodium Coco-sulphate|6|s0|b0|c0|t0," +
            "Sodium Cocosulfate|6|s0|b0|c0|t0," +
            "Sodium Cocosulphate|6|s0|b0|c0|t0," +
            "Alkylbenzene Sulfonates|7|s0|b0|c0|t0," +
            "Ammonium Laureth Sulfate|8|s0|b0|c0|t0," +
            "Ammonium Lauryl Sulfate|9|s0|b0|c0|t0," +
            "Dioctyl Sodium Sulfosuccinate|10|s0|b0|c0|t0," +
            "TEA-Dodecylbenzenesulfonate|11|s0|b0|c0|t0," +
            "TEA Dodecylbenzenesulfonate|11|s0|b0|c0|t0," +
            "TEA-dodecylbenzenesulfonate|11|s0|b0|c0|t0," +
            "Ethyl PEG-15 Cocamine Sulfate|12|s0|b0|c0|t0," +
            "Ethyl PEG 15 Cocamine Sulfate|12|s0|b0|c0|t0," +
            "Cocamide DEA|13|s0|b0|c0|t0," +
            "Sodium Cocoyl Sarcosinate|15|s0|b0|c0|t0," +
            "TEA-Lauryl Sulfate|16|s0|b0|c0|t0," +
            "triethanolamine lauryl sulfate|16|s0|b0|c0|t0," +
            "TEA-Laureth Sulfate|17|s0|b0|c0|t0," +
            "triethanolamine laureth sulfate|17|s0|b0|c0|t0," +
            "Sodium Coceth Sulfate|18|s0|b0|c0|t0," +
            "sodium coceth sulphate|18|s0|b0|c0|t0," +
            "Sodium C14-16 Olefin Sulfonate|19|s0|b0|c0|t0," +
            "Sodium C 14-16 Olefin Sulfonate|19|s0|b0|c0|t0," +
            "Sodium C14 16 Olefin Sulfonate|19|s0|b0|c0|t0," +
            "Sodium C 14 16 Olefin Sulfonate|19|s0|b0|c0|t0," +
            "Sodium C14-18 Olefin Sulfonate|20|s0|b0|c0|t0," +
            "Sodium C 14-18 Olefin Sulfonate|20|s0|b0|c0|t0," +
            "Sodium C14 18 Olefin Sulfonate|20|s0|b0|c0|t0," +
            "Sodium C 14 18 Olefin Sulfonate|20|s0|b0|c0|t0," +
            "Sodium Laureth-40 Sulfate|21|s0|b0|c0|t0," +
            "Sodium Laureth-40 Sulphate|21|s0|b0|c0|t0," +
            "Sodium C16-18 Olefin Sulfonate|22|s0|b0|c0|t0," +
            "Sodium C 16-18 Olefin Sulfonate|22|s0|b0|c0|t0," +
            "Sodium C16 18 Olefin Sulfonate|22|s0|b0|c0|t0," +
            "Sodium C 16 18 Olefin Sulfonate|22|s0|b0|c0|t0,"
}
