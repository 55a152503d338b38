/*
 * Copies a SeverityObject's two codes into plain fields once, at construction; later changes to
 * the record are not mirrored.
 */
package com.zalvelor.filippov.android.hairkeeper

open class SeverityObjectDTO(val severityObject : SeverityObject) {
    var cosmeticType = CosmeticType.Shampoo.value
    var severity = Severity.VerySoft.value

    init {
        this.cosmeticType = severityObject.cosmeticType
        this.severity = severityObject.severity
    }

}
