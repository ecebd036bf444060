// Stand-in for Flutter's Dart executor: holds the engine's one messenger.
package io.flutter.embedding.engine.dart;

import c.a.d.a.b_2;

public final class DartExecutor {
  private final b_2 messenger = new b_2();

  /**
   * Only hands out its messenger, unlike Flutter's executor, which is a messenger itself.
   */
  public b_2 a() {
    return messenger;
  }
}
