// Stand-in for the Kotlin runtime's marker type that default-argument constructors take; only
// ever passed as null.
package e.m.b;

public final class b_2 {
  private b_2() {
  }
}
