package com.calvetro.spank

/**
 * A run of characters from start to end, both indexes inclusive: Paragraph(0, text.length - 1)
 * covers the whole text.
 */
data class Paragraph(val start: Int, val end: Int)
