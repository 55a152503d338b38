package com.calvetro.spank

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.SpannedString

/**
 * Holds the text being styled. Sections are made over [content] (SpankSection, SpankParagraph or
 * [section]) and style it in place; [build] then gives the styled text. [context] is kept for
 * styles that need resources, such as imageResource or colours.
 */
class SpankBuilder(val context: Context, val content: Spannable) {

    /**
     * A section over [range] of the content; the range is inclusive at both ends, like the
     * section's own indexes, e.g. start..start + title.length - 1.
     */
    fun section(range: IntRange, @EzFlags flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): SpankSection =
        SpankSection(content, range.first, range.last, flags)

    /** The content with every span set so far, as an immutable copy. */
    fun build(): Spanned = SpannedString(content)
}
