/*
 * Stored color and recommendation settings for an ingredient group. The no-argument constructor
 * gives each new config a random UUID id. The accessors turn the stored ints and hex string into
 * enum and color values.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Color

import io.realm.RealmObject

import java.util.UUID

open class IngridientConfig : RealmObject {
    var id:String = ""
    var ingridientType:Int = 0
    var colorHex:String = ""
    var recomendationLevel:Int = RecommendedType.Recommended.value

    constructor(){
        id = UUID.randomUUID().toString()
        colorHex = ""
        recomendationLevel = RecommendedType.Recommended.value
    }

    fun group(): Groups {
        return Groups.fromInt (ingridientType)
    }

    fun color(): Int {
        return Color.parseColor (colorHex)
    }

    fun recomendation(): RecommendedType {
        return RecommendedType.fromInt (recomendationLevel)
    }
}
