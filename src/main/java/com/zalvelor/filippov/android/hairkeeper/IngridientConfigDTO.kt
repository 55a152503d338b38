/*
 * Plain copy of an IngridientConfig that keeps the source object in config. group, color and
 * recomendation decode the copied fields the same way the config does.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Color

open class IngridientConfigDTO {
    val config:IngridientConfig
    /**
     * These copies can be changed without touching the stored config.
     */
    var id:String = ""
    var ingridientType:Int = 0
    var colorHex:String = ""
    var recomendationLevel:Int = RecommendedType.Recommended.value

    /**
     * Copies the fields once, so later edits to the source config show only through config.
     */
    constructor(config:IngridientConfig){
        this.config = config
        id = config.id
        ingridientType = config.ingridientType
        colorHex = config.colorHex
        recomendationLevel = config.recomendationLevel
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
