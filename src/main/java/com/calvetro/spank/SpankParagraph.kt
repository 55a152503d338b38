package com.calvetro.spank

import android.text.Spannable

/**
 * A section covering a whole [paragraph] (start and end inclusive, as in [SpankSection]); it can
 * be used wherever a SpankSection is expected and takes the same styles.
 */
class SpankParagraph(
    spannable: Spannable,
    val paragraph: Paragraph,
    @EzFlags flags: Int
) : SpankSection(spannable, paragraph.start, paragraph.end, flags)
