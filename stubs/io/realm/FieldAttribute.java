// Stand-in for io.realm.FieldAttribute from the io.realm database library, which cannot run here.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
