// Stand-in for the Flutter activity: on create it makes an engine and hands it to b, which
// subclasses override to register their channels. No Flutter view is shown.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class e_2 extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine();
    b(flutterEngine);
  }

  /**
   * The body is empty, so subclasses get only what they register themselves. Flutter's activity
   * instead registers the generated plugins by default.
   */
  public void b(FlutterEngine flutterEngine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }
}
