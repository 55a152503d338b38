// Stand-in for io.realm.RealmSchema from the io.realm database library, which cannot run here. The
// model classes already hold every field, so a schema class is only a name (the class's simple name)
// over the stored objects of that class.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(store, className);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(store, className);
    }
}
