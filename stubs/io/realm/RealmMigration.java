// Stand-in for io.realm.RealmMigration from the io.realm database library, which cannot run here.
// Called by Realm.getInstance when the store's schema version is older than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
