// Stand-in for io.realm.DynamicRealm from the io.realm database library, which cannot run here.
// Handed to a RealmMigration; it reaches the store being migrated through its schema.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
