// Stands in for Flutter (io.flutter): makes engines that run a Dart entrypoint (the bundle's main() when none is given).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint) {
        // Each engine stands alone here and shares nothing with the group's other engines.
        FlutterEngine engine = new FlutterEngine(context);
        if (dartEntrypoint == null) {
            dartEntrypoint = new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
        return engine;
    }
}
