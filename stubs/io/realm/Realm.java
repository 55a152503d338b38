// Stand-in for io.realm.Realm from the io.realm database library, which cannot run here (native
// libraries for Android devices only). Instances opened with the same configuration name share one
// in-process store (RealmStore); any thread may use them, writes are serialized.
package io.realm;

import android.content.Context;

public class Realm {
    private static volatile boolean initialized;

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Must be called before a RealmConfiguration is built. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    /**
     * Opens the store of this configuration. A new store is empty and at the configuration's schema
     * version; a store at an older version is migrated first with the configuration's migration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = new Realm(configuration);
        RealmStore.forConfig(configuration).upgrade(realm, configuration);
        return realm;
    }

    /**
     * Deletes the store of this configuration (its objects become unmanaged); the next use starts an
     * empty store. Returns false if there was none. Not called by the app; lets a test start clean.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    private volatile boolean closed;

    RealmStore store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
        return RealmStore.forConfig(configuration);
    }

    /** Closes this instance; the store and its objects stay for the other instances. */
    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the body as one write transaction; if it throws, the changes are undone and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store().transaction(this, transaction);
    }

    /**
     * Stores the object and every RealmObject it reaches through its fields and RealmLists, and
     * returns it: the stored object is the same instance. Only inside a transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        RealmStore store = store();
        synchronized (store) {
            store.checkInTransaction();
            store.store(java.util.Collections.singletonList(object), this);
        }
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
