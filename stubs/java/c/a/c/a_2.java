// Stand-in for the Flutter application class; the Flutter engine is not rebuilt here.
package c.a.c;

/**
 * The body is empty: unlike Flutter's application class, it starts no Flutter loader on create.
 */
public class a_2 extends android.app.Application {
}
