/*
 * Working copy of a stored Ingridient, used for matching. It copies the scalar fields, builds
 * lowercase name checks and wraps each severity in a SeverityObjectDTO, keeping the source in
 * ingridient.
 */
package com.zalvelor.filippov.android.hairkeeper

open class IngridientDTO {
    var id:Int = 0
    var mainName:String = ""
    var type:Int = CosmeticType.Shampoo.value
    var isActive:Int = 1
    var nameChecks:ArrayList<String> = ArrayList()
    var severities:ArrayList<SeverityObjectDTO> = ArrayList()
    /**
     * hasColor, canBeRemoved, isDummy and isCGWarningItem are not set from the source and start at
     * these defaults.
     */
    var hasColor:Boolean = true
    var canBeRemoved:Boolean = true
    val ingridient:Ingridient
    var isDummy:Boolean = false
    var isCGWarningItem:Boolean = false

    constructor(ingridient:Ingridient){
        this.ingridient = ingridient
        id = ingridient.id
        mainName = ingridient.mainName
        type = ingridient.type
        isActive = ingridient.isActive
        // Main name and all aliases, lowercased, for matching
        nameChecks.add(mainName.toLowerCase())
        ingridient.aliases.forEach {
            nameChecks.add(it.toLowerCase())
        }
        ingridient.severities.forEach {
            severities.add(SeverityObjectDTO(it))
        }
    }
}
