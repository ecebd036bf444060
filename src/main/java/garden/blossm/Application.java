/*
 * Application class with no body; everything comes from a_2.
 */
package garden.blossm;

public final class Application extends c.a.c.a_2 {}
