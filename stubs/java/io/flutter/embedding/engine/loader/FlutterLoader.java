// Stands in for Flutter (io.flutter): finds the app's Flutter assets.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
