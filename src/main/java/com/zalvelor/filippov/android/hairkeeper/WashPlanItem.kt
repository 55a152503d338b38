/*
 * Realm-persisted plan entry, created with a random UUID id, an empty title, isSelected false, and
 * -1 as cosmeticType and order.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmObject
import java.util.UUID

open class WashPlanItem : RealmObject() {

    var id: String

    var title : String

    var cosmeticType : Int

    var order : Int

    var isSelected: Boolean = false

    init {
        id = UUID.randomUUID().toString()
        title = ""
        cosmeticType = -1
        order = -1
    }

}
