/*
 * Immutable pair of a string flag and a payload of any type; both fields are set once by the
 * constructor and are only read after that.
 */
package com.lorlania.starmate.bean;

/**
 * A message posted on the EventBus: a flag naming what happened and the data that goes with it.
 */
public class Event<T> {

    private final String eventFlag;
    private final T data;

    public Event(String eventFlag, T data) {
        this.eventFlag = eventFlag;
        this.data = data;
    }

    public String getEventFlag() {
        return eventFlag;
    }

    public T getData() {
        return data;
    }
}
