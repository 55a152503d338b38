/*
 * Declares one method, onBackPressed, which returns a Boolean to whoever calls it.
 */
package com.zalvelor.filippov.android.hairkeeper

interface IOnBackPressed {

    fun onBackPressed(): Boolean
}
