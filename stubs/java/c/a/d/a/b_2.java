// Stand-in for Flutter's binary messenger, which carries method calls between the Dart side and
// the handlers registered on each channel name; no engine or codec is involved.
package c.a.d.a;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
  private final Map<String, j.c_2> handlers = new HashMap<>();

  void setHandler(String channel, j.c_2 handler) {
    handlers.put(channel, handler);
  }

  /**
   * The Dart side's way in: sends call to the handler of channel. With no handler there, the reply
   * is not implemented, as Flutter answers a channel nobody listens on.
   */
  public void send(String channel, i_2 call, j.d_2 result) {
    j.c_2 handler = handlers.get(channel);
    if (handler == null) {
      result.a();
    } else {
      // Calls the handler at once on the calling thread with the call object itself. Flutter
      // instead encodes the call to bytes and delivers it and the reply through the engine
      // asynchronously.
      handler.a(call, result);
    }
  }
}
