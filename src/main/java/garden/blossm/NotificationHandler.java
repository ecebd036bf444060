/*
 * Dispatches on the string in call.a. For openNotificationSettings, it builds an Intent for the
 * app's notification settings that suits the running Android version and starts it through the
 * startActivity function. For notificationsEnabled, it passes result.a the
 * NotificationManagerCompat answer. Failures are printed to stderr: the settings branch then
 * passes code BLOSSM-001 and the exception message to result.a, while the check reports false. A
 * null name, any other name, or a hash match with a different string ends at result.a() with no
 * arguments.
 */
package garden.blossm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import c.a.d.a.j;

import e.i_2;
import e.m.b.d_2;

public final class NotificationHandler implements j.c_2 {
  private final Context context;
  private final e.m.a.b_2<Intent, i_2> startActivity;

  public static final class NotificationHandlerDefaults {
    private NotificationHandlerDefaults() {
    }

    public NotificationHandlerDefaults(e.m.b.b_2 marker) {
      this();
    }
  }

  public NotificationHandler(Context context, e.m.a.b_2<? super Intent, i_2> startActivity) {
    super();
    d_2.b(context, "context");
    d_2.b(startActivity, "startActivity");
    this.context = context;
    // The cast is unchecked, but the field is only ever called with an Intent.
    this.startActivity = (e.m.a.b_2<Intent, i_2>) startActivity;
  }

  @Override
  public void a(c.a.d.a.i_2 call, j.d_2 result) {
    d_2.b(call, "call");
    d_2.b(result, "result");
    String checkMethod = call.a;
    if (checkMethod != null) {

      // Switching on hashCode picks a candidate, and equals then confirms the exact name, since
      // distinct strings can share a hash.
      switch (checkMethod.hashCode()) {
        case 457367448:
          if (checkMethod.equals("openNotificationSettings")) {
            // Once the settings screen has been started, success is sent with no value.
            try {
              Intent intent = new Intent();
              // API 26 and above uses the package extra. Below 21, it falls back to the app
              // details screen with a package URI. Versions in between pass the app_package and
              // app_uid extras.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent = intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                d_2.a(intent, "intent.putExtra(\"android…GE\", context.packageName)");
              } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
              } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent = intent.putExtra("app_uid", context.getApplicationInfo().uid);
                d_2.a(intent, "intent.putExtra(\"app_uid…text.applicationInfo.uid)");
              }

              startActivity.a(intent);
              result.a(null);
            } catch (Exception e) {
              System.err.println("Error opening notification settings " + e.getMessage());
              result.a("BLOSSM-001", e.getMessage(), "");
            }
            return;
          }
          break;
        case 749975865:
          if (checkMethod.equals("notificationsEnabled")) {
            boolean enabled;

            try {
              // Any exception is treated as disabled, so result.a always receives a boolean here.
              enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            } catch (Exception e) {
              System.err.println("Error checking isNotificationsEnabled " + e.getMessage());
              enabled = false;
            }

            result.a(enabled);
            return;
          }
          break;
      }
    }

    result.a();
  }

  static {
    new NotificationHandlerDefaults(null);
  }
}
