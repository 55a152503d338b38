/*
 * Realm model whose no-argument constructor assigns a random UUID id and an empty image and name.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmObject
import java.util.UUID

open class Manufacturer : RealmObject {
    var id: String
    var image: String
    var name: String

    constructor() {
        id = UUID.randomUUID().toString()
        image = ""
        name = ""
    }
}
