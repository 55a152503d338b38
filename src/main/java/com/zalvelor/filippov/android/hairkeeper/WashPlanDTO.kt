/*
 * Copies a WashPlan into a plain display object. Item titles are joined with ", ", and selection
 * flags are derived from each item's isSelected.
 */
package com.zalvelor.filippov.android.hairkeeper

import java.util.Date

class WashPlanDTO(
    item: WashPlan
) {
    var id: String = ""
    var title: String = ""
    var comment: String = ""
    var date: Date = Date()
    var items: String = ""
    var onSelect: ((String) -> Unit)? = null
    var isDummy: Boolean = false
    var isPartiallySelected: Boolean = false
    var isAllSelected: Boolean = false

    init {
        id = item.id
        title = item.title
        comment = item.comment
        date = item.date
        items = item.washPlanItems.map{ it.title }.joinToString(", ")
        val selectedFlags = item.washPlanItems.map{ it.isSelected }
        // Both flags stay false when no item is selected or the list is empty. For example,
        // [true,false] gives partial selection, and [true,true] gives all selected.
        if (selectedFlags.contains(true)) {
            isPartiallySelected = selectedFlags.contains(false)
            isAllSelected = !selectedFlags.contains(false)
        }
    }
}
