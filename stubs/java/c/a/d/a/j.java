// Stand-in for Flutter's method channel: registers a handler on the messenger under its name.
package c.a.d.a;

public final class j {
  private final b_2 messenger;
  private final String name;

  public j(b_2 messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void a(c_2 handler) {
    // Registers the handler as given, so an exception it throws reaches the sender. Flutter's
    // channel instead catches a RuntimeException and replies with an error.
    messenger.setHandler(name, handler);
  }

  /** Answers the method calls that reach a channel. */
  public interface c_2 {
    void a(i_2 call, d_2 result);
  }

  /** The reply to one method call. */
  public interface d_2 {
    /** Success. */
    void a(Object result);

    /** Error. */
    void a(String code, String message, Object details);

    /** Not implemented. */
    void a();
  }
}
