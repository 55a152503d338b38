/*
 * Process-wide mutable state for the plan being edited, the selected scan items and custom item
 * text. reset replaces all three, while resetSelected keeps the plan.
 */
package com.zalvelor.filippov.android.hairkeeper

object WashItemContext {
    var washPlan = WashPlan()
    var selected: ArrayList<ScanItemDTO> = arrayListOf()

    var customWashItem: String = ""

    fun reset() {
        selected = arrayListOf()
        washPlan = WashPlan()
        customWashItem = ""
    }

    fun resetSelected() {
        selected = arrayListOf()
        customWashItem = ""
    }
}
