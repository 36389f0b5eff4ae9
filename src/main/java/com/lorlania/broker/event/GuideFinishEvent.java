/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.lorlania.broker.event;

public class GuideFinishEvent {
}
