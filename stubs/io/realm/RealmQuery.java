// Stand-in for io.realm.RealmQuery from the io.realm database library, which cannot run here.
// Matches stored objects of exactly the queried class (not subclasses) by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field (by its Java field name) equals the value. */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> result = new ArrayList<>();
        for (RealmObject o : realm.store().objectsOf(clazz)) {
            if (matches(o)) {
                result.add(clazz.cast(o));
            }
        }
        return new RealmResults<>(result);
    }

    /** The first match, or null. */
    public E findFirst() {
        for (RealmObject o : realm.store().objectsOf(clazz)) {
            if (matches(o)) {
                return clazz.cast(o);
            }
        }
        return null;
    }

    private boolean matches(RealmObject o) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.read(fields.get(i), o);
            Object wanted = values.get(i);
            boolean same = actual == null ? wanted == null
                    : (actual instanceof Number && wanted instanceof Number
                            && !(actual instanceof Float || actual instanceof Double)
                            && !(wanted instanceof Float || wanted instanceof Double))
                            ? ((Number) actual).longValue() == ((Number) wanted).longValue()
                            : actual.equals(wanted);
            if (!same) {
                return false;
            }
        }
        return true;
    }
}
