package com.yh.recordlib

import com.yh.recordlib.entity.CallRecord
import io.realm.annotations.RealmModule

/**
 * The library's own stored classes.
 */
@RealmModule(library = true, classes = [CallRecord::class])
class RecordLibModule
