/*
 * Upgrades the call-record schema by walking a fixed table of class names and field specs, adding
 * only what is absent. Because it checks presence rather than versions, the same steps suit any
 * older version, and a rerun changes nothing.
 */
package com.db.record

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Brings the call-record database of an older version up to the current classes: each class
 * below is created when missing and gets the fields it lacks (existing rows take the defaults).
 */
class CallRecordDBMigration : RealmMigration {

    /**
     * The attributes vararg is held as an array and spread back into addField.
     */
    private class FieldSpec(val name: String, val type: Class<*>, vararg val attributes: FieldAttribute)

    /**
     * A linked map keeps the listed order, so classes are created in that order.
     */
    private val classes: Map<String, List<FieldSpec>> = linkedMapOf(
        "FXCallRecord" to listOf(
            FieldSpec("recordId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED),
            FieldSpec("callFrom", Int::class.javaPrimitiveType!!),
            FieldSpec("probeState", Int::class.javaPrimitiveType!!),
            FieldSpec("probeTime", Long::class.javaPrimitiveType!!),
            FieldSpec("isUpload", Boolean::class.javaPrimitiveType!!),
            FieldSpec("serverTime", Long::class.javaPrimitiveType!!),
            FieldSpec("followTime", Long::class.javaPrimitiveType!!),
            FieldSpec("otherInfo", String::class.java, FieldAttribute.REQUIRED),
            FieldSpec("uploadRemark", String::class.java)
        ),
        "FXContactInfo" to listOf(
            FieldSpec("phoneNumber", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED),
            FieldSpec("name", String::class.java),
            FieldSpec("avatar", String::class.java)
        )
    )

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion >= newVersion) return
        val schema = realm.schema
        classes.forEach { (className, fields) ->
            val objectSchema = schema.get(className) ?: schema.create(className)
            // Fields are matched by name only: an existing field keeps its type and attributes
            // even if they differ from the spec.
            fields.forEach { field ->
                if (!objectSchema.hasField(field.name)) objectSchema.addField(field.name, field.type, *field.attributes)
            }
        }
    }

    /**
     * Every instance equals every other, so configurations holding separate instances of this
     * migration compare equal.
     */
    override fun equals(other: Any?): Boolean = other is CallRecordDBMigration

    override fun hashCode(): Int = CallRecordDBMigration::class.java.hashCode()
}
