/*
 * Realm-stored record tying a cosmetic type, kept as its Int value, to a list of ingredient
 * configs under a random UUID id.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class Configuration : RealmObject() {
    var id: String = UUID.randomUUID().toString()
    var cosmeticType: Int = CosmeticType.Shampoo.value
    var ingridientConfigs: RealmList<IngridientConfig> = RealmList()

    /**
     * Throws when cosmeticType holds a number with no matching enum entry.
     */
    fun cosmetic(): CosmeticType {
        return CosmeticType.fromInt(cosmeticType)
    }
}
