/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.lorlania.starmate.event;

public class CustomerChangeEvent {
}
