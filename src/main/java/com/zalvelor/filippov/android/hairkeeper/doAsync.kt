/*
 * Wraps a lambda in an AsyncTask so it runs off the main thread.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.os.AsyncTask

class doAsync(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
