// Stand-in for the Kotlin runtime's base class of lambdas, under the shortened name the code uses.
package e.m.b;

public abstract class e_2 {
  private final int arity;

  public e_2(int arity) {
    this.arity = arity;
  }
}
