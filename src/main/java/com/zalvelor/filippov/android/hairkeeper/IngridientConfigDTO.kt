package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Color

open class IngridientConfigDTO {
    val ingridient:IngridientConfig
    var id:String = ""
    var ingridientType:Int = 0
    var colorHex:String = ""
    var recomendationLevel:Int = RecommendedType.Recommended.value

    /**
     * Copies the fields once, so later edits to the source config show only through ingridient.
     */
    constructor(ingridient:IngridientConfig){
        this.ingridient = ingridient
        id = ingridient.id
        ingridientType = ingridient.ingridientType
        colorHex = ingridient.colorHex
        recomendationLevel = ingridient.recomendationLevel
    }

    fun group(): Groups {
        return Groups.fromInt (ingridientType)
    }

    fun color(): Int {
        // Same parse rule as IngridientConfig.color.
        return Color.parseColor (colorHex)
    }

    fun recomendation(): RecommendedType {
        return RecommendedType.fromInt (recomendationLevel)
    }
}
