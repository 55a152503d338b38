// Stand-in for io.realm.RealmObjectSchema from the io.realm database library, which cannot run here.
// Adding fields is accepted and changes nothing (the model classes already have them); transform
// runs over the stored objects of the class.
package io.realm;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    /** Calls the function with each stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (RealmObject o : store.objectsNamed(className)) {
            function.apply(new DynamicRealmObject(o));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
