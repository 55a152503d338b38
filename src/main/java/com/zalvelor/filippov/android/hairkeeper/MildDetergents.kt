/*
 * Holds a catalogue of mild detergent ingredients as one string in value. Each entry ends with a
 * comma, and within an entry '|' separates the name, a numeric code in the 100s and four prefixed
 * tokens. Every entry here carries s1|b0|c0|t0.
 */
package com.zalvelor.filippov.android.hairkeeper

class MildDetergents {
    /**
     * Spelling variants share one code: 'Cocamidopropyl Betaine', 'Cocamidopropyl Belaine' and
     * 'Cocamidopropy Belaine' all carry 100. The last entry also ends with ',', so Kotlin's
     * split(",") returns an empty final element.
     */
    public val value: String = "Cocamidopropyl Betaine|100|s1|b0|c0|t0," +
            "Cocamidopropyl Belaine|100|s1|b0|c0|t0," +
            "Cocamidopropy Belaine|100|s1|b0|c0|t0," +
            "Cocamidopropy Betaine|100|s1|b0|c0|t0," +
            "Coco Betaine|101|s1|b0|c0|t0," +
            "Cocoamphodipropionate|103|s1|b0|c0|t0," +
            "Disodium Cocoamphodiacetate|104|s1|b0|c0|t0," +
            "Cocoamphocarboxyglycinate|104|s1|b0|c0|t0," +
            "Disodium Cocoamphodipropionate|105|s1|b0|c0|t0," +
            "Lauroamphoacetate|106|s1|b0|c0|t0," +
            "Sodium lauroamphoacetate|106|s1|b0|c0|t0," +
            "Sodium Lauroy Sarcosinate|108|s1|b0|c0|t0," +
            "Sodium Lauroy Lactylate|109|s1|b0|c0|t0," +
            "Ammonium Cocoyl Isethionate|111|s1|b0|c0|t0," +
            "Sodium Methyl 2-Sulfolaurate|112|s1|b0|c0|t0," +
            "Disodium 2-Sulfolaurate|113|s1|b0|c0|t0," +
            "Sodium Methyl Cocoyl Taurate|114|s1|b0|c0|t0," +
            "Sodium Lauryl Sulfoacetate|115|s1|b0|c0|t0," +
            "Disodium Laureth Sulfosuccinate|116|s1|b0|c0|t0," +
            "Babassuamidopropyl Betaine|117|s1|b0|c0|t0," +
            "Pineamidopropyl Betaine|118|s1|b0|c0|t0," +
            "Magnesium Lauryl Sulfate|119|s1|b0|c0|t0," +
            "Sodium Lauryl Sarcosinate|120|s1|b0|c0|t0," +
            "Sodium Myristoyl Sarcosinate|121|s1|b0|c0|t0," +
            "Sodium Lauryl Methyl isothionate|122|s1|b0|c0|t0," +
            "Sodium Lauroyl Sarcosine|124|s1|b0|c0|t0," +
            "Sodium Lauroyl Sarcosinate|125|s1|b0|c0|t0," +
            "Cocamidopropyl Hydroxysultaine|126|s1|b0|c0|t0,"
}
