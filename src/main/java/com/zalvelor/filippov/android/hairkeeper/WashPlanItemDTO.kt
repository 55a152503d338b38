/*
 * Copies a WashPlanItem's title, selection and order for display and converts its integer cosmetic
 * type into a localised label.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context

class WashPlanItemDTO(item: WashPlanItem, context: Context) {
    var onSelect: ((Boolean) -> Unit)? = null

    var title = ""
    var cosmeticType = ""
    var order = -1
    var isSelected = false

    init {
        title = item.title
        isSelected = item.isSelected
        order = item.order

        // A value of -1 means no cosmetic type, so the label stays empty.
        if (item.cosmeticType != -1) {
            cosmeticType = CosmeticType.fromInt(item.cosmeticType).localisedTitle(context)
        }
    }
}
