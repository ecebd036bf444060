/*
 * A node of a buffer's circular doubly linked list: a byte range in an array, plus flags saying
 * whether the array is shared and whether this segment may append to it.
 */
package bytes.io;

/**
 * A run of bytes, data[pos] to data[limit - 1], in a buffer's circular list of segments. A shared
 * segment's data is also used elsewhere and must not be written; owner marks the segment that may
 * append to its data.
 */
final class Segment {
  final byte[] data;
  int pos;
  int limit;
  boolean shared;
  boolean owner;
  Segment next;
  Segment prev;

  Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Links segment after this one in the list and returns it. */
  Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    // The old successor is relinked before next is overwritten.
    next.prev = segment;
    next = segment;
    return segment;
  }
}
