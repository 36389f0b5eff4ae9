/*
 * Groups menu types: home entries default to HOME, more-menu entries to MORE.
 */
package com.lorlania.cons

enum class MenuConfigQueryType {
    UNKNOWN, HOME, CUST, MORE
}
