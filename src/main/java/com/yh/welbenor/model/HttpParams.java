/*
 * Collects text and file parameters in two insertion-ordered maps, each keyed by parameter name
 * with a list of values per key. All text setters funnel into putText, which decides between
 * replacing and appending, while files are always appended. Null keys and files are dropped, and
 * null text values are sent as empty strings. FileWrapper records each file's size and content
 * type when it is added.
 */
package com.yh.welbenor.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Request parameters: text values sent in the query or form body, and files sent as multipart parts.
 * A key may hold several values; put replaces the values of a key unless isReplace is false.
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The content type used for files whose name gives no better guess.
     */
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /** text parameters, in insertion order */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** file parameters, in insertion order */
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value, true);
    }

    public HttpParams(String key, File file) {
        put(key, file);
    }

    /**
     * Takes over each key of the other params whole, discarding this object's values for that key;
     * the lists are copied but the FileWrapper objects are shared.
     */
    public void put(HttpParams params) {
        if (params == null) return;
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, List<FileWrapper>> e : params.fileParamsMap.entrySet()) {
            fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        for (Map.Entry<String, String> e : params.entrySet()) {
            put(e.getKey(), e.getValue(), isReplace);
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        // Replacing is the default: put("a","1") then put("a","2", false) gives [1, 2], and a
        // later put("a","3") gives [3]; only the first flag is read.
        putText(key, value, isReplace.length == 0 || isReplace[0]);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * The number and boolean overloads send String.valueOf, so 1.5f goes as "1.5" and true as
     * "true".
     */
    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, char value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        // Sends the file under its own name; a null file falls through to the null check below.
        put(key, file, file == null ? null : file.getName());
    }

    public void put(String key, File file, String fileName) {
        // Files never replace: a second put under the same key adds a second part.
        if (key == null || file == null) return;
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName));
    }

    public void putUrlParams(String key, List<String> values) {
        if (key == null || values == null) return;
        for (String value : values) {
            // Appends each value, keeping any the key already had.
            putText(key, value, false);
        }
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null) return;
        for (File file : files) {
            put(key, file);
        }
    }

    private void putText(String key, String value, boolean isReplace) {
        if (key == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        // Clearing the list rather than removing the key keeps the key's position in the map.
        if (isReplace) values.clear();
        // a null value is sent as an empty string, so the key still reaches the server
        values.add(value == null ? "" : value);
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    @Override
    public String toString() {
        return "HttpParams{url=" + urlParamsMap + ", files=" + fileParamsMap + "}";
    }

    /**
     * A file part: the file, the name sent for it and its content type, guessed from the name.
     */
    public static class FileWrapper implements Serializable {
        private static final long serialVersionUID = 1L;

        public File file;
        public String fileName;
        public long fileSize;
        private String contentType;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
            // Read once here; a file that changes later keeps this size, and a missing file gives
            // 0.
            this.fileSize = file.length();
            // Guessed from the name that is sent, falling back to the file's own name when
            // fileName is null, and to application/octet-stream when nothing matches.
            String guessed = java.net.URLConnection.guessContentTypeFromName(fileName == null ? file.getName() : fileName);
            this.contentType = guessed == null ? MEDIA_TYPE_STREAM.toString() : guessed;
        }

        public MediaType getContentType() {
            // Parsed anew on each call from the stored string.
            return MediaType.parse(contentType);
        }

        @Override
        public String toString() {
            return "FileWrapper{file=" + file + ", fileName=" + fileName + ", size=" + fileSize + "}";
        }
    }
}
