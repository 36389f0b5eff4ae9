/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorlania.starmate;

public class DataBindingTriggerClass {
}
