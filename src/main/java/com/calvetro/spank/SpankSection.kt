package com.calvetro.spank

import android.text.Spannable

/**
 * A part of [spannable] that styles are attached to, from [start] to [end], both inclusive: the
 * section of "abc" in "xabc" is 1..3. [flags] is one of the [EzFlags] values (the
 * android.text.Spanned SPAN_* flags) and is used for every span set on the section.
 *
 * Styles are added by the extension functions in Styles.kt (foregroundColor, bold,
 * absoluteSizeDP, imageResource); each one sets its span on the spannable at once.
 */
open class SpankSection(
    val spannable: Spannable,
    val start: Int,
    val end: Int,
    @EzFlags val flags: Int
) {
    init {
        // end may be start - 1 for an empty section, e.g. Paragraph(0, content.length - 1) on an
        // empty content.
        require(start >= 0 && end >= start - 1 && end < spannable.length) {
            "Section $start..$end is outside the text of length ${spannable.length}"
        }
    }

    /** Sets [span] over the section's characters; an empty section takes none. */
    fun setSpan(span: Any): SpankSection {
        if (end < start) {
            return this
        }
        // The span end of android.text is exclusive, hence end + 1.
        spannable.setSpan(span, start, end + 1, flags)
        return this
    }
}
