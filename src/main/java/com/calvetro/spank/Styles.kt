package com.calvetro.spank

import android.content.Context
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

// The styles a SpankSection (or SpankParagraph) can take. Each sets one span over the section's
// characters with the section's flags and returns the section, so calls can be chained or made
// one after another inside apply { }.

/** Text colour, an ARGB colour value (not a resource id). */
fun SpankSection.foregroundColor(@ColorInt color: Int): SpankSection =
    setSpan(ForegroundColorSpan(color))

/** Bold type. */
fun SpankSection.bold(): SpankSection =
    setSpan(StyleSpan(Typeface.BOLD))

/** Text size in density-independent pixels. */
fun SpankSection.absoluteSizeDP(size: Int): SpankSection =
    setSpan(AbsoluteSizeSpan(size, true))

/**
 * Shows the drawable [drawableId] in place of the section's text: an ImageSpan over those
 * characters, so a placeholder like "i" is drawn as the picture. The drawable keeps its intrinsic
 * size.
 */
fun SpankSection.imageResource(context: Context, @DrawableRes drawableId: Int): SpankSection {
    val drawable = context.getDrawable(drawableId)
        ?: throw IllegalArgumentException("No drawable for id $drawableId")
    val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else drawable.intrinsicHeight
    val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else width
    drawable.setBounds(0, 0, maxOf(width, 0), maxOf(height, 0))
    return setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM))
}
