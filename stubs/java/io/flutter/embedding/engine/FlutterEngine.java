// Stands in for Flutter (io.flutter): a Flutter engine: its DartExecutor (messages to and from Dart) and its end.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        // Ending here only clears the entrypoint, so isExecutingDart turns false.
        dartExecutor.executeDartEntrypoint(null);
    }
}
