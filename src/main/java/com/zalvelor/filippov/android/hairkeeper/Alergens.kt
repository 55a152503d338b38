/*
 * Holds a fixed table of ingredient names as one comma-separated string, with no other state or
 * logic. Each record splits on the pipe into six fields: the name, a code from 600 to 633, and the
 * tokens s4, b4, c4 and t0, which every record here shares.
 */
package com.zalvelor.filippov.android.hairkeeper

/**
 * Takes no constructor arguments, so every instance carries the same text in value.
 */
class Alergens() {

    /**
     * Each literal ends with a comma, so joining them with + keeps records apart; dropping one
     * would fuse the next name into the previous t0 field. Benzophenone-3 and Benzophenone 3 both
     * carry 633, so a code can belong to more than one record.
     */
    val value =
        "Amyl cinnamal|600|s4|b4|c4|t0,"+
                  "Amylcinnamyl alcohol|601|s4|b4|c4|t0,"+
                  "Anisyl alcohol|602|s4|b4|c4|t0,"+
                  "Benzyl alcohol|603|s4|b4|c4|t0,"+
                  "Benzyl benzoate|604|s4|b4|c4|t0,"+
                  "Benzyl cinnamate|605|s4|b4|c4|t0,"+
                  "Benzyl salicylate|606|s4|b4|c4|t0,"+
                  "Cinnamal|607|s4|b4|c4|t0,"+
                  "Cinnamyl alcohol|608|s4|b4|c4|t0,"+
                  "Citral|609|s4|b4|c4|t0,"+
                  "Citronellol|610|s4|b4|c4|t0,"+
                  "Coumarin|611|s4|b4|c4|t0,"+
                  "Hydroxymethylpentyl 3-cyclohexene carboxal dehyde|612|s4|b4|c4|t0,"+
                  "Isoeugenol|613|s4|b4|c4|t0,"+
                  "d-Limonene|614|s4|b4|c4|t0,"+
                  "Linalool|615|s4|b4|c4|t0,"+
                  "Eugenol|616|s4|b4|c4|t0,"+
                  "Geraniol|617|s4|b4|c4|t0,"+
                  "Hydroxycitronellal|618|s4|b4|c4|t0,"+
                  "Farnesol|619|s4|b4|c4|t0,"+
                  "Evernia prunastri|620|s4|b4|c4|t0,"+
                  "Evernia furfuracea|621|s4|b4|c4|t0,"+
                  "Hexyl cinnamaldehyde|622|s4|b4|c4|t0,"+
                  "Lilial|623|s4|b4|c4|t0,"+
                  "Methyl heptine carbonate (Methyl 2-octynoate)|624|s4|b4|c4|t0,"+
                  "Alpha isomethylionone|625|s4|b4|c4|t0,"+
                  "Methylisothiazolinone|626|s4|b4|c4|t0,"+
                  "Methylchloroisothiazolinone|627|s4|b4|c4|t0,"+
                  "Chloromethylisothiazolinone|628|s4|b4|c4|t0,"+
                  "Benzisothiazolinone|629|s4|b4|c4|t0,"+
                  "Octylisothiazolinone|630|s4|b4|c4|t0,"+
                  "Dichlorooctylisothiazolinone|631|s4|b4|c4|t0,"+
                  "Butylbenzisothiazolinone|632|s4|b4|c4|t0,"+
                  "Benzophenone-3|633|s4|b4|c4|t0,"+
                  "Benzophenone 3|633|s4|b4|c4|t0,"
}
