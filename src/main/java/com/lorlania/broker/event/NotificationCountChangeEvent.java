/*
 * Empty class with no fields; it carries no count, only its type.
 */
package com.lorlania.broker.event;

public class NotificationCountChangeEvent {
}
