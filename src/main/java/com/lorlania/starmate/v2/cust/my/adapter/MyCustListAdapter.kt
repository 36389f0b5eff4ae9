/*
 * Declares an empty class with no members or behavior.
 */
package com.lorlania.starmate.v2.cust.my.adapter

class MyCustListAdapter
