/*
 * Named palette of hex color strings, with color() turning an entry into an Android color Int.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Color

enum class DefaultColor(val value: String) {
    Red("#ee4035"),
    Orange("#f37735"),
    Blue("#63ace5"),
    NavyBlue("#3b7dd8"),
    Violet("#8874a3"),
    LightGreen("#88d8b0"),
    DarkGreen("#7bc043"),
    Mustard("#e0ac69"),
    DarkBlue("#2a4d69"),
    SynteticViolet("#651e3e"),
    Fuctia("#ff3377"),
    FormaldegidRed("#d11141"),
    Losos("#feb2ab"),
    Natural("#009688");

    fun color(): Int {
       // Every entry is #RRGGBB, so parseColor returns a fully opaque color.
       return Color.parseColor(value)
   }
}
