/*
 * Parses text that must hold a JSON object, using org.json's tokenizer, and rejects every other
 * value with a JSONException.
 */
package com.lorlania.broker.tools;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads a JSON object from text.
 */
public class JsonTokener extends JSONTokener {

    public JsonTokener(String json) {
        super(json);
    }

    /** The object the text holds; anything else (or bad or null text) throws JSONException. */
    public JSONObject readJson() throws JSONException {
        // nextValue reads only the first value, so for example "[1]" yields a JSONArray and is
        // rejected below.
        Object value = nextValue();
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("not a JSON object: " + value);
    }
}
