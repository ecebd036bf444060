// Stand-in for the Kotlin runtime's null checks and null-safe equality, under the shortened name
// the code uses.
package e.m.b;

import java.util.Objects;

public final class d_2 {
  private d_2() {
  }

  /** Throws when the parameter called name is null. */
  public static void b(Object value, String name) {
    // The message names only the parameter, whereas Kotlin's check also names the calling class
    // and method.
    Objects.requireNonNull(value, () -> "Parameter specified as non-null is null: " + name);
  }

  /** Throws when the value of expression is null. */
  public static void a(Object value, String expression) {
    Objects.requireNonNull(value, () -> expression + " must not be null");
  }

  public static boolean a(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
