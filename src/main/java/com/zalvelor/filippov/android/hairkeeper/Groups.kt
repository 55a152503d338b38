/*
 * Defines a fixed set of groups, each with a stable integer id, an inclusive numeric code range,
 * and lookups for display. A caller can turn a stored id back into a group with fromInt, or test a
 * numeric code against each group with containValue, which reads the ranges from groupValues.
 * recomendationLevel and color choose between two tables: one for CosmeticType.Shampoo and one for
 * every other cosmetic type. The titles and descriptions come from string resources through a
 * Context. Every method is a pure lookup with no shared state, so calls can be made in any order.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context

/**
 * The value is the id that fromInt matches on, and it does not follow declaration order.
 * DryingAlcohol is declared fifth but has value 2, so ordinal and value differ, and only value
 * round-trips through fromInt.
 */
enum class Groups(val value: Int) {
    HarshDetergents(1),
    MildDetergents(3),
    GentleDetergents(4),
    VeryGentleDetergents(5),
    DryingAlcohol(2),
    Silicones(6),
    Alergens(7),
    Emolients(8),
    Proteins(9),
    Humectants(10),
    PreservativesNatural(11),
    PreservativesSyntetic(12),
    Paraben(13),
    Formaldegid(14),
    AntioxidantSyntetic(15),
    AntioxidantNatural(16);

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose value matches. An
         * id with no match, such as 0 or 17, makes first throw NoSuchElementException. Ids are
         * unique today (1 to 16), so no entry can shadow another.
         */
        fun fromInt(value: Int) = Groups.values().first { it.value == value }

