/*
 * Given an item ID, starts the Information activity from the fragment with the ID as the "itemID"
 * extra.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Intent

internal class InformationOpenLambda(private val fragment: Camera2BasicFragment) : (String) -> Unit {
    override fun invoke(itemID: String) {
        // Throws if the fragment is not attached to a context.
        val intent = Intent(fragment.context!!, Information::class.java)
        intent.putExtra("itemID", itemID)
        fragment.startActivity(intent)
    }
}
