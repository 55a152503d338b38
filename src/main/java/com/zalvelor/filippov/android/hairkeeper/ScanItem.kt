/*
 * Realm-stored record of one scanned cosmetic product, with its title, type, images, optional
 * manufacturer, note, favorite flag, full ingredient list and three lists of found ingredients.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class ScanItem : RealmObject() {

    /**
     * Each new instance gets its own random UUID string as its id.
     */
    var id: String = UUID.randomUUID().toString()
    var title: String = ""
    /**
     * Holds the Int value of a CosmeticType, not the enum itself, and defaults to Shampoo.
     */
    var cosmeticType: Int = CosmeticType.Shampoo.value
    var frontImage: String = ""
    var ingridientsImage: String = ""
    var isTemporary: Boolean = false
    var manufacturer: Manufacturer? = null
    var isFavorite: Boolean = false
    var note: String = ""
    var ingridients: RealmList<Ingridient> = RealmList()
    var foundCgNotAproved: RealmList<Ingridient> = RealmList()
    var foundCgCaution: RealmList<Ingridient> = RealmList()
    var foundCgAprowedWax: RealmList<Ingridient> = RealmList()
}
