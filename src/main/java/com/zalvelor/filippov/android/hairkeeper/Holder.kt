/*
 * Process-wide mutable singleton of selection strings and callbacks, defaulting to empty strings
 * and no-op lambdas.
 */
package com.zalvelor.filippov.android.hairkeeper

object Holder {
    var selectedIngridientId: String = ""
    var colorScreenTitle: String = ""
    var selectedColor: String = ""
    var onIngredientsEdit: () -> Unit = {}
    var textEditCompleted: (String) -> Unit = {}
}
