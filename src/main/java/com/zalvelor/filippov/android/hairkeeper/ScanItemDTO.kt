/*
 * Flattens a stored ScanItem into a plain object for lists, adding the given recommendation, a
 * color derived from it, and a selection flag.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context

open class ScanItemDTO(item: ScanItem, context: Context, recomendation: RecommendedType) {
    var id: String = ""
    var isDummy: Boolean = false
    var title: String = ""
    var cosmeticType: Int = CosmeticType.Shampoo.value
    var ingridients: ArrayList<Int> = ArrayList()
    var recomendation: RecommendedType = RecommendedType.Recommended
    var note: String = ""
    var brand: String? = null
    var color = 0
    var isFavorite: Boolean = false
    /**
     * Not copied from the item; SelectWashItem's checkmark toggles it and its save button reads
     * it.
     */
    var selected: Boolean = false

    init {
        id = item.id
        title = item.title
        cosmeticType = item.cosmeticType
        // Keeps only the ingredient ids, so the list holds plain Ints rather than Realm objects.
        ingridients = ArrayList(item.ingridients.map { it.id })
        brand = item.manufacturer?.name
        this.recomendation = recomendation
        // Computed once here, so changing recomendation later does not update color.
        color = recomendation.color()
        isFavorite = item.isFavorite
        note = item.note
    }
}
