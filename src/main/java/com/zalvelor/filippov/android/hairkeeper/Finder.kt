/*
 * Matches label text read by ML Kit text recognition against ingredient lists from DatabaseHelper
 * and turns the matches into a styled Spanned report. The constructor loads the configuration for
 * the cosmetic type and the candidate lists. Each recognize overload sends recognized text to
 * searchInText, which moves matches from the candidate lists into the found lists and then calls
 * getScanResultColoredString to build the report and hand it to the callback. State builds up
 * across scans: found lists grow, candidate lists shrink, and lastFoundCount suppresses a report
 * when a scan adds nothing new, so getInfoString and getByGroupsString reflect every scan so far.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.calvetro.spank.Paragraph
import com.calvetro.spank.SpankBuilder
import com.calvetro.spank.SpankParagraph
import com.calvetro.spank.SpankSection
import com.calvetro.spank.absoluteSizeDP
import com.calvetro.spank.bold
import com.calvetro.spank.foregroundColor
import com.calvetro.spank.imageResource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import de.adorsys.android.securestoragelibrary.SecurePreferences
import java.nio.ByteBuffer

/**
 * The context supplies strings, colors and preferences, type selects the ConfigurationDTO, and
 * note is copied into noteText and shown in the report when it is not empty.
 */
class Finder(val context: Context, val type: CosmeticType, note: String) {

    /**
     * Holds the combined size of the four found lists at the last rendered report; while it is
     * unchanged, getScanResultColoredString returns an empty result.
     */
    var lastFoundCount = 0
    internal val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * General candidates, which exclude every id in the three CG lists; a matched entry is
     * removed, so an ingredient enters foundIngridients at most once per Finder.
     */
    private var allIngridients = arrayListOf<IngridientDTO>()

    var foundIngridients = arrayListOf<IngridientDTO>()

    /**
     * CG candidate lists; searchInText removes each matched entry so later scans do not add it
     * again.
     */
    var cgNotAproved = arrayListOf<IngridientDTO>()
    var cgCaution = arrayListOf<IngridientDTO>()
    var cgAprowedWax = arrayListOf<IngridientDTO>()

    /**
     * CG matches collected over all scans; they feed the CG verdict and the CG sections of the
     * report.
     */
    var foundCgNotAproved = arrayListOf<IngridientDTO>()
    var foundCgCaution = arrayListOf<IngridientDTO>()
    var foundCgAprowedWax = arrayListOf<IngridientDTO>()

    var noteText: String = ""
    private var spannedContent: Spanned = SpannableStringBuilder("")
    private val databaseHelper : DatabaseHelper
    private val config : ConfigurationDTO

    /**
     * Both flags are set in init: any non-empty stored value enables them, and an unset key reads
     * as "true", so only an empty stored string turns them off.
     */
    var showTip = false
    var showCG = false

    init {
        val showTip = SecurePreferences.getStringValue(context, "showTip", "true")
        val showCG = SecurePreferences.getStringValue(context, "showCG", "true")
        noteText = note
        databaseHelper = DatabaseHelper(context)
        config = databaseHelper.config(type)
        allIngridients = databaseHelper.getAllIngridients()
        cgNotAproved = databaseHelper.getAllIngridients(CosmeticType.cgNotAproved())
        cgCaution = databaseHelper.getAllIngridients(CosmeticType.cgCaution())
        cgAprowedWax = databaseHelper.getAllIngridients(CosmeticType.approvedWax())
        // Ids from all three CG lists are taken out of the general candidates, so an ingredient
        // listed in a CG list is matched only through that list and never lands in
        // foundIngridients.
        val cgIds = (cgNotAproved + cgCaution + cgAprowedWax).map { it.id }
        allIngridients = arrayListOf<IngridientDTO>().apply { addAll(allIngridients.filter { !cgIds.contains(it.id) }) }
        this.showTip = showTip != ""
        this.showCG = showCG != ""
    }

    fun recognize(image: Image, onComplete: (Spanned) -> Unit) {
        // Rotation is passed as 0, so the image must already be upright; on failure the stack
        // trace is printed and onComplete is not called.
        val imageFB = InputImage.fromMediaImage(image, 0)
        recognizer.process(imageFB)
            .addOnSuccessListener { visionText ->
                searchInText(visionText.text, onComplete)
            }.addOnFailureListener { exception ->
                exception.printStackTrace()
            }
    }

