// Stand-in for io.realm.RealmResults from the io.realm database library, which cannot run here. A
// read-only snapshot of the query's matches, taken when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public class RealmResults<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
