package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinderTest {

    private lateinit var context: Context

    @Before
    fun seed() {
        context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        DatabaseHelper(context).loadDefaultData()
    }

    /** Runs one label text through a fresh shampoo Finder and returns it with its result. */
    private fun find(text: String): Pair<Finder, Spanned> {
        val finder = Finder(context, CosmeticType.Shampoo, "")
        var result: Spanned? = null
        finder.searchInText(text) { result = it }
        return finder to result!!
    }

    private fun names(list: List<IngridientDTO>) = list.map { it.mainName.lowercase() }.toSet()

    @Test
    fun wordBoundsAndHyphenatedLineBreaks() {
        // Whole words only, bounded by space, comma or period, also at the text's ends.
        assertEquals(setOf("glycerin"), names(find("Glycerin, Polyglycerine, Diglycerinate").first.foundIngridients))
        assertEquals(setOf("glycerin"), names(find("Aqua.Glycerin").first.foundIngridients))
        // A word broken with a hyphen at the line end is joined again; other breaks become spaces.
        assertEquals(setOf("glycerin", "dimethicone"),
            names(find("Aqua, Dimethi-\ncone,\nGlyc-\nerin.").first.foundIngridients))
    }

    @Test
    fun dimethiconeNeedsCommaOrPeriodBefore() {
        assertEquals(setOf("peg-12 dimethicone"), names(find("Aqua, PEG-12 Dimethicone, Glycerin").first.foundIngridients.filter { it.id in 500..599 }))
        assertEquals(setOf("dimethicone"), names(find("Aqua, Dimethicone, Glycerin").first.foundIngridients.filter { it.id in 500..599 }))
        assertEquals(setOf("dimethiconol"), names(find("Aqua. Dimethiconol.").first.foundIngridients.filter { it.id in 500..599 }))
        assertTrue(find("Dimethicone, Glycerin").first.foundIngridients.none { it.id in 500..599 })
    }

    @Test
    fun cgListsAndWaxes() {
        val (sulfate, _) = find("Aqua, Sodium Laureth Sulfate, Sodium Cocoyl Glutamate, Glycerin")
        assertEquals(setOf("sodium laureth sulfate"), names(sulfate.foundIngridients.filter { it.id < 100 }))
        assertEquals(setOf("sodium laureth sulfate"), names(sulfate.foundCgNotAproved))
        assertEquals(setOf("sodium cocoyl glutamate"), names(sulfate.foundCgCaution))

        // A plain "wax" is not CG friendly, unless an approved wax is found in the same text.
        assertEquals(setOf("wax"), names(find("Aqua, Wax, Glycerin").first.foundCgNotAproved))
        val (wax, _) = find("Aqua, Emulsifying Wax, Glycerin")
        assertTrue(wax.foundCgNotAproved.isEmpty())
        assertEquals(setOf("emulsifying wax"), names(wax.foundCgAprowedWax))

        // A second text with nothing new gives an empty result; a new find gives the full text.
        var again: Spanned? = null
        wax.searchInText("Aqua, Emulsifying Wax, Glycerin") { again = it }
        assertEquals("", again.toString())
        wax.searchInText("Aqua, Dimethicone") { again = it }
        assertTrue(again.toString().contains("dimethicone", true))
    }

    private inline fun <reified T> Spanned.spansOn(part: String): List<T> {
        val start = toString().indexOf(part)
        assertTrue("'$part' in $this", start >= 0)
        return getSpans(start, start + part.length, T::class.java)
            .filter { getSpanStart(it) == start && getSpanEnd(it) == start + part.length }
    }

    private fun sameImage(span: ImageSpan, drawableId: Int) =
        (span.drawable as BitmapDrawable).bitmap.sameAs((context.getDrawable(drawableId) as BitmapDrawable).bitmap)

    @Test
    fun resultTextSpans() {
        val (_, text) = find("Aqua, Sodium Laureth Sulfate, Dimethicone, Glycerin.")
        val silicones = DatabaseHelper(context).config(CosmeticType.Shampoo).ingridientConfigs.first { it.group() == Groups.Silicones }

        // Black 16dp over the whole text.
        val whole = text.toString()
        assertEquals(listOf(Color.BLACK), text.spansOn<ForegroundColorSpan>(whole).map { it.foregroundColor })
        assertEquals(listOf(16), text.spansOn<AbsoluteSizeSpan>(whole).filter { it.dip }.map { it.size })

        // The tip and CG verdict placeholders are drawn as their icons.
        assertTrue(whole.startsWith("i " + context.getString(R.string.NotRecomended)))
        assertTrue(sameImage(text.spansOn<ImageSpan>("i").single(), R.drawable.thumbdownsmall))
        assertTrue(sameImage(text.spansOn<ImageSpan>("cgImage").single(), R.drawable.cgnotallowed))

        // Bold 18dp titles; the not-CG-friendly title in red.
        val title = context.getString(R.string.Detected_ingridients)
        assertEquals(Typeface.BOLD, text.spansOn<StyleSpan>(title).single().style)
        assertEquals(18, text.spansOn<AbsoluteSizeSpan>(title).single().size)
        val notCg = context.getString(R.string.cg_not_recomended) + ": "
        assertEquals(Typeface.BOLD, text.spansOn<StyleSpan>(notCg).single().style)
        assertEquals(DefaultColor.Red.color(), text.spansOn<ForegroundColorSpan>(notCg).single().foregroundColor)

        // A group's title (bold, 17dp) and its names take the group's colour.
        val groupTitle = Groups.Silicones.localisedTitle(context)
        assertEquals(silicones.color(), text.spansOn<ForegroundColorSpan>(groupTitle).single().foregroundColor)
        assertEquals(17, text.spansOn<AbsoluteSizeSpan>(groupTitle).single().size)
        assertEquals(silicones.color(), text.spansOn<ForegroundColorSpan>("Dimethicone").single().foregroundColor)
    }
}
