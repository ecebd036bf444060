// Stand-in for the registrant that the Flutter tool generates from the Dart side's plugin list,
// which this repository does not hold: it registers none.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
  private GeneratedPluginRegistrant() {
  }

  public static void registerWith(FlutterEngine flutterEngine) {
  }
}
