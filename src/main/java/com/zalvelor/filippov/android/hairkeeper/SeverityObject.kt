/*
 * A Realm record pairing a cosmetic type code with a severity code, keyed by a random UUID string.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmObject

import java.util.UUID

open class SeverityObject : RealmObject() {
    var id: String = UUID.randomUUID().toString()

    var cosmeticType: Int = CosmeticType.Shampoo.value

    var severity: Int = Severity.VerySoft.value
}
