/*
 * Sends a POST whose multipart/form-data body is built in memory. Files are queued with addFile
 * before the request is sent. getBody writes one part per param from the parent's map, then one
 * per file, then the closing boundary, and getBodyContentType names the same boundary. Parsing,
 * cookies and delivery are inherited from JsonRequest.
 */
package com.lorlania.network.volley;

import com.android.volley.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A POST that sends its params and files as multipart/form-data.
 */
public class MultipartRequest extends JsonRequest {

    /**
     * The boundary is random for each request. Header and body both read this one final field, so
     * they always agree.
     */
    private final String mBoundary = "----" + UUID.randomUUID();
    private final List<Part> mFiles = new ArrayList<>();

    private static final class Part {
        final String name;
        final String type;
        final String fileName;
        final File file;

        Part(String name, String type, String fileName, File file) {
            this.name = name;
            this.type = type;
            this.fileName = fileName;
            this.file = file;
        }
    }

    public MultipartRequest(String url, Map<String, String> params, ResponseHandler handler) {
        // The four-argument parent constructor keeps the default filter and cookies on.
        super(Method.POST, url, params, handler);
    }

    public void addFile(String name, String type, File file) {
        addFile(name, type, file.getName(), file);
    }

    public void addFile(String name, String type, String fileName, File file) {
        // Parts are sent in the order they were added, and the same name may be added more than
        // once.
        mFiles.add(new Part(name, type, fileName, file));
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Fields come first, each written as boundary, disposition, blank line, value; a null
            // value is sent as empty text.
            for (Map.Entry<String, String> e : getParams().entrySet()) {
                write(out, "--" + mBoundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                write(out, (e.getValue() == null ? "" : e.getValue()) + "\r\n");
            }
            for (Part p : mFiles) {
                write(out, "--" + mBoundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + p.name + "\"; filename=\"" + p.fileName + "\"\r\n");
                write(out, "Content-Type: " + p.type + "\r\n\r\n");
                // Each file is read whole into memory here, not when it was added, so it must
                // still exist when Volley builds the body.
                out.write(Files.readAllBytes(p.file.toPath()));
                write(out, "\r\n");
            }
            write(out, "--" + mBoundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a read failure is wrapped in one and
            // reaches the request's error listener.
            throw new AuthFailureError("cannot read upload file", e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
