/*
 * Enumerates cosmetic kinds by stable Int value, maps stored numbers back to entries and gives
 * each a localized title.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context

enum class CosmeticType(val value: Int) {
    Shampoo(0),
    BalsamOrMask(1),
    Other(2);

    companion object {
        /**
         * first throws NoSuchElementException if no entry matches, for example fromInt(3).
         */
        fun fromInt(value: Int) = values().first { it.value == value }

        /**
         * Each call builds a new Group, and these three use adjacent hundred-wide spans 1100–1199,
         * 1200–1299 and 1300–1399 with the same last two arguments.
         */
        fun cgNotAproved(): Group {
            return Group(1100, 1199, 10000, 10000)
        }

        fun cgCaution(): Group {
            return Group(1200, 1299, 10000, 10000)
        }

        fun approvedWax(): Group {
            return Group(1300, 1399, 10000, 10000)
        }
    }

    fun localisedTitle(context: Context): String {
        // This when covers all three entries with no else branch, so a new entry needs its own
        // branch here.
        when(this) {
            CosmeticType.Shampoo -> return context.getString(R.string.Shampoo)
            CosmeticType.BalsamOrMask -> return context.getString(R.string.Balsam_or_mask)
            CosmeticType.Other -> return context.getString(R.string.Other)
        }
    }

}
