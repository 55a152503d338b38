package com.zalvelor.filippov.android.hairkeeper

class Group (val minValue: Int, val maxValue: Int, secMin: Int, secMax: Int){
    public var min: Int = 0
    public var max: Int = 0
    public var secondMin: Int = 0
    public var secondMax: Int = 0

    init {
        min = minValue
        max = maxValue
        secondMin = secMin
        secondMax = secMax
    }

    /**
     * Both ranges include their ends. For example, Group(200, 236, 3300, 3307) accepts 236 and
     * 3300 but rejects 237.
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
