/*
 * Answers getProxyHost and getProxyPort by passing result.a the http.proxyHost or http.proxyPort
 * system property, which is null when unset. A failure passes BLOSSM-002 for the host or
 * BLOSSM-003 for the port along with the message. Any other or null string in call.a ends at
 * result.a() with no arguments.
 */
package garden.blossm;

import c.a.d.a.i_2;
import c.a.d.a.j;

import e.m.b.d_2;

public final class ProxyHandler implements j.c_2 {
  public static final class ProxyHandlerDefaults {
    private ProxyHandlerDefaults() {
    }

    public ProxyHandlerDefaults(e.m.b.b_2 marker) {
      this();
    }
  }

  @Override
  public void a(i_2 call, j.d_2 result) {
    d_2.b(call, "call");
    d_2.b(result, "result");
    String checkMethod = call.a;
    if (checkMethod != null) {
      switch (checkMethod.hashCode()) {
        case -485727911:
          if (checkMethod.equals("getProxyPort")) {
            try {
              // System.getProperty can throw a SecurityException under a security manager, which
              // the catch turns into an error code.
              String port = System.getProperty("http.proxyPort");
              result.a(port);
            } catch (Exception e) {
              result.a("BLOSSM-003", e.getMessage(), "");
            }
            return;
          }
          break;
        case -485966208:
          if (checkMethod.equals("getProxyHost")) {
            try {
              String host = System.getProperty("http.proxyHost");
              result.a(host);
            } catch (Exception e) {
              result.a("BLOSSM-002", e.getMessage(), "");
            }
            return;
          }
          break;
      }
    }
    result.a();
  }

  static {
    new ProxyHandlerDefaults(null);
  }
}
