// Stand-in for the Kotlin runtime's base class of lambdas, under the shortened name the code uses.
// Nothing here reads the arity, so it is not kept.
package e.m.b;

public abstract class e_2 {
  /**
   * The arity is dropped, unlike Kotlin's Lambda, which returns it from getArity.
   */
  public e_2(int arity) {
  }
}
