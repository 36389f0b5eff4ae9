/*
 * Declares a file-private annotation kept only in source, with no members.
 */
package com.kotlin

@Retention(AnnotationRetention.SOURCE)
private annotation class DayType
