// Stand-in for io.realm.DynamicRealmObject from the io.realm database library, which cannot run
// here. Sets fields, by their Java field names, on the stored object itself.
package io.realm;

public class DynamicRealmObject {
    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    public void setInt(String fieldName, int value) {
        RealmStore.write(RealmStore.field(object.getClass(), fieldName), object, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmStore.write(RealmStore.field(object.getClass(), fieldName), object, value);
    }
}
