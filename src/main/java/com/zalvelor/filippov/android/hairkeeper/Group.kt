/*
 * Holds two inclusive integer ranges and reports whether a value lies in either one.
 */
package com.zalvelor.filippov.android.hairkeeper

class Group (min: Int, max: Int, secondMin: Int, secondMax: Int){
    public var min: Int = 0
    public var max: Int = 0
    public var secondMin: Int = 0
    public var secondMax: Int = 0

    init {
        this.min = min
        this.max = max
        this.secondMin = secondMin
        this.secondMax = secondMax
    }

    /**
     * Checks min..max first and then secondMin..secondMax, with both ends inclusive. Group(200,
     * 236, 3300, 3307) accepts 214 and 3305 but rejects 500. A range whose minimum exceeds its
     * maximum never matches.
     */
    public fun containValue(value: Int): Boolean {
        if ((value >= min) && (value <= max)){
            return true
        }
        if ((value >= secondMin) && (value <= secondMax)){
            return true
        }
        return false
    }
}
