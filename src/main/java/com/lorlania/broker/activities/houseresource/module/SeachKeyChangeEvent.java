/*
 * Immutable carrier of one search key, set in the constructor and read through getSearch_key.
 */
package com.lorlania.broker.activities.houseresource.module;

public class SeachKeyChangeEvent {
    public SeachKeyChangeEvent(String search_key) {
        this.search_key = search_key;
    }

    public String getSearch_key() {
        return search_key;
    }

    private final String search_key;
}
