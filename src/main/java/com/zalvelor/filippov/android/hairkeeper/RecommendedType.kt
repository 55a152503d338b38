/*
 * Three-level rating stored as an int from 0 to 2. color, smallImage and image map each level to a
 * display colour and drawable.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Color

enum class RecommendedType(val value: Int) {
    Recommended(2),
    Neutral(1),
    NotRecommended(0);

    companion object {
        /**
         * fromInt does a linear search over values(); any int other than 0, 1 or 2 makes first
         * throw NoSuchElementException.
         */
        fun fromInt(value: Int) = RecommendedType.values().first { it.value == value }
    }

    fun color(): Int {
        when (this) {
            Recommended -> return Color.parseColor("#88d8d0")
            Neutral -> return Color.parseColor("#ffc425")
            NotRecommended -> return Color.parseColor("#ffaaa5")
        }
    }

    fun smallImage(): Int {
        when (this) {
            Recommended -> return R.drawable.thumbsupsmall
            Neutral -> return R.drawable.thumbsneutralsmall
            NotRecommended -> return R.drawable.thumbdownsmall
        }
    }

    fun image(): Int {
        when (this) {
            Recommended -> return R.drawable.thumbsup
            Neutral -> return R.drawable.thumbsneutral
            NotRecommended -> return R.drawable.thumbdown
        }
    }
}
