// Stand-in for io.realm.RealmObject from the io.realm database library, which cannot run here.
// Model classes extend it; a stored ("managed") object is the app's instance itself.
package io.realm;

public abstract class RealmObject {
    /** The Realm that stores this object, or null while unmanaged (never stored, or deleted). */
    transient volatile Realm realm;

    public RealmObject() {
    }

    /** Kotlin reads this as the property `realm`. */
    public Realm getRealm() {
        return realm;
    }

    /** Removes this object from its store (inside a transaction), and all links to it. */
    public void deleteFromRealm() {
        Realm r = realm;
        if (r == null) {
            throw new IllegalStateException("Object is not managed by Realm, or was already deleted.");
        }
        r.store().remove(this);
    }
}
