/*
 * Opens Realm with schema version 7 and MyMigration, either as one cached shared instance or as a
 * fresh instance on each call.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration

object RealmInitializer {

    var realm: Realm? = null;

    fun getRealm(context: Context): Realm {
        if (realm == null) {

            Realm.init(context);

            val config = RealmConfiguration.Builder().schemaVersion(7).migration(MyMigration()).build();

            realm = Realm.getInstance(config);
        }
        return realm!!;
    }

    /**
     * getNewRealmInstance never calls Realm.init, so it relies on getRealm or another Realm.init
     * having run first.
     */
    fun getNewRealmInstance(context: Context): Realm {
        val config = RealmConfiguration.Builder().schemaVersion(7).migration(MyMigration()).build()

        return Realm.getInstance(config)
    }
}
