/*
 * Activity that, when b receives a FlutterEngine, registers the generated plugins. It then builds
 * three j objects on the engine's Dart executor under garden.blossom names and gives them a
 * NotificationHandler, a TestingHandler and a ProxyHandler. Every time the activity resumes, it
 * clears the app's notifications.
 */
package garden.blossm;

import android.content.Context;
import android.content.Intent;

import c.a.d.a.j;

import e.i_2;
import e.m.b.d_2;

import io.flutter.embedding.android.e_2;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public final class MainActivity extends e_2 {
  /**
   * Failures are only printed to stderr, so onResume always continues.
   */
  private final void cancelNotifications() {
    try {
      Object result = getSystemService("notification");
      // The service is fetched by its name string, so the instanceof check guards the cast.
      if (result instanceof android.app.NotificationManager) {
        android.app.NotificationManager manager = (android.app.NotificationManager) result;
        manager.cancelAll();
      }
    } catch (Exception e) {
      System.err.println("Error canceling notifications " + e.getMessage());
    }
  }

  @Override
  public void b(FlutterEngine flutterEngine) {
    d_2.b(flutterEngine, "flutterEngine");
    GeneratedPluginRegistrant.registerWith(flutterEngine);

    // NOTIFICATION CHANNEL
    j notificationChannel = new j(flutterEngine.getDartExecutor().a(), "garden.blossom/setting");
    Context applicationContext = super.getApplicationContext();
    d_2.a(applicationContext, "super.getApplicationContext()");
    // Adapts this activity's startActivity to the b_2 type NotificationHandler takes; a launches
    // the Intent and returns i_2.a.
    class ActivityLauncher extends e.m.b.e_2 implements e.m.a.b_2<Intent, i_2> {
      ActivityLauncher() {
        super(1);
      }

      @Override
      public i_2 a(Intent it) {
        launch(it);
        return i_2.a;
      }

      public final void launch(Intent it) {
        d_2.b(it, "it");
        startActivity(it);
      }
    }

    // The handler receives the application context for lookups, while launches go through this
    // activity.
    notificationChannel.a(new NotificationHandler(applicationContext, new ActivityLauncher()));

    // TESTING CHANNEL
    j testingChannel = new j(flutterEngine.getDartExecutor().a(), "garden.blossom/testing");
    Context testingContext = super.getApplicationContext();
    d_2.a(testingContext, "super.getApplicationContext()");
    testingChannel.a(new TestingHandler(testingContext));

    // PROXY CHANNEL
    j proxyChannel = new j(flutterEngine.getDartExecutor().a(), "garden.blossom/proxy");
    proxyChannel.a(new ProxyHandler());
  }

  @Override
  protected void onResume() {
    super.onResume();
    cancelNotifications();
  }
}
