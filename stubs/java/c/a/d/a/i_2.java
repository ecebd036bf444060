// Stand-in for Flutter's method call: a is the method's name.
package c.a.d.a;

public final class i_2 {
  /**
   * Holds only the method name, whereas Flutter's method call also carries arguments.
   */
  public final String a;

  public i_2(String method) {
    this.a = method;
  }
}