    /**
     * The buffer is read as an NV21 frame with the bitmap's width and height, so it must hold a
     * frame of exactly those dimensions; the bitmap's pixels are not used. A recognition failure
     * passes the exception message, which may be null, to onError.
     */
    fun recognize(image: Bitmap, buffer: ByteBuffer, onComplete: (Spanned) -> Unit, onError: (String?) -> Unit) {
        doAsync {
            val frame = InputImage.fromByteBuffer(
                buffer,
                image.width,
                image.height,
                0,
                InputImage.IMAGE_FORMAT_NV21
            )
            recognizer.process(frame)
                .addOnSuccessListener { visionText ->
                    searchInText(visionText.text, onComplete)
                }
                .addOnFailureListener { exception -> onError.invoke(exception.message) }
        }.execute()
    }

    fun recognize(image: Bitmap, onComplete: (Spanned) -> Unit) {
        // Same flow as the Image overload, run inside doAsync; failures are only printed and
        // onComplete is not called.
        doAsync {
            val imageFB = InputImage.fromBitmap(image, 0)
            recognizer.process(imageFB)
                .addOnSuccessListener { visionText ->
                    searchInText(visionText.text, onComplete)
                }.addOnFailureListener { exception ->
                    exception.printStackTrace()
                }
        }.execute()
    }

    /**
     * Each list is scanned in turn: the general list, then not-approved, caution and approved wax.
     * For every ingredient the first matching entry in nameChecks adds it once and ends its inner
     * loop. The for loops iterate the list that existed when each loop started, so reassigning the
     * candidate list only affects later scans.
     */
    internal fun searchInText(text:String, onComplete: (Spanned) -> Unit) {
        val textNormalized = normalize(text)

        for (ingridient in allIngridients) {
            for (name in ingridient.nameChecks) {
                if (searchInVariants(textNormalized, name)) {
                    foundIngridients.add(ingridient)
                    allIngridients = arrayListOf<IngridientDTO>().apply { addAll(allIngridients.filter { !foundIngridients.contains(it) }) }
                    break
                }
            }
        }

        for (ingridient in cgNotAproved) {
            for (name in ingridient.nameChecks) {
                if (searchInVariants(textNormalized,name)) {
                    foundCgNotAproved.add(ingridient)
                    cgNotAproved =
                        arrayListOf<IngridientDTO>().apply { addAll(cgNotAproved.filter { it.id != ingridient.id }) }
                    break
                }
            }
        }

        for (ingridient in cgCaution) {
            for (name in ingridient.nameChecks) {
                if (searchInVariants(textNormalized,name)) {
                    foundCgCaution.add(ingridient)
                    cgCaution = arrayListOf<IngridientDTO>().apply { addAll(cgCaution.filter { it.id != ingridient.id }) }
                    break
                }
            }
        }

        for (ingridient in cgAprowedWax) {
            for (name in ingridient.nameChecks) {
                if (searchInVariants(textNormalized,name)) {
                    foundCgAprowedWax.add(ingridient)
                    // Finding an approved wax removes any found not-approved entry whose mainName
                    // is exactly "wax", ignoring case, so a generic wax entry does not flag the
                    // product.
                    foundCgNotAproved =
                        arrayListOf<IngridientDTO>().apply { addAll(foundCgNotAproved.filter { it.mainName.lowercase() != "wax" }) }
                    cgAprowedWax =
                        arrayListOf<IngridientDTO>().apply { addAll(cgAprowedWax.filter { it.id != ingridient.id }) }
                    break
                }
            }
        }

        getScanResultColoredString(onComplete)
    }

    /**
     * A name counts only as a whole token bounded by spaces, commas or periods, which works
     * because normalize pads the text with spaces. Dimethicone and dimethiconol additionally need
     * a comma or period before them. For example, " aqua, dimethicone, glycerin " matches through
     * ", dimethicone,", while " aqua dimethicone " does not match.
     */
    private fun searchInVariants(textNormalized: String, name: String) : Boolean {
        return if (name == "dimethiconol" || name == "dimethicone") {
            textNormalized.contains(", ${name},")
            || textNormalized.contains(", ${name} ")
            || textNormalized.contains(". ${name} ")
            || textNormalized.contains(",${name},")
            || textNormalized.contains(". ${name}.")
            || textNormalized.contains(".${name}.")
        } else {
            textNormalized.contains(" ${name} ")
            || textNormalized.contains(" ${name},")
            || textNormalized.contains(",${name} ")
            || textNormalized.contains(",${name},")
            || textNormalized.contains(" ${name}.")
            || textNormalized.contains(".${name} ")
            || textNormalized.contains(".${name}.")
        }
    }

