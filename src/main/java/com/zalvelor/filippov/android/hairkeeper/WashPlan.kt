/*
 * Realm-persisted wash plan. Each new instance starts with a random UUID id, the current time as
 * its date, an empty title and comment, and an empty item list.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date
import java.util.UUID

open class WashPlan : RealmObject() {

    var id : String

    var title : String

    var comment : String

    var date : Date

    var washPlanItems : RealmList<WashPlanItem>

    init {
        id = UUID.randomUUID().toString()
        title = ""
        comment = ""
        date = Date()
        washPlanItems = RealmList()
    }
}
