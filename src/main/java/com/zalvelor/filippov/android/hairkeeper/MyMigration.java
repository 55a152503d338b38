/*
 * Upgrades the stored Realm schema step by step from an older version. Each if block handles one
 * version and then increments oldVersion, so the blocks run in sequence. A database at version 0
 * passes through all seven blocks in one call, while one at version 4 starts at the fifth. equals
 * and hashCode treat every instance as equal, so configurations built with separate MyMigration
 * objects compare equal.
 */
package com.zalvelor.filippov.android.hairkeeper;

import androidx.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class MyMigration implements RealmMigration {

    @Override
    public int hashCode() {
        // Constant for the class, which keeps it consistent with equals treating all instances
        // alike.
        return MyMigration.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null)
            return false;
        else if(obj instanceof MyMigration)
            return true;
        else return false;
    }

    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Version 0 to 1 adds three lists of Ingridient links to ScanItem, so the Ingridient class
        // must already exist in the schema.
        if (oldVersion == 0) {

            schema.get("ScanItem")
                    .addRealmListField("foundCgNotAproved", schema.get("Ingridient"))
                    .addRealmListField("foundCgCaution", schema.get("Ingridient"))
                    .addRealmListField("foundCgAprowedWax", schema.get("Ingridient"));
            oldVersion++;
        }

        if (oldVersion == 1) {

            // Manufacturer is created here because the next statement needs it to exist before
            // ScanItem can reference it.
            schema.create("Manufacturer")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("image", String.class, FieldAttribute.REQUIRED)
                    .addField("name", String.class, FieldAttribute.REQUIRED);

            schema.get("ScanItem")
                    .addRealmObjectField("manufacturer", schema.get("Manufacturer"));

            oldVersion++;
        }

        if (oldVersion == 2) {

            // WashPlanItem is created before WashPlan because WashPlan's list field is looked up
            // from it.
            schema.create("WashPlanItem")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("isSelected", Boolean.class, FieldAttribute.REQUIRED);

            schema.create("WashPlan")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("title", String.class, FieldAttribute.REQUIRED)
                    .addField("date", Date.class, FieldAttribute.REQUIRED)
                    .addField("comment", String.class, FieldAttribute.REQUIRED)
                    .addRealmListField("washPlanItems", schema.get("WashPlanItem"));
            oldVersion++;
        }
        if (oldVersion == 3) {

            // IngridientConfig must exist before Configuration so that the ingridientConfigs list
            // can link to it.
            schema.create("IngridientConfig")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("ingridientType", Integer.class, FieldAttribute.REQUIRED)
                    .addField("colorHex", String.class, FieldAttribute.REQUIRED)
                    .addField("recomendationLevel", Integer.class, FieldAttribute.REQUIRED);

            schema.create("Configuration")
                    .addField("id", String.class, FieldAttribute.REQUIRED)
                    .addField("cosmeticType", Integer.class, FieldAttribute.REQUIRED)
                    .addRealmListField("ingridientConfigs", schema.get("IngridientConfig"));
            oldVersion++;
        }
        if (oldVersion == 4) {

            schema.get("WashPlanItem")
                    .addField("cosmeticType", Integer.class, FieldAttribute.REQUIRED)
                    .addField("order", Integer.class, FieldAttribute.REQUIRED);

            // Existing WashPlanItem rows get -1 in both new fields, which distinguishes them from
            // values set later.
            schema.get("WashPlanItem")
                    // Set the initial value for the new fields.
                    .transform(obj -> {
                        obj.setInt("cosmeticType", -1);
                        obj.setInt("order", -1);
                    });
            oldVersion++;
        }

        if (oldVersion == 5) {

            schema.get("ScanItem")
                    .addField("isFavorite", Boolean.class, FieldAttribute.REQUIRED);

            // Existing ScanItem rows are explicitly marked as not favourite.
            schema.get("ScanItem")
                    // Set the initial value for the new field.
                    .transform(obj -> obj.setBoolean("isFavorite", false));
            oldVersion++;
        }

        // This last step does not increment oldVersion. A further step must add that increment
        // here, or its own block would never run.
        if (oldVersion == 6) {
            schema.get("ScanItem")
                    .addField("note", String.class, FieldAttribute.REQUIRED);
        }
    }

}