    private fun normalize(text: String) : String {
        // Lowercases the text, joins words split across lines by a hyphen, turns the remaining
        // line breaks into spaces and adds a space at each end. For example,
        // "Aqua,\nCetearyl-\nAlcohol" becomes " aqua, cetearylalcohol ". Empty pieces between
        // double spaces are kept, so double spaces stay.
        return " " + text.lowercase().replace("-\n", "").replace("\n", " ")
            .split(" ").map { it.trim() }.joinToString(" ")+ " "
    }

    // Section over the first occurrence of text in the content; the end index is inclusive
    private fun SpankBuilder.sectionOf(text: String): SpankSection {
        val start = content.indexOf(text)
        // Every text passed here must occur in the content, or report building throws.
        if (start == -1) {
            throw IllegalStateException("Couldn't found $text in $content")
        }
        return SpankSection(content, start, start + text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun getScanResultColoredString(onComplete: (Spanned) -> Unit) {
        // Returns an empty Spanned when no general ingredient was found or when the total is
        // unchanged. For example, a scan finding 3 general ingredients and 1 caution ingredient
        // sets the total to 4, and a rescan that finds nothing new still totals 4, so it yields an
        // empty result.
        if (foundIngridients.size == 0 || (foundIngridients.size + foundCgNotAproved.size + foundCgCaution.size + foundCgAprowedWax.size) == lastFoundCount) {
            onComplete.invoke(SpannableStringBuilder(""))
            return
        }
        lastFoundCount = foundIngridients.size + foundCgNotAproved.size + foundCgCaution.size + foundCgAprowedWax.size

        val groups = arrayListOf<FoundGroup>()
        // Builds one group for each configured ingredient group, in configuration order, from the
        // found ingredients whose id belongs to it, sorted by mainName; empty groups are dropped.
        for (ingridientConfig in config.ingridientConfigs) {
            val filtered = foundIngridients.filter { ingridientConfig.group().containValue(it.id) }
            val sorted = arrayListOf<IngridientDTO>().apply { addAll(filtered.sortedBy { it.mainName }) }
            if (sorted.size > 0) groups.add(FoundGroup(ingridientConfig,sorted))
        }

        val notRecomended = groups.filter { it.config.recomendation() == RecommendedType.NotRecommended }
        val neutral = groups.filter { it.config.recomendation() == RecommendedType.Neutral }

        // The worst verdict wins: any not-recommended group outweighs any neutral group, and
        // Recommended is chosen only when neither exists.
        val recomendedImage = when {
            notRecomended.isNotEmpty() -> {
                RecommendedType.NotRecommended.smallImage()
            }
            neutral.isNotEmpty() -> {
                RecommendedType.Neutral.smallImage()
            }
            else -> {
                RecommendedType.Recommended.smallImage()
            }
        }

        // Each group's name list is turned into text with its brackets, giving "[Aqua, Glycerin],
        // [Dimethicone]", and the brackets are stripped further down. An ingredient that belongs
        // to two groups is listed twice.
        val catchedIngredients = groups.map { it.ingridients.map { it.mainName } }.joinToString(", ")

        var result = ""

        if (showTip) {
            // The "i" placeholder opens the text, so the first-occurrence lookup that later turns
            // it into the tip image finds index 0.
            val recomendationTitleImage = "i"
            val recomendedTitle = context.getString(R.string.RecomendedText)
            result += (if (notRecomended.isNotEmpty()) {
                "$recomendationTitleImage ${context.getString(R.string.NotRecomended)}"
            } else if (neutral.isNotEmpty()) {
                "$recomendationTitleImage ${context.getString(R.string.NeutralRecomended)}"
            } else {
                "$recomendationTitleImage $recomendedTitle"
            }) + "\n\n"
        }

        val cgImage: Int

        if (showCG) {
            val notOkCGTitle = context.getString(R.string.cgNotOk)
            val warningCGTitle = context.getString(R.string.cgCaution)
            val okCGTitle = context.getString(R.string.cgOK)
            val detergentNames = foundIngridients.filter { Groups.HarshDetergents.groupValues().containValue(it.id) }.map{ it.mainName.lowercase() }
            val cgDeterentsFounded = foundCgCaution.map { it.mainName.lowercase() }
            // Harsh detergents whose lowercased name also appears among the found caution
            // ingredients are excused from the not-OK verdict.
            val clearedDetergents = detergentNames.filter { !cgDeterentsFounded.contains(it) }

            // The CG verdict is not OK if there is any not-approved match, unexcused harsh
            // detergent, silicone or drying alcohol; otherwise it is caution if there is any
            // caution match, and OK otherwise. The "cgImage" placeholder is later replaced by the
            // chosen drawable.
            cgImage = if (foundCgNotAproved.size > 0 || clearedDetergents.size > 0 || foundIngridients.filter { Groups.Silicones.groupValues().containValue(it.id) }.size > 0 || foundIngridients.filter { Groups.DryingAlcohol.groupValues().containValue(it.id) }.size > 0) {
                result += "cgImage $notOkCGTitle\n\n"
                R.drawable.cgnotallowed
            } else if (foundCgCaution.size > 0) {
                result += "cgImage $warningCGTitle\n\n"
                R.drawable.cgwarning
            } else {
                result += "cgImage $okCGTitle\n\n"
                R.drawable.cgok
            }
        } else {
            cgImage = R.drawable.cgok
        }

        if (noteText != "") {
            result += "${context.getString(R.string.my_note)}: ${noteText}\n\n"
        }

        val title = context.getString(R.string.Detected_ingridients)
        val titleByGroups = context.getString(R.string.By_groups)
        val byGroups = getByGroupsString()

        val cgWarning = context.getString(R.string.cg_warning)
        val cgNotRecomended = context.getString(R.string.cg_not_recomended)

        result += title + "\n"
        // For example, "[Aqua, Glycerin], [Dimethicone]" becomes "Aqua, Glycerin, Dimethicone".
        result += catchedIngredients.replace("[", "").replace("]","")+ "\n\n"
        result += titleByGroups + byGroups


        // Names are capitalized only in the CG sections; all other lists show mainName as stored.
        val cgNotAprovedIngridiens = foundCgNotAproved.map { it.mainName.replaceFirstChar { it.titlecase() } }.joinToString(", ")
        val cgCautionIngridiens = foundCgCaution.map { it.mainName.replaceFirstChar { it.titlecase() } }.joinToString(", ")

        if (showCG) {
            if (cgCautionIngridiens.isNotEmpty()) {
                result += "\n" + cgWarning + ": \n" + cgCautionIngridiens + "\n"
            }

            if (cgNotAprovedIngridiens.isNotEmpty()) {
                result += "\n" + cgNotRecomended + ": \n" + cgNotAprovedIngridiens + "\n"
            }
        }

        val spannedBuilder = SpankBuilder(context, SpannableStringBuilder(result))

        // Black text at 16dp forms the base style for the whole text, and the sections below
        // override it.
        SpankParagraph(
            spannedBuilder.content,
            Paragraph(0, spannedBuilder.content.length - 1),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).apply {
            foregroundColor(Color.BLACK)
            absoluteSizeDP(16)
        }

        if (showTip) {
            spannedBuilder.sectionOf("i").imageResource(spannedBuilder.context, recomendedImage)
        }

        if (showCG) {
            spannedBuilder.sectionOf("cgImage").imageResource(spannedBuilder.context, cgImage)

            if (cgCautionIngridiens.isNotEmpty()) {
                spannedBuilder.sectionOf("$cgWarning: ").apply {
                    absoluteSizeDP(18)
                    bold()
                    foregroundColor(DefaultColor.Mustard.color())
                }
            }

            if (cgNotAprovedIngridiens.isNotEmpty()) {
                spannedBuilder.sectionOf("$cgNotRecomended: ").apply {
                    absoluteSizeDP(18)
                    bold()
                    foregroundColor(DefaultColor.Red.color())
                }
            }
        }

        if (noteText != "") {
            spannedBuilder.sectionOf("${spannedBuilder.context.getString(R.string.my_note)}: ").apply {
                absoluteSizeDP(18)
                bold()
            }

            // Only the first occurrence of the note text gets the 16dp span.
            spannedBuilder.sectionOf(noteText).absoluteSizeDP(16)
        }

        spannedBuilder.sectionOf(title).apply {
            absoluteSizeDP(18)
            bold()
        }

        spannedBuilder.sectionOf(titleByGroups).apply {
            absoluteSizeDP(18)
            bold()
        }

        // A group's joined names match the same run inside the detected-ingredients line, because
        // groups are in the same order there, so that run takes the group color. The group title
        // is matched at its first occurrence in the by-groups list.
        for (group in groups) {
            val ingridients = group.ingridients.map { it.mainName }
            if (ingridients.isNotEmpty()) {
                val catchedIngridients = ingridients.joinToString(", ")

                spannedBuilder.sectionOf(catchedIngridients).foregroundColor(group.config.color())
            }

            spannedBuilder.sectionOf(group.config.group().localisedTitle(spannedBuilder.context)).apply {
                bold()
                absoluteSizeDP(17)
                foregroundColor(group.config.color())
            }
        }

        spannedContent = spannedBuilder.build()

        onComplete.invoke(spannedContent)
    }

    /**
     * forAll chooses whether group descriptions are given for every ingredient in the database or
     * only for the found ones. The star note depends only on found ingredients whose mainName
     * contains "*".
     */
    fun getInfoString(forAll: Boolean): Spanned {
        var result = ""

        val infoTitle = context.getString(R.string.general_info_title)
        val groupsTitle = context.getString(R.string.cg_discription_title)
        val infoOurApp = context.getString(R.string.cg_our_app)
        val infoStarredIngridients = context.getString(R.string.star_ingridients_title)

        result += "\n" + infoTitle + "\n"

        val currentIngrideients = if (forAll) databaseHelper.getAllIngridients().map { it.id } else foundIngridients.map { it.id }

        // Descriptions follow descending group value, and a description is added only when at
        // least one chosen id belongs to that group.
        for (ingridientConfig in config.ingridientConfigs.sortedByDescending { it.group().value }) {
            val group = ingridientConfig.group()
            val ingridintsByGroup = currentIngrideients.filter { group.containValue(it) }
            if (ingridintsByGroup.isNotEmpty()) {
                result += "${group.localisedDescription(context)}\n\n"
            }
        }

        val containsStars = foundIngridients.filter { it.mainName.contains("*", true) }
        if (containsStars.isNotEmpty()) {
            result += context.getString(R.string.star_ingridients_description) + "\n\n"
        }

        result += context.getString(R.string.cg_info)

        val spannedBuilder = SpankBuilder(context, SpannableStringBuilder(result))

        SpankParagraph(
            spannedBuilder.content,
            Paragraph(0, spannedBuilder.content.length - 1),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).apply {
            foregroundColor(Color.BLACK)
            absoluteSizeDP(16)
        }

        spannedBuilder.sectionOf(infoTitle).apply {
            absoluteSizeDP(18)
            bold()
        }

        // The group and app headings are looked up without a presence check, so their strings must
        // occur somewhere in the assembled text or sectionOf throws.
        spannedBuilder.sectionOf(groupsTitle).apply {
            absoluteSizeDP(16)
            foregroundColor(
                ContextCompat.getColor(
                    spannedBuilder.context,
                    R.color.ratingStarsColor
                )
            )
            bold()
        }

        spannedBuilder.sectionOf(infoOurApp).apply {
            absoluteSizeDP(16)
            bold()
        }

        if (result.contains(infoStarredIngridients, true)) {
            spannedBuilder.sectionOf(infoStarredIngridients).apply {
                absoluteSizeDP(16)
                bold()
            }
        }

        for (ingridientConfig in config.ingridientConfigs) {
            val title = ingridientConfig.group().localisedTitle(spannedBuilder.context)
            // A configured group's title is styled only when it is present, because its
            // description may have been left out.
            if (result.contains(title, false)) {
                spannedBuilder.sectionOf(title).apply {
                    bold()
                    absoluteSizeDP(17)
                    foregroundColor(ingridientConfig.color())
                }
            }
        }

        return spannedBuilder.build()
    }

    /**
     * Lists every group from Groups.allCases in sorted order, not only the configured groups, as
     * lines such as " - (2) Silicones (a, b)", with the count first. The leading newline places
     * the list under the by-groups title.
     */
    fun getByGroupsString() : String {
        var value = "\n"
        for (group in Groups.allCases().sorted()) {
            val groupValues = group.groupValues()
            val ingridients = foundIngridients.filter { groupValues.containValue(it.id) }
            if (ingridients.count() > 0) {
                val title = "(${ingridients.count()}) ${group.localisedTitle(context)}"
                value += " - $title (${ingridients.map { it.mainName }.joinToString(", ")})\n"
            }
        }

        return value
    }

}
