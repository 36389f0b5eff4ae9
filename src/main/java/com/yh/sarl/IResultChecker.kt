/*
 * A false from onCheck makes the launcher fail with ResultCheckFailException.
 */
package com.yh.sarl

/**
 * Decides whether a launcher's result counts as success.
 */
fun interface IResultChecker<O> {
    fun onCheck(result: O?): Boolean
}
