/*
 * Starts MainActivity under Robolectric and plays the Dart side. send builds a method call, hands
 * it to the messenger of the activity's engine and returns the Reply that the handler filled in.
 * Each test changes platform state through Robolectric shadows, system settings or system
 * properties. It then checks the answers on the setting, testing and proxy channels, and it undoes
 * changes to SDK_INT or system properties in finally blocks.
 */
package garden.blossm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import c.a.d.a.i_2;
import c.a.d.a.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Launches MainActivity and plays the Dart side, sending calls through the engine's messenger. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /** The reply the Dart side receives: kind is success, error or notImplemented. */
  static final class Reply implements j.d_2 {
    /**
     * kind stays null when no answer arrives; value is the result on success and the error code on
     * error.
     */
    String kind;
    Object value;

    @Override public void a(Object result) {
      kind = "success";
      value = result;
    }

    @Override public void a(String code, String message, Object details) {
      kind = "error";
      value = code;
    }

    @Override public void a() {
      kind = "notImplemented";
    }
  }

  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before public void launch() {
    // setup() drives the activity through create, start and resume, so onCreate has built the
    // engine before any test sends.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  private Reply send(String channel, String method) {
    Reply reply = new Reply();
    // The messenger calls the handler on this thread, so the reply is filled in by the time send
    // returns.
    activity.getFlutterEngine().getDartExecutor().a()
        .send("garden.blossom/" + channel, new i_2(method), reply);
    return reply;
  }

  @Test public void startRegistersAllThreeChannels() {
    assertTrue(activity.getApplication() instanceof Application);
    String[][] calls = {
      {"setting", "notificationsEnabled"}, {"testing", "isTesting"}, {"proxy", "getProxyPort"}};
    for (String[] call : calls) {
      Reply reply = send(call[0], call[1]);
      System.out.println("garden.blossom/" + call[0] + " " + call[1] + " -> " + reply.kind
          + " " + reply.value);
      assertEquals("success", reply.kind);
    }
  }

  @Test public void notificationsEnabledFollowsThePlatform() {
    // Robolectric starts with notifications enabled, so the first answer is true.
    assertEquals(true, send("setting", "notificationsEnabled").value);
    shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    assertEquals(false, send("setting", "notificationsEnabled").value);
  }

  @Test public void openNotificationSettingsStartsTheAppsSettings() {
    assertEquals("success", send("setting", "openNotificationSettings").kind);
    // Robolectric records started intents instead of launching them; this takes the next one off
    // that queue.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
    // This key is the value of Settings.EXTRA_APP_PACKAGE, which was added in API 26.
    assertEquals("garden.blossm", intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
  }

  @Test public void openNotificationSettingsBelowApi26() {
    try {
      // SDK_INT is a static field, so the code under test sees API 23 for the rest of the block.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
      send("setting", "openNotificationSettings");
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
      assertEquals("garden.blossm", intent.getStringExtra("app_package"));
      // The default of -1 makes a missing uid extra fail the check.
      assertEquals(activity.getApplicationInfo().uid, intent.getIntExtra("app_uid", -1));

      // At API 20 the test expects the app details screen instead, addressed by a package: URI.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
      send("setting", "openNotificationSettings");
      intent = shadowOf(activity).getNextStartedActivity();
      assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
      assertEquals("package:garden.blossm", intent.getDataString());
    } finally {
      // Restores SDK_INT even when an assertion fails, so the value set above does not carry into
      // other tests.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
  }

  @Test public void openNotificationSettingsFailureAnswersBlossm001() {
    // With activity checks on, Robolectric's startActivity throws when no activity resolves the
    // intent; the test expects that to come back as error code BLOSSM-001.
    shadowOf(activity.getApplication()).checkActivities(true);
    Reply reply = send("setting", "openNotificationSettings");
    assertEquals("error", reply.kind);
    assertEquals("BLOSSM-001", reply.value);
  }

  @Test public void isTestingOnlyWhenTestLabSettingIsTrue() {
    // The setting is absent at first, which counts as not testing.
    assertEquals(false, send("testing", "isTesting").value);
    Settings.System.putString(activity.getContentResolver(), "firebase.test.lab", "true");
    assertEquals(true, send("testing", "isTesting").value);
  }

  @Test public void proxyHostAndPortFollowSystemProperties() {
    try {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      // The properties were cleared above, so the host answer is a success with a null value, not
      // an error.
      Reply host = send("proxy", "getProxyHost");
      assertEquals("success", host.kind);
      assertNull(host.value);
      System.setProperty("http.proxyHost", "proxy.example");
      System.setProperty("http.proxyPort", "3128");
      assertEquals("proxy.example", send("proxy", "getProxyHost").value);
      // The port comes back as the property's string, not as a number.
      assertEquals("3128", send("proxy", "getProxyPort").value);
    } finally {
      // Cleared again so that these properties do not leak into other tests in the same JVM.
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
  }

  @Test public void otherMethodsAreNotImplemented() {
    for (String channel : new String[] {"setting", "testing", "proxy"}) {
      assertEquals("notImplemented", send(channel, "unknown").kind);
      // A null method name is answered the same way as an unknown one.
      assertEquals("notImplemented", send(channel, null).kind);
    }
  }

  @Test public void resumeClearsPostedNotifications() {
    NotificationManager manager = activity.getSystemService(NotificationManager.class);
    manager.notify(1, new Notification());
    // Pausing and then resuming runs onResume again, which the test expects to cancel every posted
    // notification.
    controller.pause().resume();
    assertEquals(0, shadowOf(manager).size());
  }
}
