/*
 * Lists humectant ingredient names in the same record format as HarshDetergents: comma-separated
 * entries whose name, numeric id and four coded fields are split by pipes. Alternate names for one
 * ingredient share an id. Examples are the several Aloe barbadensis leaf extract spellings under
 * 909 and three differently named entries under 933.
 */
package com.zalvelor.filippov.android.hairkeeper

/**
 * Takes no constructor arguments; value is its only member.
 */
class Humectants {
    /**
     * Every record here ends in s7|b7|c7|t0, unlike the s0|b0|c0|t0 of HarshDetergents. Ids run
     * from 900 to 945 with 911, 920 and 921 absent, so they are not contiguous. As in
     * HarshDetergents, the trailing comma leaves an empty element after a split on commas.
     */
    val value = "Glycerin|900|s7|b7|c7|t0," +
            "Panthenol|901|s7|b7|c7|t0," +
            "Vitamin B5|901|s7|b7|c7|t0," +
            "Propylene glycol|902|s7|b7|c7|t0," +
            "Butylene glycol|903|s7|b7|c7|t0," +
            "Ethylene glycol|904|s7|b7|c7|t0," +
            "Mannitol|905|s7|b7|c7|t0," +
            "Sorbitol|906|s7|b7|c7|t0," +
            "Erytritol|907|s7|b7|c7|t0," +
            "Lactic Acid|908|s7|b7|c7|t0," +
            "Aloe barbadensis leaf extract|909|s7|b7|c7|t0," +
            "Organic Aloe Barbadensis Leaf Extract|909|s7|b7|c7|t0," +
            "Aloe Barbadensis (Aloe) Leaf Extract|909|s7|b7|c7|t0," +
            "Aloe Barbadensis (Aloe Vera) Leaf Extract|909|s7|b7|c7|t0," +
            "Aloe barbadensis extract|909|s7|b7|c7|t0," +
            "Aloe barbadensis leaf|909|s7|b7|c7|t0," +
            "Propanediol|910|s7|b7|c7|t0," +
            "Linum usitatissimum seed extract|912|s7|b7|c7|t0," +
            "Linseed seed extract|912|s7|b7|c7|t0," +
            "Sodium hyaluronate|913|s7|b7|c7|t0," +
            "Urea|914|s7|b7|c7|t0," +
            "Fructose|915|s7|b7|c7|t0," +
            "Sodium PCA|916|s7|b7|c7|t0," +
            "Niacinamide|917|s7|b7|c7|t0," +
            "Polyglycerin-3|918|s7|b7|c7|t0," +
            "Lecithin|919|s7|b7|c7|t0," +
            "Serine|922|s7|b7|c7|t0," +
            "Oryza sativa extract|923|s7|b7|c7|t0," +
            "Rice extract|923|s7|b7|c7|t0," +
            "Honey|924|s7|b7|c7|t0," +
            "Sodium Lactate|925|s7|b7|c7|t0," +
            "Aloe barbadensis leaf juice|926|s7|b7|c7|t0," +
            "Aloe barbadensis (Aloe Vera) leaf juice|926|s7|b7|c7|t0," +
            "Aloe barbadensis (Aloe) leaf juice|926|s7|b7|c7|t0," +
            "Aloe leaf juice|926|s7|b7|c7|t0," +
            "Aloe Vera Juice|926|s7|b7|c7|t0," +
            "Laminaria Digitata Extract|927|s7|b7|c7|t0," +
            "Spirulina Maxima Extract|928|s7|b7|c7|t0," +
            "Pophyra Umbilicalis Extract|929|s7|b7|c7|t0," +
            "Saccharide Isomerate|930|s7|b7|c7|t0," +
            "Hydroxypropyltrimonium Hyaluronate|931|s7|b7|c7|t0," +
            "Sodium Alginate|932|s7|b7|c7|t0," +
            "Ethylhexylglycerin|933|s7|b7|c7|t0," +
            "Octoxyglycerin|933|s7|b7|c7|t0," +
            "Hydroxypropyl Docosanoate|933|s7|b7|c7|t0," +
            "Xylitylglucoside|934|s7|b7|c7|t0," +
            "Anhydroxylitol|935|s7|b7|c7|t0," +
            "Xylitol|936|s7|b7|c7|t0," +
            "Hydroxypropyltrimonium Honey|937|s7|b7|c7|t0," +
            "Inulin|938|s7|b7|c7|t0," +
            "Cellulose|939|s7|b7|c7|t0," +
            "Gluconolactone|940|s7|b7|c7|t0," +
            "Amylopectin|941|s7|b7|c7|t0," +
            "Oryza Sativa (Rice) Starch|942|s7|b7|c7|t0," +
            "Pelvetia Canaliculata Extract|943|s7|b7|c7|t0," +
            "Salicornia Herbacea Extract|944|s7|b7|c7|t0," +
            "Calcium Lactate|945|s7|b7|c7|t0,"
}
