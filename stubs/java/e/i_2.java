// Stand-in for the Kotlin runtime's unit value, under the shortened name the code uses.
package e;

public final class i_2 {
  /**
   * toString is left as Object's, unlike Kotlin's Unit, which prints kotlin.Unit.
   */
  public static final i_2 a = new i_2();

  private i_2() {
  }
}
