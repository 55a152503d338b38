/*
 * Lists protein and amino acid ingredients as a single string in value, one comma-terminated entry
 * per name in the form 'name|code|sN|bN|cN|tN'. Codes run from 800 to 843, and many names share a
 * code, so one code groups synonyms: 'Arginine', 'Arginine PCA' and 'L-Arginine L-Pyroglutamate'
 * all carry 800. Unlike the preservative and detergent lists, the s, b and c tokens here are
 * non-zero, while t stays 0 throughout.
 */
package com.zalvelor.filippov.android.hairkeeper

/**
 * The class has no behaviour beyond its value property, and every instance builds the identical
 * string. The code numbers are not contiguous: 808, 812 and 813 have no entry, so the codes do not
 * form a dense 800 to 843 range.
 */
class Proteins {
    /**
     * Two tiers appear. Entries with codes 800 through 839 carry s6|b6|c6|t0, while codes 840
     * through 843 raise s and b to 7 and keep c at 6. For example, 'Soy amino
     * acids|840|s7|b7|c6|t0' differs from 'Hydrolyzed soy protein|815|s6|b6|c6|t0' in its s and b
     * tokens as well as its name and code.
     */
    public val value: String = "Arginine|800|s6|b6|c6|t0,"+
            "Arginine PCA|800|s6|b6|c6|t0,"+
            "Arginine Pyroglutamate|800|s6|b6|c6|t0,"+
            "Adiuvant|800|s6|b6|c6|t0,"+
            "Arginina Pidolato|800|s6|b6|c6|t0,"+
            "Arginine Pidolate|800|s6|b6|c6|t0,"+
            "L-Arginine L-Pyroglutamate|800|s6|b6|c6|t0,"+
            "Pirglutargina|800|s6|b6|c6|t0,"+
            "Alanine|801|s6|b6|c6|t0,"+
            "2-Aminopropionic Acid|801|s6|b6|c6|t0,"+
            "Beta-Alanine|801|s6|b6|c6|t0,"+
            "DL-Alanine|801|s6|b6|c6|t0,"+
            "L-Alanine|801|s6|b6|c6|t0,"+
            "Collagen Amino Acids|802|s6|b6|c6|t0,"+
            "Animal Collagen Amino Acids|802|s6|b6|c6|t0,"+
            "Enzymatically Hydrolyzed Animel Protein|802|s6|b6|c6|t0,"+
            "Hydrolyzed Feathers|802|s6|b6|c6|t0,"+
            "Protein Hydrolyzates|802|s6|b6|c6|t0,"+
            "Cutter Protein Hydrolyzates|802|s6|b6|c6|t0,"+
            "Hydrolyzed Collagen|802|s6|b6|c6|t0,"+
            "Corn protein|803|s6|b6|c6|t0,"+
            "Corn Proteins Hydrolysate|803|s6|b6|c6|t0,"+
            "Cysteine|804|s6|b6|c6|t0,"+
            "DL- CYSTEINE|804|s6|b6|c6|t0,"+
            "Egg protein|805|s6|b6|c6|t0,"+
            "Hydrolyzed Elastin|806|s6|b6|c6|t0,"+
            "Glutamine|807|s6|b6|c6|t0,"+
            "Hydrolyzed Keratin|809|s6|b6|c6|t0,"+
            "Hydrolyzed Keratin Protein|809|s6|b6|c6|t0,"+
            "Hydrolyzed Milk Protein|810|s6|b6|c6|t0,"+
            "Hydrolyzed quinoa|811|s6|b6|c6|t0,"+
            "Hydrolyzed Silk|814|s6|b6|c6|t0,"+
            "Hydrolyzed soy protein|815|s6|b6|c6|t0,"+
            "Hydrolyzed Sweet Almond Protein|816|s6|b6|c6|t0,"+
            "Hydrolyzed Wheat Protein|817|s6|b6|c6|t0,"+
            "Histidine|818|s6|b6|c6|t0,"+
            "Phenylalanine|819|s6|b6|c6|t0,"+
            "Proline|820|s6|b6|c6|t0,"+
            "Lupine protein|821|s6|b6|c6|t0,"+
            "Methionine|822|s6|b6|c6|t0,"+
            "Milk Protein|823|s6|b6|c6|t0,"+
            "Moringa protein|824|s6|b6|c6|t0,"+
            "Oat protein|825|s6|b6|c6|t0,"+
            "Sericin|826|s6|b6|c6|t0,"+
            "Serine|827|s6|b6|c6|t0,"+
            "Silk amino acids|828|s6|b6|c6|t0,"+
            "Soy protein|829|s6|b6|c6|t0,"+
            "Isoleucine|830|s6|b6|c6|t0,"+
            "L-cysteine|831|s6|b6|c6|t0,"+
            "Threonine|832|s6|b6|c6|t0,"+
            "Valine|833|s6|b6|c6|t0,"+
            "Hydrolyzed Pea Protein|834|s6|b6|c6|t0,"+
            "Hydrolyzed Vegetable Protein|835|s6|b6|c6|t0,"+
            "Hydrolyzed Oats|836|s6|b6|c6|t0,"+
            "Hydrolyzed Silk|837|s6|b6|c6|t0,"+
            "Hydrolized Silk Powder|837|s6|b6|c6|t0,"+
            "Hydrolized Silk Solution|837|s6|b6|c6|t0,"+
            "Silk Hydrolysate|837|s6|b6|c6|t0,"+
            "Silk Protein|838|s6|b6|c6|t0,"+
            "Hydrolyzed Rice Protein|839|s6|b6|c6|t0,"+
            "Hydrolysate Rice Proteins|839|s6|b6|c6|t0,"+
            "Hydrolyzed Rice Bran Protein|839|s6|b6|c6|t0,"+
            "Oryza Sativa Hydrolyzed Protein|839|s6|b6|c6|t0,"+
            "Hydrolyzed Oryza Sativa (Rice) Protein|839|s6|b6|c6|t0,"+
            "Soy amino acids|840|s7|b7|c6|t0,"+
            "Wheat Amino Acids|841|s7|b7|c6|t0,"+
            "Triticum Vulgare (Wheat) Amino Acids|841|s7|b7|c6|t0,"+
            "Hydrolyzed Wheat Amino Acids|841|s7|b7|c6|t0,"+
            "Wheat Amino Acid Hydrolysate|841|s7|b7|c6|t0,"+
            "Hydrolyzed Amaranth Protein|842|s7|b7|c6|t0,"+
            "Laurdimonium Hydroxypropyl Wheat Protein|843|s7|b7|c6|t0,"


}
