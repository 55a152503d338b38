// Stand-in for io.realm.RealmList from the io.realm database library, which cannot run here. A plain
// list; RealmObjects in a stored object's list become stored when the transaction commits.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
    }
}
