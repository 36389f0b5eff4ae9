// Stands in for Realm (io.realm): one stored class in a migration: adds, removes and renames fields of its stored rows.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private JSONArray rows() {
        JSONArray rows = store.rows.get(className);
        return rows == null ? new JSONArray() : rows;
    }

    public boolean hasField(String fieldName) {
        JSONArray rows = rows();
        // The answer comes from the first stored row, so a class with no rows reports false for
        // every field. Realm checks the schema itself.
        return rows.length() > 0 && rows.optJSONObject(0).has(fieldName);
    }

    /** Adds the field to every stored row with the type's default value (0, false, "" when required, else null). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean required = fieldType.isPrimitive();
        for (FieldAttribute a : attributes) required |= a == FieldAttribute.REQUIRED || a == FieldAttribute.PRIMARY_KEY;
        Object value = JSONObject.NULL;
        if (required) {
            if (fieldType == String.class) value = "";
            else if (fieldType == boolean.class || fieldType == Boolean.class) value = false;
            else if (Number.class.isAssignableFrom(fieldType) || fieldType.isPrimitive()) value = 0;
        }
        JSONArray rows = rows();
        for (int i = 0; i < rows.length(); i++) {
            try {
                JSONObject row = rows.getJSONObject(i);
                // A field that already exists is left as it is, with no error. Realm throws when
                // asked to add an existing field.
                if (!row.has(fieldName)) row.put(fieldName, value);
            } catch (JSONException ignored) {
            }
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        JSONArray rows = rows();
        // Removing or renaming an absent field does nothing here. Realm throws in both cases.
        for (int i = 0; i < rows.length(); i++) rows.optJSONObject(i).remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        JSONArray rows = rows();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row.has(currentFieldName)) {
                try {
                    row.put(newFieldName, row.remove(currentFieldName));
                } catch (JSONException ignored) {
                }
            }
        }
        return this;
    }
}
