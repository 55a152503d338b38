/*
 * Plain snapshot of a Configuration that copies its cosmetic type and wraps each ingredient config
 * in an IngridientConfigDTO, while keeping the source object.
 */
package com.zalvelor.filippov.android.hairkeeper

class ConfigurationDTO {
    val config: Configuration
    var ingridientConfigs : ArrayList<IngridientConfigDTO> = ArrayList<IngridientConfigDTO>()
    var cosmeticType: Int = 0

    constructor(config: Configuration){
        this.config = config
        cosmeticType = config.cosmeticType
        // The list is copied once here, so later edits to the Realm list do not show up in this
        // DTO.
        ingridientConfigs.addAll(config.ingridientConfigs.map {
            IngridientConfigDTO(it)
        })
    }

    fun cosmetic(): CosmeticType {
        return CosmeticType.fromInt(cosmeticType)
    }
}