        /**
         * Builds a new mutable list on every call, in declaration order, so callers can sort or
         * edit it without touching the enum. Unlike the when blocks, the compiler does not check
         * this list for completeness, so a new entry must be added here by hand.
         */
        fun allCases(): ArrayList<Groups> = arrayListOf(
            HarshDetergents,
            MildDetergents,
            GentleDetergents,
            VeryGentleDetergents,
            DryingAlcohol,
            Silicones,
            Alergens,
            Emolients,
            Proteins,
            Humectants,
            PreservativesNatural,
            PreservativesSyntetic,
            Paraben,
            Formaldegid,
            AntioxidantSyntetic,
            AntioxidantNatural
        )
    }

    /**
     * Each group has two inclusive ranges, min..max and secondMin..secondMax, and containValue
     * reads both. The when covers every entry with no else branch, so adding an entry fails to
     * compile until its ranges are given here.
     */
    fun groupValues(): Group {
        return when (this) {
            Groups.HarshDetergents -> Group(min = 0, max = 99, secondMin = 10000, secondMax = 10000)
            Groups.MildDetergents -> Group(min = 100, max = 199, secondMin = 10000, secondMax = 10000)
            Groups.GentleDetergents -> Group(min = 200, max = 299, secondMin = 10000, secondMax = 10000)
            Groups.VeryGentleDetergents -> Group(min = 300, max = 399, secondMin = 10000, secondMax = 10000)
            Groups.DryingAlcohol -> Group(min = 400, max = 499, secondMin = 10000, secondMax = 10000)
            Groups.Silicones -> Group(min = 500, max = 599, secondMin = 10000, secondMax = 10000)
            Groups.Alergens -> Group(min = 600, max = 699, secondMin = 10000, secondMax = 10000)
            // Emolients is the only group with a real second range, 1500..2000. For example, 1750
            // lies outside every first range (0..999 and 3000..3699), so containValue(1750) is
            // true only for Emolients.
            Groups.Emolients -> Group(min = 700, max = 799, secondMin = 1500, secondMax = 2000)
            Groups.Proteins -> Group(min = 800, max = 899, secondMin = 10000, secondMax = 10000)
            Groups.Humectants -> Group(min = 900, max = 999, secondMin = 10000, secondMax = 10000)
            // The groups from here on use codes from 3000 up. Codes 1000..1499 and 2001..2999 fall
            // in no group's range.
            Groups.PreservativesNatural -> Group(min = 3000, max = 3099, secondMin = 10000, secondMax = 10000)
            Groups.PreservativesSyntetic -> Group(min = 3100, max = 3199, secondMin = 10000, secondMax = 10000)
            Groups.Paraben -> Group(min = 3200, max = 3299, secondMin = 10000, secondMax = 10000)
            Groups.Formaldegid -> Group(min = 3300, max = 3399, secondMin = 10000, secondMax = 10000)
            Groups.AntioxidantSyntetic -> Group(min = 3400, max = 3499, secondMin = 10000, secondMax = 10000)
            // This range spans 200 codes (3500..3699), while every other first range spans 100.
            Groups.AntioxidantNatural -> Group(min = 3500, max = 3699, secondMin = 10000, secondMax = 10000)
        }
    }

    /**
     * Both bounds are inclusive on both ranges. For example, 150 with MildDetergents (100..199)
     * gives true, 99 falls to HarshDetergents (0..99), and 200 falls to GentleDetergents. A code
     * can match more than one group only where their ranges overlap, so callers that loop over
     * allCases may get several hits.
     */
    fun containValue(value: Int): Boolean {
        val group = groupValues()
        return ((value >= group.min) && (value <= group.max)) || ((value >= group.secondMin) && (value <= group.secondMax))
    }

    /**
     * Only CosmeticType.Shampoo takes the first table, and every other cosmetic type takes the
     * else table. The two tables differ for four groups. MildDetergents goes from Neutral to
     * NotRecommended, and GentleDetergents from Recommended to NotRecommended.
     * VeryGentleDetergents goes from Recommended to Neutral, and Silicones from NotRecommended to
     * Neutral.
     */
    fun recomendationLevel(cosmeticType: CosmeticType): RecommendedType {
        if (cosmeticType == CosmeticType.Shampoo) {
            return when (this) {
                Groups.HarshDetergents -> RecommendedType.NotRecommended
                Groups.MildDetergents -> RecommendedType.Neutral
                Groups.GentleDetergents -> RecommendedType.Recommended
                Groups.VeryGentleDetergents -> RecommendedType.Recommended
                Groups.DryingAlcohol -> RecommendedType.NotRecommended
                Groups.Silicones -> RecommendedType.NotRecommended
                Groups.Alergens -> RecommendedType.Neutral
                Groups.Emolients -> RecommendedType.Recommended
                Groups.Proteins -> RecommendedType.Recommended
                Groups.Humectants -> RecommendedType.Recommended
                Groups.PreservativesNatural -> RecommendedType.Recommended
                Groups.PreservativesSyntetic -> RecommendedType.Recommended
                Groups.Paraben -> RecommendedType.NotRecommended
                Groups.Formaldegid -> RecommendedType.NotRecommended
                Groups.AntioxidantSyntetic -> RecommendedType.Recommended
                Groups.AntioxidantNatural -> RecommendedType.Recommended
            }
        } else {
            // Both inner when blocks cover every entry, so a new group must get a level in each
            // table.
            return when (this) {
                Groups.HarshDetergents -> RecommendedType.NotRecommended
                Groups.MildDetergents -> RecommendedType.NotRecommended
                Groups.GentleDetergents -> RecommendedType.NotRecommended
                Groups.VeryGentleDetergents -> RecommendedType.Neutral
                Groups.DryingAlcohol -> RecommendedType.NotRecommended
                Groups.Silicones -> RecommendedType.Neutral
                Groups.Alergens -> RecommendedType.Neutral
                Groups.Emolients -> RecommendedType.Recommended
                Groups.Proteins -> RecommendedType.Recommended
                Groups.Humectants -> RecommendedType.Recommended
                Groups.PreservativesNatural -> RecommendedType.Recommended
                Groups.PreservativesSyntetic -> RecommendedType.Recommended
                Groups.Paraben -> RecommendedType.NotRecommended
                Groups.Formaldegid -> RecommendedType.NotRecommended
                Groups.AntioxidantSyntetic -> RecommendedType.Recommended
                Groups.AntioxidantNatural -> RecommendedType.Recommended
            }
        }
    }

    /**
     * Uses the same Shampoo/else split as recomendationLevel. Outside shampoo, only three colours
     * change: MildDetergents (Orange) and GentleDetergents (LightGreen) both become Red, and
     * Silicones turns from Red to LightGreen. VeryGentleDetergents keeps NavyBlue even though its
     * level drops to Neutral, so colour is not derived from level.
     */
    fun color(cosmeticType: CosmeticType): DefaultColor {
        if (cosmeticType == CosmeticType.Shampoo) {
            return when (this) {
                Groups.HarshDetergents -> DefaultColor.Red
                Groups.MildDetergents -> DefaultColor.Orange
                Groups.GentleDetergents -> DefaultColor.LightGreen
                Groups.VeryGentleDetergents -> DefaultColor.NavyBlue
                Groups.DryingAlcohol -> DefaultColor.Red
                Groups.Silicones -> DefaultColor.Red
                Groups.Alergens -> DefaultColor.Violet
                Groups.Emolients -> DefaultColor.DarkGreen
                Groups.Proteins -> DefaultColor.Blue
                Groups.Humectants -> DefaultColor.Mustard
                Groups.PreservativesNatural -> DefaultColor.DarkBlue
                Groups.PreservativesSyntetic -> DefaultColor.SynteticViolet
                Groups.Paraben -> DefaultColor.Fuctia
                Groups.Formaldegid -> DefaultColor.FormaldegidRed
                Groups.AntioxidantSyntetic -> DefaultColor.Losos
                Groups.AntioxidantNatural -> DefaultColor.Natural
            }
        } else {
            return when (this) {
                Groups.HarshDetergents -> DefaultColor.Red
                Groups.MildDetergents -> DefaultColor.Red
                Groups.GentleDetergents -> DefaultColor.Red
                Groups.VeryGentleDetergents -> DefaultColor.NavyBlue
                Groups.DryingAlcohol -> DefaultColor.Red
                Groups.Silicones -> DefaultColor.LightGreen
                Groups.Alergens -> DefaultColor.Violet
                Groups.Emolients -> DefaultColor.DarkGreen
                Groups.Proteins -> DefaultColor.Blue
                Groups.Humectants -> DefaultColor.Mustard
                Groups.PreservativesNatural -> DefaultColor.DarkBlue
                Groups.PreservativesSyntetic -> DefaultColor.SynteticViolet
                Groups.Paraben -> DefaultColor.Fuctia
                Groups.Formaldegid -> DefaultColor.FormaldegidRed
                Groups.AntioxidantSyntetic -> DefaultColor.Losos
                Groups.AntioxidantNatural -> DefaultColor.Natural
            }
        }
    }

    /**
     * Resolves a string resource through Context.getString, so the text follows the locale of the
     * given Context. The when covers every entry, so each new group needs its own description
     * resource before the code compiles.
     */
    fun localisedDescription(context: Context): String {
        return when (this) {
            Groups.HarshDetergents -> context.getString(R.string.Harsh_detergents_info)
            Groups.MildDetergents -> context.getString(R.string.Mild_detergents_info)
            Groups.GentleDetergents -> context.getString(R.string.Gentle_detergents_info)
            Groups.VeryGentleDetergents -> context.getString(R.string.Very_gentle_detergents_info)
            Groups.DryingAlcohol -> context.getString(R.string.Drying_alcohol_info)
            Groups.Silicones -> context.getString(R.string.Silicones_info)
            Groups.Alergens -> context.getString(R.string.Potential_allergens_info)
            Groups.Emolients -> context.getString(R.string.EmolientsInfo)
            Groups.Proteins -> context.getString(R.string.ProteinsInfo)
            Groups.Humectants -> context.getString(R.string.HumectansInfo)
            Groups.PreservativesNatural -> context.getString(R.string.preservativesNaturalInfo)
            Groups.PreservativesSyntetic -> context.getString(R.string.preservativesSynteticInfo)
            Groups.Paraben -> context.getString(R.string.parabenInfo)
            Groups.Formaldegid -> context.getString(R.string.formaldegidInfo)
            Groups.AntioxidantSyntetic -> context.getString(R.string.antioxidantSynteticInfo)
            Groups.AntioxidantNatural -> context.getString(R.string.antioxidantNaturalInfo)
        }
    }

    /**
     * Works the same way as localisedDescription but reads the short title resource for each
     * group. Keep this table in step with the description table whenever a group is added or
     * renamed.
     */
    fun localisedTitle(context: Context): String {
        return when (this) {
            Groups.HarshDetergents -> context.getString(R.string.Harsh_detergents)
            Groups.MildDetergents -> context.getString(R.string.Mild_detergents)
            Groups.GentleDetergents -> context.getString(R.string.Gentle_detergents)
            Groups.VeryGentleDetergents -> context.getString(R.string.Very_gentle_detergents)
            Groups.DryingAlcohol -> context.getString(R.string.Drying_alcohol)
            Groups.Silicones -> context.getString(R.string.Silicones)
            Groups.Alergens -> context.getString(R.string.Alergens)
            Groups.Emolients -> context.getString(R.string.Emolients)
            Groups.Proteins -> context.getString(R.string.Proteins)
            Groups.Humectants -> context.getString(R.string.Humectants)
            Groups.PreservativesNatural -> context.getString(R.string.preservativesNatural)
            Groups.PreservativesSyntetic -> context.getString(R.string.preservativesSyntetic)
            Groups.Paraben -> context.getString(R.string.paraben)
            Groups.Formaldegid -> context.getString(R.string.formaldegid)
            Groups.AntioxidantSyntetic -> context.getString(R.string.antioxidantSyntetic)
            Groups.AntioxidantNatural -> context.getString(R.string.antioxidantNatural)
        }
    }
}
