// Stand-in for the Kotlin runtime's one-argument function type, under the shortened name the code
// uses.
package e.m.a;

/**
 * Declares no supertype, unlike Kotlin's Function1, which extends Function.
 */
public interface b_2<P, R> {
  R a(P p);
}
