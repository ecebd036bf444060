/*
 * For isTesting, passes result.a a Boolean from d_2.a comparing "true" with the system setting
 * firebase.test.lab, read through the context's content resolver. Other calls end at result.a()
 * with no arguments.
 */
package garden.blossm;

import android.content.Context;
import android.provider.Settings;

import c.a.d.a.i_2;
import c.a.d.a.j;

import e.m.b.d_2;

public final class TestingHandler implements j.c_2 {
  private final Context context;

  public static final class TestingHandlerDefaults {
    private TestingHandlerDefaults() {
    }

    public TestingHandlerDefaults(e.m.b.b_2 marker) {
      this();
    }
  }

  public TestingHandler(Context context) {
    super();
    d_2.b(context, "context");
    this.context = context;
  }

  @Override
  public void a(i_2 call, j.d_2 result) {
    d_2.b(call, "call");
    d_2.b(result, "result");
    if (d_2.a(call.a, (Object) "isTesting")) {
      result.a(Boolean.valueOf(d_2.a("true", (Object) Settings.System.getString(context.getContentResolver(), "firebase.test.lab"))));
    } else {
      result.a();
    }
  }

  static {
    new TestingHandlerDefaults(null);
  }
}
