/*
 * Holds bytes as a circular list of segments. It appends byte strings by linking in their arrays,
 * and it takes snapshots of its first bytes.
 */
package bytes.io;

/**
 * A sequence of bytes held in a circular list of segments, head first.
 */
public final class Buffer {
  Segment head;
  long size;

  /** Appends the bytes of byteString. */
  public Buffer write(ByteString byteString) {
    // The byte string does the linking itself, and an empty one adds nothing.
    byteString.write(this);
    return this;
  }

  /** A read-only view of the first byteCount bytes, which shares this buffer's segments. */
  public ByteString snapshot(int byteCount) {
    return new SegmentedByteString(this, byteCount);
  }
}
