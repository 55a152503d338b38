/*
 * Stored ingredient record with its aliases and severities; type defaults to shampoo and isActive
 * to 1.
 */
package com.zalvelor.filippov.android.hairkeeper

import io.realm.RealmList
import io.realm.RealmObject

open class Ingridient : RealmObject(){
    var id:Int = 0
    var mainName:String = ""
    var type:Int = CosmeticType.Shampoo.value
    var isActive:Int = 1
    var aliases:RealmList<String> = RealmList<String>()
    var severities:RealmList<SeverityObject> = RealmList<SeverityObject>()
}
