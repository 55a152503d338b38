/*
 * Pairs one IngridientConfigDTO with the list of IngridientDTO found for it.
 */
package com.zalvelor.filippov.android.hairkeeper

import java.util.ArrayList

class FoundGroup(val conf: IngridientConfigDTO, val ingrid: ArrayList<IngridientDTO>) {
    /**
     * config and ingridients hold the same objects that were passed in, not copies.
     */
    public val config = conf
    public val ingridients = ingrid
}
