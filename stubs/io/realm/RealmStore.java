// Stand-in for the io.realm database library (Realm Java), which cannot run here (its native
// libraries are built for Android devices only). This class is the store behind it: it lives in the
// app's process, writes no file, and holds references to the app's own objects (a stored object is
// the app's object itself, no proxy or copy). One store per configuration name, kept per process.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** Schema version of the stored data. */
    long version;
    /** The thread inside a write transaction, or null. All access is synchronized on this. */
    private Thread writer;
    private IdentityHashMap<RealmObject, Boolean> members = new IdentityHashMap<>();
    /** Stored objects by exact class, in insertion order. */
    private LinkedHashMap<Class<?>, ArrayList<RealmObject>> byClass = new LinkedHashMap<>();

    private RealmStore(long version) {
        this.version = version;
    }

    /** The store for this configuration's name; a new one starts empty at the configuration's version. */
    static RealmStore forConfig(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.name);
            if (store == null) {
                store = new RealmStore(config.schemaVersion);
                STORES.put(config.name, store);
            }
            return store;
        }
    }

    /** Drops the store of this configuration's name; its objects become unmanaged. */
    static boolean delete(RealmConfiguration config) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.remove(config.name);
        }
        if (store == null) {
            return false;
        }
        synchronized (store) {
            for (RealmObject o : store.members.keySet()) {
                o.realm = null;
            }
            store.members.clear();
            store.byClass.clear();
        }
        return true;
    }

    /** Runs the configuration's migration if the stored data is at an older schema version. */
    synchronized void upgrade(Realm realm, RealmConfiguration config) {
        if (version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + version + ".");
        }
        if (version < config.schemaVersion) {
            if (config.migration == null) {
                throw new IllegalStateException("Migration is required from schema version " + version
                        + " to " + config.schemaVersion + ", but no migration was supplied.");
            }
            final long oldVersion = version;
            transaction(realm, r -> config.migration.migrate(new DynamicRealm(this), oldVersion,
                    config.schemaVersion));
            version = config.schemaVersion;
        }
    }

    /**
     * A write transaction: one writer at a time (other threads wait), none nested on one thread. On
     * commit every RealmObject reachable from a stored object becomes stored; if the body throws,
     * the stored objects' fields and lists and the store's contents are put back, and it rethrows.
     */
    synchronized void transaction(Realm realm, Realm.Transaction body) {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        Snapshot before = new Snapshot();
        writer = Thread.currentThread();
        try {
            body.execute(realm);
            store(new ArrayList<>(members.keySet()), realm);
        } catch (RuntimeException | Error e) {
            before.restore();
            throw e;
        } finally {
            writer = null;
        }
    }

    synchronized void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Stores the objects and everything they reach through RealmObject fields and RealmLists. */
    synchronized void store(List<? extends RealmObject> roots, Realm realm) {
        IdentityHashMap<Object, Boolean> seen = new IdentityHashMap<>();
        ArrayDeque<RealmObject> work = new ArrayDeque<>(roots);
        while (!work.isEmpty()) {
            RealmObject o = work.poll();
            if (seen.put(o, Boolean.TRUE) != null) {
                continue;
            }
            if (members.put(o, Boolean.TRUE) == null) {
                byClass.computeIfAbsent(o.getClass(), c -> new ArrayList<>()).add(o);
                o.realm = realm;
            }
            for (Field f : fields(o.getClass())) {
                Object v = read(f, o);
                if (v instanceof RealmObject) {
                    work.add((RealmObject) v);
                } else if (v instanceof RealmList) {
                    for (Object e : (RealmList<?>) v) {
                        if (e instanceof RealmObject) {
                            work.add((RealmObject) e);
                        }
                    }
                }
            }
        }
    }

    /** Removes the object, and every link to it from a stored object (fields become null). */
    synchronized void remove(RealmObject obj) {
        checkInTransaction();
        if (members.remove(obj) == null) {
            throw new IllegalStateException("Object is not stored in this Realm, or was deleted.");
        }
        byClass.get(obj.getClass()).removeIf(o -> o == obj);
        obj.realm = null;
        for (RealmObject o : members.keySet()) {
            for (Field f : fields(o.getClass())) {
                Object v = read(f, o);
                if (v == obj) {
                    write(f, o, null);
                } else if (v instanceof RealmList) {
                    ((RealmList<?>) v).removeIf(e -> e == obj);
                }
            }
        }
    }

    /** The stored objects of exactly this class, in insertion order. */
    synchronized List<RealmObject> objectsOf(Class<?> clazz) {
        ArrayList<RealmObject> list = byClass.get(clazz);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The stored objects whose class's simple name is this schema class name. */
    synchronized List<RealmObject> objectsNamed(String className) {
        ArrayList<RealmObject> result = new ArrayList<>();
        for (Map.Entry<Class<?>, ArrayList<RealmObject>> e : byClass.entrySet()) {
            if (e.getKey().getSimpleName().equals(className)) {
                result.addAll(e.getValue());
            }
        }
        return result;
    }

    /** The instance fields a model class declares (up to RealmObject), made accessible. */
    static Field[] fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            ArrayList<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class;
                    k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            return list.toArray(new Field[0]);
        });
    }

    /** The model field of this name (Realm field names are the Java field names). */
    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException(
                "Field '" + name + "' does not exist in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The state of the store and of its objects' fields and lists, for undoing a transaction. */
    private final class Snapshot {
        final IdentityHashMap<RealmObject, Boolean> savedMembers = new IdentityHashMap<>(members);
        final LinkedHashMap<Class<?>, ArrayList<RealmObject>> savedByClass = new LinkedHashMap<>();
        final IdentityHashMap<RealmObject, Object[]> values = new IdentityHashMap<>();
        final IdentityHashMap<RealmObject, Realm> realms = new IdentityHashMap<>();
        final IdentityHashMap<RealmList<Object>, ArrayList<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            byClass.forEach((c, l) -> savedByClass.put(c, new ArrayList<>(l)));
            for (RealmObject o : members.keySet()) {
                Field[] fs = fields(o.getClass());
                Object[] vs = new Object[fs.length];
                for (int i = 0; i < fs.length; i++) {
                    vs[i] = read(fs[i], o);
                    if (vs[i] instanceof RealmList) {
                        RealmList<Object> l = (RealmList<Object>) vs[i];
                        lists.put(l, new ArrayList<>(l));
                    }
                }
                values.put(o, vs);
                realms.put(o, o.realm);
            }
        }

        void restore() {
            for (RealmObject o : members.keySet()) {
                if (!savedMembers.containsKey(o)) {
                    o.realm = null;
                }
            }
            members = savedMembers;
            byClass = savedByClass;
            values.forEach((o, vs) -> {
                Field[] fs = fields(o.getClass());
                for (int i = 0; i < fs.length; i++) {
                    write(fs[i], o, vs[i]);
                }
                o.realm = realms.get(o);
            });
            lists.forEach((l, content) -> {
                l.clear();
                l.addAll(content);
            });
        }
    }
}
