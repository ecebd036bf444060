// Stand-in for the Flutter engine, which is not rebuilt here: it only carries the messenger.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
  /**
   * Built without a context, unlike Flutter's engine, whose constructors take one and attach
   * native code.
   */
  private final DartExecutor dartExecutor = new DartExecutor();

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
