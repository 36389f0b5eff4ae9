package com.db.record

import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.entity.FXContactInfo
import io.realm.annotations.RealmModule

/**
 * The app's call-record classes, kept in the call-record library's database.
 */
@RealmModule(classes = [FXCallRecord::class, FXContactInfo::class])
class FXRealmCallRecordModule
